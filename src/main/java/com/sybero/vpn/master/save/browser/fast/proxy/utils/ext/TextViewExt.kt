/*
 * TextView helpers for font, compound drawables, color, line joining and underlining, each
 * changing the view in place.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView

import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun TextView.setFont(@FontRes fontRes: Int) {
    try {
        // A missing font resource is caught and logged, and a null font keeps the current
        // typeface.
        val font: Typeface? = ResourcesCompat.getFont(this.context, fontRes)
        if (font != null) {
            this.typeface = font
        }
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    }
}

fun TextView.setIcon(
    start: Int = 0,
    end: Int = 0,
    top: Int = 0,
    bottom: Int = 0,
) {
    // Parameters are reordered to match start, top, end, bottom, and 0 means no drawable on that
    // side.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(
        start,
        top,
        end,
        bottom
    )

}

fun TextView.setColor(
    color: Int,
) {
    this.setTextColor(context.getColor(color))

}

fun TextView.removeLineSeparators() {
    this.text = this.text.toString().removeLineSeparators()
}

/**
 * Returns the same view so calls can be chained.
 */
fun TextView.underline(): TextView {
    this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    return this
}
