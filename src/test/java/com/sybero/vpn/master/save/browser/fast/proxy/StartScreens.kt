/*
 * Walks the app's start screens under Robolectric against a local replacement server and saves a
 * picture of each screen it reaches. start points the app at the server, builds SplashActivity and
 * hands each activity to next. next runs the main looper until that activity starts another one,
 * then builds the new one from the recorded intent. show idles once more, draws the window into a
 * bitmap and writes it as a numbered PNG. After the first pass, onboarding is marked done and a
 * fresh splash is followed once more; the finally block stops the server and Koin whatever
 * happens.
 */
package com.sybero.vpn.master.save.browser.fast.proxy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.main.vpn.stubserver.ReplacementServer
import com.sybero.vpn.master.save.browser.fast.proxy.ui.SplashActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: runs the app from App and SplashActivity against the replacement server,
 * follows its own navigation (first run, then a second run) and writes a PNG of each screen it
 * reaches to target/screens/. Run with: mvn -B test -Dtest=StartScreens
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreens {
    /**
     * Running counter for the file names, so screens sort in the order reached, e.g.
     * 1-SplashActivity.png, then 2-….
     */
    private var shot = 0

    @Test
    fun start() {
        val server = ReplacementServer.fromFile().start()
        // Set before any activity is built, so code reading servers.base.url during startup gets
        // the local server's address.
        System.setProperty("servers.base.url", server.baseUrl)
        try {
            val splash = show(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            val onboarding = show(next(splash))
            onboarding.findViewById<View>(R.id.continueToNext).performClick()
            // The act lambda repeats the click on every poll until onboarding starts another
            // activity.
            show(next(onboarding) { onboarding.findViewById<View>(R.id.continueToNext).performClick() })
            // a second run: onboarding is done
            AppPreferences(splash).showOnBoarding = false
            show(next(show(Robolectric.buildActivity(SplashActivity::class.java).setup().get())))
        } finally {
            server.stop()
            // Clears the global Koin context, since Koin refuses to start again in the same JVM
            // while one exists.
            stopKoin()
        }
    }

    private fun next(activity: Activity, act: () -> Unit = {}): Activity {
        // Up to 1200 polls with a 25 ms sleep each, about 30 seconds plus idling time, before the
        // AssertionError below.
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            act()
            // Robolectric records started intents instead of launching them; nextStartedActivity
            // takes the next one off that record.
            shadowOf(activity).nextStartedActivity?.let { intent: Intent ->
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                // Building with the intent passes its extras on, and setup drives the activity
                // through create, start and resume.
                return Robolectric.buildActivity(type, intent).setup().get()
            }
            // idle only runs main-looper tasks, so the sleep gives background threads time to post
            // their results.
            Thread.sleep(25)
        }
        throw AssertionError("${activity.javaClass.simpleName} opened nothing")
    }

    private fun <T : Activity> show(activity: T): T {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView.rootView
        // createBitmap throws on a zero width or height, so the window must have been laid out by
        // now.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/${++shot}-${activity.javaClass.simpleName}.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${activity.javaClass.name} -> ${out.path}")
        return activity
    }
}
