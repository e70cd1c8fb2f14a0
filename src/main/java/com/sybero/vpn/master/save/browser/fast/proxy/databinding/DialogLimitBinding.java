/*
 * Turns R.layout.dialog_limit into a binding. inflate builds the view tree and hands it to bind,
 * bind finds five child views by id in a fixed order, and the private constructor stores them with
 * the root. A caller that already holds an inflated view can call bind directly and gets the same
 * lookups and the same failure. btnAddTraffic is held as a LinearLayout container, unlike
 * btnUnlimitedTraffic, which is a TextView.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.dialog_limit, the dialog shown when the free time has run
 * out. bind returns a binding only once every view below has been found, so each field is non-
 * null.
 */
public final class DialogLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout, so a click listener set here covers the whole container with its children.
   */
  @NonNull
  public final LinearLayout btnAddTraffic;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnUnlimitedTraffic;

  @NonNull
  public final TextView tvBtnAddTrafficTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, so none of the six arguments can be null.
   */
  private DialogLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddTraffic, @NonNull ImageView btnClose,
      @NonNull TextView btnUnlimitedTraffic, @NonNull TextView tvBtnAddTrafficTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddTraffic = btnAddTraffic;
    this.btnClose = btnClose;
    this.btnUnlimitedTraffic = btnUnlimitedTraffic;
    this.tvBtnAddTrafficTitle = tvBtnAddTrafficTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The view comes back detached, and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_limit, parent, false);
    // addView runs only when the caller asks for attaching. If attachToParent is true and parent
    // is null, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // Lookups run in field order, and the first null stops the rest. If btnClose is missing, the
    // last three ids are never searched.
    missingId: {
      id = R.id.btn_add_traffic;
      LinearLayout btnAddTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTraffic == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_unlimited_traffic;
      TextView btnUnlimitedTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlimitedTraffic == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_traffic_title;
      TextView tvBtnAddTrafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddTrafficTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new DialogLimitBinding((ConstraintLayout) rootView, btnAddTraffic, btnClose,
          btnUnlimitedTraffic, tvBtnAddTrafficTitle, tvTitle);
    }
    // If tv_title were the only missing view, the message would read "Missing required view with
    // ID: <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
