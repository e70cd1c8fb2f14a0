/*
 * Binds a presents dialog: a background image, a close button, a btnGetDiscount text, two
 * animation views for the sale box, a nested container, a plain View and three text views, all
 * inside a root ConstraintLayout. inflate builds the tree and passes it to bind, which finds each
 * child in a fixed order and stops at the first one missing. Callers then read the public final
 * fields directly; none can be reassigned after construction.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class DialogChristmasPresentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like every other field except rootView. It is a child ImageView, not the
   * root's background drawable.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnGetDiscount;

  /**
   * christmasSaleBox and christmasShowSaleBox share the same animation view class but are separate
   * views under separate ids, and both must be present.
   */
  @NonNull
  public final LottieAnimationView christmasSaleBox;

  @NonNull
  public final LottieAnimationView christmasShowSaleBox;

  /**
   * A child ConstraintLayout found by id, distinct from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View fakePresentView;

  @NonNull
  public final TextView tvGetAnExclusiveBox;

  @NonNull
  public final TextView tvTapOnAnyBox;

  @NonNull
  public final TextView tvTitle;

  private DialogChristmasPresentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageButton btnClose,
      @NonNull TextView btnGetDiscount, @NonNull LottieAnimationView christmasSaleBox,
      @NonNull LottieAnimationView christmasShowSaleBox, @NonNull ConstraintLayout container,
      @NonNull View fakePresentView, @NonNull TextView tvGetAnExclusiveBox,
      @NonNull TextView tvTapOnAnyBox, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnClose = btnClose;
    this.btnGetDiscount = btnGetDiscount;
    this.christmasSaleBox = christmasSaleBox;
    this.christmasShowSaleBox = christmasShowSaleBox;
    this.container = container;
    this.fakePresentView = fakePresentView;
    this.tvGetAnExclusiveBox = tvGetAnExclusiveBox;
    this.tvTapOnAnyBox = tvTapOnAnyBox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChristmasPresentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached from any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChristmasPresentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below; the inflater
    // itself never attaches.
    View root = inflater.inflate(R.layout.dialog_christmas_presents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChristmasPresentsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Ten lookups run in field order. With background, btnClose and btnGetDiscount present but
    // christmasSaleBox absent, the break leaves christmasSaleBox's id in id.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_get_discount;
      TextView btnGetDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDiscount == null) {
        break missingId;
      }

      id = R.id.christmas_sale_box;
      LottieAnimationView christmasSaleBox = ViewBindings.findChildViewById(rootView, id);
      if (christmasSaleBox == null) {
        break missingId;
      }

      id = R.id.christmas_show_sale_box;
      LottieAnimationView christmasShowSaleBox = ViewBindings.findChildViewById(rootView, id);
      if (christmasShowSaleBox == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fake_present_view;
      View fakePresentView = ViewBindings.findChildViewById(rootView, id);
      if (fakePresentView == null) {
        break missingId;
      }

      id = R.id.tv_get_an_exclusive_box;
      TextView tvGetAnExclusiveBox = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAnExclusiveBox == null) {
        break missingId;
      }

      id = R.id.tv_tap_on_any_box;
      TextView tvTapOnAnyBox = ViewBindings.findChildViewById(rootView, id);
      if (tvTapOnAnyBox == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten children pass, so a wrong root class surfaces as
      // ClassCastException here.
      return new DialogChristmasPresentsBinding((ConstraintLayout) rootView, background, btnClose,
          btnGetDiscount, christmasSaleBox, christmasShowSaleBox, container, fakePresentView,
          tvGetAnExclusiveBox, tvTapOnAnyBox, tvTitle);
    }
    // The exception carries the resource name of the id assigned last. That is always the one that
    // failed, since each break comes right after the assignment whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
