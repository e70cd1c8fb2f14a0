/*
 * Holds one activity reference per instance and, in a companion map shared by all instances,
 * records which activity classes have been created and not yet destroyed.
 */
package com.tordazo.supremo.supremo.lifecycle

import android.app.Activity

class CurrentActivity {

    companion object {
        private val activityStack = HashMap<String, String>()
    }

    var activity: Activity? = null

    fun onCreate(activity: Activity) {
        activityStack[activity.javaClass.name] = activity.javaClass.simpleName
    }

    fun onDestroy(activity: Activity) {
        // Keys are class names, so destroying one of two live instances of the same class removes
        // the entry for both.
        activityStack.remove(activity.javaClass.name)
    }

    fun isExist(activity: Activity): Boolean {
        return activityStack.containsKey(activity.javaClass.name)
    }
}
