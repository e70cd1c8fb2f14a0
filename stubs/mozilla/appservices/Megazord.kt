// Stand-in for the app-services Megazord (the native Rust library loader). Nothing native is
// loaded here: the history it would back is kept in memory (PlacesHistoryStorage).
package mozilla.appservices

object Megazord {
    var initialized = false
        private set

    fun init() {
        initialized = true
    }
}
