/*
 * Binds the paywall_payment_option layout, rooted in a LinearLayout, to one ImageView and five
 * TextViews so callers can fill them in through fields. inflate always passes the new view to
 * bind. bind finds the six children in a fixed order and builds an instance only when every one
 * exists, so no field of a built instance is null. The first missing child ends binding with a
 * NullPointerException that names its ID.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class PaywallPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so it has no checked-state methods of its own.
   */
  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDaysFree;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private PaywallPaymentOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull TextView tvBadge, @NonNull TextView tvDaysFree, @NonNull TextView tvPrice,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvBadge = tvBadge;
    this.tvDaysFree = tvDaysFree;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters sized for that
    // container.
    View root = inflater.inflate(R.layout.paywall_payment_option, parent, false);
    // Attaching on request calls addView on parent, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallPaymentOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if checkbox and tv_badge are found but tv_days_free is absent, id is
    // R.id.tv_days_free when the break runs. The last three lookups are skipped, and the message
    // names tv_days_free.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_days_free;
      TextView tvDaysFree = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysFree == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new PaywallPaymentOptionBinding((LinearLayout) rootView, checkbox, tvBadge, tvDaysFree,
          tvPrice, tvSubtitle, tvTitle);
    }
    // getResourceName maps the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
