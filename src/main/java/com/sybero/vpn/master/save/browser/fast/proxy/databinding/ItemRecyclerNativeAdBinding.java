package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.item_recycler_native_ad, a native ad row of the locations
 * list. bind returns a binding only once every view below has been found, so each field is non-
 * null.
 */
public final class ItemRecyclerNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recyclerAdHolder;

  private ItemRecyclerNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recyclerAdHolder) {
    this.rootView = rootView;
    this.recyclerAdHolder = recyclerAdHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerNativeAdBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    missingId: {
      id = R.id.recycler_ad_holder;
      FrameLayout recyclerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdHolder == null) {
        break missingId;
      }

      return new ItemRecyclerNativeAdBinding((FrameLayout) rootView, recyclerAdHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
