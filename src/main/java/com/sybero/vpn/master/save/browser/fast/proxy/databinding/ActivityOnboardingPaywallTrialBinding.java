/*
 * Wraps the trial paywall layout so callers get each of its twenty required child views, plus the
 * scroll root, as typed fields. The inflate methods inflate the layout and hand the root to bind;
 * bind can also be called on a root inflated elsewhere. bind checks every id in a fixed sequence
 * and only constructs the object when all lookups succeed, otherwise it throws with the name of
 * the first missing id. After construction the fields are final and never reassigned.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Only exposes references; it keeps no state beyond the views found at bind time.
 */
public final class ActivityOnboardingPaywallTrialBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot needs no cast by callers; bind casts the incoming root to this
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imgProgressFinish;

  @NonNull
  public final ImageView imgProgressLock;

  @NonNull
  public final ImageView imgProgressNoti;

  @NonNull
  public final ImageView lineMid;

  @NonNull
  public final ImageView lineStart;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView trialText;

  /**
   * Reachable only from bind, which passes each view after its null check, so no field here is
   * ever null.
   */
  private ActivityOnboardingPaywallTrialBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnClose, @NonNull Button btnPurchase, @NonNull TextView btnRestore,
      @NonNull ConstraintLayout constraintLayout, @NonNull FlexboxLayout flexboxLayout,
      @NonNull ImageView imageView14, @NonNull ImageView imgProgressFinish,
      @NonNull ImageView imgProgressLock, @NonNull ImageView imgProgressNoti,
      @NonNull ImageView lineMid, @NonNull ImageView lineStart, @NonNull TextView terms,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView6, @NonNull TextView trialText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.btnRestore = btnRestore;
    this.constraintLayout = constraintLayout;
    this.flexboxLayout = flexboxLayout;
    this.imageView14 = imageView14;
    this.imgProgressFinish = imgProgressFinish;
    this.imgProgressLock = imgProgressLock;
    this.imgProgressNoti = imgProgressNoti;
    this.lineMid = lineMid;
    this.lineStart = lineStart;
    this.terms = terms;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView6 = textView6;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingPaywallTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which is the form that cannot hit the
    // null-parent case below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingPaywallTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root; attaching, when asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_onboarding_paywall_trial, parent, false);
    // Requires a non-null parent when true; a null parent here throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view ends the lookup at once, so later ids are not searched and no binding is
   * returned.
   */
  @NonNull
  public static ActivityOnboardingPaywallTrialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The labeled block lets every failed check jump to one shared error path after it, carrying
    // the failing id in id.
    missingId: {
      // id is assigned before each lookup so the error path can report exactly which one failed;
      // e.g. if only line_mid is absent, the message names line_mid.
      id = R.id.btn_close;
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

      // The result is cast to FlexboxLayout on assignment, so a view with this id of another class
      // throws ClassCastException rather than reaching the null check.
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.img_progress_finish;
      ImageView imgProgressFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressFinish == null) {
        break missingId;
      }

      id = R.id.img_progress_lock;
      ImageView imgProgressLock = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressLock == null) {
        break missingId;
      }

      id = R.id.img_progress_noti;
      ImageView imgProgressNoti = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressNoti == null) {
        break missingId;
      }

      id = R.id.line_mid;
      ImageView lineMid = ViewBindings.findChildViewById(rootView, id);
      if (lineMid == null) {
        break missingId;
      }

      id = R.id.line_start;
      ImageView lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.trial_text;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the layout's root has that type; a root of another class
      // fails here after all children were found.
      return new ActivityOnboardingPaywallTrialBinding((ScrollView) rootView, btnClose, btnPurchase,
          btnRestore, constraintLayout, flexboxLayout, imageView14, imgProgressFinish,
          imgProgressLock, imgProgressNoti, lineMid, lineStart, terms, textView16, textView17,
          textView19, textView20, textView21, textView22, textView6, trialText);
    }
    // Turns the numeric id into its resource name so the message reads as package:id/name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that name, so a layout that lacks a view fails when
    // binding rather than later at a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
