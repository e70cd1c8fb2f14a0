/*
 * Samples a colour from a rendering of a root view. It draws the root's background, or black when
 * there is none, and then the root itself into an offscreen bitmap sized to a second view. It then
 * reads a single pixel from that bitmap.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

object PixelColorHelper {

    /**
     * The second view supplies only the size, so the sample is the root's pixel at the target's
     * bottom-right corner measured from the root's origin. Zero sizes are raised to 1 so that
     * bitmap creation gets valid dimensions.
     */
    fun getPixelColor(rootView: View, view: View): Int {
        var height = view.height
        var width = view.width
        if (height == 0) {
            height = 1
        }
        if (width == 0) {
            width = 1
        }
        val bitmap = getBitmapFromView(rootView, height, width)

        var pixel = 0
        var red = 0
        var green = 0
        var blue = 0
        try {
            pixel = bitmap.getPixel(width - 1, height - 1)
            red = Color.red(pixel)
            blue = Color.blue(pixel)
            green = Color.green(pixel)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Rebuilds the colour as fully opaque, so the sampled alpha is dropped.
        return Color.rgb(red, green, blue)
    }

    private fun getBitmapFromView(view: View, height: Int, width: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.BLACK)
        }
        view.draw(canvas)
        return bitmap
    }
}
