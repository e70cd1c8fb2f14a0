/*
 * Wraps the item_unified_paywall_holder layout, whose root is a LinearLayoutCompat, and exposes
 * only that root, because no child views are looked up. inflate always hands the new view to bind,
 * which checks it for null and casts it.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ItemUnifiedPaywallHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ItemUnifiedPaywallHolderBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnifiedPaywallHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnifiedPaywallHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters, and addView
    // below attaches it only on request. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_unified_paywall_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnifiedPaywallHolderBinding bind(@NonNull View rootView) {
    // Gives a null argument a NullPointerException with the message "rootView" before the cast. A
    // non-null view of another type fails the cast below with a ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUnifiedPaywallHolderBinding((LinearLayoutCompat) rootView);
  }
}
