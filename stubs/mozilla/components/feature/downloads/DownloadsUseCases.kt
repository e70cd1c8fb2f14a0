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
            store.observeManually { state ->
                val lines = state.downloads.values.map { "${it.url}\t${it.contentType.orEmpty()}" }
                if (lines.isNotEmpty()) file.writeText(lines.joinToString("\n"))
            }
        }
    }
}
