// Stand-in for Mozilla's GlobalPlacesDependencyProvider: holds the history storage that other
// components share.
package mozilla.components.browser.storage.sync

object GlobalPlacesDependencyProvider {
    var placesStorage: PlacesHistoryStorage? = null
        private set

    fun initialize(placesStorage: PlacesHistoryStorage) {
        this.placesStorage = placesStorage
    }
}
