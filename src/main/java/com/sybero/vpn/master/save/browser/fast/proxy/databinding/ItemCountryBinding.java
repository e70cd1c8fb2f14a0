/*
 * Maps the layout resource item_country to seven typed child references. inflate creates the tree
 * and passes its root to bind. bind looks each id up in order beneath the root and builds the
 * holder only if none is absent; otherwise it throws, naming the first absent id. The holder is
 * immutable once built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.item_country, a country row of the locations list, with
 * its nested city list. bind returns a binding only once every view below has been found, so each
 * field is non-null.
 */
public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView flag;

  /**
   * Typed as LottieAnimationView, so the view under the loading id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView locations;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, which supplies non-null views in field order.
   */
  private ItemCountryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView flag, @NonNull LottieAnimationView loading, @NonNull TextView locations,
      @NonNull TextView premiumLabel, @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.flag = flag;
    this.loading = loading;
    this.locations = locations;
    this.premiumLabel = premiumLabel;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the return value is the item root that bind needs; attachment, if
    // asked for, follows by hand.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // A failed lookup breaks out to the throw, skipping the return. id is assigned before each
    // lookup, so it names the failing one.
    missingId: {
      id = R.id.arrow;
      // Only descendants of rootView's children are searched. A rootView that is not a ViewGroup
      // makes this first lookup fail, and arrow is reported.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.locations;
      TextView locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.premium_label;
      TextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabel == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The search covers the whole tree under the root, so the first view with this id in child
      // order is taken.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast; getRoot later returns the same object.
      return new ItemCountryBinding((ConstraintLayout) rootView, arrow, flag, loading, locations,
          premiumLabel, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
