/*
 * Binds the splash screen: the root ConstraintLayout, an animation view, an image and a status
 * text. bind differs from the other bindings in that coordinatorLayout is not looked up by id but
 * is the root itself, so rootView and coordinatorLayout refer to the same object.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ImageView spImage;

  @NonNull
  public final TextView statusTextView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView spImage,
      @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.spImage = spImage;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params. Attaching is left to the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // even when every child is present, and id is never read in that case.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      // The three children are checked in this order. Whichever is missing first leaves its id in
      // id for the message below.
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.spImage;
      ImageView spImage = ViewBindings.findChildViewById(rootView, id);
      if (spImage == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, coordinatorLayout,
          lottieAnimationView, spImage, statusTextView);
    }
    // Only reached via a break, and each break follows an assignment to id, so the resource name
    // lookup reports the failing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
