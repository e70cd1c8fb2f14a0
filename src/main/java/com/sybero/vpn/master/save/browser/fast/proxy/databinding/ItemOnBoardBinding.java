/*
 * Holds the two typed children of the layout resource item_on_board. inflate inflates without
 * attaching, adds the root to the parent if asked, and passes the root to bind. bind looks up
 * image_boarding and then title_boarding, and either builds the holder or throws naming the first
 * absent id.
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

/**
 * Typed handles to the views of R.layout.item_on_board, one onboarding slide: a picture and its
 * title. bind returns a binding only once every view below has been found, so each field is non-
 * null.
 */
public final class ItemOnBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBoarding;

  @NonNull
  public final TextView titleBoarding;

  private ItemOnBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBoarding,
      @NonNull TextView titleBoarding) {
    this.rootView = rootView;
    this.imageBoarding = imageBoarding;
    this.titleBoarding = titleBoarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns this root rather than the parent.
    View root = inflater.inflate(R.layout.item_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnBoardBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // Example: if image_boarding is present but title_boarding is not, the break lands after this
    // block with id set to the title_boarding id, and the message names it.
    missingId: {
      id = R.id.image_boarding;
      // Cast to ImageView at this assignment; a view of another class under this id throws
      // ClassCastException instead of the missing-view exception.
      ImageView imageBoarding = ViewBindings.findChildViewById(rootView, id);
      if (imageBoarding == null) {
        break missingId;
      }

      id = R.id.title_boarding;
      TextView titleBoarding = ViewBindings.findChildViewById(rootView, id);
      if (titleBoarding == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout.
      return new ItemOnBoardBinding((ConstraintLayout) rootView, imageBoarding, titleBoarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
