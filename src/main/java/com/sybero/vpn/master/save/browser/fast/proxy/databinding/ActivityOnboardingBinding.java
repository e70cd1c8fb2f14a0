/*
 * Binds the onboarding screen's root ConstraintLayout to its continueToNext text, a
 * NativeAdUnitView holder and a ViewPager2 pager. inflate creates the tree and calls bind, which
 * checks the three children in order and throws on the first one absent, naming its id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;
import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueToNext;

  /**
   * Typed as NativeAdUnitView, so the view under this id must be of that class, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final NativeAdUnitView nativeHolder;

  @NonNull
  public final ViewPager2 viewPagerOnboard;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueToNext, @NonNull NativeAdUnitView nativeHolder,
      @NonNull ViewPager2 viewPagerOnboard) {
    this.rootView = rootView;
    this.continueToNext = continueToNext;
    this.nativeHolder = nativeHolder;
    this.viewPagerOnboard = viewPagerOnboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. attachToParent true is honoured by the addView below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // If continueToNext and nativeHolder are found but viewPagerOnboard is not, id still holds
    // viewPagerOnboard's id at the break, and that is the name put in the exception.
    missingId: {
      id = R.id.continueToNext;
      TextView continueToNext = ViewBindings.findChildViewById(rootView, id);
      if (continueToNext == null) {
        break missingId;
      }

      id = R.id.nativeHolder;
      NativeAdUnitView nativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolder == null) {
        break missingId;
      }

      id = R.id.viewPagerOnboard;
      ViewPager2 viewPagerOnboard = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboard == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, continueToNext,
          nativeHolder, viewPagerOnboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
