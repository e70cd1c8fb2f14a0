/*
 * Wraps the Adapty SDK and caches paywalls in memory. init activates the SDK, then requests the
 * Onboarding and InApp placements. Each result arrives asynchronously and is paired with its
 * product list and a PaywallId read from its remote config. It is then appended to the cache that
 * lookups and logging read from, so those methods see only fetches that have completed.
 */
package com.main.purchase_module.adapty.core

import android.app.Activity
import android.content.Context
import android.util.Log
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.google.gson.Gson
import com.main.purchase_module.adapty.paywalls.AdaptyPaywall
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.purchase_module.adapty.paywalls.PaywallId
import com.main.purchase_module.adapty.paywalls.configs.BaseAdaptyPaywallConfig
import com.adapty.models.AdaptyPaywall as PaywallModel

internal class AdaptyImpl(private val context: Context) : Adapty {

  /**
   * Starts empty and is filled only from fetch callbacks, in completion order rather than
   * placement order, so lookups return null until a fetch finishes.
   */
  private val paywalls = ArrayList<AdaptyPaywall>()

  override fun init() {
    val adaptyConfig = AdaptyConfig.Builder(Adapty.ADAPTY_SDK_KEY).build()
    com.adapty.Adapty.activate(context, adaptyConfig)
    fetchPaywalls()

    // Enable logging.
    com.adapty.Adapty.setLogLevel(AdaptyLogLevel.VERBOSE)

    // Add your log handler.
    com.adapty.Adapty.setLogHandler { level, message ->
      Log.d("AdaptyLogs", "$level: $message")
    }
  }

  override fun getPaywallByPlacement(placement: AdaptyPlacement): AdaptyPaywall? {
    // firstOrNull returns the earliest-added match, so a later paywall with the same placement id
    // is never returned.
    return paywalls.firstOrNull { it.paywall.placementId == placement.id }
  }

  override fun getPaywallByPaywallId(paywallId: String): AdaptyPaywall? {
    // Matches against the id string of the PaywallId chosen at fetch time, so paywalls that fell
    // back to UNKNOWN are found only by UNKNOWN's id.
    return paywalls.firstOrNull { it.id.id == paywallId }
  }

  override fun logShowPaywall(paywall: AdaptyPaywall?) {
    paywall?.paywall?.let {
      com.adapty.Adapty.logShowPaywall(it)
    }
  }

  override fun restorePurchases(onSuccess: () -> Unit, onFailure: (Throwable?) -> Unit) {
    com.adapty.Adapty.restorePurchases() { result ->
      when (result) {
        is AdaptyResult.Success -> onSuccess()
        is AdaptyResult.Error -> onFailure(result.error.originalError)
        else -> {}
      }
    }
  }

  override fun makePurchase(
    activity: Activity,
    adaptyPaywallProduct: AdaptyPaywallProduct,
    onSuccess: () -> Unit,
    onFailure: (Throwable?) -> Unit
  ) {
    com.adapty.Adapty.makePurchase(activity, adaptyPaywallProduct) { result ->
      when (result) {
        is AdaptyResult.Success -> onSuccess()
        is AdaptyResult.Error -> onFailure(result.error.originalError)
        else -> {}
      }
    }
  }

  override fun setVariationId(transactionId: String?, paywall: AdaptyPaywall?, onSuccess: () -> Unit) {
    paywall?.paywall?.let { adaptyPaywall ->
      transactionId ?: return@let
      com.adapty.Adapty.setVariationId(transactionId, adaptyPaywall.variationId) { error ->
        if (error == null) {
          onSuccess()
        }
      }
    }
  }

  private fun fetchPaywalls() {
    val placements = listOf(
      AdaptyPlacement.Onboarding,
      AdaptyPlacement.InApp
    )
    // The error handler is empty, so a placement whose paywall fails to load is simply absent from
    // the cache.
    placements.forEach { placement ->
      fetchPaywall(placement, { paywall ->
        paywalls.add(paywall)
      }, {})
    }
  }

  @Suppress("EXPERIMENTAL_API_USAGE")
  private fun fetchPaywall(placement: AdaptyPlacement, onSuccess: (paywall: AdaptyPaywall) -> Unit, onError: () -> Unit) {
    com.adapty.Adapty.getPaywall(placement.id) { result ->
      when (result) {
        is AdaptyResult.Success -> {
          val paywall: PaywallModel = result.value
          val config = paywall.remoteConfig?.let {
            // The remote config JSON is parsed only to read its id, and a paywall without remote
            // config yields a null config.
            Gson().fromJson<BaseAdaptyPaywallConfig>(it.jsonString, BaseAdaptyPaywallConfig::class.java)
          }
          // Falls back to PaywallId.UNKNOWN whenever PaywallId.from returns null, so every cached
          // paywall has a non-null id.
          val paywallId = PaywallId.from(config?.id) ?: PaywallId.UNKNOWN
          logFetchPaywall(placement, paywall, paywallId)
          com.adapty.Adapty.getPaywallProducts(paywall) { productsResult ->
            when (productsResult) {
              is AdaptyResult.Success -> {
                val items: List<AdaptyPaywallProduct> = productsResult.value
                onSuccess(AdaptyPaywall(paywallId, paywall, items))
              }
              is AdaptyResult.Error -> {
                // A failed product fetch still reports success with an empty list, so the paywall
                // is cached and found by lookups but offers nothing to buy.
                onSuccess(AdaptyPaywall(paywallId, paywall, listOf()))
              }
              else -> {}
            }
          }
        }

        is AdaptyResult.Error -> onError()
        else -> {}
      }
    }
  }

  private fun logFetchPaywall(
    placement: AdaptyPlacement,
    paywall: PaywallModel,
    paywallId: PaywallId,
  ) {
  }
}
