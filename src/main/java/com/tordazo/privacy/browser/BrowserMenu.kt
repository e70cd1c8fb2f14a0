/*
 * Builds and shows a popup menu, anchored to a button in a browser fragment, that combines a list
 * of menu items with back, forward and reload controls for the selected tab. setupMenu must run
 * first: it inflates the layout, creates the PopupWindow and adapter, and wires the anchor button
 * so each tap runs onClick and then showMenu. Each showing refreshes the control icons from the
 * browser store and checks the bookmark database off the main thread to flag the bookmark item.
 * Item taps and control taps both dismiss the popup.
 */
package com.tordazo.privacy.browser

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tordazo.privacy.browser.adapter.MenuAdapter
import com.tordazo.privacy.browser.databinding.MenuBinding
import com.tordazo.privacy.browser.ext.components
import com.tordazo.privacy.browser.models.MenuItem
import com.main.base_module.firebase.FirebaseEventSender
import com.main.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.support.ktx.android.util.dpToPx
import org.koin.java.KoinJavaComponent

class BrowserMenu(
    private val fragment: Fragment,
    private val list: List<MenuItem>,
    private val onClick: () -> Unit,
    private val hidePageControls: Boolean = false,
    smallMenu: Boolean
) {
    val events: FirebaseEventSender by KoinJavaComponent.inject(FirebaseEventSender::class.java)
    private var popupWindow: PopupWindow? = null
    private var adapter: MenuAdapter? = null

    private lateinit var menuView: MenuBinding

    /**
     * Popup height in pixels is 260dp for the small menu and 370dp otherwise, and showMenu reuses
     * it to lift the popup above the anchor.
     */
    private val popupHeight = (if (smallMenu) 260 else 370).dpToPx(fragment.requireContext().resources.displayMetrics)
    /**
     * The right margin is applied only to the small menu; otherwise it is 0.
     */
    private val popupRightMargin = (if (smallMenu) 16 else 0).dpToPx(fragment.requireContext().resources.displayMetrics)

    fun setupMenu(buttonView: View, gravity: Int) {
        menuView = MenuBinding.inflate(LayoutInflater.from(fragment.requireContext()))

        val view = menuView.root
        val width = 300.dpToPx(fragment.requireContext().resources.displayMetrics)

        popupWindow = PopupWindow(view, width, popupHeight, true).apply {
            animationStyle = android.R.style.Animation_Dialog
        }

        (menuView.menuContainer.layoutParams as? FrameLayout.LayoutParams)?.apply {
            setMargins(0, 0, popupRightMargin, 0)
            menuView.menuContainer.layoutParams = this
            menuView.menuContainer.requestLayout()
        }

        // The adapter receives a dismiss callback, so tapping an item closes the popup.
        adapter = MenuAdapter(list, hidePageControls) { popupWindow?.dismiss() }

        if (hidePageControls) {
            menuView.controlsButtonLinear.visibility = View.GONE
            menuView.dividerLine.visibility = View.GONE
        } else {
            menuView.controlsButtonLinear.visibility = View.VISIBLE
            menuView.dividerLine.visibility = View.VISIBLE
        }

        menuView.recycler.layoutManager = LinearLayoutManager(fragment.context)
        menuView.recycler.adapter = adapter

        updateControls()

        menuView.btnBack.setOnClickListener {
            fragment.components.sessionUseCases.goBack.invoke()
            popupWindow?.dismiss()
        }
        menuView.btnForward.setOnClickListener {
            fragment.components.sessionUseCases.goForward.invoke()
            popupWindow?.dismiss()
        }
        menuView.btnReload.setOnClickListener {
            events.sendEvent("site_menu_reload")
            fragment.components.sessionUseCases.reload.invoke()
            popupWindow?.dismiss()
        }

        // onClick runs before the menu is shown.
        buttonView.setOnClickListener {
            onClick()
            showMenu(it, gravity)
        }
    }

    private fun updateControls() {
        // The plain icon is used only when the tab reports it cannot go forward; with no selected
        // tab the comparison is null, not false, so the "_on" icon is shown.
        menuView.btnForward.setImageResource(
            if (fragment.components.store.state.selectedTab?.content?.canGoForward == false)
                R.drawable.ic_arrow_forward
            else
                R.drawable.ic_arrow_forward_on
        )

        menuView.btnBack.setImageResource(
            if (fragment.components.store.state.selectedTab?.content?.canGoBack == false)
                R.drawable.ic_arrow_backward
            else
                R.drawable.ic_arrow_backward_on
        )

        // Bookmark item is marked active when any bookmarks are stored
        val position = list.indexOfFirst { it.icon == R.drawable.ic_bookmark }
        // The database is read on the IO dispatcher, and the result is applied on Main, where the
        // shared list item and adapter are touched.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val hasBookmarks = AppDatabase.getInstance(fragment.requireContext()).bookmarksDao().hasBookmarks()
            withContext(Dispatchers.Main) { list[position].isActive = hasBookmarks; adapter?.notifyItemChanged(position) }
        }
    }

    private fun showMenu(view: View, gravity: Int) {
        updateControls()
        // Posting defers the show until the anchor's queued work has run, so measuredHeight is
        // read after layout.
        popupWindow?.let { popup ->
            view.post {
                // Top gravity opens the popup above the anchor
                val offsetY: Int = when (gravity) {
                    // For example, a 48px anchor and a 740px popup give -48 - 740 + 100 = -688,
                    // which moves the popup above the anchor.
                    Gravity.TOP -> -view.measuredHeight - popupHeight + 100
                    else -> 60
                }
                // Gravities other than TOP and BOTTOM show nothing.
                when (gravity) {
                    Gravity.TOP -> popup.showAsDropDown(view, 0, offsetY, Gravity.BOTTOM)
                    Gravity.BOTTOM -> popup.showAsDropDown(view, 0, offsetY)
                }
            }
        }
    }
}
