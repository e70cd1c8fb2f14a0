/*
 * Binds the servet_tem_text layout and exposes its header image and header text as typed fields
 * beside the ConstraintLayout root. inflate creates the view and defers to bind, which needs both
 * children present.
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

public final class ServetTemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerText;

  private ServetTemTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerImage,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServetTemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServetTemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is left to the explicit addView so
    // that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.servet_tem_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServetTemTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search, so the error path below reports whichever of headerImage
    // or headerText was found missing first.
    missingId: {
      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Only reached after both lookups return non-null. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ServetTemTextBinding((ConstraintLayout) rootView, headerImage, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
