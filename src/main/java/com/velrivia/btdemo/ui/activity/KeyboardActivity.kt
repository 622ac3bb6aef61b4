/*
 * Builds the on-screen keyboard. Each view listed by KeyConfigs.getKeys and getMediaKeys is tagged
 * with its key and sends HidUtils.kbdKeyDown on press and kbdKeyUp on release or cancel. On press
 * it also swaps its background and vibrates. The Fn view opens a MouseDialog, which is created
 * once and reused. HidUtils.cleanKbd runs after all listeners are attached.
 */
package com.velrivia.btdemo.ui.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.velrivia.btdemo.R
import com.velrivia.btdemo.hid.HidUtils
import com.velrivia.btdemo.hid.KeyConfigs
import com.velrivia.btdemo.ui.views.MouseDialog
import com.velrivia.btdemo.utils.VibrateUtil

class KeyboardActivity : AppCompatActivity() {

    private var mMouseDialog: MouseDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_control_keyboard)

        // Keys from getKeys pass 2 and keys from getMediaKeys pass 3 as the second argument of
        // kbdKeyDown and kbdKeyUp. The two loops differ only in that value.
        KeyConfigs.getKeys().apply {
            forEach {
                findViewById<View>(it.vid).apply {
                    // The listener reads the key back from v.tag through toString, so each view
                    // carries its own key and no loop variable is captured.
                    tag = it.key
                    setOnTouchListener { v, event ->
                        when (event.action) {
                            // Returning true on ACTION_DOWN keeps this view receiving the matching
                            // ACTION_UP or ACTION_CANCEL, which both let the key go. Every other
                            // action returns false and sends nothing.
                            MotionEvent.ACTION_DOWN -> {
                                HidUtils.kbdKeyDown(v.tag.toString(),2.toByte())
                                v.setBackgroundResource(R.drawable.shape_key_unsel_c5)
                                // Vibration happens only on press, never on release.
                                VibrateUtil.vibrate()
                                true
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // ACTION_CANCEL also releases the key. Without it, a key would
                                // stay down when the gesture is taken away, such as when a parent
                                // starts scrolling.
                                HidUtils.kbdKeyUp(v.tag.toString(),2.toByte())
                                v.setBackgroundResource(R.drawable.shape_key_sel_c5)
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                }
            }
        }
        KeyConfigs.getMediaKeys().apply {
            forEach {
                findViewById<View>(it.vid).apply {
                    tag = it.key
                    // Same press and release handling as the standard keys, but passing 3 instead
                    // of 2.
                    setOnTouchListener { v, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                HidUtils.kbdKeyDown(v.tag.toString(),3.toByte())
                                v.setBackgroundResource(R.drawable.shape_key_unsel_c5)
                                VibrateUtil.vibrate()
                                true
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                HidUtils.kbdKeyUp(v.tag.toString(),3.toByte())
                                v.setBackgroundResource(R.drawable.shape_key_sel_c5)
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                }
            }
        }

        // Tapping Fn opens the mouse dialog on top of the keyboard instead of starting another
        // activity.
        findViewById<View>(R.id.tv_fn).setOnClickListener {
            showMouseDialog()
        }

        // Runs once each time this screen is created, after every key listener has been set.
        HidUtils.cleanKbd()

    }

    /**
     * Creates one MouseDialog per activity on the first tap and shows that same instance on later
     * taps.
     */
    private fun showMouseDialog(){
        if (mMouseDialog == null) {
            mMouseDialog = MouseDialog(this)
        }
        mMouseDialog?.show()
    }

}
