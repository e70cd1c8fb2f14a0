/*
 * Drives a loading screen's caption. startLoader fills a message list, and a coroutine in
 * viewModelScope then pushes each entry to loaderText in turn with a pause after each, so
 * observers see a timed sequence of captions.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybero.vpn.master.save.browser.fast.proxy.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoaderViewModel : ViewModel() {

    private val _loaderText = MutableLiveData<String>()
    val loaderText: LiveData<String> get() = _loaderText

    private val messages = mutableListOf("")

    fun startLoader(resources: Resources) {
        // Clearing first keeps repeated calls from appending another copy of the captions, so the
        // list always ends up as blank, network check, best servers.
        messages.clear()
        messages.add("")
        messages.add(resources.getString(R.string.checking_network_settings))
        messages.add(resources.getString(R.string.finding_best_servers))

        viewModelScope.launch {
            // The message count is taken once; the first (empty) message is shown briefly
            for (index in 0 until messages.size) {
                _loaderText.value = messages[index]
                val delayMs = if (index == 0) {
                    500L
                } else {
                    2000L
                }
                delay(delayMs)
            }
        }
    }

}
