/*
 * Holds direct references to the main screen's bottom navigation, its three menu entries and
 * labels, the fragment container, overlay, tooltip and special-offer views, so callers skip
 * repeated id lookups. inflate builds the view tree with the given inflater and hands it to bind.
 * bind resolves every child view and fails fast if any one is absent. All references are fixed in
 * the private constructor and never change, so a binding stays tied to the one tree it was built
 * from.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top-level layout itself, kept private and exposed only through getRoot. Unlike the other
   * fields, it is not looked up by id but cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomMenuText1;

  @NonNull
  public final TextView bottomMenuText2;

  @NonNull
  public final TextView bottomMenuText3;

  @NonNull
  public final ConstraintLayout bottomNavigation;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout menu1;

  @NonNull
  public final LinearLayout menu2;

  /**
   * Declared as plain View, so callers get no type-specific methods on it; the same holds for
   * overlay.
   */
  @NonNull
  public final View menu2Background;

  @NonNull
  public final LinearLayout menu3;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView specialOfferAd;

  @NonNull
  public final ConstraintLayout specialOfferHolder;

  @NonNull
  public final TextView specialOfferTimer;

  @NonNull
  public final TextView tooltip;

  @NonNull
  public final ImageView tooltipComponent1;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomMenuText1, @NonNull TextView bottomMenuText2,
      @NonNull TextView bottomMenuText3, @NonNull ConstraintLayout bottomNavigation,
      @NonNull FragmentContainerView fragment, @NonNull ImageView imageView6,
      @NonNull LinearLayout menu1, @NonNull LinearLayout menu2, @NonNull View menu2Background,
      @NonNull LinearLayout menu3, @NonNull View overlay, @NonNull TextView specialOfferAd,
      @NonNull ConstraintLayout specialOfferHolder, @NonNull TextView specialOfferTimer,
      @NonNull TextView tooltip, @NonNull ImageView tooltipComponent1) {
    this.rootView = rootView;
    this.bottomMenuText1 = bottomMenuText1;
    this.bottomMenuText2 = bottomMenuText2;
    this.bottomMenuText3 = bottomMenuText3;
    this.bottomNavigation = bottomNavigation;
    this.fragment = fragment;
    this.imageView6 = imageView6;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu2Background = menu2Background;
    this.menu3 = menu3;
    this.overlay = overlay;
    this.specialOfferAd = specialOfferAd;
    this.specialOfferHolder = specialOfferHolder;
    this.specialOfferTimer = specialOfferTimer;
    this.tooltip = tooltip;
    this.tooltipComponent1 = tooltipComponent1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater. parent is still
    // passed so its layout params are applied, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Lookups run in field order, and id is reassigned before each one, so after a break it names
    // exactly the view that failed. For example, if bottomMenuText1 through menu2Background are
    // all found but menu3 is not, the block exits with id set to menu3's id.
    missingId: {
      id = R.id.bottomMenuText1;
      // The result is cast to the declared type at the assignment. A view with this id but of
      // another class therefore throws ClassCastException here rather than the missing-view error.
      TextView bottomMenuText1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuText1 == null) {
        break missingId;
      }

      id = R.id.bottomMenuText2;
      TextView bottomMenuText2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuText2 == null) {
        break missingId;
      }

      id = R.id.bottomMenuText3;
      TextView bottomMenuText3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuText3 == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      ConstraintLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.menu1;
      LinearLayout menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      LinearLayout menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu2_background;
      View menu2Background = ViewBindings.findChildViewById(rootView, id);
      if (menu2Background == null) {
        break missingId;
      }

      id = R.id.menu3;
      LinearLayout menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.special_offer_ad;
      TextView specialOfferAd = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferAd == null) {
        break missingId;
      }

      id = R.id.special_offer_holder;
      ConstraintLayout specialOfferHolder = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferHolder == null) {
        break missingId;
      }

      id = R.id.special_offer_timer;
      TextView specialOfferTimer = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferTimer == null) {
        break missingId;
      }

      id = R.id.tooltip;
      TextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.tooltip_component_1;
      ImageView tooltipComponent1 = ViewBindings.findChildViewById(rootView, id);
      if (tooltipComponent1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all sixteen children are found, so a root
      // of another type is reported after, not before, any missing-child error.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomMenuText1, bottomMenuText2,
          bottomMenuText3, bottomNavigation, fragment, imageView6, menu1, menu2, menu2Background,
          menu3, overlay, specialOfferAd, specialOfferHolder, specialOfferTimer, tooltip,
          tooltipComponent1);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
