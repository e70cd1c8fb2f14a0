/*
 * Binds the overlay_add_on_progress layout, whose CardView root is itself the overlay, together
 * with a cancel button and an install hint text. bind takes the root as the overlay without any
 * lookup. It then finds the two children by ID and throws a NullPointerException naming the first
 * one that is missing. getRoot and addonProgressOverlay therefore return the same CardView object.
 */
package com.tordazo.privacy.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordazo.privacy.browser.R;

public final class OverlayAddOnProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView addonProgressOverlay;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView installHint;

  private OverlayAddOnProgressBinding(@NonNull CardView rootView,
      @NonNull CardView addonProgressOverlay, @NonNull Button cancelButton,
      @NonNull TextView installHint) {
    this.rootView = rootView;
    this.addonProgressOverlay = addonProgressOverlay;
    this.cancelButton = cancelButton;
    this.installHint = installHint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayAddOnProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayAddOnProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.overlay_add_on_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayAddOnProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The overlay is the root itself, so it is cast directly and needs no lookup or null check;
      // a root that is not a CardView throws ClassCastException here.
      CardView addonProgressOverlay = (CardView) rootView;

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.install_hint;
      TextView installHint = ViewBindings.findChildViewById(rootView, id);
      if (installHint == null) {
        break missingId;
      }

      // Root and overlay are passed as the same reference, so changes made through either field
      // affect one view.
      return new OverlayAddOnProgressBinding((CardView) rootView, addonProgressOverlay, cancelButton,
          installHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
