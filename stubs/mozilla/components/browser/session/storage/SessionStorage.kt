// Stand-in for Mozilla's SessionStorage: writes the open tabs (url, title, selection) to a file
// and clears it; AutoSave decides when.
package mozilla.components.browser.session.storage

import android.content.Context
import java.io.File
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.store.BrowserStore
import org.json.JSONArray
import org.json.JSONObject

class SessionStorage(context: Context) {
    private val file = File(context.filesDir, "mozac_browser_session.json")

    fun save(state: BrowserState): Boolean {
        val tabs = JSONArray()
        state.tabs.forEach { tabs.put(JSONObject().put("id", it.id).put("url", it.content.url).put("title", it.content.title)) }
        file.writeText(JSONObject().put("selectedTabId", state.selectedTabId ?: "").put("tabs", tabs).toString())
        return true
    }

    fun clear() {
        file.delete()
    }

    fun autoSave(store: BrowserStore): AutoSave = AutoSave(store, this)
}
