/*
 * Returns an API token, reusing the one stored in preferences until its JWT expiry has passed, and
 * otherwise fetching a fresh one from the service and storing it. All of this runs on a private
 * single-thread executor while the caller blocks on the result, so calls on one instance are
 * handled one at a time. Failed requests, exceptions and interruptions all give an empty string
 * instead of throwing.
 */
package com.main.vpn.servers.cache.auth

import com.auth0.android.jwt.JWT
import com.main.vpn.servers.retrofit.services.ApiKeyService
import com.main.vpn.servers.utils.SharedPreferencesManager
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ApiKeyCache(
    private val preferences: SharedPreferencesManager,
    private val apiKeyService: ApiKeyService,
) {
    
    /**
     * With one thread, a second caller waits until the first has finished its check and refresh,
     * and then reads the key the first one stored.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    
    fun getApiKey(): String {
        return try {
            executor.submit(Callable {
                try {
                    var apiKey = preferences.apiKey
                    
                    if (apiKey == null || !isTokenValid(apiKey)) {
                        val response = apiKeyService.getApiKey().execute()
                        // On an unsuccessful response the stored key is left as it was.
                        if (!response.isSuccessful) return@Callable ""
                        
                        apiKey = response.body()?.string()
                        preferences.apiKey = apiKey
                        
                        if (apiKey == null) return@Callable ""
                    }
                    apiKey!!
                } catch (e: Exception) {
                    ""
                }
            }).get()
        } catch (e: InterruptedException) {
            // Restoring the interrupt flag lets code further up the stack see that the wait was
            // interrupted.
            Thread.currentThread().interrupt()
            ""
        } catch (e: Exception) {
            ""
        }
    }
    
    /**
     * A token that fails to parse counts as invalid, which forces a refetch. One with no expiry
     * claim, or one expiring at or after now, counts as valid.
     */
    private fun isTokenValid(token: String): Boolean {
        try {
            val jwt = JWT(token)
            val date = jwt.expiresAt
            if (date != null && date.before(Date())) {
                println("token is expired")
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }
    
}
