/*
 * Shows the crash screen for CustomActivityOnCrash, reading the crash config and stack trace from
 * the intent that launched it. The restart button restarts the app through that config. The report
 * button opens a dialog that either copies the stack trace to the clipboard or starts
 * ScanActivity.
 */
package com.velrivia.btdemo.ui.activity

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.velrivia.btdemo.databinding.ActivityErrorBinding
import com.velrivia.btdemo.getClipboardManager

class ErrorActivity : AppCompatActivity() {
    var mBind: ActivityErrorBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = ActivityErrorBinding.inflate(layoutInflater)
        setContentView(mBind?.root)
        // The config is read once at creation. If it is null, the restart button does nothing.
        val config = CustomActivityOnCrash.getConfigFromIntent(intent)
        mBind?.errorRestart?.setOnClickListener {
            if (config != null) {
                CustomActivityOnCrash.restartApplication(this, config)
            }
        }
        mBind?.errorSendError?.setOnClickListener {
            // The stack trace is read on each click. When it is null, no dialog appears.
            val stackTrace = CustomActivityOnCrash.getStackTraceFromIntent(intent)
            if (stackTrace != null) {
                // The negative button only starts ScanActivity as a new screen. It does not go
                // through CustomActivityOnCrash's restart.
                AlertDialog.Builder(this).setTitle("反馈问题").setMessage("复制成功之后，可分享或粘贴到微信或其他通讯软件")
                    .setPositiveButton("复制") { _, _ ->
                        val cpm = ClipData.newPlainText("errorLog", stackTrace)
                        // If getClipboardManager returns null, nothing is copied, but the success
                        // toast still shows.
                        getClipboardManager(this)?.setPrimaryClip(cpm)
                        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
                    }.setNegativeButton("重启") { _, _ ->
                        startActivity(Intent(this, ScanActivity::class.java))
                    }.show()
            }
        }
    }
}
