/*
 * Binds the native_view layout, which has no child views to look up: bind only checks for null and
 * casts the given view to ConstraintLayout. The same object is stored twice, privately in root for
 * getRoot and publicly in rootView.
 */
package com.tordazo.supremo.supremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tordazo.supremo.supremo.R;

public final class NativeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootView;

  private NativeViewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what prevents a binding with null
    // fields; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied view is not a ConstraintLayout.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    return new NativeViewBinding((ConstraintLayout) rootView, rootView_);
  }
}
