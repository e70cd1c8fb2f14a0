/*
 * Binds the item_server layout to typed references for its root ConstraintLayout and five child
 * views, so callers reach them through fields instead of repeated lookups. Callers either call
 * inflate, which always ends in bind, or pass an already inflated view to bind directly. bind
 * resolves every child before the private constructor runs, so a built instance holds no null
 * view. A layout missing any child fails with a NullPointerException that names the first missing
 * ID in lookup order.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ItemServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCheck;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final TextView title;

  private ItemServerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCheck,
      @NonNull FrameLayout frameLayout4, @NonNull LottieAnimationView loading,
      @NonNull TextView premiumLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.frameLayout4 = frameLayout4;
    this.loading = loading;
    this.premiumLabel = premiumLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root receives no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater build the root's layout
    // parameters from that parent, and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.item_server, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If only title is absent, the four earlier lookups succeed and id ends as R.id.title. The
    // break then skips the constructor and jumps to the message below.
    missingId: {
      id = R.id.btn_check;
      ImageView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.premium_label;
      TextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemServerBinding((ConstraintLayout) rootView, btnCheck, frameLayout4, loading,
          premiumLabel, title);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows a readable
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
