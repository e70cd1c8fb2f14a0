/*
 * Gives typed access to the seven children of the layout resource fragment_success_connect.
 * inflate builds the tree without letting the inflater attach it, adds it to the parent on
 * request, and passes the root to bind. bind looks up the ids in a fixed order and returns a
 * holder only when all are present. Otherwise it throws for the first one absent. The fields are
 * final and set once by the private constructor.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.fragment_success_connect, the screen shown after a
 * connection: server country and IP, time left and the premium offer. bind returns a binding only
 * once every view below has been found, so each field is non-null.
 */
public final class FragmentSuccessConnectBinding implements ViewBinding {
  /**
   * The view bind received, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView cardCountryFlag;

  @NonNull
  public final LinearLayout llPremiumInfo;

  @NonNull
  public final TextView textLimits;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvIp;

  /**
   * Only bind constructs this, with arguments in field order.
   */
  private FragmentSuccessConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnContinue,
      @NonNull ImageView cardCountryFlag, @NonNull LinearLayout llPremiumInfo,
      @NonNull TextView textLimits, @NonNull TextView tvCountryName, @NonNull TextView tvIp) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.cardCountryFlag = cardCountryFlag;
    this.llPremiumInfo = llPremiumInfo;
    this.textLimits = textLimits;
    this.tvCountryName = tvCountryName;
    this.tvIp = tvIp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new root, which bind needs; the
    // parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_success_connect, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessConnectBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // The break statements below all land after this block, skipping the return; id keeps the last
    // id tried, for the message.
    missingId: {
      id = R.id.btn_close;
      // The generic result is cast to ImageView on assignment, so a view of another class under
      // btn_close throws ClassCastException rather than breaking out.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_country_flag;
      ImageView cardCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (cardCountryFlag == null) {
        break missingId;
      }

      id = R.id.ll_premium_info;
      LinearLayout llPremiumInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPremiumInfo == null) {
        break missingId;
      }

      id = R.id.text_limits;
      TextView textLimits = ViewBindings.findChildViewById(rootView, id);
      if (textLimits == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast requires a ConstraintLayout.
      return new FragmentSuccessConnectBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          cardCountryFlag, llPremiumInfo, textLimits, tvCountryName, tvIp);
    }
    // Example: if btn_close, btn_continue and card_country_flag exist but ll_premium_info does
    // not, the exception names ll_premium_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
