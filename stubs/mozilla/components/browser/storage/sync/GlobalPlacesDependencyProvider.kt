// Stand-in for Mozilla's GlobalPlacesDependencyProvider: holds the history storage that other
// components share.
package mozilla.components.browser.storage.sync

object GlobalPlacesDependencyProvider {
    private var placesStorage: PlacesHistoryStorage? = null

    fun initialize(placesStorage: PlacesHistoryStorage) {
        this.placesStorage = placesStorage
    }
}
