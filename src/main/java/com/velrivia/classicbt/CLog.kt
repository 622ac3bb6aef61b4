/*
 * Writes error messages to the Android log under the ClassicBt tag.
 */
package com.velrivia.classicbt

import android.util.Log

object CLog {
    private const val TAG = "ClassicBt"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
