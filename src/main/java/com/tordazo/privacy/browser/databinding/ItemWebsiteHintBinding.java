/*
 * Wraps the item_website_hint layout, a LinearLayout root holding an icon image and a name text
 * view, in typed final fields. Inflating goes through bind. bind finds the icon first and then the
 * name by ID, and constructs the binding only if both exist. If one is missing, it throws a
 * NullPointerException naming that ID.
 */
package com.tordazo.privacy.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordazo.privacy.browser.R;

public final class ItemWebsiteHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView websiteIcon;

  @NonNull
  public final TextView websiteName;

  private ItemWebsiteHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView websiteIcon,
      @NonNull TextView websiteName) {
    this.rootView = rootView;
    this.websiteIcon = websiteIcon;
    this.websiteName = websiteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsiteHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsiteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is attached separately below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_website_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsiteHintBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return while id keeps the ID whose lookup returned
    // null. For example, if the icon is found but the name is not, the message names website_name.
    missingId: {
      id = R.id.website_icon;
      ImageView websiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (websiteIcon == null) {
        break missingId;
      }

      id = R.id.website_name;
      TextView websiteName = ViewBindings.findChildViewById(rootView, id);
      if (websiteName == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout root to be one; any other root type throws
      // ClassCastException here.
      return new ItemWebsiteHintBinding((LinearLayout) rootView, websiteIcon, websiteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
