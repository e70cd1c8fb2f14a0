// Stand-in for Mozilla's HistoryTrackingDelegate: what the engine tells about visits.
package mozilla.components.concept.engine.history

interface HistoryTrackingDelegate {
    fun onVisited(uri: String)
    fun onTitleChanged(uri: String, title: String)
}
