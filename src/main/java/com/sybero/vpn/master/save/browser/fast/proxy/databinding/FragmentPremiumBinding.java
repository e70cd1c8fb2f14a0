/*
 * Binds the premium screen's layout to typed fields so callers can reach its child views without
 * looking each one up. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout and optionally attaches it. It then hands the root to bind, which finds
 * every required child by ID and passes them all to the private constructor. Because bind is the
 * only path to an instance, any binding that exists holds a non-null reference for each of the ten
 * child views.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Each public field is captured once in bind, so it refers to the view present in the tree at bind
 * time.
 */
public final class FragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRestorePurchases;

  @NonNull
  public final ImageView imgClosePrem;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final TextView tv3DayTrial;

  @NonNull
  public final TextView tvSubscribeDescription;

  @NonNull
  public final TextView tvSubscribeForMonth;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryItForFree;

  /**
   * Kept private so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRestorePurchases, @NonNull ImageView imgClosePrem,
      @NonNull ImageView imgContent, @NonNull ScrollView scrollViewContent,
      @NonNull TextView tv3DayTrial, @NonNull TextView tvSubscribeDescription,
      @NonNull TextView tvSubscribeForMonth, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTryItForFree) {
    this.rootView = rootView;
    this.btnRestorePurchases = btnRestorePurchases;
    this.imgClosePrem = imgClosePrem;
    this.imgContent = imgContent;
    this.scrollViewContent = scrollViewContent;
    this.tv3DayTrial = tv3DayTrial;
    this.tvSubscribeDescription = tvSubscribeDescription;
    this.tvSubscribeForMonth = tvSubscribeForMonth;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTryItForFree = tvTryItForFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself while a non-null parent still
    // supplies layout params; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    // The variable id is set before each lookup, so after a break it still names the view that
    // failed; for example, if img_content is missing, the first two lookups succeed and id equals
    // R.id.img_content.
    missingId: {
      id = R.id.btn_restore_purchases;
      TextView btnRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchases == null) {
        break missingId;
      }

      id = R.id.img_close_prem;
      ImageView imgClosePrem = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePrem == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.scroll_view_content;
      ScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.tv_3_day_trial;
      TextView tv3DayTrial = ViewBindings.findChildViewById(rootView, id);
      if (tv3DayTrial == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_description;
      TextView tvSubscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDescription == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_for_month;
      TextView tvSubscribeForMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeForMonth == null) {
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

      id = R.id.tv_try_it_for_free;
      TextView tvTryItForFree = ViewBindings.findChildViewById(rootView, id);
      if (tvTryItForFree == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPremiumBinding((ConstraintLayout) rootView, btnRestorePurchases,
          imgClosePrem, imgContent, scrollViewContent, tv3DayTrial, tvSubscribeDescription,
          tvSubscribeForMonth, tvSubtitle, tvTitle, tvTryItForFree);
    }
    // getResourceName gives the full package:type/entry name, which reads better in the exception
    // message than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
