/*
 * Lists the three states a start/stop button can be in.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.view

enum class StartStopButtonState {
    DISCONNECTED,
    IN_PROGRESS,
    CONNECTED
}
