/*
 * Installs the crash handler, configured first, so an uncaught exception opens ErrorActivity, then
 * gives VibrateUtil the app context; getClipboardManager returns the system clipboard service, or
 * null when the lookup yields none.
 */
package com.velrivia.btdemo

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.velrivia.btdemo.ui.activity.ErrorActivity
import com.velrivia.btdemo.utils.VibrateUtil

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        CaocConfig.Builder.create().errorActivity(ErrorActivity::class.java).apply()
        CustomActivityOnCrash.install(this)
        VibrateUtil.init(this)
    }
}

fun getClipboardManager(context: Context): ClipboardManager? =
    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
