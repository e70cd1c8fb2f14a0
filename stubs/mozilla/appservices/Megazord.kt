// Stand-in for the app-services Megazord (the loader of the native Rust library). There is no
// native library here: the history it would back is kept in memory (PlacesHistoryStorage), so
// init has nothing to load.
package mozilla.appservices

object Megazord {
    fun init() = Unit
}
