/*
 * Drives BrowserActivity under Robolectric through a whole tab session: open the single starting
 * tab, load an address, add a second tab, switch back to the first and close the second. Koin is
 * started before each test with the events module and an in-memory Room database, and stopped
 * after it. Each step is checked in both the browser store's state and the views, including the
 * WebView shadow's last loaded URL. Every action is followed by idle so the work it posts has run
 * before the checks.
 */
package com.tordazo.privacy.browser

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.main.base_module.firebase.eventsModule
import com.main.database.AppDatabase
import com.tordazo.privacy.browser.ext.components
import java.time.Duration
import mozilla.components.browser.state.selector.selectedTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class BrowserActivityTest {

    @Before
    fun startKoinForBrowser() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(eventsModule, module {
                // An in-memory database keeps nothing between tests.
                single { Room.inMemoryDatabaseBuilder(androidContext(), AppDatabase::class.java).build() }
            })
        }
    }

    @After
    fun stopKoinAfterTest() = stopKoin()

    /**
     * idleFor moves the paused main-looper clock 500 ms ahead, so delayed tasks run too, not only
     * those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun tabView(activity: BrowserActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.browser_tabs_list)!!
        // RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun pageWebView(activity: BrowserActivity) =
        (activity.findViewById<View>(R.id.browser_engine_view)!! as ViewGroup).getChildAt(0) as WebView

    @Test
    fun opensWithATabLoadsPagesAndManagesTabs() {
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        idle()
        val store = activity.components.store

        // The tabs tray opens with one tab; tapping it opens the browser screen.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.browser_tabs_list)!!.adapter!!.itemCount)
        val firstTab = store.state.tabs.single().id
        tabView(activity, 0).performClick()
        idle()

        // An address typed into the bar loads into the page.
        val address = activity.findViewById<EditText>(R.id.browser_url)!!
        address.setText("example.org")
        // Fires the bar's editor action as if the keyboard's Go key were pressed.
        address.onEditorAction(EditorInfo.IME_ACTION_GO)
        idle()
        assertEquals("https://example.org", store.state.selectedTab!!.content.url)
        assertEquals("https://example.org", shadowOf(pageWebView(activity)).lastLoadedUrl)

        // Back to the tray, "new tab" opens a second tab, which the tray then lists.
        activity.findViewById<View>(R.id.browser_tabs_count)!!.performClick()
        idle()
        activity.findViewById<View>(R.id.browser_new_tab)!!.performClick()
        idle()
        assertEquals(2, store.state.tabs.size)
        // The tab "new tab" opens becomes the selected one, so its id must differ from the first.
        val secondTab = store.state.selectedTabId!!
        assertTrue(secondTab != firstTab)
        // Back from the browser screen returns to the tray, which must now list both tabs.
        activity.onBackPressed()
        idle()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.browser_tabs_list)!!.adapter!!.itemCount)

        // Switching to the first tab shows its page again.
        tabView(activity, 0).performClick()
        idle()
        // Tapping position 0 selects the first tab again and reloads its address into the bar and
        // the WebView.
        assertEquals(firstTab, store.state.selectedTabId)
        assertEquals("https://example.org", activity.findViewById<EditText>(R.id.browser_url)!!.text.toString())
        assertEquals("https://example.org", shadowOf(pageWebView(activity)).lastLoadedUrl)

        // Closing the second tab in the tray leaves the first one.
        activity.onBackPressed()
        idle()
        // Position 1 is the second tab; its close button in the tray removes it from the store.
        tabView(activity, 1).findViewById<View>(R.id.mozac_browser_tabstray_close)!!.performClick()
        idle()
        assertEquals(listOf(firstTab), store.state.tabs.map { it.id })
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.browser_tabs_list)!!.adapter!!.itemCount)
    }
}
