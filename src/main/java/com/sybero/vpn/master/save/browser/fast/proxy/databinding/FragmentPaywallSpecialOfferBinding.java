/*
 * Gives typed access to the views of the fragment_paywall_special_offer layout, whose root is a
 * ScrollView. The inflate overloads build that layout and hand the root to bind, and callers
 * holding an inflated root can call bind themselves. bind fetches twenty children by id in a fixed
 * order and builds the binding only if every one is present. After that the public fields are
 * fixed, non-null references into the bound tree, and getRoot returns the view that should be
 * shown or attached.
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

public final class FragmentPaywallSpecialOfferBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming view to ScrollView, so a
   * layout with any other root class cannot produce a binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final TextView btnRestore;

  /**
   * A ConstraintLayout looked up by its id below the root; being a ScrollView, the root itself
   * holds only one direct child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * FlexboxLayout comes from the flexbox library, and bind resolves it like any platform view, so
   * that library must be on the classpath for this class to load.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * The numbered fields keep the names of their layout ids exactly, and bind requires each one by
   * that id.
   */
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
   * Only bind calls this, after proving every argument non-null; it performs no checks or setup of
   * its own.
   */
  private FragmentPaywallSpecialOfferBinding(@NonNull ScrollView rootView,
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

  /**
   * Convenience form that inflates with no parent and no attaching, leaving the root without
   * container-derived layout params.
   */
  @NonNull
  public static FragmentPaywallSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent so it can build matching layout params, but attach is always
   * false. The root is added with addView only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentPaywallSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paywall_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so a missing child makes bind throw after the root has already been
    // placed in parent.
    return bind(root);
  }

  /**
   * Each child is looked up among rootView's descendants, so views nested under the ScrollView's
   * single child are found. If an id is present but on a view of another class, the assignment
   * throws ClassCastException before any missing-view check.
   */
  @NonNull
  public static FragmentPaywallSpecialOfferBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    // Leaving this block early means a lookup returned null, and id then holds that lookup's
    // resource id; falling off its end cannot happen, because a complete set returns inside it.
    missingId: {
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

      // Reached only when all twenty lookups succeeded; the ScrollView cast is the last check and
      // fails with ClassCastException for any other root class.
      return new FragmentPaywallSpecialOfferBinding((ScrollView) rootView, btnClose, btnPurchase,
          btnRestore, constraintLayout, flexboxLayout, imageView14, imgProgressFinish,
          imgProgressLock, imgProgressNoti, lineMid, lineStart, terms, textView16, textView17,
          textView19, textView20, textView21, textView22, textView6, trialText);
    }
    // The int id becomes a readable name such as package:id/btn_purchase, reported when btn_close
    // resolved but btn_purchase did not, so the error points at the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
