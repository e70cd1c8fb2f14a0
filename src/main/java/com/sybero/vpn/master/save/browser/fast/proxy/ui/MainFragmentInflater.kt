/*
 * Inflates the main fragment's view binding from a LayoutInflater, usable wherever a function from
 * inflater to binding is expected.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.view.LayoutInflater
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentMainBinding

private object MainFragmentInflater : (LayoutInflater) -> FragmentMainBinding {
    override fun invoke(inflater: LayoutInflater): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater)
    }
}
