/*
 * Binds the servers_load_more_item layout, exposing its Lottie loading animation, load-more text
 * and a plain view as typed fields. Inflation and binding follow one path: either inflate overload
 * produces the root view and hands it to bind. bind checks the three children in order and
 * constructs the binding only when every one is present.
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

import com.airbnb.lottie.LottieAnimationView;
import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class ServersLoadMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imageLoadingProgress;

  @NonNull
  public final TextView itemLoadMore;

  @NonNull
  public final View viewAddMore;

  private ServersLoadMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imageLoadingProgress, @NonNull TextView itemLoadMore,
      @NonNull View viewAddMore) {
    this.rootView = rootView;
    this.imageLoadingProgress = imageLoadingProgress;
    this.itemLoadMore = itemLoadMore;
    this.viewAddMore = viewAddMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServersLoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServersLoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still provides layout
    // params; addView below does the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.servers_load_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServersLoadMoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id set to the
    // view that was absent. For example, a missing item_load_more skips the view_add_more lookup
    // entirely.
    missingId: {
      id = R.id.image_loading_progress;
      LottieAnimationView imageLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingProgress == null) {
        break missingId;
      }

      id = R.id.item_load_more;
      TextView itemLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (itemLoadMore == null) {
        break missingId;
      }

      id = R.id.view_add_more;
      View viewAddMore = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ServersLoadMoreItemBinding((ConstraintLayout) rootView, imageLoadingProgress,
          itemLoadMore, viewAddMore);
    }
    // The id is converted to its resource name so the NullPointerException tells which layout
    // child is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
