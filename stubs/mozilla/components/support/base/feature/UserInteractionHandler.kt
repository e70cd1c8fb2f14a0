// Stand-in for Mozilla's UserInteractionHandler: a fragment that may consume the back press.
package mozilla.components.support.base.feature

interface UserInteractionHandler {
    fun onBackPressed(): Boolean
}
