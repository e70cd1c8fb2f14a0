/*
 * Wraps the paywall screen's view tree, whose root FrameLayout also serves as paywallContainer, so
 * both fields hold the same object. Callers get an instance from inflate, which builds the tree
 * and then hands it to bind, or from bind alone on a view they already have.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ActivityAdaptyPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout paywallContainer;

  private ActivityAdaptyPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paywallContainer) {
    this.rootView = rootView;
    this.paywallContainer = paywallContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdaptyPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdaptyPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent's layout params still
    // apply. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_adapty_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdaptyPaywallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout paywallContainer = (FrameLayout) rootView;

    return new ActivityAdaptyPaywallBinding((FrameLayout) rootView, paywallContainer);
  }
}
