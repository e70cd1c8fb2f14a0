/*
 * Binds the fragment_paywall_unified layout, rooted in a FrameLayout, to typed fields so callers
 * avoid repeated lookups. The inflate overloads inflate it and delegate to bind, which resolves
 * nineteen children by id in a fixed order and constructs the binding only if all are found and
 * the root really is a FrameLayout. Every public field is therefore non-null for the life of the
 * binding and points into the same tree that getRoot returns. No behaviour is wired here:
 * listeners, adapters and visibility are left to the code holding the binding.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.sybero.vpn.master.save.browser.fast.proxy.ui.view.PaywallPaymentOption;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentPaywallUnifiedBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; its type comes from the FrameLayout cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnRestore;

  /**
   * Despite its name this is a LinearLayout, and bind looks it up with that type, so the view
   * carrying this id in the layout must be a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  /**
   * No Payment Now container
   */
  @NonNull
  public final LinearLayout containerNoPaymentNow;

  /**
   * The pager and its dots indicator are bound as separate views; nothing here connects them, sets
   * an adapter or sets a page count.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * Free Trial Container
   */
  @NonNull
  public final LinearLayout freeTrialContainer;

  /**
   * The free-trial switch is an appcompat SwitchCompat, looked up with that class, so a plain
   * Switch under this id would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat freeTrialSwitch;

  @NonNull
  public final LinearLayout offersHolder;

  @NonNull
  public final TextView tvEnableFreeTrial;

  @NonNull
  public final TextView tvFreeTrialEnabled;

  @NonNull
  public final TextView tvNotSure;

  @NonNull
  public final TextView tvPaymentDescription;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout viewPagerContainer;

  /**
   * The week and year options are two independent PaywallPaymentOption views, and no selection
   * state between them is kept in this class.
   */
  @NonNull
  public final PaywallPaymentOption weekOption;

  @NonNull
  public final PaywallPaymentOption yearOption;

  /**
   * Reached only from bind, which passes arguments it has already null-checked; the constructor
   * assigns them and nothing else.
   */
  private FragmentPaywallUnifiedBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBuy,
      @NonNull ImageButton btnClose, @NonNull TextView btnRestore,
      @NonNull LinearLayout constraintLayout, @NonNull LinearLayout containerNoPaymentNow,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout freeTrialContainer,
      @NonNull SwitchCompat freeTrialSwitch, @NonNull LinearLayout offersHolder,
      @NonNull TextView tvEnableFreeTrial, @NonNull TextView tvFreeTrialEnabled,
      @NonNull TextView tvNotSure, @NonNull TextView tvPaymentDescription,
      @NonNull TextView tvTerms, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout viewPagerContainer, @NonNull PaywallPaymentOption weekOption,
      @NonNull PaywallPaymentOption yearOption) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.btnRestore = btnRestore;
    this.constraintLayout = constraintLayout;
    this.containerNoPaymentNow = containerNoPaymentNow;
    this.dotsIndicator = dotsIndicator;
    this.freeTrialContainer = freeTrialContainer;
    this.freeTrialSwitch = freeTrialSwitch;
    this.offersHolder = offersHolder;
    this.tvEnableFreeTrial = tvEnableFreeTrial;
    this.tvFreeTrialEnabled = tvFreeTrialEnabled;
    this.tvNotSure = tvNotSure;
    this.tvPaymentDescription = tvPaymentDescription;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewPagerContainer = viewPagerContainer;
    this.weekOption = weekOption;
    this.yearOption = yearOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attaching, so the root has no container-derived
   * layout params.
   */
  @NonNull
  public static FragmentPaywallUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to the inflater only for layout params, and attaching is always done
   * separately through addView. That path is taken only when attachToParent is true, and then
   * parent must be non-null.
   */
  @NonNull
  public static FragmentPaywallUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paywall_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required child is missing, the exception comes after
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Walks rootView's descendants with ViewBindings.findChildViewById, one id at a time in the
   * order below, and gives up at the first id not found. A found view of the wrong class throws
   * ClassCastException on assignment rather than reaching the missing-view path.
   */
  @NonNull
  public static FragmentPaywallUnifiedBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    // A break from this label carries out the id of the lookup that just failed, and the normal
    // exit is the return at its end once all nineteen views exist.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.container_no_payment_now;
      LinearLayout containerNoPaymentNow = ViewBindings.findChildViewById(rootView, id);
      if (containerNoPaymentNow == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.free_trial_container;
      LinearLayout freeTrialContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialContainer == null) {
        break missingId;
      }

      id = R.id.free_trial_switch;
      SwitchCompat freeTrialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitch == null) {
        break missingId;
      }

      id = R.id.offers_holder;
      LinearLayout offersHolder = ViewBindings.findChildViewById(rootView, id);
      if (offersHolder == null) {
        break missingId;
      }

      id = R.id.tv_enable_free_trial;
      TextView tvEnableFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_enabled;
      TextView tvFreeTrialEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialEnabled == null) {
        break missingId;
      }

      id = R.id.tv_not_sure;
      TextView tvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSure == null) {
        break missingId;
      }

      id = R.id.tv_payment_description;
      TextView tvPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescription == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_container;
      LinearLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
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

      // The FrameLayout cast is checked only after every child is found, so a layout with another
      // root class fails here with ClassCastException and not with the missing-view message.
      return new FragmentPaywallUnifiedBinding((FrameLayout) rootView, btnBuy, btnClose, btnRestore,
          constraintLayout, containerNoPaymentNow, dotsIndicator, freeTrialContainer,
          freeTrialSwitch, offersHolder, tvEnableFreeTrial, tvFreeTrialEnabled, tvNotSure,
          tvPaymentDescription, tvTerms, tvTitle, viewPager, viewPagerContainer, weekOption,
          yearOption);
    }
    // The failing id is turned into its resource name, for example package:id/dots_indicator when
    // the first five lookups succeeded and the sixth did not, so the message names exactly one
    // view: the first missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
