/*
 * Binds the menu layout: a FrameLayout root containing a CardView container, back, forward and
 * reload image views inside a LinearLayout, a divider view and a RecyclerView. bind resolves these
 * seven children by ID one after another. It stops at the first absent one and throws a
 * NullPointerException with its resource name, so a partly matching layout never yields a binding.
 * The inflate overloads only create the view tree and delegate to bind. The root stays private and
 * is reached through getRoot.
 */
package com.tordazo.privacy.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordazo.privacy.browser.R;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnReload;

  @NonNull
  public final LinearLayout controlsButtonLinear;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final CardView menuContainer;

  @NonNull
  public final RecyclerView recycler;

  private MenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnForward, @NonNull ImageView btnReload,
      @NonNull LinearLayout controlsButtonLinear, @NonNull View dividerLine,
      @NonNull CardView menuContainer, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnReload = btnReload;
    this.controlsButtonLinear = controlsButtonLinear;
    this.dividerLine = dividerLine;
    this.menuContainer = menuContainer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true and then added below, so a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookup order decides the error message: if several IDs are absent, the first in this
    // sequence is reported. Removing both btn_back and recycler from the layout reports btn_back.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      ImageView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.controls_button_linear;
      LinearLayout controlsButtonLinear = ViewBindings.findChildViewById(rootView, id);
      if (controlsButtonLinear == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Typed as plain View, so a view of any class with this ID satisfies the lookup; only its
      // presence is checked.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.menu_container;
      CardView menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's root to be a FrameLayout or a subclass;
      // otherwise this throws ClassCastException before any binding is returned.
      return new MenuBinding((FrameLayout) rootView, btnBack, btnForward, btnReload,
          controlsButtonLinear, dividerLine, menuContainer, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
