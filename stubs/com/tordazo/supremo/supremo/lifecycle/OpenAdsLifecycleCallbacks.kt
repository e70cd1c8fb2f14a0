// Stand-in for the Supremo ad library's open-ad listener (the library is not served): the
// activity callbacks and the process lifecycle events that AppLifecycle forwards.
package com.tordazo.supremo.supremo.lifecycle

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver

interface OpenAdsLifecycleCallbacks : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver
