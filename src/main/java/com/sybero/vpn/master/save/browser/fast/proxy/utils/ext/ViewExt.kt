/*
 * Sets a child's height to this view's measured height minus a dp offset.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

import android.content.res.Resources
import android.view.View

fun View.updateHeightWithOffset(child: View, offsetDp: Int){
    // The nested posts defer the read until pending layout work has run; for example, a 1000 px
    // parent with 20 dp at density 2 gives 960.
    this.post {
        child.post {
            val parentHeight = (this.measuredHeight)
            val offsetPixels = (offsetDp *
                    Resources.getSystem().displayMetrics.density).toInt()
            val params = child.layoutParams
            params.height = parentHeight - offsetPixels
            child.layoutParams = params
        }
    }
}
