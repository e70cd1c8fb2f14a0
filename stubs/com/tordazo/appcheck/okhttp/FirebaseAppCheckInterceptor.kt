// Stand-in for the App Check library (not served): a request marked "AppCheckToken: true" loses
// the marker and carries the executor's token, when it has one.
package com.tordazo.appcheck.okhttp

import com.tordazo.appcheck.data.FirebaseAppCheckTokenExecutor
import okhttp3.Interceptor
import okhttp3.Response

class FirebaseAppCheckInterceptor(private val executor: FirebaseAppCheckTokenExecutor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("AppCheckToken") != "true") return chain.proceed(request)
        val builder = request.newBuilder().removeHeader("AppCheckToken")
        executor.getToken()?.let { builder.addHeader("X-Firebase-AppCheck", it) }
        return chain.proceed(builder.build())
    }
}
