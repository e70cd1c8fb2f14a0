/*
 * A FrameLayout that shows one selectable paywall payment option: title, subtitle, price, badge,
 * days-free label and a check icon. The constructor inflates the bound layout into itself, then
 * reads the PaywallPaymentOption styleable attributes. Each attribute is assigned to a backing
 * property whose setter pushes the value straight into its child view. isChecked swaps both the
 * check icon and the root background between the unchecked and checked resource ids. Public
 * setters let callers change the title, price, subtitle, margins and days-free label after
 * inflation.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.PaywallPaymentOptionBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.setColor
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.setFont

class PaywallPaymentOption @JvmOverloads constructor(
    context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var _binding: PaywallPaymentOptionBinding? = null
    /**
     * Resolved on first access and cached; initView assigns _binding before any setter runs, so
     * any earlier access would throw.
     */
    private val binding: PaywallPaymentOptionBinding by lazy { requireNotNull(_binding) }

    var title: String = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    private var subtitle: String = ""
        private set(value) {
            field = value
            binding.tvSubtitle.text = value
        }

    private var price: String = ""
        private set(value) {
            field = value
            binding.tvPrice.text = value
        }

    private var badgeText: String = ""
        private set(value) {
            field = value
            binding.tvBadge.text = value
            // GONE rather than INVISIBLE, so an empty badge takes no layout space.
            binding.tvBadge.visibility = when {
                value.isNotEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }


    /**
     * Holds a color resource id, not a color value, which is handed to setColor.
     */
    private var titleTextColor: Int = android.R.color.black
        private set(value) {
            field = value
            binding.tvTitle.setColor(value)
        }

    /**
     * A value of 0 means no font, and the setter then skips setFont, leaving the layout's own font
     * in place.
     */
    private var titleTextFont: Int = 0
        private set(value) {
            field = value
            when {
                value != 0 -> binding.tvTitle.setFont(value)
            }
        }

    /**
     * The setter treats the value as pixels. When the attribute is absent, initAttrs passes
     * getDimension's default of 14f, which is 14 px, not 14 sp.
     */
    private var titleTextSize: Float = 14f
        private set(value) {
            field = value
            binding.tvTitle.textSize(value)
        }

    private var subtitleTextColor: Int = android.R.color.black
        private set(value) {
            field = value
            binding.tvSubtitle.setColor(value)
        }

    private var subtitleTextFont: Int = 0
        private set(value) {
            field = value
            when {
                value != 0 -> binding.tvSubtitle.setFont(value)
            }
        }

    private var subtitleTextSize: Float = 14f
        private set(value) {
            field = value
            binding.tvSubtitle.textSize(value)
        }
    private var isSubtitleTextVisible: Boolean = true
        private set(value) {
            field = value
            binding.tvSubtitle.visibility = if (value) VISIBLE else GONE
        }

    var isDaysFreeVisible: Boolean = false
        set(value) {
            field = value
            binding.tvDaysFree.visibility = if (value) VISIBLE else GONE
        }

    private var priceTextColor: Int = android.R.color.black
        set(value) {
            field = value
            binding.tvPrice.setColor(value)
        }

    private var priceTextFont: Int = 0
        set(value) {
            field = value
            when {
                value != 0 -> binding.tvPrice.setFont(value)
            }
        }

    private var priceTextSize: Float = 14f
        private set(value) {
            field = value
            binding.tvPrice.textSize(value)
        }

    private var badgeTextColor: Int = android.R.color.black
        private set(value) {
            field = value
            binding.tvBadge.setColor(value)
        }

    private var badgeTextAllCaps: Boolean = false
        private set(value) {
            field = value
            binding.tvBadge.isAllCaps = value
        }

    private var badgeTextFont: Int = 0
        private set(value) {
            field = value
            when {
                value != 0 -> binding.tvBadge.setFont(value)
            }
        }

    private var badgeTextSize: Float = 14f
        private set(value) {
            field = value
            binding.tvBadge.textSize(value)
        }

    private var badgeBackground: Int = 0
        private set(value) {
            field = value
            when {
                value != 0 -> binding.tvBadge.setBackgroundResource(value)
            }
        }

    /**
     * Picks both the icon and the root background from the four resource ids below. If the chosen
     * id is 0, the previously set drawable stays; for example, checking with checkedIcon 0 keeps
     * the unchecked icon.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            val iconId = if (value) checkedIcon else uncheckedIcon
            when {
                iconId != 0 -> binding.checkbox.setImageResource(iconId)
            }
            // field already equals value here, so this is the same selected state used for the
            // icon.
            val backgroundId = if (field) selectedBackground else background
            when {
                backgroundId != 0 -> binding.root.setBackgroundResource(backgroundId)
            }
        }

    /**
     * An Int resource id for the unselected root background. Inside this class the name refers to
     * this field, not to View's background drawable.
     */
    private var background: Int = 0
    private var selectedBackground: Int = 0
    private var uncheckedIcon: Int = 0
    private var checkedIcon: Int = 0

    init {
        initView()
    }

    private fun initView() {
        // attachToRoot is false, so the root is added exactly once by the addView call below, as
        // this FrameLayout's only child.
        _binding = PaywallPaymentOptionBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        initAttrs()
    }

    /**
     * The try/finally recycles the TypedArray even if a lookup throws. The order of assignments
     * matters because each one runs a setter.
     */
    private fun initAttrs() = context.obtainStyledAttributes(attrs, R.styleable.PaywallPaymentOption).apply {
        try {
            // Both backgrounds are read before isChecked is assigned at the end, because its
            // setter needs them.
            background = getResourceId(R.styleable.PaywallPaymentOption_android_background, 0)
            selectedBackground = getResourceId(R.styleable.PaywallPaymentOption_po_selected_background, 0)

            // A missing string becomes empty; for the badge, empty text also hides the view.
            title = getString(R.styleable.PaywallPaymentOption_po_title) ?: String()
            titleTextColor = getResourceId(R.styleable.PaywallPaymentOption_po_title_color, android.R.color.black)
            titleTextFont = getResourceId(R.styleable.PaywallPaymentOption_po_title_font, 0)
            titleTextSize = getDimension(R.styleable.PaywallPaymentOption_po_title_size, 14f)

            subtitle = getString(R.styleable.PaywallPaymentOption_po_subtitle) ?: String()
            subtitleTextColor = getResourceId(R.styleable.PaywallPaymentOption_po_subtitle_color, android.R.color.black)
            subtitleTextFont = getResourceId(R.styleable.PaywallPaymentOption_po_subtitle_font, 0)
            // The subtitle defaults to 12 px here, while the field initializer says 14f; the field
            // value is never applied unless this setter runs.
            subtitleTextSize = getDimension(R.styleable.PaywallPaymentOption_po_subtitle_size, 12f)
            isSubtitleTextVisible = getBoolean(R.styleable.PaywallPaymentOption_po_subtitle_visible, true)

            isDaysFreeVisible = getBoolean(R.styleable.PaywallPaymentOption_po_title_days_free_visible, false)

            price = getString(R.styleable.PaywallPaymentOption_po_price) ?: String()
            priceTextColor = getResourceId(R.styleable.PaywallPaymentOption_po_price_color, android.R.color.black)
            priceTextFont = getResourceId(R.styleable.PaywallPaymentOption_po_price_font, 0)
            priceTextSize = getDimension(R.styleable.PaywallPaymentOption_po_price_size, 14f)

            badgeText = getString(R.styleable.PaywallPaymentOption_po_badge_text) ?: String()
            badgeTextColor = getResourceId(R.styleable.PaywallPaymentOption_po_badge_color, android.R.color.black)
            badgeTextFont = getResourceId(R.styleable.PaywallPaymentOption_po_badge_font, 0)
            badgeTextSize = getDimension(R.styleable.PaywallPaymentOption_po_badge_size, 12f)
            badgeBackground = getResourceId(R.styleable.PaywallPaymentOption_po_badge_background, 0)
            badgeTextAllCaps = getBoolean(R.styleable.PaywallPaymentOption_po_badge_all_caps, false)

            // The unchecked icon comes from android:icon and the checked one from check_icon. Both
            // must be set before isChecked is assigned below.
            uncheckedIcon = getResourceId(R.styleable.PaywallPaymentOption_android_icon, 0)
            checkedIcon = getResourceId(R.styleable.PaywallPaymentOption_check_icon, 0)

            // This must remain the last assignment, so that the icon and background ids it reads
            // are already loaded.
            isChecked = getBoolean(R.styleable.PaywallPaymentOption_is_checked, false)
        } finally {
            recycle()
        }
    }

    // Sizes come from getDimension and are already in pixels
    private fun TextView.textSize(px: Float) = setTextSize(TypedValue.COMPLEX_UNIT_PX, px)

    /**
     * Goes through the price setter, so the stored price and the TextView stay in sync.
     */
    public fun setPriceText(text: String) {
        price = text
    }

    /**
     * Converts dp to pixels with the display density, truncating: 10 dp at density 2.75 gives
     * 27.5, which becomes 27 px. If the TextView's layout params are not MarginLayoutParams,
     * nothing changes.
     */
    fun setTitleMarginTop(marginTopInDp: Int) {
        val scale = context.resources.displayMetrics.density
        val marginTopInPx = (marginTopInDp * scale).toInt()

        val layoutParams = binding.tvTitle.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = marginTopInPx
            // Reassigning the params is what makes the view apply the new margin.
            binding.tvTitle.layoutParams = layoutParams
        }
    }

    /**
     * Uses the same truncating dp-to-pixel conversion and margin-params check as
     * setTitleMarginTop, applied to the price text.
     */
    fun setPriceTextMarginTop(marginTopInDp: Int) {
        val scale = context.resources.displayMetrics.density
        val marginTopInPx = (marginTopInDp * scale).toInt()

        val layoutParams = binding.tvPrice.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = marginTopInPx
            binding.tvPrice.layoutParams = layoutParams
        }
    }
    /**
     * Uses the same conversion and check, applied to the check icon's top margin.
     */
    fun setCheckBoxImageMarginTop(marginTopInDp: Int) {
        val scale = context.resources.displayMetrics.density
        val marginTopInPx = (marginTopInDp * scale).toInt()

        val layoutParams = binding.checkbox.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = marginTopInPx
            binding.checkbox.layoutParams = layoutParams
        }
    }

    /**
     * Uses the same conversion and check, applied to the title's bottom margin.
     */
    fun setTitleMarginBottom(marginBottomInDp: Int) {
        val scale = context.resources.displayMetrics.density
        val marginBottomInPx = (marginBottomInDp * scale).toInt()

        val layoutParams = binding.tvTitle.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = marginBottomInPx
            binding.tvTitle.layoutParams = layoutParams
        }
    }
    /**
     * Uses the same conversion and check, applied to the price text's bottom margin.
     */
    fun setPriceTextMarginBottom(marginBottomInDp: Int) {
        val scale = context.resources.displayMetrics.density
        val marginBottomInPx = (marginBottomInDp * scale).toInt()

        val layoutParams = binding.tvPrice.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = marginBottomInPx
            binding.tvPrice.layoutParams = layoutParams
        }
    }
    /**
     * Uses the same conversion and check, applied to the check icon's bottom margin.
     */
    fun setCheckBoxImageMarginBottom(marginBottomInDp: Int) {
        val scale = context.resources.displayMetrics.density
        val marginBottomInPx = (marginBottomInDp * scale).toInt()

        val layoutParams = binding.checkbox.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = marginBottomInPx
            binding.checkbox.layoutParams = layoutParams
        }
    }

    /**
     * Writes the styled text directly to the TextView, so the price field keeps its previous
     * String value.
     */
    fun setPriceText(text: Spanned) {
        binding.tvPrice.text = text
    }

    public fun setSubtitleText(text: String) {
        subtitle = text
    }

    /**
     * Bypasses the subtitle field, just as the Spanned price overload does.
     */
    public fun setSubtitleText(text: Spanned) {
        binding.tvSubtitle.text = text
    }
}
