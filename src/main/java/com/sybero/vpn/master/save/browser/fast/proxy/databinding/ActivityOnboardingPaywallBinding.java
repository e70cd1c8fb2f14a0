/*
 * Wraps the paywall layout so callers reach its views through typed fields instead of repeated id
 * lookups. A caller either inflates the layout with one of the inflate methods, which then calls
 * bind, or passes an already inflated root straight to bind. bind resolves all eighteen child
 * views under the root in a fixed order and builds the object only when every one is found. The
 * three offer cards are further wrapped in PaywallCardLayoutBinding objects. Because every field
 * is final, the references stay fixed for the life of the object.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds one reference per required view, all set once by the private constructor; nothing here
 * reads or changes the views, it only hands out what bind found.
 */
public final class ActivityOnboardingPaywallBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView so getRoot returns the scroll container itself;
   * bind makes this hold by casting the root it receives.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final MaterialCardView materialCardView21;

  @NonNull
  public final TextView note;

  /**
   * Unlike the plain view fields, the offers are nested bindings, so a caller reaches a card's
   * inner views through offer1 without another id lookup.
   */
  @NonNull
  public final PaywallCardLayoutBinding offer1;

  @NonNull
  public final PaywallCardLayoutBinding offer2;

  @NonNull
  public final PaywallCardLayoutBinding offer3;

  @NonNull
  public final LinearLayout offersHolder;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityOnboardingPaywallBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnClose, @NonNull Button btnPurchase, @NonNull TextView btnRestore,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guidelineCenterHorizontal,
      @NonNull Guideline guidelineCenterVertical, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull MaterialCardView materialCardView,
      @NonNull MaterialCardView materialCardView2, @NonNull MaterialCardView materialCardView21,
      @NonNull TextView note, @NonNull PaywallCardLayoutBinding offer1,
      @NonNull PaywallCardLayoutBinding offer2, @NonNull PaywallCardLayoutBinding offer3,
      @NonNull LinearLayout offersHolder, @NonNull TextView terms, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.btnRestore = btnRestore;
    this.constraintLayout = constraintLayout;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.materialCardView = materialCardView;
    this.materialCardView2 = materialCardView2;
    this.materialCardView21 = materialCardView21;
    this.note = note;
    this.offer1 = offer1;
    this.offer2 = offer2;
    this.offer3 = offer3;
    this.offersHolder = offersHolder;
    this.terms = terms;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the inflated view itself and not the
    // parent, which is what the inflater returns when attaching.
    View root = inflater.inflate(R.layout.activity_onboarding_paywall, parent, false);
    // The parent is still passed above so layout parameters come from it; with attachToParent true
    // and a null parent, addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns a partly filled binding: either all views are found or an exception names the
   * first missing one.
   */
  @NonNull
  public static ActivityOnboardingPaywallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the message names the earliest,
      // for example btn_close before btn_purchase. findChildViewById searches below the root, not
      // the root itself.
      id = R.id.btn_close;
      // findChildViewById is generic, so the cast to ImageView happens on this assignment; a view
      // with this id but of another class throws ClassCastException here rather than failing the
      // null check.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline_center_horizontal;
      Guideline guidelineCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.materialCardView_2;
      MaterialCardView materialCardView21 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView21 == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.offer_1;
      View offer1 = ViewBindings.findChildViewById(rootView, id);
      if (offer1 == null) {
        break missingId;
      }
      // Built only after the null check, so PaywallCardLayoutBinding.bind always receives a real
      // view; offer_2 and offer_3 follow the same pattern.
      PaywallCardLayoutBinding binding_offer1 = PaywallCardLayoutBinding.bind(offer1);

      id = R.id.offer_2;
      View offer2 = ViewBindings.findChildViewById(rootView, id);
      if (offer2 == null) {
        break missingId;
      }
      PaywallCardLayoutBinding binding_offer2 = PaywallCardLayoutBinding.bind(offer2);

      id = R.id.offer_3;
      View offer3 = ViewBindings.findChildViewById(rootView, id);
      if (offer3 == null) {
        break missingId;
      }
      PaywallCardLayoutBinding binding_offer3 = PaywallCardLayoutBinding.bind(offer3);

      id = R.id.offers_holder;
      LinearLayout offersHolder = ViewBindings.findChildViewById(rootView, id);
      if (offersHolder == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root throws
      // ClassCastException here even when every child id was found.
      return new ActivityOnboardingPaywallBinding((NestedScrollView) rootView, btnClose,
          btnPurchase, btnRestore, constraintLayout, guidelineCenterHorizontal,
          guidelineCenterVertical, guidelineEnd, guidelineStart, materialCardView,
          materialCardView2, materialCardView21, note, binding_offer1, binding_offer2,
          binding_offer3, offersHolder, terms, textView6);
    }
    // id still holds the value set just before the failed lookup; if btn_close was found but
    // btn_purchase was not, getResourceName gives a name ending in id/btn_purchase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
