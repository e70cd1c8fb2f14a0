// Stand-in for Mozilla's EngineView: the view that shows an engine session's page.
package mozilla.components.concept.engine

import android.view.View
import mozilla.components.concept.engine.selection.SelectionActionDelegate

interface EngineView {
    var selectionActionDelegate: SelectionActionDelegate?

    fun render(session: EngineSession)

    fun asView(): View
}
