/*
 * Sends a feedback mail through GMailSender to a GreenMail SMTP server in the same JVM and checks
 * its sender, recipient and body. Before each test the server starts on a free local port and
 * GMailSender is pointed at it through system properties; afterwards the properties are cleared
 * and the server stops.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.app.Application
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import javax.mail.internet.InternetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GMailSenderTest {
    /**
     * Port 0 with dynamicPort makes GreenMail pick a free port, read back in startServer.
     */
    private val smtp = GreenMail(ServerSetup(0, "127.0.0.1", "smtp").dynamicPort())

    @Before
    fun startServer() {
        smtp.start()
        System.setProperty(GMailSender.PROP_HOST, "127.0.0.1")
        System.setProperty(GMailSender.PROP_PORT, smtp.smtp.port.toString())
        System.setProperty(GMailSender.PROP_TO, "support@test.local")
    }

    @After
    fun stopServer() {
        listOf(GMailSender.PROP_PORT, GMailSender.PROP_TO).forEach(System::clearProperty)
        smtp.stop()
    }

    @Test
    fun feedbackIsDeliveredOverSmtp() {
        GMailSender().sendMail("user@test.local", "The app works well")

        // Waits up to 10 seconds for exactly one message; false fails the test.
        assertTrue(smtp.waitForIncomingEmail(10_000, 1))
        val mail = smtp.receivedMessages.single()
        assertEquals(InternetAddress("user@test.local"), mail.from.single())
        assertEquals(InternetAddress("support@test.local"), mail.allRecipients.single())
        // trim drops line breaks the mail body may carry around the text.
        assertEquals("The app works well", (mail.content as String).trim())
    }
}
