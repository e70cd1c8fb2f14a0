/*
 * Wraps an inflated server_item row and holds typed references to its country name text, signal
 * and flag images, ad label and two plain views, so list code can fill a row without repeated
 * lookups. Both inflate overloads end in bind. bind resolves each child by id in a fixed order and
 * either returns a fully populated, immutable instance or throws an exception naming the first
 * view it could not find.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ServerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flag;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemCountryName;

  @NonNull
  public final ImageView itemSignal;

  @NonNull
  public final TextView tvAds;

  @NonNull
  public final View view14;

  @NonNull
  public final View view6;

  private ServerItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flag,
      @NonNull ImageView image, @NonNull TextView itemCountryName, @NonNull ImageView itemSignal,
      @NonNull TextView tvAds, @NonNull View view14, @NonNull View view6) {
    this.rootView = rootView;
    this.flag = flag;
    this.image = image;
    this.itemCountryName = itemCountryName;
    this.itemSignal = itemSignal;
    this.tvAds = tvAds;
    this.view14 = view14;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // own layout_* attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // matching layout params; attaching, when asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.server_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break, id still names the missing
    // view. For example, if flag and image resolve but itemCountryName does not, the exception
    // carries itemCountryName's resource name.
    missingId: {
      id = R.id.flag;
      FrameLayout flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemCountryName;
      TextView itemCountryName = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryName == null) {
        break missingId;
      }

      id = R.id.itemSignal;
      ImageView itemSignal = ViewBindings.findChildViewById(rootView, id);
      if (itemSignal == null) {
        break missingId;
      }

      id = R.id.tv_ads;
      TextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ServerItemBinding((ConstraintLayout) rootView, flag, image, itemCountryName,
          itemSignal, tvAds, view14, view6);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
