/*
 * Wraps the email-entry screen's layout and holds direct references to its nine child views so
 * callers can skip repeated lookups. A binding comes from one of two ways: inflate builds the
 * layout and hands its root to bind, or bind is given a root that already exists. bind checks each
 * required view in a fixed order and returns a binding only when all nine are found. Otherwise it
 * throws, naming the first id that is missing. Once built, the binding is never changed, and its
 * fields stay valid as long as the view tree does.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

public final class FragmentEmailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind gets it by casting the view it is given, so a
   * root that is not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView sendEmail;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final View view3;

  private FragmentEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull EditText editEmail, @NonNull EditText editText, @NonNull ImageView imageView3,
      @NonNull TextView sendEmail, @NonNull TextView textView33, @NonNull TextView textView34,
      @NonNull TextView textView36, @NonNull View view3) {
    this.rootView = rootView;
    this.back = back;
    this.editEmail = editEmail;
    this.editText = editText;
    this.imageView3 = imageView3;
    this.sendEmail = sendEmail;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView36 = textView36;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and only adds the root afterwards, so bind always sees the
   * inflated root itself rather than the parent; the parent still supplies layout params during
   * inflation.
   */
  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller that passes true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches only beneath the root and not
   * the root itself. The first null result stops the search. For example, if back is found but
   * editEmail is not, id still holds R.id.editEmail and the error names that entry.
   */
  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.sendEmail;
      TextView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed, so every field it passes in is
      // non-null.
      return new FragmentEmailBinding((ConstraintLayout) rootView, back, editEmail, editText,
          imageView3, sendEmail, textView33, textView34, textView36, view3);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
