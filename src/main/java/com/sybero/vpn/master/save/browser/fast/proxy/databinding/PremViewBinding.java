/*
 * Binds the prem_view layout, rooted in a ConstraintLayout, to an ImageView found by the prem2 ID
 * and a TextView found by textView46. inflate always hands the new view to bind. bind constructs
 * an instance only when both children exist, and otherwise throws a NullPointerException naming
 * the first missing ID.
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

public final class PremViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView prem2;

  @NonNull
  public final TextView textView46;

  private PremViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView prem2,
      @NonNull TextView textView46) {
    this.rootView = rootView;
    this.prem2 = prem2;
    this.textView46 = textView46;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attaching needs
    // attachToParent true and a non-null parent.
    View root = inflater.inflate(R.layout.prem_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if prem2 is missing, id is R.id.prem2 at the first break. textView46 is never
    // looked up, and the message names prem2.
    missingId: {
      id = R.id.prem2;
      ImageView prem2 = ViewBindings.findChildViewById(rootView, id);
      if (prem2 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root of another type than ConstraintLayout
      // fails this cast with a ClassCastException.
      return new PremViewBinding((ConstraintLayout) rootView, prem2, textView46);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
