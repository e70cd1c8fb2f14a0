/*
 * Binds the premium onboarding layout, a ConstraintLayout root with eight required child views, to
 * typed final fields. The inflate methods inflate the layout and pass its root to bind, which
 * looks up every id in order and builds the object only if all are present. The first missing id
 * stops the lookups and is reported by name in a NullPointerException.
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

/**
 * Only a holder of view references; getRoot returns the ConstraintLayout root that bind cast.
 */
public final class ActivityOnboardingPremBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeContinue;

  @NonNull
  public final TextView continueSubTitle;

  @NonNull
  public final TextView continueSubTitle2;

  @NonNull
  public final TextView continueTitle;

  @NonNull
  public final TextView continueToNext;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final TextView textResotre;

  @NonNull
  public final TextView textTermsSub;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private ActivityOnboardingPremBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeContinue, @NonNull TextView continueSubTitle,
      @NonNull TextView continueSubTitle2, @NonNull TextView continueTitle,
      @NonNull TextView continueToNext, @NonNull ImageView imgPremium,
      @NonNull TextView textResotre, @NonNull TextView textTermsSub) {
    this.rootView = rootView;
    this.closeContinue = closeContinue;
    this.continueSubTitle = continueSubTitle;
    this.continueSubTitle2 = continueSubTitle2;
    this.continueTitle = continueTitle;
    this.continueToNext = continueToNext;
    this.imgPremium = imgPremium;
    this.textResotre = textResotre;
    this.textTermsSub = textTermsSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingPremBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingPremBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the inflated root, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.activity_onboarding_prem, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully filled binding or throws; there is no partial result.
   */
  @NonNull
  public static ActivityOnboardingPremBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Setting id before each lookup lets the shared error path name the failed one; if
      // closeContinue is found but continueSubTitle is not, the message names continueSubTitle.
      id = R.id.closeContinue;
      ImageView closeContinue = ViewBindings.findChildViewById(rootView, id);
      if (closeContinue == null) {
        break missingId;
      }

      id = R.id.continueSubTitle;
      TextView continueSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (continueSubTitle == null) {
        break missingId;
      }

      id = R.id.continueSubTitle2;
      TextView continueSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (continueSubTitle2 == null) {
        break missingId;
      }

      id = R.id.continueTitle;
      TextView continueTitle = ViewBindings.findChildViewById(rootView, id);
      if (continueTitle == null) {
        break missingId;
      }

      id = R.id.continueToNext;
      TextView continueToNext = ViewBindings.findChildViewById(rootView, id);
      if (continueToNext == null) {
        break missingId;
      }

      id = R.id.img_premium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.text_resotre;
      TextView textResotre = ViewBindings.findChildViewById(rootView, id);
      if (textResotre == null) {
        break missingId;
      }

      id = R.id.text_terms_sub;
      TextView textTermsSub = ViewBindings.findChildViewById(rootView, id);
      if (textTermsSub == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityOnboardingPremBinding((ConstraintLayout) rootView, closeContinue,
          continueSubTitle, continueSubTitle2, continueTitle, continueToNext, imgPremium,
          textResotre, textTermsSub);
    }
    // Resolves the failing id to its resource name so the message shows a readable name instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
