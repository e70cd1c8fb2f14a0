/*
 * Binds the prem_view2 layout, rooted in a ConstraintLayout, to one ImageView and one TextView.
 * inflate always ends in bind, which finds both children in order and builds an instance only when
 * both exist. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class PremView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView prem2;

  @NonNull
  public final TextView txtSelect;

  private PremView2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView prem2,
      @NonNull TextView txtSelect) {
    this.rootView = rootView;
    this.prem2 = prem2;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters only; attaching happens below, and requires
    // parent to be non-null when requested.
    View root = inflater.inflate(R.layout.prem_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremView2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if prem2 exists but txt_select does not, id holds R.id.txt_select at the break. The
    // constructor is skipped, and the message names txt_select.
    missingId: {
      id = R.id.prem2;
      ImageView prem2 = ViewBindings.findChildViewById(rootView, id);
      if (prem2 == null) {
        break missingId;
      }

      id = R.id.txt_select;
      TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after both lookups
      // succeed.
      return new PremView2Binding((ConstraintLayout) rootView, prem2, txtSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
