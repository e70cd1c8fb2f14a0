/*
 * Holds typed references to the eleven children of the layout resource fragment_settings, one of
 * them a nested binding. inflate creates the tree and gives its root to bind, which looks up each
 * id in order. The prem lookup comes last and is wrapped with PremViewBinding.bind, so it runs
 * only after the ten other views were found. On success bind calls the private constructor; on the
 * first absent view it throws with that view's resource name.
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

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

/**
 * Typed handles to the views of R.layout.fragment_settings, the settings screen: one row per
 * action, the premium card and two ad slots. bind returns a binding only once every view below has
 * been found, so each field is non-null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerHolder;

  @NonNull
  public final TextView btnAboutUs;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnContactUs;

  @NonNull
  public final TextView btnDarkMode;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnRateUs;

  @NonNull
  public final TextView btnTermsOfUse;

  @NonNull
  public final TextView btnUpgradeToPremium;

  /**
   * Typed as NativeAdUnitView, so the view under native_holder must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NativeAdUnitView nativeHolder;

  /**
   * The nested binding of the included layout with id prem.
   */
  @NonNull
  public final PremViewBinding prem;

  /**
   * Private; bind is the only caller and passes the nested prem binding, not the included view.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerHolder, @NonNull TextView btnAboutUs, @NonNull ImageView btnBack,
      @NonNull TextView btnContactUs, @NonNull TextView btnDarkMode,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnRateUs,
      @NonNull TextView btnTermsOfUse, @NonNull TextView btnUpgradeToPremium,
      @NonNull NativeAdUnitView nativeHolder, @NonNull PremViewBinding prem) {
    this.rootView = rootView;
    this.bannerHolder = bannerHolder;
    this.btnAboutUs = btnAboutUs;
    this.btnBack = btnBack;
    this.btnContactUs = btnContactUs;
    this.btnDarkMode = btnDarkMode;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRateUs = btnRateUs;
    this.btnTermsOfUse = btnTermsOfUse;
    this.btnUpgradeToPremium = btnUpgradeToPremium;
    this.nativeHolder = nativeHolder;
    this.prem = prem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because the inflater would otherwise return the parent
    // and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // Any null lookup breaks to the throw after this block. id then holds the id that failed,
    // since it is set before each lookup.
    missingId: {
      id = R.id.banner_holder;
      // Searches the children of rootView and their subtrees; rootView itself is not matched, and
      // a root that is not a ViewGroup yields null.
      FrameLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      id = R.id.btn_about_us;
      TextView btnAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUs == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_contact_us;
      TextView btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_dark_mode;
      TextView btnDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDarkMode == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_rate_us;
      TextView btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.btn_terms_of_use;
      TextView btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_to_premium;
      TextView btnUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.native_holder;
      NativeAdUnitView nativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolder == null) {
        break missingId;
      }

      // prem is looked up last, so an absent prem is reported only when all ten earlier views are
      // present.
      id = R.id.prem;
      View prem = ViewBindings.findChildViewById(rootView, id);
      if (prem == null) {
        break missingId;
      }
      // The included view is wrapped here, and the nested binding, not the view, goes into the
      // holder.
      PremViewBinding binding_prem = PremViewBinding.bind(prem);

      // The cast requires rootView to be a ConstraintLayout; it is the same object getRoot later
      // returns.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, bannerHolder, btnAboutUs,
          btnBack, btnContactUs, btnDarkMode, btnPrivacyPolicy, btnRateUs, btnTermsOfUse,
          btnUpgradeToPremium, nativeHolder, binding_prem);
    }
    // Example: with every button present but native_holder absent, the thrown message names
    // native_holder and prem is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
