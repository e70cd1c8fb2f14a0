// Stand-in for Mozilla's PlacesHistoryStorage (history in the app-services places database):
// visits are kept in memory, newest last.
package mozilla.components.browser.storage.sync

import android.content.Context

class PlacesHistoryStorage(context: Context) {
    data class Visit(val url: String, val title: String?, val time: Long)

    private val visits = mutableListOf<Visit>()

    fun recordVisit(url: String, time: Long = System.currentTimeMillis()) {
        synchronized(visits) { visits.add(Visit(url, null, time)) }
    }

    fun recordTitle(url: String, title: String) {
        synchronized(visits) {
            val index = visits.indexOfLast { it.url == url }
            if (index >= 0) visits[index] = visits[index].copy(title = title)
        }
    }

    /**
     * The places database is pruned by a worker; in memory the same keeps the newest visits.
     */
    fun registerStorageMaintenanceWorker() {
        synchronized(visits) {
            if (visits.size > MAX_VISITS) visits.subList(0, visits.size - MAX_VISITS).clear()
        }
    }

    private companion object {
        const val MAX_VISITS = 1000
    }
}
