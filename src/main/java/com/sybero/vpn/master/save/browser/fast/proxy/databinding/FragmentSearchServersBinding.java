/*
 * Builds a holder for the layout resource fragment_search_servers whose prem field is itself a
 * binding rather than a view. inflate creates the tree and passes the root to bind. bind finds
 * four children in order, wrapping the included prem view with PremViewBinding.bind as soon as it
 * is found. It then constructs the holder, or throws with the first missing id.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;

/**
 * Typed handles to the views of R.layout.fragment_search_servers, the server search screen: search
 * box, the refreshable list and the premium card. bind returns a binding only once every view
 * below has been found, so each field is non-null.
 */
public final class FragmentSearchServersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested binding of the included layout with id prem.
   */
  @NonNull
  public final PremViewBinding prem;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentSearchServersBinding(@NonNull ConstraintLayout rootView,
      @NonNull PremViewBinding prem, @NonNull RecyclerView rv, @NonNull EditText searchInput,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.prem = prem;
    this.rv = rv;
    this.searchInput = searchInput;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind requires; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_search_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchServersBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception below.
    int id;
    // The order only decides which id the error names: prem is checked first, so a layout lacking
    // both prem and rv reports prem.
    missingId: {
      id = R.id.prem;
      // Typed as plain View, so any view class carrying this id passes; only its presence is
      // checked here.
      View prem = ViewBindings.findChildViewById(rootView, id);
      if (prem == null) {
        break missingId;
      }
      // Called before rv is looked up, so it runs even if a later lookup in this method fails.
      PremViewBinding binding_prem = PremViewBinding.bind(prem);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The holder stores binding_prem, not the raw prem view; rootView must be a ConstraintLayout
      // for the cast.
      return new FragmentSearchServersBinding((ConstraintLayout) rootView, binding_prem, rv,
          searchInput, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
