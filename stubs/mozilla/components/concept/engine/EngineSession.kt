// Stand-in for Mozilla's EngineSession: one page (tab) of the engine, with observers told of
// its location, title, navigation state and downloads.
package mozilla.components.concept.engine

abstract class EngineSession {
    interface Observer {
        fun onLocationChange(url: String) = Unit
        fun onTitleChange(title: String) = Unit
        fun onNavigationStateChange(canGoBack: Boolean, canGoForward: Boolean) = Unit
        fun onExternalResource(url: String, contentType: String?) = Unit
    }

    protected val observers = mutableListOf<Observer>()

    fun register(observer: Observer) {
        observers.add(observer)
    }

    abstract fun loadUrl(url: String)
    abstract fun goBack()
    abstract fun goForward()
    abstract fun reload()
    abstract fun close()
}
