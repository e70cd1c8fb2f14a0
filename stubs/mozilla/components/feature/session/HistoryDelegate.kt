// Stand-in for Mozilla's HistoryDelegate: writes the engine's visits into the history storage.
package mozilla.components.feature.session

import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.engine.history.HistoryTrackingDelegate

class HistoryDelegate(private val historyStorage: Lazy<PlacesHistoryStorage>) : HistoryTrackingDelegate {
    override fun onVisited(uri: String) = historyStorage.value.recordVisit(uri)

    override fun onTitleChanged(uri: String, title: String) = historyStorage.value.recordTitle(uri, title)
}
