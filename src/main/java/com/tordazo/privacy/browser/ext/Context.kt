/*
 * Extension properties that reach the Components held by BrowserApplication. They require the
 * application to be a BrowserApplication and, for a fragment, an attached context.
 */
package com.tordazo.privacy.browser.ext

import android.content.Context
import androidx.fragment.app.Fragment
import com.tordazo.privacy.browser.BrowserApplication

val Context.components: Components
    get() = (applicationContext as BrowserApplication).components

val Fragment.components: Components
    get() = requireContext().components
