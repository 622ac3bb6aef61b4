/*
 * Stores the application context from init and, on each vibrate call, buzzes for 30 ms at default
 * amplitude; before init it does nothing.
 */
package com.velrivia.btdemo.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

object VibrateUtil {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** A short buzz for a key press. */
    fun vibrate() {
        context?.getSystemService(Vibrator::class.java)
            ?.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
