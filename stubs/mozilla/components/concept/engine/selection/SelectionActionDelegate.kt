// Stand-in for Mozilla's SelectionActionDelegate (extra actions for selected text). The WebView's
// own selection menu (Copy, Share, Select all) serves the actions here.
package mozilla.components.concept.engine.selection

interface SelectionActionDelegate
