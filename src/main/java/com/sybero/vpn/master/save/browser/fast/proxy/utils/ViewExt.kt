/*
 * Small view and navigation extensions: a ping-to-icon mapping, a navigate call that skips actions
 * the current destination cannot resolve, click listeners that drop repeat taps within a time
 * window, and a touch handler that hides the keyboard. The global click guard shares the top-level
 * timestampLastClick across every view that uses it. The other guards each keep a separate
 * timestamp per listener.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.sybero.vpn.master.save.browser.fast.proxy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shared by every view registered through setOnClickListenerGlobalWithProtect, so a tap on one
 * such view blocks taps on all the others for the window.
 */
var timestampLastClick = 0L

const val TWO_SEC = 2000L

/**
 * A lower ping picks a fuller signal icon, so 25 maps to level 3 and anything above 40 maps to
 * level 1.
 */
fun ImageView.setPing(ping : Int) {
   setImageResource(when{
        ping <= 10 -> R.drawable.ic_signal_color_4
        ping <= 30 -> R.drawable.ic_signal_color_3
        ping <= 40 -> R.drawable.ic_signal_color_2
        else -> R.drawable.ic_signal_color_1
    })

}

fun NavController.navigateSafe(resId: Int, args: Bundle? = null) {
    // A missing current destination or action gives an id of 0, which the check below treats as
    // nothing to navigate to.
    val destinationId = currentDestination?.getAction(resId)?.destinationId.orEmpty()
    currentDestination?.let { node ->
        // a graph resolves the target itself, any other destination through its parent graph
        val currentNode = if (node is NavGraph) node else node.parent
        // Navigates only when the target id exists in the graph, so a tap after the destination
        // has already changed does nothing instead of making navigate throw.
        if (destinationId != 0 && currentNode != null && currentNode.findNode(destinationId) != null) navigate(resId, args)
    }
}

fun Int?.orEmpty(fallback: Int = 0) =
    this ?: fallback

/**
 * Each listener keeps its own timestamp. Starting from 0 lets the first tap pass whenever the
 * device has been up longer than the window.
 */
fun View.setOnClickListenerWithProtect(qualificationTime: Long = 1000, onClick: (v: View) -> Unit) {

    var timestampLastClick = 0L
    setOnClickListener {
        if (SystemClock.elapsedRealtime() - timestampLastClick < qualificationTime)
            return@setOnClickListener
        timestampLastClick = SystemClock.elapsedRealtime()
        onClick(this)
    }
}

fun View.setOnClickListenerGlobalWithProtect(qualificationTime: Long = 1000, onClick: (v: View) -> Unit) {

    setOnClickListener {
        if (SystemClock.elapsedRealtime() - timestampLastClick < qualificationTime)
            return@setOnClickListener
        timestampLastClick = SystemClock.elapsedRealtime()
        onClick(this)
        val clickTime = timestampLastClick
        // On the main thread, like the clicks; a newer click keeps its own timestamp.
        val scope = CoroutineScope(Dispatchers.Main + Job())
        scope.launch {
            delay(qualificationTime)
            // After the window, the shared timestamp is reset unless a newer click has replaced it
            // in the meantime.
            if (timestampLastClick == clickTime) timestampLastClick = 0L
        }
    }

}

/**
 * Same guard as the overload above, with a fixed one-second window.
 */
fun View.setOnClickListenerWithProtect(onClick: (v: View) -> Unit) {
    var timestampLastClick = 0L
    setOnClickListener {
        if (SystemClock.elapsedRealtime() - timestampLastClick < 1000)
            return@setOnClickListener
        timestampLastClick = SystemClock.elapsedRealtime()
        onClick(this)
    }
}

/**
 * Any touch on the root view hides the keyboard for this field's window. Returning false lets the
 * touch go on to other handlers. The call replaces any touch listener already set on the root
 * view.
 */
fun EditText.hideKeyboardOnOutsideTouch() {
    rootView.setOnTouchListener { _, _ ->
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
        false
    }
}
