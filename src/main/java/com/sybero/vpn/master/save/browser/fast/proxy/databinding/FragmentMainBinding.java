/*
 * Wraps the main screen's layout and holds typed references to its 39 views, which include ad
 * containers, time-extension controls, country selection, the start/stop control and status text.
 * The rootView field stores the root itself as a 40th reference. inflate builds the layout and
 * hands its root to bind; bind can also be called directly on a root that already exists. bind
 * looks up each view in a fixed order and leaves the block at the first one that is absent, then
 * throws with that id's resource name. One nested section, prem, is wrapped in its own
 * PremView2Binding instead of being stored as a raw view. Once constructed, every field is final.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;
import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.sybero.vpn.master.save.browser.fast.proxy.ui.view.StartStopVpnButtonView;
import com.veeyaar.supergradienttextview.GradientTextView;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The layout root, which is also exposed a second time as frameLayout5; both fields refer to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adHolderB;

  @NonNull
  public final FrameLayout adaptiveBannerContainerBig;

  @NonNull
  public final FrameLayout adaptiveBannerContainerSmall;

  @NonNull
  public final TextView badgeAd;

  @NonNull
  public final TextView badgeFree;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type carries this id. The same
   * holds for btnAdd30Minutes, guideHandOverlay and view-typed fields in general.
   */
  @NonNull
  public final View btnAdd15Minutes;

  @NonNull
  public final View btnAdd30Minutes;

  @NonNull
  public final ConstraintLayout btnSelectCountry;

  @NonNull
  public final StartStopVpnButtonView btnStartStop;

  @NonNull
  public final ImageView flagImg;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot() return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final TextView get15Text;

  @NonNull
  public final TextView get30Text;

  @NonNull
  public final LottieAnimationView guideHand;

  @NonNull
  public final View guideHandOverlay;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView limit;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayoutCompat llTrafficControl;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final NativeAdUnitView nativeHolderBig;

  @NonNull
  public final NativeAdUnitView nativeHolderSmall;

  @NonNull
  public final ProgressBar pb15;

  /**
   * A nested binding for an included section, not a view. Callers reach its inner views through
   * this object, and its root is the view bind found under R.id.prem.
   */
  @NonNull
  public final PremView2Binding prem;

  @NonNull
  public final TextView servName;

  @NonNull
  public final TextView stateIn;

  @NonNull
  public final TextView stateOut;

  @NonNull
  public final FrameLayout statusCountry;

  @NonNull
  public final Button successConnection;

  @NonNull
  public final TextView text15MinLimit;

  @NonNull
  public final TextView text30MinLimit;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final GradientTextView textView43;

  @NonNull
  public final TextView tvCountAdsShowed;

  @NonNull
  public final TextView tvIp;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adHolderB,
      @NonNull FrameLayout adaptiveBannerContainerBig,
      @NonNull FrameLayout adaptiveBannerContainerSmall, @NonNull TextView badgeAd,
      @NonNull TextView badgeFree, @NonNull View btnAdd15Minutes, @NonNull View btnAdd30Minutes,
      @NonNull ConstraintLayout btnSelectCountry, @NonNull StartStopVpnButtonView btnStartStop,
      @NonNull ImageView flagImg, @NonNull ConstraintLayout frameLayout5,
      @NonNull TextView get15Text, @NonNull TextView get30Text, @NonNull LottieAnimationView guideHand,
      @NonNull View guideHandOverlay, @NonNull Guideline guideline2, @NonNull ImageView imageView22,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imgNext,
      @NonNull TextView limit, @NonNull LinearLayout linear,
      @NonNull LinearLayoutCompat llTrafficControl, @NonNull ImageView menu,
      @NonNull NativeAdUnitView nativeHolderBig, @NonNull NativeAdUnitView nativeHolderSmall,
      @NonNull ProgressBar pb15,
      @NonNull PremView2Binding prem, @NonNull TextView servName, @NonNull TextView stateIn,
      @NonNull TextView stateOut, @NonNull FrameLayout statusCountry,
      @NonNull Button successConnection, @NonNull TextView text15MinLimit,
      @NonNull TextView text30MinLimit, @NonNull TextView textView42,
      @NonNull GradientTextView textView43, @NonNull TextView tvCountAdsShowed,
      @NonNull TextView tvIp) {
    this.rootView = rootView;
    this.adHolderB = adHolderB;
    this.adaptiveBannerContainerBig = adaptiveBannerContainerBig;
    this.adaptiveBannerContainerSmall = adaptiveBannerContainerSmall;
    this.badgeAd = badgeAd;
    this.badgeFree = badgeFree;
    this.btnAdd15Minutes = btnAdd15Minutes;
    this.btnAdd30Minutes = btnAdd30Minutes;
    this.btnSelectCountry = btnSelectCountry;
    this.btnStartStop = btnStartStop;
    this.flagImg = flagImg;
    this.frameLayout5 = frameLayout5;
    this.get15Text = get15Text;
    this.get30Text = get30Text;
    this.guideHand = guideHand;
    this.guideHandOverlay = guideHandOverlay;
    this.guideline2 = guideline2;
    this.imageView22 = imageView22;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imgNext = imgNext;
    this.limit = limit;
    this.linear = linear;
    this.llTrafficControl = llTrafficControl;
    this.menu = menu;
    this.nativeHolderBig = nativeHolderBig;
    this.nativeHolderSmall = nativeHolderSmall;
    this.pb15 = pb15;
    this.prem = prem;
    this.servName = servName;
    this.stateIn = stateIn;
    this.stateOut = stateOut;
    this.statusCountry = statusCountry;
    this.successConnection = successConnection;
    this.text15MinLimit = text15MinLimit;
    this.text30MinLimit = text30MinLimit;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.tvCountAdsShowed = tvCountAdsShowed;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root gets no layout params from a container.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, and the root is added by hand afterwards, so bind
   * always receives the inflated root and not the parent.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the constructor's parameters. findChildViewById searches the
   * root's descendants but not the root itself. If that method finds a view but it does not match
   * the declared field type, the assignment fails with ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.adHolderB;
      // This is the first of the ordered lookups. Each later lookup first overwrites id, so when a
      // break happens id always names the view that was absent.
      FrameLayout adHolderB = ViewBindings.findChildViewById(rootView, id);
      if (adHolderB == null) {
        break missingId;
      }

      id = R.id.adaptive_banner_container_big;
      FrameLayout adaptiveBannerContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBannerContainerBig == null) {
        break missingId;
      }

      id = R.id.adaptive_banner_container_small;
      FrameLayout adaptiveBannerContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBannerContainerSmall == null) {
        break missingId;
      }

      id = R.id.badge_ad;
      TextView badgeAd = ViewBindings.findChildViewById(rootView, id);
      if (badgeAd == null) {
        break missingId;
      }

      id = R.id.badge_free;
      TextView badgeFree = ViewBindings.findChildViewById(rootView, id);
      if (badgeFree == null) {
        break missingId;
      }

      id = R.id.btn_add_15_minutes;
      View btnAdd15Minutes = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd15Minutes == null) {
        break missingId;
      }

      id = R.id.btn_add_30_minutes;
      View btnAdd30Minutes = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd30Minutes == null) {
        break missingId;
      }

      id = R.id.btn_select_country;
      ConstraintLayout btnSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCountry == null) {
        break missingId;
      }

      id = R.id.btn_start_stop;
      StartStopVpnButtonView btnStartStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStartStop == null) {
        break missingId;
      }

      id = R.id.flagImg;
      ImageView flagImg = ViewBindings.findChildViewById(rootView, id);
      if (flagImg == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, because findChildViewById would not match
      // the root itself. If the root is not a ConstraintLayout, a ClassCastException is thrown at
      // this point. That happens before any of the later lookups, so a missing get_15_text, for
      // example, would never be reported.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.get_15_text;
      TextView get15Text = ViewBindings.findChildViewById(rootView, id);
      if (get15Text == null) {
        break missingId;
      }

      id = R.id.get_30_text;
      TextView get30Text = ViewBindings.findChildViewById(rootView, id);
      if (get30Text == null) {
        break missingId;
      }

      id = R.id.guide_hand;
      LottieAnimationView guideHand = ViewBindings.findChildViewById(rootView, id);
      if (guideHand == null) {
        break missingId;
      }

      id = R.id.guide_hand_overlay;
      View guideHandOverlay = ViewBindings.findChildViewById(rootView, id);
      if (guideHandOverlay == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll_traffic_control;
      LinearLayoutCompat llTrafficControl = ViewBindings.findChildViewById(rootView, id);
      if (llTrafficControl == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nativeHolderBig;
      NativeAdUnitView nativeHolderBig = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolderBig == null) {
        break missingId;
      }

      id = R.id.nativeHolderSmall;
      NativeAdUnitView nativeHolderSmall = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolderSmall == null) {
        break missingId;
      }

      id = R.id.pb15;
      ProgressBar pb15 = ViewBindings.findChildViewById(rootView, id);
      if (pb15 == null) {
        break missingId;
      }

      id = R.id.prem;
      // The found view is wrapped in a nested binding just below. Whatever checks
      // PremView2Binding.bind applies to its own children happen inside that call, not in this
      // method's missing-id block.
      View prem = ViewBindings.findChildViewById(rootView, id);
      if (prem == null) {
        break missingId;
      }
      // The nested binding is built before servName and the later views are checked. Any exception
      // from this call therefore comes before a missing servName could be reported.
      PremView2Binding binding_prem = PremView2Binding.bind(prem);

      id = R.id.servName;
      TextView servName = ViewBindings.findChildViewById(rootView, id);
      if (servName == null) {
        break missingId;
      }

      id = R.id.stateIn;
      TextView stateIn = ViewBindings.findChildViewById(rootView, id);
      if (stateIn == null) {
        break missingId;
      }

      id = R.id.stateOut;
      TextView stateOut = ViewBindings.findChildViewById(rootView, id);
      if (stateOut == null) {
        break missingId;
      }

      id = R.id.statusCountry;
      FrameLayout statusCountry = ViewBindings.findChildViewById(rootView, id);
      if (statusCountry == null) {
        break missingId;
      }

      id = R.id.success_connection;
      Button successConnection = ViewBindings.findChildViewById(rootView, id);
      if (successConnection == null) {
        break missingId;
      }

      id = R.id.text_15_min_limit;
      TextView text15MinLimit = ViewBindings.findChildViewById(rootView, id);
      if (text15MinLimit == null) {
        break missingId;
      }

      id = R.id.text_30_min_limit;
      TextView text30MinLimit = ViewBindings.findChildViewById(rootView, id);
      if (text30MinLimit == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      GradientTextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.tv_count_ads_showed;
      TextView tvCountAdsShowed = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAdsShowed == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and again as frameLayout5, along with binding_prem
      // in place of the raw prem view.
      return new FragmentMainBinding((ConstraintLayout) rootView, adHolderB,
          adaptiveBannerContainerBig, adaptiveBannerContainerSmall, badgeAd, badgeFree,
          btnAdd15Minutes, btnAdd30Minutes, btnSelectCountry, btnStartStop, flagImg, frameLayout5,
          get15Text, get30Text, guideHand, guideHandOverlay, guideline2, imageView22, imageView4,
          imageView5, imgNext, limit, linear, llTrafficControl, menu, nativeHolderBig,
          nativeHolderSmall, pb15, binding_prem, servName, stateIn, stateOut, statusCountry,
          successConnection, text15MinLimit, text30MinLimit, textView42, textView43,
          tvCountAdsShowed, tvIp);
    }
    // id holds whichever lookup failed last. For example, if every view up to stateIn is found but
    // stateOut is absent, the message ends with the package:id/stateOut name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the readable resource name, so a layout that lacks any
    // one of the required ids fails right away instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
