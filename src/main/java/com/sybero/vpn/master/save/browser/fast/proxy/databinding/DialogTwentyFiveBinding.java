/*
 * inflate creates R.layout.dialog_twenty_five and passes it to bind. bind finds btnGot and then
 * tvBalance under the root, and hands both, with the root, to the private constructor. Code
 * holding a binding uses those two final fields and getRoot.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.dialog_twenty_five, the dialog confirming the minutes
 * just added. bind returns a binding only once every view below has been found, so each field is
 * non-null.
 */
public final class DialogTwentyFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGot;

  @NonNull
  public final TextView tvBalance;

  /**
   * Only bind calls this, after both lookups have returned views.
   */
  private DialogTwentyFiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGot,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwentyFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwentyFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand if requested. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_twenty_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwentyFiveBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    missingId: {
      // btnGot is searched first; if it is missing, tvBalance is never looked up.
      id = R.id.btn_got;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new DialogTwentyFiveBinding((ConstraintLayout) rootView, btnGot, tvBalance);
    }
    // For a missing tv_balance, the message ends in "<package>:id/tv_balance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
