/*
 * Wraps showing the fragment's limitDialog as a no-argument function value.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

private class ShowLimitDialogAction(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.limitDialog.show()
    }
}
