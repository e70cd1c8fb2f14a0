/*
 * Holds resource ids for one feature row: icon, title, subtitle.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.unified.adapter

data class UnifiedPaywallPageData(val icon: Int, val title: Int, val subtitle: Int)
