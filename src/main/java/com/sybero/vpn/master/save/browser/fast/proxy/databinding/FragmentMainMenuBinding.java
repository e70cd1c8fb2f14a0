/*
 * Inflates or wraps the fragment_main_menu layout and resolves its child views into public final
 * fields, so callers reach each view without searching the tree themselves. Both inflate overloads
 * funnel into bind, which looks up every required child by ID in a fixed order and hands the
 * results to the private constructor. If any child is absent, bind stops at the first one and
 * throws with that view's resource name. The nested prem child is wrapped in its own
 * PremViewBinding rather than stored as a plain view.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sybero.vpn.master.save.browser.fast.proxy.R;
import com.veeyaar.supergradienttextview.GradientTextView;

public final class FragmentMainMenuBinding implements ViewBinding {
    @NonNull
    public final TextView btnBrowser;
    @NonNull
    public final TextView btnConnectVpn;
    @NonNull
    public final TextView btnLocations;
    @NonNull
    public final View emptyView;
    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of looking
     * up a child.
     */
    @NonNull
    public final ConstraintLayout fragmentPlace;
    @NonNull
    public final ImageView mainMenuBackground;
    @NonNull
    public final ImageView menu;
    @NonNull
    public final FrameLayout nativeHolder;
    /**
     * Holds a nested binding, not a view; its root is the child found under R.id.prem.
     */
    @NonNull
    public final PremViewBinding prem;
    @NonNull
    public final ImageView premi;
    @NonNull
    public final TextView textView42;
    @NonNull
    public final GradientTextView textView43;
    /**
     * Returned by getRoot; bind requires the inflated root to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentMainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBrowser,
            @NonNull TextView btnConnectVpn, @NonNull TextView btnLocations, @NonNull View emptyView,
            @NonNull ConstraintLayout fragmentPlace, @NonNull ImageView mainMenuBackground,
            @NonNull ImageView menu, @NonNull FrameLayout nativeHolder, @NonNull PremViewBinding prem,
            @NonNull ImageView premi, @NonNull TextView textView42, @NonNull GradientTextView textView43) {
        this.rootView = rootView;
        this.btnBrowser = btnBrowser;
        this.btnConnectVpn = btnConnectVpn;
        this.btnLocations = btnLocations;
        this.emptyView = emptyView;
        this.fragmentPlace = fragmentPlace;
        this.mainMenuBackground = mainMenuBackground;
        this.menu = menu;
        this.nativeHolder = nativeHolder;
        this.prem = prem;
        this.premi = premi;
        this.textView42 = textView42;
        this.textView43 = textView43;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root is not measured against any container's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the view manually afterwards; when attachToParent is
        // true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise
        // write.
        int id;
        // Each step stores the ID before searching, so a break leaves id naming the first missing
        // view; a successful pass returns inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.btnBrowser;
            TextView btnBrowser = ViewBindings.findChildViewById(rootView, id);
            if (btnBrowser == null) {
                break missingId;
            }

            id = R.id.btnConnectVpn;
            TextView btnConnectVpn = ViewBindings.findChildViewById(rootView, id);
            if (btnConnectVpn == null) {
                break missingId;
            }

            id = R.id.btnLocations;
            TextView btnLocations = ViewBindings.findChildViewById(rootView, id);
            if (btnLocations == null) {
                break missingId;
            }

            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout.
            ConstraintLayout fragmentPlace = (ConstraintLayout) rootView;

            id = R.id.mainMenuBackground;
            ImageView mainMenuBackground = ViewBindings.findChildViewById(rootView, id);
            if (mainMenuBackground == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.nativeHolder;
            FrameLayout nativeHolder = ViewBindings.findChildViewById(rootView, id);
            if (nativeHolder == null) {
                break missingId;
            }

            id = R.id.prem;
            // Looked up as a plain View because only its nested binding is kept.
            View prem = ViewBindings.findChildViewById(rootView, id);
            if (prem == null) {
                break missingId;
            }
            // PremViewBinding.bind checks the children inside prem and can throw for one missing
            // there.
            PremViewBinding binding_prem = PremViewBinding.bind(prem);

            id = R.id.premi;
            ImageView premi = ViewBindings.findChildViewById(rootView, id);
            if (premi == null) {
                break missingId;
            }

            id = R.id.textView42;
            TextView textView42 = ViewBindings.findChildViewById(rootView, id);
            if (textView42 == null) {
                break missingId;
            }

            id = R.id.textView43;
            GradientTextView textView43 = ViewBindings.findChildViewById(rootView, id);
            if (textView43 == null) {
                break missingId;
            }

            // Arguments are positional and must match the constructor's parameter order, since
            // several share a type.
            return new FragmentMainMenuBinding((ConstraintLayout) rootView, btnBrowser, btnConnectVpn, btnLocations,
                    emptyView, fragmentPlace, mainMenuBackground, menu, nativeHolder, binding_prem, premi, textView42,
                    textView43);
        }
        // For example, if the menu image is missing, id still equals R.id.menu and getResourceName
        // yields a package:id/menu style name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
