/*
 * Sets up the app process: it starts the listed SDKs, registers the Koin modules, and then uses
 * the injected fields, which only resolve after startKoin has run. The premium flag lives in the
 * companion object. A database flow and a billing callback both write that flag, and each push the
 * same value to Supremo.prem and to the VPN controller. Launch counting, Adjust tracking and the
 * VPN notification channel are set up last.
 */
package com.sybero.vpn.master.save.browser.fast.proxy

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.tordazo.appcheck.AppCheck
import com.tordazo.badges.IconBadgeNumManager
import com.tordazo.messaging.TordazoMessaging
import com.tordazo.privacy.browser.BrowserApplication
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.di.mainModule
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AdjustLifecycleCallbacks
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import com.sybero.vpn.master.save.browser.fast.proxy.utils.DarkModeUtil
import com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus.RateUsHandler
import com.google.firebase.FirebaseApp
import com.main.base_module.firebase.FirebaseEventSender
import com.main.base_module.firebase.eventsModule
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.database.databaseModule
import com.main.purchase_module.BillingHelper
import com.main.purchase_module.adapty.adaptyModule
import com.main.purchase_module.adapty.core.Adapty
import com.main.vpn.VpnController
import com.main.vpn.di.vpnModule
import com.main.vpn.servers.di.dataModule
import com.main.vpn.servers.repo.ServersRepo
import com.main.vpn.utils.DataStoreManager
import de.blinkt.openvpn.core.OpenVPNService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : BrowserApplication() {
    private val darkMode: DarkModeUtil by inject()
    val firebaseEventSender: FirebaseEventSender by inject()
    private val database: AppDatabase by inject()
    private val serversRepo: ServersRepo by inject()
    /**
     * Built directly from the context rather than through Koin, so it can be used at any point in
     * onCreate.
     */
    private val preferences: AppPreferences by lazy { AppPreferences(this) }
    private val billingHelper: BillingHelper by inject()
    private val datastore: DataStoreManager by inject()
    private val adapty: Adapty by inject()
    private val vpnController: VpnController by inject()
    /**
     * Process-wide state held statically, so other classes can read it without an App instance.
     */
    companion object {
        var browserIsOpened = false
        // Stays false until the first database emission or billing callback sets it.
        private var premiumUser = false
        fun isPremiumUser() = premiumUser
        fun setPremiumUser(premium: Boolean) { premiumUser = premium }
    }

    override fun onCreate() {
        super.onCreate()
        RateUsHandler.init(this)
        RateUsHandler.initCounter()
        FirebaseApp.initializeApp(this)
        Supremo.appId = "YOUR_SUPREMO_APP_ID"
        AppCheck.init(false)
        // From Android P on, WebView data directories cannot be shared between processes. Any
        // secondary process of this app gets its own suffix, which must be set before that process
        // creates a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Every injected field in this class is resolved lazily on first access. Touching any of
        // them before this block completes would fail, because no Koin context exists yet.
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    databaseModule,
                    mainModule,
                    eventsModule,
                    adaptyModule,
                    vpnModule,
                    dataModule
                )
            )
        }
        // Resolves the Adapty instance from the modules just registered.
        adapty.init()
        // Resolve the injected dark mode helper right away
        darkMode
        // WorkManager.initialize throws if WorkManager is already initialized, so the
        // isInitialized check keeps a second call from failing.
        initWorkManager()

        TordazoMessaging.getInstance(this).init( "YOUR_MESSAGING_APP_KEY")

        // DONT_KILL_APP enables the service without stopping the running app process.
        packageManager.setComponentEnabledSetting(
            ComponentName(this, OpenVPNService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        OpenVPNService.setNotificationActivityClass(MainActivity::class.java)
        IconBadgeNumManager.clearNotificationsCount()
        initBilling()
        increaseAppLaunchCount()
        setupAdjust()
        createNotificationChannel()
    }

    private fun setupAdjust() {
        val adjustToken = getString(R.string.adjust_token)
        val envAdjust = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, adjustToken, envAdjust)
        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Sets up the two premium sources, and the order of their updates matters. Stored state is
     * applied first and kept in sync. A purchase check writes to the database and also applies the
     * result directly.
     */
    private fun initBilling() {
        CoroutineScope(Dispatchers.IO).launch {
            // A missing row is replaced by a default Prem, so the collector always gets a value.
            // The stored flag is inverted: prIdNeeded true means not premium.
            database.premDao().getPremFlow()
                .map { prem -> prem ?: Prem() }
                .flowOn(Dispatchers.IO)
                .collect { prem ->
                    Supremo.prem = !prem.prIdNeeded
                    setPremiumUser(!prem.prIdNeeded)
                    vpnController.setUserIsPremium(isPremiumUser())
                }
        }
        // After updatePrem, the collector above also sees the new row. The same premium value is
        // then applied a second time, which is consistent because both paths derive it the same
        // way.
        billingHelper.setCheckPurchasedCallback { purchased ->
            CoroutineScope(Dispatchers.IO).launch {
                database.premDao().updatePrem(Prem(prIdNeeded = !purchased))
                Supremo.prem = purchased
                setPremiumUser(purchased)
                vpnController.setUserIsPremium(isPremiumUser())
            }
        }
    }

    private fun increaseAppLaunchCount() {
        // Runs once per process creation, so any secondary process that creates App also adds one.
        preferences.appLaunchCount += 1
    }

    private fun initWorkManager() {
        if (!WorkManager.isInitialized()) {
            val config = Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build()

            WorkManager.initialize(this, config)
        }
    }

    /**
     * Registering a channel whose id already exists does not create a duplicate. That makes
     * repeating this call on every launch fine.
     */
    private fun createNotificationChannel() {
        val notificationChannelId = "openvpn_newstat"
        val notificationManager = getSystemService(NotificationManager::class.java)
        val channel = NotificationChannel(
            notificationChannelId, "VPN", NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = "VPN Service state"
        notificationManager.createNotificationChannel(channel)
    }
}
