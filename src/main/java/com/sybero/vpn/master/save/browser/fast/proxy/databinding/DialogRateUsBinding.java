/*
 * bind searches eleven ids under the root in order: btnNegative and btnPositive, the close icon,
 * the three rate action texts, then star1 to star5. It stores the found views and the root through
 * the private constructor, and inflate reaches the same bind after inflating
 * R.layout.dialog_rate_us. The five stars are separate ImageView fields rather than a list, so
 * code that changes them by a count has to address each field by name. All fields are final, so a
 * binding stays tied to the views found at bind time.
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
 * Typed handles to the views of R.layout.dialog_rate_us, the rate-us dialog: like and dislike
 * buttons, and the star row with submit, contact and cancel. bind returns a binding only once
 * every view below has been found, so each field is non-null.
 */
public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView rateCancel;

  @NonNull
  public final TextView rateContact;

  @NonNull
  public final TextView rateSubmit;

  /**
   * star1 through star5 are distinct views. A count of 3, for example, must be mapped to star1,
   * star2 and star3 by hand.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * Private, so a binding exists only after bind has found all eleven views.
   */
  private DialogRateUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull ImageView dialogClose, @NonNull TextView rateCancel,
      @NonNull TextView rateContact, @NonNull TextView rateSubmit, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.dialogClose = dialogClose;
    this.rateCancel = rateCancel;
    this.rateContact = rateContact;
    this.rateSubmit = rateSubmit;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout. It is the view to hand to whatever
    // displays this layout.
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned unattached and its root layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root. Attaching,
    // when asked for, is done separately on the next lines.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // Each break skips straight to the exception, with id left at the lookup that failed.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.rate_cancel;
      TextView rateCancel = ViewBindings.findChildViewById(rootView, id);
      if (rateCancel == null) {
        break missingId;
      }

      id = R.id.rate_contact;
      TextView rateContact = ViewBindings.findChildViewById(rootView, id);
      if (rateContact == null) {
        break missingId;
      }

      id = R.id.rate_submit;
      TextView rateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rateSubmit == null) {
        break missingId;
      }

      // The stars are looked up one by one. If star3 is missing, star4 and star5 are never
      // searched, and the exception names star3.
      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new DialogRateUsBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          dialogClose, rateCancel, rateContact, rateSubmit, star1, star2, star3, star4, star5);
    }
    // getResourceName gives the package-qualified name, for example "<package>:id/rate_submit" if
    // that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
