/*
 * Binds one paywall pager page by rebuilding its feature rows in code inside the binding's root
 * view group. bind clears the root, then appends one row per UnifiedPaywallPageData, with fixed
 * spacers between them. generateView makes each row as a horizontal layout: a 24dp icon, a 12dp
 * gap, then a vertical column holding the title and subtitle text.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.unified.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Constraints
import androidx.recyclerview.widget.RecyclerView
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ItemUnifiedPaywallHolderBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.dp
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.setColor
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.setFont

class FeatureHolder(binding: ItemUnifiedPaywallHolderBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is the binding's root, which bind fills itself; the context is taken from it for every
     * view it creates.
     */
    private val root = binding.root
    private val context = root.context

    fun bind(page: UnifiedPaywallPage) {
        // Holders are reused across pages, so without this clear each bind would add rows on top
        // of the last page's rows.
        root.removeAllViews()
        page.data.forEachIndexed { index, info ->
            root.addView(
                generateView(info)
            )
            // Spacers go only between rows: three features give three rows and two spacers, five
            // children in all.
            if (index != page.data.lastIndex) {
                root.addView(
                    Space(context).apply {
                        // MATCH_CONSTRAINT is 0, so this spacer has zero width and only its 12dp
                        // height counts.
                        layoutParams = LinearLayout.LayoutParams(Constraints.LayoutParams.MATCH_CONSTRAINT, 12.dp)
                    }
                )
            }
        }
    }

    /**
     * Builds one detached row per call; the caller adds it to root.
     */
    private fun generateView(data: UnifiedPaywallPageData): View {
        val descriptionContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
        }
        val container = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            addView(
                ImageView(context).apply {
                    setImageResource(data.icon)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    layoutParams = LinearLayout.LayoutParams(24.dp, 24.dp)
                }
            )
            addView(
                Space(context).apply {
                    // This is the horizontal gap between icon and text: 12dp wide with zero
                    // height.
                    layoutParams = LinearLayout.LayoutParams(12.dp, Constraints.LayoutParams.MATCH_CONSTRAINT)
                }
            )
            // The text column is attached while still empty; its two TextViews are added below on
            // the same instance.
            addView(descriptionContainer)
        }

        descriptionContainer.addView(
            TextView(context).apply {
                setColor(R.color.unified_paywall_title)
                setFont(R.font.poppins_medium)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // title and subtitle hold string resource ids, not text, so they are resolved
                // here.
                text = context.getString(data.title)
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Text direction follows the locale, so RTL locales lay these lines out right to
                // left.
                textDirection = TextView.TEXT_DIRECTION_LOCALE
            }
        )

        descriptionContainer.addView(
            TextView(context).apply {
                setColor(R.color.unified_paywall_feature_subtitle)
                setFont(R.font.poppins)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                text = context.getString(data.subtitle)
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                textDirection = TextView.TEXT_DIRECTION_LOCALE
            }
        )

        return container
    }

}
