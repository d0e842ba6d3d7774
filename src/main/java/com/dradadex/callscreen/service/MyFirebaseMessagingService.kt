/*
 * Turns incoming push data into one notification that opens DialerActivity when tapped.
 * onMessageReceived copies a recognised "type" value into the launch intent and hands the
 * payload's title and message to showNotification. That method makes sure the channel exists, then
 * builds and posts the notification. Every post reuses the same notification id and pending-intent
 * request code, so a newer message replaces the earlier notification and its extras.
 */
package com.dradadex.callscreen.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dradadex.callscreen.R
import com.dradadex.callscreen.dialer.DialerActivity

class MyFirebaseMessagingService: FirebaseMessagingService() {
    /**
     * A payload without "type", or with any value other than general, ringtone or wallpaper, posts
     * nothing; a missing title or message passes null to the builder.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val intent = Intent(applicationContext, DialerActivity::class.java)
        if (data.containsKey("type")) {
            if (data["type"] == "general") {
                intent.putExtra("type", data["type"])
                showNotification(data["title"], data["message"], intent)
            } else if (data["type"] == "ringtone") {
                intent.putExtra("type", data["type"])
                showNotification(data["title"], data["message"], intent)
            } else if (data["type"] == "wallpaper") {
                intent.putExtra("type", data["type"])
                showNotification(data["title"], data["message"], intent)
            }
        }
    }

    fun showNotification(title: String?, message: String?, intent: Intent) {
        var builder: NotificationCompat.Builder
        val notificationManager = applicationContext
            .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel id and its visible name come from the same string resource.
        val channelId = getString(R.string.remote_notification_id)
        val channelName = applicationContext.getString(R.string.remote_notification_id)

        // On API 26 and up, where a channel is actually created, this is always IMPORTANCE_HIGH; 0
        // is used only below API 24, where no channel is made.
        val importance =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationManager.IMPORTANCE_HIGH else 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId, channelName, importance
                )
            )
        }
        builder = NotificationCompat.Builder(
            applicationContext, channelId
        )
        builder.setChannelId(channelId).setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title).setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)

        val stackBuilder = TaskStackBuilder.create(applicationContext)
        stackBuilder.addNextIntent(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras with the latest "type"; Android 12 and up demand an explicit mutability flag.
        val resultPendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ) else stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(resultPendingIntent)

        // Fixed id 1, so a new message replaces the shown notification rather than adding one.
        notificationManager.notify(
            1,
            builder.build()
        )
    }

    override fun onNewToken(token: String) {
        // The token is not used.
    }

}
