// Stand-in for the dots indicator widget (not served): one dot per page of the attached
// ViewPager2, the current page's dot opaque and the others faded.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Dots are fixed white 8 dp circles here, and XML attributes such as dotsColor or dotsSize are
 * ignored, unlike the library, which applies them.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    fun attachTo(viewPager: ViewPager2) {
        removeAllViews()
        val count = viewPager.adapter?.itemCount ?: 0
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.WHITE)
                }
            }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        select(viewPager.currentItem)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).alpha = if (i == position) 1f else 0.4f
    }
}
