/*
 * Pairs an activity's class name with one lifecycle state; toString prints both fields.
 */
package com.tordazo.supremo.supremo.lifecycle

data class ActivityLifecycleAction(
    val activityName: String,
    val lifecycleState: LifecycleState
) {
    override fun toString(): String {
        return "ActivityLifecycleAction(activityName='$activityName', lifecycleState=$lifecycleState)"
    }
}
