/*
 * Turns the layout resource fragment_prem into a holder of typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up eleven children by id in
 * a fixed order. It then either calls the private constructor with all of them or throws, naming
 * the first id it could not find. The holder keeps no state beyond final fields set once, and
 * getRoot returns the root that bind received.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.fragment_prem, the in-app paywall: trial switch, price
 * texts, purchase, restore and close. bind returns a binding only once every view below has been
 * found, so each field is non-null.
 */
public final class FragmentPremBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to ConstraintLayout there; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closePrem;

  @NonNull
  public final TextView noTrialText;

  @NonNull
  public final TextView pr;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textRestore;

  @NonNull
  public final TextView textTrial;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final LinearLayout trialBy;

  @NonNull
  public final TextView trialText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentPremBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closePrem,
      @NonNull TextView noTrialText, @NonNull TextView pr, @NonNull TextView priceText,
      @NonNull SwitchCompat switch1, @NonNull TextView textRestore, @NonNull TextView textTrial,
      @NonNull TextView textView25, @NonNull TextView textView32, @NonNull LinearLayout trialBy,
      @NonNull TextView trialText) {
    this.rootView = rootView;
    this.closePrem = closePrem;
    this.noTrialText = noTrialText;
    this.pr = pr;
    this.priceText = priceText;
    this.switch1 = switch1;
    this.textRestore = textRestore;
    this.textTrial = textTrial;
    this.textView25 = textView25;
    this.textView32 = textView32;
    this.trialBy = trialBy;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because when asked to attach it returns the
    // parent rather than the new root, and bind needs the root. The parent, when given, still
    // supplies LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_prem, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw with id still holding the resource id tried last.
    missingId: {
      id = R.id.close_prem;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // returns null when rootView is not a ViewGroup. The result is cast to ImageView at this
      // assignment, so a view of another class under this id throws ClassCastException.
      ImageView closePrem = ViewBindings.findChildViewById(rootView, id);
      if (closePrem == null) {
        break missingId;
      }

      id = R.id.no_trial_text;
      TextView noTrialText = ViewBindings.findChildViewById(rootView, id);
      if (noTrialText == null) {
        break missingId;
      }

      id = R.id.pr;
      TextView pr = ViewBindings.findChildViewById(rootView, id);
      if (pr == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.text_restore;
      TextView textRestore = ViewBindings.findChildViewById(rootView, id);
      if (textRestore == null) {
        break missingId;
      }

      id = R.id.text_trial;
      TextView textTrial = ViewBindings.findChildViewById(rootView, id);
      if (textTrial == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.trial_by;
      LinearLayout trialBy = ViewBindings.findChildViewById(rootView, id);
      if (trialBy == null) {
        break missingId;
      }

      id = R.id.trial_text;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentPremBinding((ConstraintLayout) rootView, closePrem, noTrialText, pr,
          priceText, switch1, textRestore, textTrial, textView25, textView32, trialBy, trialText);
    }
    // Example: if close_prem is found but no_trial_text is not, id holds the no_trial_text id here
    // and the message gives its full resource name. The lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
