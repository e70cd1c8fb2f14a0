// Stand-in for Mozilla's DownloadsUseCases with its download storage: the downloads the store
// records are kept in a file, and restoreDownloads puts them back into the store.
package mozilla.components.feature.downloads

import android.content.Context
import java.io.File
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.DownloadState
import mozilla.components.browser.state.store.BrowserStore

class DownloadsUseCases(context: Context, private val store: BrowserStore) {
    private val file = File(context.filesDir, "mozac_downloads.txt")
    private var saving = false

    fun restoreDownloads() {
        if (file.exists()) {
            file.readLines().filter { it.isNotBlank() }.forEach { line ->
                val url = line.substringBefore('\t')
                val type = line.substringAfter('\t', "").ifEmpty { null }
                store.dispatch(DownloadAction.RestoreDownloadStateAction(DownloadState(url, type)))
            }
        }
        if (!saving) {
            saving = true
            var saved = store.state.downloads
            store.observeManually { state ->
                if (state.downloads != saved) {
                    saved = state.downloads
                    file.writeText(saved.values.joinToString("\n") { "${it.url}\t${it.contentType.orEmpty()}" })
                }
            }
        }
    }
}
