/*
 * Keeps one loading dialog per activity, built on first show and reused until dismiss drops it,
 * and shows short toasts.
 */
package com.velrivia.btdemo.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.Toast
import java.util.WeakHashMap

/** The screens' loading dialog, one per activity, and their toasts. */
object UiUtil {
    /**
     * Weak keys, so a destroyed activity's entry can be collected without dismiss being called.
     */
    private val loading = WeakHashMap<Activity, Dialog>()

    fun showLoading(activity: Activity) {
        loading.getOrPut(activity) { Dialog(activity).apply { setContentView(ProgressBar(activity)) } }.show()
    }

    fun dismiss(activity: Activity) {
        loading.remove(activity)?.dismiss()
    }

    fun toast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
