// Stand-in for Mozilla's DefaultSelectionActionDelegate (search / share actions on selected text).
// The WebView's own selection menu provides these actions, so the delegate adds none.
package mozilla.components.feature.contextmenu.ext

import android.content.Context
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.selection.SelectionActionDelegate

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DefaultSelectionActionDelegate(store: BrowserStore, context: Context): SelectionActionDelegate =
    object : SelectionActionDelegate {}
