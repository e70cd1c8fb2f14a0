/*
 * Gives one process-wide entry point for showing, loading and querying ad units, and hands most
 * calls on to SupremoImp.instance once it exists. Show calls for interstitial and reward ads first
 * check supremoIsInitialized and answer false at once when it is not set. They then pass through
 * showGdpr, so the unit is shown only from inside the consent step's callback. When
 * SupremoImp.instance is null, some calls start initialisation with initSupremo, which needs appId
 * set to a non-empty value first, and queue the same call on stackCallAd. Load, query and open-ad
 * settings calls are plain safe-call pass-throughs that do nothing, or return false, while no
 * instance exists.
 */
package com.tordazo.supremo.supremo.base

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import com.tordazo.supremo.supremo.model.InitState
import com.tordazo.supremo.supremo.model.SupremoData
import com.tordazo.supremo.supremo.units.banner.BannerAdUnit
import com.tordazo.supremo.supremo.units.banner.Direction
import com.tordazo.supremo.supremo.units.inter.InterstitialAdUnit
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnit
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView
import com.tordazo.supremo.supremo.units.open.OpenAdUnit
import com.tordazo.supremo.supremo.units.reward.RewardAdUnit
import com.tordazo.supremo.supremo.utils.BaseUtils
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope

object Supremo : InterstitialAdUnit, NativeAdUnit, BannerAdUnit, OpenAdUnit, RewardAdUnit {

    /**
     * it will be true when supremo is initializing
     */
    var supremoInitializing = false
        /**
         * Only code in the same module can change this flag; callers outside it can only read it.
         */
        internal set

    /**
     * it will be true when supremo is initialized
     */
    var supremoIsInitialized = false
        /**
         * Every interstitial and reward show method reads this flag first and reports failure
         * while it is false.
         */
        internal set

    /**
     * Read by initSupremo and written through the public appId property; while it is empty,
     * initSupremo throws.
     */
    internal var supremoAppId = ""

    /**
     * Starts at InitState.NOT_START and is public so observers can watch it; nothing in this
     * object posts a new value to it.
     */
    val globalInitListener = MutableLiveData(InitState.NOT_START)


    /**
     * Created on first use only, so nothing is allocated until some call finds SupremoImp.instance
     * null and queues a retry.
     */
    private val stackCallAd : StackCallAd by lazy {
        StackCallAd()
    }

    /**
     * to initialize supremo (you need to set app id to supremo)
     */
    private fun initSupremo(context: Context) {
        // The initialise listener passed here is empty, so this method reacts to nothing itself;
        // its callers queue their retry on stackCallAd right after it returns.
        if (supremoAppId.length > 0){
            SupremoBuilder(context)
                .setInitializeListener { }
                .build()
        }else {
            // Thrown when appId has not been set to a non-empty id before the first call
            // that needs initialisation.
            throw Exception("Supremo app id is not set. Set his in App onCreate")
        }
    }

    /**
     * this method returns true if there is internet access on device
     */
    fun isInternetAvailable(context: Context): Boolean {
        return BaseUtils.isInternetAvailable(context)
    }


    /**
     * marks the app as premium
     */
    var prem: Boolean
        get() = SupremoData.premApp
        set(isPrem){
        // The value lives in SupremoData, not here, so the getter returns whatever is held there,
        // including changes made through SupremoData directly.
        SupremoData.premApp = isPrem
    }



    @JvmStatic
    fun isAdAvailable(): Boolean {
        // Returns SupremoData.adAvailableBlocked as it stands, with no inversion.
        return SupremoData.adAvailableBlocked
    }



    override fun showInter(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        actionShow: ((Boolean) -> Unit)
    ) {
        // This guard runs before showGdpr, so the callback gets false at once and no
        // initialisation is attempted.
        if (!supremoIsInitialized){
            actionShow(false)
            return
        }
        showGdpr(activity){
            if (SupremoImp.instance != null){
                SupremoImp.instance?.showInter(activity,keyAd,timeOut,actionShow)
            }else {
                // With no instance, initialisation starts and the same call is queued with 1000;
                // the queued call uses a safe call, so it does nothing if the instance is still
                // null when it runs.
                initSupremo(activity)
                stackCallAd.addCall({
                    SupremoImp.instance?.showInter(activity,keyAd,timeOut,actionShow)
                },1000)
            }
        }
    }


    /**
     * Tries a rewarded interstitial first and falls back to a plain interstitial; the callback
     * gets (rewardShown, interShown). Example: the reward fails and the inter succeeds, giving
     * (false, true); the reward succeeds, giving (true, false), and no interstitial is tried.
     */
    fun showRewardInterOrInter(
        activity: ComponentActivity,
        keyAdReward: String,
        keyAdInter: String,
        timeOutInter: Long = 0L,
        actionShow: ((Boolean,Boolean) -> Unit)
    ) {
        if (!supremoIsInitialized){
            actionShow(false,false)
            return
        }
        showGdpr(activity){
            if (SupremoImp.instance != null){
                showRewardInterOrInterInner(activity, keyAdReward, keyAdInter, timeOutInter,actionShow)
            }else {
                initSupremo(activity)
                stackCallAd.addCall({
                    // Unlike showInter's retry, this queued call wraps the inner call in showGdpr
                    // again.
                    showGdpr(activity){
                        showRewardInterOrInterInner(activity, keyAdReward, keyAdInter, timeOutInter,actionShow)
                    }
                },1000)
            }
        }
    }

    private fun showRewardInterOrInterInner(
        activity: ComponentActivity,
        keyAdReward: String,
        keyAdInter: String,
        timeOutInter: Long = 0L,
        actionShow: ((Boolean,Boolean) -> Unit)
    ){
        // Checked again because this can also run later from the stackCallAd queue, after the
        // outer check has passed.
        if (!supremoIsInitialized){
            actionShow(false,false)
            return
        }
        showGdpr(activity) {
            // The !! throws NullPointerException if SupremoImp.instance is null when this runs.
            SupremoImp.instance!!.showRewardInter(activity, keyAdReward) { reward ->
                if (!reward) {
                    // The interstitial is tried only when the rewarded interstitial reports false,
                    // so reward is always false in the pair built below.
                    SupremoImp.instance!!.showInter(
                        activity,
                        keyAdInter,
                        timeOutInter
                    ) { inter ->
                        actionShow(reward, inter)
                    }
                } else {
                    actionShow(reward,false)
                }
            }
        }
    }
    /**
     * Runs actionShow only through gdpr.showAd; when SupremoImp.instance or its gdpr is null, the
     * safe calls skip everything and actionShow is not invoked.
     */
    private fun showGdpr(activity: Activity,actionShow: (() -> Unit)){
        SupremoImp.instance?.gdpr?.showAd(activity,actionShow)
    }


    /**
     * Same fallback as showRewardInterOrInter but with a plain rewarded ad, and with no showGdpr
     * step in front of either call.
     */
    fun showRewardOrInter(
        activity: ComponentActivity,
        keyAdReward: String,
        keyAdInter: String,
        timeOutInter: Long = 0L,
        actionShow: ((Boolean,Boolean) -> Unit)
    ) {
        if (!supremoIsInitialized){
            actionShow(false,false)
            return
        }
        if (SupremoImp.instance != null){
            showRewardOrInterInner(activity, keyAdReward, keyAdInter, timeOutInter, actionShow)
        }else {
            initSupremo(activity)
            stackCallAd.addCall({
                showRewardOrInterInner(activity, keyAdReward, keyAdInter, timeOutInter, actionShow)
            },1000)
        }
    }



    private fun showRewardOrInterInner(
        activity: ComponentActivity,
        keyAdReward: String,
        keyAdInter: String,
        timeOutInter: Long = 0L,
        actionShow: ((Boolean,Boolean) -> Unit)
    ){
        if (!supremoIsInitialized){
            actionShow(false,false)
            return
        }
        // An interstitial follows only when the reward reports false, giving (false, inter); a
        // shown reward gives (true, false).
        SupremoImp.instance!!.showReward(activity, keyAdReward) { reward ->
            if (!reward) {
                SupremoImp.instance!!.showInter(
                    activity,
                    keyAdInter,
                    timeOutInter
                ) { inter ->
                    actionShow(reward, inter)
                }
            } else {
                actionShow(reward,false)
            }
        }
    }





    /**
     * The deferred call is queued with 3000 instead of 1000.
     */
    override fun showInterWhenLoading(
        activity: ComponentActivity,
        keyAd: String,
        timeOut: Long,
        actionShow: ((Boolean) -> Unit)
    ) {
        // As in showInter: before initialisation the callback gets false at once, since
        // showGdpr would never call back.
        if (!supremoIsInitialized){
            actionShow(false)
            return
        }
        showGdpr(activity){
            if (SupremoImp.instance != null){
                SupremoImp.instance?.showInterWhenLoading(activity,keyAd,timeOut,actionShow)
            }else {
                initSupremo(activity)
                stackCallAd.addCall({
                    SupremoImp.instance?.showInterWhenLoading(activity,keyAd,timeOut,actionShow)
                },3000)
            }
        }
    }

    /**
     * Does nothing until SupremoImp.instance exists; no initialisation is started here.
     */
    override fun loadAllInter() {
        SupremoImp.instance?.loadAllInter()
    }

    override fun showBanner(
        activity: Activity,
        view: FrameLayout,
        key: String,
        onShow: ((Boolean) -> Unit)
    ) {
        // Banner calls skip the supremoIsInitialized guard; onShow runs only if the consent step
        // calls back.
        showGdpr(activity) {
            SupremoImp.instance?.showBanner(activity, view, key, onShow)
        }
    }

    override fun showAdaptiveBanner(
        activity: Activity,
        view: FrameLayout,
        key: String,
        onShow: ((Boolean) -> Unit)
    ) {
        showGdpr(activity) {
            SupremoImp.instance?.showAdaptiveBanner(activity, view, key, onShow)
        }

    }

    override fun isBannerAvailable(key: String): Boolean {
        // Returns false while no instance exists, without starting initialisation.
        return SupremoImp.instance?.isBannerAvailable(key) ?: false
    }

    override fun showCollapsedBanner(
        activity: Activity,
        view: FrameLayout,
        key: String,
        direction: Direction,
        onShow: ((Boolean) -> Unit)
    ) {
        showGdpr(activity) {
            SupremoImp.instance?.showCollapsedBanner(activity, view, key, direction, onShow)
        }
    }

    /**
     * to reset GDPR
     */
    fun GDPRreset(){
        // Does nothing while the instance or its gdpr is null.
        SupremoImp.instance?.gdpr?.reset()
    }


    override fun destroyBanner(frameLayout: FrameLayout) {
        // Unlike the show calls for banners, a missing instance here starts initialisation and
        // queues the destroy with 10000.
        if (SupremoImp.instance != null){
            SupremoImp.instance?.destroyBanner(frameLayout)
        } else {
            initSupremo(frameLayout.context)
            stackCallAd.addCall({
                SupremoImp.instance?.destroyBanner(frameLayout)
            },10000)
        }
    }

    override fun showNative(
        nativeAd: NativeAdUnitView,
        key: String,
        done: ((NativeAd) -> Unit),
        scopeLoadReturn: ((CoroutineScope) -> Unit)
    ) {

        // Skips both the initialisation guard and showGdpr; a missing instance triggers
        // initSupremo, which throws while appId is empty.
        if (SupremoImp.instance != null){
            SupremoImp.instance?.showNative(nativeAd,key,done,scopeLoadReturn)
        } else {
            initSupremo(nativeAd.context)
            stackCallAd.addCall({
                SupremoImp.instance?.showNative(nativeAd,key,done,scopeLoadReturn)
            },10000)
        }
    }

    override fun loadAllNative() {
        SupremoImp.instance?.loadAllNative()
    }

    override fun isNativeAvailable(key: String): Boolean {
        return SupremoImp.instance?.isNativeAvailable(key) ?: false
    }

    /**
     * Open-ad settings are dropped, not queued, when no instance exists yet.
     */
    override fun excludeOpenAds(vararg clazz: Class<*>) {
        SupremoImp.instance?.excludeOpenAds(*clazz)
    }

    override fun excludeOpenAds(vararg simpleName: String) {
        SupremoImp.instance?.excludeOpenAds(*simpleName)
    }

    override fun skipNextShowOpenAds(showCount: Int) {
        SupremoImp.instance?.skipNextShowOpenAds(showCount)
    }

    override fun lockOpenAds(lock: Boolean) {
        SupremoImp.instance?.lockOpenAds(lock)
    }

    override fun removeExclude(vararg simpleName: String) {
        SupremoImp.instance?.removeExclude(*simpleName)
    }

    override fun removeExclude(vararg clazz: Class<*>) {
        SupremoImp.instance?.removeExclude(*clazz)
    }

    override fun loadAllOpen() {
        SupremoImp.instance?.loadAllOpen()
    }

    override fun showReward(activity: Activity, key: String, action: ((Boolean) -> Unit)) {
        // No retry is queued here: if the instance is missing, showGdpr skips the action and the
        // callback is not invoked.
        if (!supremoIsInitialized){
            action(false)
            return
        }
        showGdpr(activity) {
            SupremoImp.instance?.showReward(activity, key, action)
        }
    }


    override fun showRewardInter(activity: Activity, key: String, action: ((Boolean) -> Unit)) {
        if (!supremoIsInitialized){
            action(false)
            return
        }
        showGdpr(activity) {
            SupremoImp.instance?.showRewardInter(activity, key, action)
        }
    }

    override fun loadAllReward() {
        SupremoImp.instance?.loadAllReward()
    }

    private fun clearUnits() {
        SupremoImp.instance?.clearLoadedUnits()
    }

    /**
     * clears the loaded units and loads them again
     */
    fun reloadUnits() {
        // Clearing runs before the reload; both steps do nothing while no instance exists.
        clearUnits()
        SupremoImp.instance?.reloadUnits()
    }

    /**
     * Must be set to a non-empty id before the first call that reaches initSupremo, such as in the
     * app's onCreate, or that call throws.
     */
    var appId: String
        get() = supremoAppId
        set(appId) {
        supremoAppId = appId
    }
}
