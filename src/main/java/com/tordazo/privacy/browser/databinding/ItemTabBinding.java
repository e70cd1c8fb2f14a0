/*
 * Holds typed references to the views of the item_tab layout: a CardView root with a close button,
 * a tab thumbnail and a URL text view. Either inflate overload creates the layout and hands it to
 * bind. bind looks up each child by ID in a fixed order. It builds the binding only when all three
 * are found, and otherwise throws with the resource name of the first missing ID. The fields are
 * final and set once in the private constructor.
 */
package com.tordazo.privacy.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordazo.privacy.browser.R;

import mozilla.components.browser.tabstray.thumbnail.TabThumbnailView;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton mozacBrowserTabstrayClose;

  @NonNull
  public final TabThumbnailView mozacBrowserTabstrayThumbnail;

  @NonNull
  public final TextView mozacBrowserTabstrayUrl;

  private ItemTabBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton mozacBrowserTabstrayClose,
      @NonNull TabThumbnailView mozacBrowserTabstrayThumbnail,
      @NonNull TextView mozacBrowserTabstrayUrl) {
    this.rootView = rootView;
    this.mozacBrowserTabstrayClose = mozacBrowserTabstrayClose;
    this.mozacBrowserTabstrayThumbnail = mozacBrowserTabstrayThumbnail;
    this.mozacBrowserTabstrayUrl = mozacBrowserTabstrayUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the inflated view has no parent-generated
    // layout params and stays detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view by hand below; parent is still passed
    // so the root gets layout params from it. If attachToParent is true, parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // still holding the ID that failed; reaching the return means all three views were found.
    missingId: {
      id = R.id.mozac_browser_tabstray_close;
      AppCompatImageButton mozacBrowserTabstrayClose = ViewBindings.findChildViewById(rootView, id);
      if (mozacBrowserTabstrayClose == null) {
        break missingId;
      }

      id = R.id.mozac_browser_tabstray_thumbnail;
      TabThumbnailView mozacBrowserTabstrayThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mozacBrowserTabstrayThumbnail == null) {
        break missingId;
      }

      id = R.id.mozac_browser_tabstray_url;
      TextView mozacBrowserTabstrayUrl = ViewBindings.findChildViewById(rootView, id);
      if (mozacBrowserTabstrayUrl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; binding any other view here
      // throws a ClassCastException.
      return new ItemTabBinding((CardView) rootView, mozacBrowserTabstrayClose,
          mozacBrowserTabstrayThumbnail, mozacBrowserTabstrayUrl);
    }
    // Converts the failing numeric ID into its resource name, so the message names the view
    // instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
