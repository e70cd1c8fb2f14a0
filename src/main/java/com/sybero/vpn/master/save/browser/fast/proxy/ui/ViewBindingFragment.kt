/*
 * Base fragment that builds a view binding through the given factory, exposes it to subclasses
 * only while the view exists, and calls a no-argument onViewCreated hook after the framework
 * callback.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<ViewBindingType : ViewBinding>(
    open val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBindingType,
) : Fragment() {

    private var _binding: ViewBindingType? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView.
     */
    protected val binding: ViewBindingType
        get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    abstract fun onViewCreated()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
