/*
 * Watches process-wide lifecycle events and the lifecycle of every activity, tracking the latest
 * created, started or resumed activity. Each activity transition updates a CurrentActivity holder,
 * is published as an ActivityLifecycleAction to the shared LiveData and SharedFlow, and is then
 * forwarded to an optional OpenAdsLifecycleCallbacks listener. Process events from
 * ProcessLifecycleOwner are only forwarded to that listener. Registration happens in the
 * constructor, so creating an instance is enough to start receiving callbacks.
 */
package com.tordazo.supremo.supremo.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class AppLifecycle(val context: Context) :
    Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Null when the application context is not an Application, in which case activity callbacks
     * are never registered.
     */
    private val myApplication = context.applicationContext as? Application

    private var openAdsLifecycleCallbacks : OpenAdsLifecycleCallbacks?=null
    private var currentActivity: CurrentActivity = CurrentActivity()


    companion object {
        // Companion members are shared by every AppLifecycle instance; with default SharedFlow
        // settings, events emitted while no collector is subscribed are dropped.
        val activityLifecycleActionFlow = MutableSharedFlow<ActivityLifecycleAction>()
        val activityLifecycleActionLiveData = MutableLiveData<ActivityLifecycleAction>()
    }

    /**
     * Each access builds a fresh scope with its own Job, so every emit runs as an independent
     * coroutine on the IO dispatcher.
     */
    private val emitScope: CoroutineScope
        get() = CoroutineScope(Dispatchers.IO + Job())

    init {
        myApplication?.registerActivityLifecycleCallbacks(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    val activity: Activity?
        get() = currentActivity.activity

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        openAdsLifecycleCallbacks?.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        openAdsLifecycleCallbacks?.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        openAdsLifecycleCallbacks?.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        openAdsLifecycleCallbacks?.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        openAdsLifecycleCallbacks?.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        openAdsLifecycleCallbacks?.onStop(owner)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity.activity = activity
        currentActivity.onCreate(activity)

        emitLifecycleState(LifecycleState.ON_CREATE, activity)
        openAdsLifecycleCallbacks?.onActivityCreated(activity,savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity.activity = activity

        emitLifecycleState(LifecycleState.ON_START, activity)
        openAdsLifecycleCallbacks?.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity.activity = activity

        emitLifecycleState(LifecycleState.ON_RESUME, activity)
        openAdsLifecycleCallbacks?.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        openAdsLifecycleCallbacks?.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityPaused(activity: Activity) {
        emitLifecycleState(LifecycleState.ON_PAUSE, activity)
        openAdsLifecycleCallbacks?.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        emitLifecycleState(LifecycleState.ON_STOP, activity)
        openAdsLifecycleCallbacks?.onActivityStopped(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared when any activity is destroyed, even if a different activity was recorded more
        // recently; paused and stopped leave it unchanged.
        currentActivity.activity = null
        currentActivity.onDestroy(activity)

        emitLifecycleState(LifecycleState.ON_DESTROY, activity)
        openAdsLifecycleCallbacks?.onActivityDestroyed(activity)
    }

    private fun emitLifecycleState(lifecycleState: LifecycleState, activity: Activity) {
        val activityName = activity.javaClass.name
        val event = ActivityLifecycleAction(activityName, lifecycleState).also {
            // LiveData is set synchronously through value, which relies on activity callbacks
            // arriving on the main thread; the flow emission below is asynchronous, so its order
            // relative to later events is not guaranteed.
            activityLifecycleActionLiveData.value = it
        }

        emitScope.launch {
            activityLifecycleActionFlow.emit(event)
        }
    }
    /**
     * Replaces any previous listener, so only one listener receives forwarded callbacks; calls
     * made before this is set are not replayed.
     */
    fun setListener(listener : OpenAdsLifecycleCallbacks){
        this.openAdsLifecycleCallbacks = listener
    }
}
