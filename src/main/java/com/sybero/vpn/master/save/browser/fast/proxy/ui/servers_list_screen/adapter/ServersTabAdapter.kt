/*
 * Supplies a two-page ViewPager2 with ServersListFragment pages: the first is built with true and
 * the second with the default argument. Both are created lazily once and reused by position.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen.ServersListFragment

class ServersTabAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {
    private val fragments by lazy { listOf(ServersListFragment(true), ServersListFragment()) }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = 2
}
