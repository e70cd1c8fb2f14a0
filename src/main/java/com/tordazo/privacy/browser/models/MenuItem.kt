package com.tordazo.privacy.browser.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of [com.tordazo.privacy.browser.BrowserMenu]; an active item shows its icon highlighted.
 */
data class MenuItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    var isActive: Boolean = false,
    val onClick: () -> Unit = {}
)
