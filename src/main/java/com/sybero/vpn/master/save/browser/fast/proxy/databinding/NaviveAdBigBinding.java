/*
 * Binds the navive_ad_big layout, rooted in a MaterialCardView, to eleven typed child references.
 * These include a NativeAdView and a MediaView from the Google Mobile Ads native ad package,
 * together with cards, images and text. inflate builds the view tree and always passes it to bind.
 * bind resolves every child before the private constructor runs, so each public field of a built
 * instance refers to a found view. A missing child stops binding with a NullPointerException
 * naming the first absent ID in lookup order, and a root of another type fails the final cast.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

public final class NaviveAdBigBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout adRootView;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View buttonAd;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageApp;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MediaView mediaContent;

  /**
   * Callers reach the NativeAdView through this field, not through getRoot, which returns the
   * outer MaterialCardView.
   */
  @NonNull
  public final NativeAdView rootAdView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textView11;

  private NaviveAdBigBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout adRootView, @NonNull View buttonAd, @NonNull TextView buttonText,
      @NonNull CardView cardView, @NonNull ImageView imageApp, @NonNull ImageView imageView,
      @NonNull MediaView mediaContent, @NonNull NativeAdView rootAdView,
      @NonNull TextView textDescription, @NonNull TextView textHeader, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.adRootView = adRootView;
    this.buttonAd = buttonAd;
    this.buttonText = buttonText;
    this.cardView = cardView;
    this.imageApp = imageApp;
    this.imageView = imageView;
    this.mediaContent = mediaContent;
    this.rootAdView = rootAdView;
    this.textDescription = textDescription;
    this.textHeader = textHeader;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NaviveAdBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the card gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviveAdBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout parameters; attaching happens separately just
    // below.
    View root = inflater.inflate(R.layout.navive_ad_big, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviveAdBigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if ad_root_view through image_app are found but imageView is absent, id is
    // R.id.imageView when the break runs. The remaining five lookups and the constructor are then
    // skipped, and the message names imageView.
    missingId: {
      id = R.id.ad_root_view;
      ConstraintLayout adRootView = ViewBindings.findChildViewById(rootView, id);
      if (adRootView == null) {
        break missingId;
      }

      id = R.id.button_ad;
      View buttonAd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAd == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_app;
      ImageView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.media_content;
      MediaView mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.root_ad_view;
      NativeAdView rootAdView = ViewBindings.findChildViewById(rootView, id);
      if (rootAdView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root that is not a MaterialCardView
      // therefore throws a ClassCastException here rather than the NullPointerException below.
      return new NaviveAdBigBinding((MaterialCardView) rootView, adRootView, buttonAd, buttonText,
          cardView, imageApp, imageView, mediaContent, rootAdView, textDescription, textHeader,
          textView11);
    }
    // id still holds the ID whose lookup failed; getResourceName converts it to a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
