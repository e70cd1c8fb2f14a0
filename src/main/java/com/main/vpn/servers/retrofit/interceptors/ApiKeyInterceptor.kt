/*
 * Adds the cached API key as a Bearer Authorization header to each request, except those whose
 * path contains /authorize, which go out unchanged. Both branches send through safeProceed. It
 * turns any exception thrown while proceeding into a synthetic 500 response with an empty JSON
 * object body, so callers see an HTTP error instead of an exception.
 */
package com.main.vpn.servers.retrofit.interceptors

import android.util.Log
import com.main.vpn.servers.cache.auth.ApiKeyCache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ApiKeyInterceptor(
    private val apiKeyCache: ApiKeyCache
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The key is read for every request, including the /authorize ones that do not use it. A
        // null key is sent as the literal text "Bearer null".
        val authToken = apiKeyCache.getApiKey()

        // This is a substring test, so a path such as /v2/authorize/x also skips the header.
        return if (originalRequest.url.encodedPath.contains("/authorize")) {
            safeProceed(chain, originalRequest)
        } else {
            val newRequest = originalRequest.newBuilder()
                .addHeader("Authorization", "Bearer $authToken")
                .build()
            safeProceed(chain, newRequest)
        }
    }

    private fun safeProceed(chain: Interceptor.Chain, request: Request): Response {
        return try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.e("ApiKeyInterceptor", "Network request failed: ${e.message}", e)
            // The response message carries the exception text, falling back to "Unknown error"
            // when that text is null.
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(500) // Custom error code for network failure
                .message("Network error: ${e.localizedMessage ?: "Unknown error"}")
                .body("{}".toResponseBody("application/json".toMediaTypeOrNull()))
                .build()
        }
    }
}
