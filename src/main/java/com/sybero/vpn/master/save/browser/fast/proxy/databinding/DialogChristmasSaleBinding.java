/*
 * Both inflate overloads end in bind, which looks up each required view under the root in a fixed
 * order and passes them all to the private constructor. The constructor is the only place the
 * fields are set, and they are final, so a binding keeps pointing at the views found at bind time.
 * Callers create one through inflate or bind, then read the public fields or call getRoot.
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
 * Typed handles to the views of R.layout.dialog_christmas_sale, the Christmas sale dialog: price,
 * buy, restore and close. bind returns a binding only once every view below has been found, so
 * each field is non-null.
 */
public final class DialogChristmasSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private DialogChristmasSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnContinue, @NonNull TextView btnRestore,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnRestore = btnRestore;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChristmasSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view is not attached, and the root element's layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChristmasSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false even when attaching, so the call returns the new
    // view itself and not the parent. The view is then added by hand, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_christmas_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChristmasSaleBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // Each break leaves this block with id still set to the lookup that failed. Falling through to
    // the return means all four views were found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogChristmasSaleBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          btnRestore, tvPrice);
    }
    // getResourceName returns the package-qualified form, for example "<package>:id/tv_price" when
    // the price view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
