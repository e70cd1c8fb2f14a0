/*
 * inflate creates R.layout.fragment_about and passes it to bind, which looks up three ids in
 * order: adaptive_banner_holder, back and native_holder. The found views go with the root into the
 * private constructor and stay fixed in final fields. nativeHolder is typed as NativeAdUnitView
 * from the ad library, so the layout must declare that class under native_holder.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

/**
 * Typed handles to the views of R.layout.fragment_about, the about screen: a back button and two
 * ad slots. bind returns a binding only once every view below has been found, so each field is
 * non-null.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout holder, so content for this slot is added into it as child views.
   */
  @NonNull
  public final FrameLayout adaptiveBannerHolder;

  @NonNull
  public final ImageView back;

  /**
   * The element with id native_holder must be a NativeAdUnitView. A view of another type fails the
   * cast when findChildViewById's result is assigned in bind.
   */
  @NonNull
  public final NativeAdUnitView nativeHolder;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adaptiveBannerHolder, @NonNull ImageView back,
      @NonNull NativeAdUnitView nativeHolder) {
    this.rootView = rootView;
    this.adaptiveBannerHolder = adaptiveBannerHolder;
    this.back = back;
    this.nativeHolder = nativeHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent by hand only when asked. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    missingId: {
      id = R.id.adaptive_banner_holder;
      FrameLayout adaptiveBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBannerHolder == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.native_holder;
      // The generic lookup returns the view as the declared type. A plain View under this id
      // throws ClassCastException instead of reaching the null check.
      NativeAdUnitView nativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolder == null) {
        break missingId;
      }

      // The cast assumes the fragment layout's top element is a ConstraintLayout.
      return new FragmentAboutBinding((ConstraintLayout) rootView, adaptiveBannerHolder, back,
          nativeHolder);
    }
    // For example, if the back button is missing, the message names "<package>:id/back" and
    // nativeHolder is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
