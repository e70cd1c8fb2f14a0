/*
 * Binds the paywall_card_layout layout, rooted in a MaterialCardView, to that card plus one
 * ImageView and four TextViews. inflate always ends in bind. bind casts the root first, then looks
 * up the five children in a fixed order, and builds an instance only when all are found. A missing
 * child raises a NullPointerException naming its ID, and a root that is not a MaterialCardView
 * fails the cast before any lookup.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.google.android.material.card.MaterialCardView;

public final class PaywallCardLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so this field and getRoot() return
   * the same MaterialCardView object.
   */
  @NonNull
  public final MaterialCardView btnOffer1;

  @NonNull
  public final TextView mostPopularLabel;

  @NonNull
  public final ImageView offer1Checkbox;

  @NonNull
  public final TextView offer1Discount;

  @NonNull
  public final TextView offer1Duration;

  @NonNull
  public final TextView offer1Price;

  private PaywallCardLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView btnOffer1, @NonNull TextView mostPopularLabel,
      @NonNull ImageView offer1Checkbox, @NonNull TextView offer1Discount,
      @NonNull TextView offer1Duration, @NonNull TextView offer1Price) {
    this.rootView = rootView;
    this.btnOffer1 = btnOffer1;
    this.mostPopularLabel = mostPopularLabel;
    this.offer1Checkbox = offer1Checkbox;
    this.offer1Discount = offer1Discount;
    this.offer1Duration = offer1Duration;
    this.offer1Price = offer1Price;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the check that
    // follows.
    View root = inflater.inflate(R.layout.paywall_card_layout, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast happens before the first assignment to id, so a root of the wrong type throws a
      // ClassCastException rather than reaching the missing-ID message.
      MaterialCardView btnOffer1 = (MaterialCardView) rootView;

      // Example: if offer_1_discount is absent, id holds R.id.offer_1_discount at the break. The
      // duration and price lookups never run, and the message names offer_1_discount.
      id = R.id.most_popular_label;
      TextView mostPopularLabel = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularLabel == null) {
        break missingId;
      }

      id = R.id.offer_1_checkbox;
      ImageView offer1Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (offer1Checkbox == null) {
        break missingId;
      }

      id = R.id.offer_1_discount;
      TextView offer1Discount = ViewBindings.findChildViewById(rootView, id);
      if (offer1Discount == null) {
        break missingId;
      }

      id = R.id.offer_1_duration;
      TextView offer1Duration = ViewBindings.findChildViewById(rootView, id);
      if (offer1Duration == null) {
        break missingId;
      }

      id = R.id.offer_1_price;
      TextView offer1Price = ViewBindings.findChildViewById(rootView, id);
      if (offer1Price == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as btnOffer1, so both fields hold one
      // object.
      return new PaywallCardLayoutBinding((MaterialCardView) rootView, btnOffer1, mostPopularLabel,
          offer1Checkbox, offer1Discount, offer1Duration, offer1Price);
    }
    // Every break follows an assignment to id, so this line always reports the ID of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
