/*
 * Typed references to the two child views of the optimal-location row and to its ConstraintLayout
 * root. Both inflate overloads end in bind. bind looks up each view by ID in a fixed order and
 * either builds the holder or throws, naming the first ID it could not find. Callers then reach
 * btnCheck and loading through the fields and reach the root through getRoot.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.item_optimal_location, the optimal-location row at the
 * top of the locations list. bind returns a binding only once every view below has been found, so
 * each field is non-null.
 */
public final class ItemOptimalLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCheck;

  @NonNull
  public final LottieAnimationView loading;

  private ItemOptimalLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCheck, @NonNull LottieAnimationView loading) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptimalLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptimalLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached here, so the parent's layout params
    // still apply and the attach decision is left to the next step. Passing attachToParent as true
    // therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_optimal_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptimalLocationBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID it searched for, so
    // the code after the block knows which view is missing. For example, if btn_check is found but
    // loading is not, id is R.id.loading when the break lands.
    missingId: {
      id = R.id.btn_check;
      ImageView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast requires the view passed in to be the layout's ConstraintLayout root; any other
      // root type throws ClassCastException here.
      return new ItemOptimalLocationBinding((ConstraintLayout) rootView, btnCheck, loading);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
