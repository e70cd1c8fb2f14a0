/*
 * Wraps the layout resource fragment_servers in a holder of eight typed children. inflate inflates
 * without attaching, optionally adds the root to the parent, and passes it to bind. bind looks up
 * each child by id in declaration order and stops at the first one absent. It then either calls
 * the private constructor or throws, naming that id. Nothing is held besides the final fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.fragment_servers, the locations screen: Premium and Free
 * tabs over a pager, and the premium banner. bind returns a binding only once every view below has
 * been found, so each field is non-null.
 */
public final class FragmentServersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Declared as View, so the layout may use any view class for location_free; no cast narrower
   * than View is applied.
   */
  @NonNull
  public final View locationFree;

  @NonNull
  public final TextView locationFreeText;

  @NonNull
  public final View locationPremium;

  @NonNull
  public final TextView locationPremiumText;

  @NonNull
  public final ImageView prem2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Argument order matches field order; only bind calls this, after every lookup has returned
   * non-null.
   */
  private FragmentServersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull View locationFree, @NonNull TextView locationFreeText, @NonNull View locationPremium,
      @NonNull TextView locationPremiumText, @NonNull ImageView prem2, @NonNull TextView textView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.locationFree = locationFree;
    this.locationFreeText = locationFreeText;
    this.locationPremium = locationPremium;
    this.locationPremiumText = locationPremiumText;
    this.prem2 = prem2;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the root is not attached, and its
    // layout_ attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_servers, parent, false);
    // addView is reached only when attachToParent is true, and then needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServersBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // The label lets any failed lookup jump past the return straight to the throw below, with id
    // left at the lookup that failed.
    missingId: {
      id = R.id.back;
      // findChildViewById checks rootView's children and their descendants but not rootView
      // itself. If rootView is not a ViewGroup, every lookup returns null and back is the one
      // reported.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.location_free;
      View locationFree = ViewBindings.findChildViewById(rootView, id);
      if (locationFree == null) {
        break missingId;
      }

      id = R.id.location_free_text;
      TextView locationFreeText = ViewBindings.findChildViewById(rootView, id);
      if (locationFreeText == null) {
        break missingId;
      }

      id = R.id.location_premium;
      View locationPremium = ViewBindings.findChildViewById(rootView, id);
      if (locationPremium == null) {
        break missingId;
      }

      id = R.id.location_premium_text;
      TextView locationPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (locationPremiumText == null) {
        break missingId;
      }

      id = R.id.prem2;
      ImageView prem2 = ViewBindings.findChildViewById(rootView, id);
      if (prem2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The pager is the last lookup, so its absence is reported only when all seven views before
      // it exist.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentServersBinding((ConstraintLayout) rootView, back, locationFree,
          locationFreeText, locationPremium, locationPremiumText, prem2, textView, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
