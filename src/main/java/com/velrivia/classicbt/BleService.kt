/*
 * Runs as a foreground service with an ongoing low-importance notification titled with the app's
 * label, keeping the process up while BleManager holds a link; it offers no binding.
 */
package com.velrivia.classicbt

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Keeps the app in the foreground while BleManager holds a link. */
class BleService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Creating an existing channel again leaves it as it is, so this can run on every start.
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(CHANNEL, "Bluetooth", NotificationManager.IMPORTANCE_LOW)
        )
        val notification = Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setOngoing(true)
            .build()
        startForeground(1, notification)
        // Not recreated after the system kills it.
        return START_NOT_STICKY
    }

    private companion object {
        const val CHANNEL = "classicbt"
    }
}
