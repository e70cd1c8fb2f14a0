/*
 * Holds typed references to the views of the fragment_paywall_onboarding_default layout, so
 * callers reach them without repeated id lookups. Either inflate overload creates the layout and
 * passes its root to bind, or a caller hands an already inflated root straight to bind. bind
 * resolves the children by id in a fixed order and gives them all to the private constructor. An
 * instance exists only when all eighteen children were found and the root is a ConstraintLayout,
 * so every public field is non-null from construction on and refers to that one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.sybero.vpn.master.save.browser.fast.proxy.ui.view.PaywallPaymentOption;

public final class FragmentPaywallOnboardingDefaultBinding implements ViewBinding {
  /**
   * Reached only through getRoot, and typed as ConstraintLayout because bind casts the root to
   * that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPrivacy;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView btnTerms;

  /**
   * The forever, week and year options are three separate PaywallPaymentOption views; nothing in
   * this class links them or marks one as chosen.
   */
  @NonNull
  public final PaywallPaymentOption foreverOption;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayout llFeatures;

  @NonNull
  public final LinearLayout offersHolder;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final TextView tvFeature1;

  @NonNull
  public final TextView tvFeature2;

  @NonNull
  public final TextView tvFeature3;

  @NonNull
  public final TextView tvFeature4;

  @NonNull
  public final TextView tvPaymentDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PaywallPaymentOption weekOption;

  @NonNull
  public final PaywallPaymentOption yearOption;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references.
   */
  private FragmentPaywallOnboardingDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBuy, @NonNull ImageView btnClose, @NonNull TextView btnPrivacy,
      @NonNull TextView btnRestore, @NonNull TextView btnTerms,
      @NonNull PaywallPaymentOption foreverOption, @NonNull ImageView imgHeader,
      @NonNull LinearLayout llFeatures, @NonNull LinearLayout offersHolder,
      @NonNull LinearLayout paymentContainer, @NonNull TextView tvFeature1,
      @NonNull TextView tvFeature2, @NonNull TextView tvFeature3, @NonNull TextView tvFeature4,
      @NonNull TextView tvPaymentDescription, @NonNull TextView tvTitle,
      @NonNull PaywallPaymentOption weekOption, @NonNull PaywallPaymentOption yearOption) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.btnPrivacy = btnPrivacy;
    this.btnRestore = btnRestore;
    this.btnTerms = btnTerms;
    this.foreverOption = foreverOption;
    this.imgHeader = imgHeader;
    this.llFeatures = llFeatures;
    this.offersHolder = offersHolder;
    this.paymentContainer = paymentContainer;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeature4 = tvFeature4;
    this.tvPaymentDescription = tvPaymentDescription;
    this.tvTitle = tvTitle;
    this.weekOption = weekOption;
    this.yearOption = yearOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentPaywallOnboardingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root's layout params come from it, and attach
   * is always false there. The root is then added by hand when attachToParent is true, so in that
   * case parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentPaywallOnboardingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paywall_onboarding_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws for a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Searches rootView's descendants with ViewBindings.findChildViewById in the order written and
   * stops at the first id that is absent. A view whose id matches but whose class differs from the
   * local's type throws ClassCastException at the assignment instead of producing the missing-view
   * error.
   */
  @NonNull
  public static FragmentPaywallOnboardingDefaultBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    // Each failed lookup jumps out of the labeled block with id still holding the id that failed,
    // and only a complete set reaches the return inside the block.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      TextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.forever_option;
      PaywallPaymentOption foreverOption = ViewBindings.findChildViewById(rootView, id);
      if (foreverOption == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.ll_features;
      LinearLayout llFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llFeatures == null) {
        break missingId;
      }

      id = R.id.offers_holder;
      LinearLayout offersHolder = ViewBindings.findChildViewById(rootView, id);
      if (offersHolder == null) {
        break missingId;
      }

      id = R.id.payment_container;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.tv_feature_1;
      TextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tv_feature_2;
      TextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = R.id.tv_feature_3;
      TextView tvFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = R.id.tv_feature_4;
      TextView tvFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature4 == null) {
        break missingId;
      }

      id = R.id.tv_payment_description;
      TextView tvPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.week_option;
      PaywallPaymentOption weekOption = ViewBindings.findChildViewById(rootView, id);
      if (weekOption == null) {
        break missingId;
      }

      id = R.id.year_option;
      PaywallPaymentOption yearOption = ViewBindings.findChildViewById(rootView, id);
      if (yearOption == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, and any other root class throws
      // ClassCastException here, after every child was found.
      return new FragmentPaywallOnboardingDefaultBinding((ConstraintLayout) rootView, btnBuy,
          btnClose, btnPrivacy, btnRestore, btnTerms, foreverOption, imgHeader, llFeatures,
          offersHolder, paymentContainer, tvFeature1, tvFeature2, tvFeature3, tvFeature4,
          tvPaymentDescription, tvTitle, weekOption, yearOption);
    }
    // getResourceName turns the int id into its full name, for example package:id/btn_close when
    // btn_buy was found but btn_close was not, so the message names the first absent view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
