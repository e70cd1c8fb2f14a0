// Stand-in for Mozilla's AutoSave: saves the store's tabs periodically while the app is in the
// foreground, when it goes to the background and when the tabs change.
package mozilla.components.browser.session.storage

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.TimeUnit
import mozilla.components.browser.state.store.BrowserStore

/**
 * Saves the store's tabs on the main thread, at once, each time it is triggered, unlike the
 * library's AutoSave, which saves off that thread.
 */
class AutoSave(private val store: BrowserStore, private val sessionStorage: SessionStorage) {
    private val handler = Handler(Looper.getMainLooper())

    private fun save() = sessionStorage.save(store.state)

    fun periodicallyInForeground(interval: Long = 300, unit: TimeUnit = TimeUnit.SECONDS): AutoSave {
        val delay = unit.toMillis(interval)
        val task = object : Runnable {
            override fun run() {
                save()
                handler.postDelayed(this, delay)
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                handler.postDelayed(task, delay)
            }

            override fun onStop(owner: LifecycleOwner) = handler.removeCallbacks(task)
        })
        return this
    }

    fun whenGoingToBackground(): AutoSave {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                save()
            }
        })
        return this
    }

    fun whenSessionsChange(): AutoSave {
        var tabs = store.state.tabs.map { it.id to it.content.url }
        store.observeManually { state ->
            val now = state.tabs.map { it.id to it.content.url }
            if (now != tabs) {
                tabs = now
                save()
            }
        }
        return this
    }
}
