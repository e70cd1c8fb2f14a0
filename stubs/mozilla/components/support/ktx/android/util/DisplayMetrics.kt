// Stand-in for Mozilla's Int.dpToPx(DisplayMetrics).
package mozilla.components.support.ktx.android.util

import android.util.DisplayMetrics
import android.util.TypedValue

fun Int.dpToPx(displayMetrics: DisplayMetrics): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics).toInt()
