/*
 * Binds the view_start_stop_button layout, giving typed access to the power image, loader image,
 * progress text and status text. Either inflate overload builds the root and passes it to bind.
 * bind looks up the four children in a set order and returns an instance only if every lookup
 * succeeds; otherwise it throws, naming the first absent id.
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

import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ViewStartStopButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPower;

  @NonNull
  public final ImageView loader;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvYourStatus;

  private ViewStartStopButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPower, @NonNull ImageView loader, @NonNull TextView tvProgress,
      @NonNull TextView tvYourStatus) {
    this.rootView = rootView;
    this.imgPower = imgPower;
    this.loader = loader;
    this.tvProgress = tvProgress;
    this.tvYourStatus = tvYourStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartStopButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartStopButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested, so the inflater returns this layout's root
    // rather than the parent; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.view_start_stop_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartStopButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id holding the last id tried, which is the missing one. If img_power and
    // loader exist but tv_progress does not, the message names tv_progress and tv_your_status is
    // never searched.
    missingId: {
      id = R.id.img_power;
      ImageView imgPower = ViewBindings.findChildViewById(rootView, id);
      if (imgPower == null) {
        break missingId;
      }

      id = R.id.loader;
      ImageView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_your_status;
      TextView tvYourStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvYourStatus == null) {
        break missingId;
      }

      // Every child is non-null here. The cast requires the layout's root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ViewStartStopButtonBinding((ConstraintLayout) rootView, imgPower, loader,
          tvProgress, tvYourStatus);
    }
    // The resource name makes the exception point at the exact view id that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
