/*
 * Binds the navive_ad_small layout the same way NaviveAdBigBinding binds its layout: the root is a
 * MaterialCardView, and the same eleven child IDs are looked up in the same order. The fields
 * include a NativeAdView and a MediaView from the Google Mobile Ads native ad package. inflate
 * always ends in bind, and bind builds an instance only when every child is found. Otherwise it
 * throws a NullPointerException naming the first missing ID, so callers that receive an instance
 * can use every field without null checks.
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

public final class NaviveAdSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout adRootView;

  /**
   * Declared as View rather than a widget subtype, so only View methods are available without a
   * cast.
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
   * The NativeAdView is available here; getRoot gives the MaterialCardView around it instead.
   */
  @NonNull
  public final NativeAdView rootAdView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textView11;

  private NaviveAdSmallBinding(@NonNull MaterialCardView rootView,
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
  public static NaviveAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviveAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false keeps the parent's layout parameters on the root while leaving
    // attaching to the check below.
    View root = inflater.inflate(R.layout.navive_ad_small, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviveAdSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if every child up to text_header is found but textView11 is absent, id equals
    // R.id.textView11 at the break. The constructor is skipped and the message names textView11.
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

      // Reached only when all eleven children exist. A root of any type other than
      // MaterialCardView throws a ClassCastException at this cast.
      return new NaviveAdSmallBinding((MaterialCardView) rootView, adRootView, buttonAd, buttonText,
          cardView, imageApp, imageView, mediaContent, rootAdView, textDescription, textHeader,
          textView11);
    }
    // Converts the failing numeric ID into its resource name, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
