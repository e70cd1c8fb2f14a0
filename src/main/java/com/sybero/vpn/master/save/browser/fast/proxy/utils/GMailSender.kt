package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.util.Log
import java.util.Date
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends the feedback form as a mail over SMTP: from the address the user typed, to the support
 * address. Server, account and recipient come from system properties (see the constants), so a
 * run or a test can point it at its own server.
 */
class GMailSender {

    companion object {
        private const val TAG = "GMailSender"
        const val PROP_HOST = "feedback.smtp.host"
        const val PROP_PORT = "feedback.smtp.port"
        const val PROP_USER = "feedback.smtp.user"
        const val PROP_PASSWORD = "feedback.smtp.password"
        const val PROP_TO = "feedback.mail.to"
        private const val DEFAULT_HOST = "smtp.gmail.com"
        private const val DEFAULT_PORT = "587"
        private const val DEFAULT_TO = "support@example.com"
    }

    private val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Returns at once (callers are on the main thread, where network is not allowed); the mail
     * goes out on IO and a failure is only logged.
     */
    fun sendMail(email: String, text: String) {
        scope.launch {
            try {
                Transport.send(buildMessage(email, text))
                Log.d(TAG, "feedback sent")
            } catch (e: Exception) {
                Log.e(TAG, "feedback not sent", e)
            }
        }
    }

    private fun buildMessage(email: String, text: String): MimeMessage {
        val user = System.getProperty(PROP_USER).orEmpty()
        val password = System.getProperty(PROP_PASSWORD).orEmpty()
        val props = Properties().apply {
            put("mail.transport.protocol", "smtp")
            put("mail.smtp.host", System.getProperty(PROP_HOST) ?: DEFAULT_HOST)
            put("mail.smtp.port", System.getProperty(PROP_PORT) ?: DEFAULT_PORT)
            put("mail.smtp.auth", user.isNotEmpty().toString())
            put("mail.smtp.starttls.enable", "true")
            put("mail.smtp.connectiontimeout", "30000")
            put("mail.smtp.timeout", "30000")
        }
        val authenticator = object : Authenticator() {
            override fun getPasswordAuthentication() = PasswordAuthentication(user, password)
        }
        return MimeMessage(Session.getInstance(props, authenticator)).apply {
            setFrom(InternetAddress(email))
            replyTo = arrayOf(InternetAddress(email))
            setRecipients(Message.RecipientType.TO, InternetAddress.parse(System.getProperty(PROP_TO) ?: DEFAULT_TO))
            subject = "Feedback from $email"
            setText(text, "UTF-8")
            sentDate = Date()
        }
    }
}
