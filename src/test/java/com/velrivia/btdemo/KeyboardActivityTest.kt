package com.velrivia.btdemo

import android.os.Vibrator
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import com.velrivia.btdemo.Dongle.keyboard
import com.velrivia.btdemo.Dongle.media
import com.velrivia.btdemo.Dongle.mouse
import com.velrivia.btdemo.Dongle.received
import com.velrivia.btdemo.Dongle.touch
import com.velrivia.btdemo.ui.activity.KeyboardActivity
import com.velrivia.btdemo.ui.views.MouseDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class KeyboardActivityTest {
    private lateinit var activity: KeyboardActivity

    private fun open() {
        Dongle.connect(Dongle.start(Dongle.device()))
        activity = Robolectric.buildActivity(KeyboardActivity::class.java).setup().get()
    }

    private fun key(id: Int): View = activity.findViewById(id)

    @After
    fun tearDown() = Dongle.reset()

    @Test
    fun keysSendDownAndUpFrames() {
        open()
        assertEquals(keyboard(0, 0) + media(0), received())

        touch(key(R.id.tv_e), ACTION_DOWN)
        assertEquals(keyboard(0, 0x08), received())
        touch(key(R.id.tv_e), ACTION_UP)
        assertEquals(keyboard(0, 0), received())

        touch(key(R.id.tv_volume_up), ACTION_DOWN)
        touch(key(R.id.tv_volume_up), ACTION_UP)
        assertEquals(media(0xE9) + media(0), received())

        // A gesture the system cancels lets the key go as a lift would.
        touch(key(R.id.tv_e), ACTION_DOWN)
        touch(key(R.id.tv_e), ACTION_CANCEL)
        touch(key(R.id.tv_volume_up), ACTION_DOWN)
        touch(key(R.id.tv_volume_up), ACTION_CANCEL)
        assertEquals(keyboard(0, 0x08) + keyboard(0, 0) + media(0xE9) + media(0), received())
    }

    @Test
    fun heldModifiersCombineWithTheNextKey() {
        open()
        received()
        touch(key(R.id.tv_ctrl), ACTION_DOWN)
        touch(key(R.id.tv_alt2), ACTION_DOWN)
        touch(key(R.id.tv_xiangshang), ACTION_DOWN)
        touch(key(R.id.tv_xiangshang), ACTION_UP)
        touch(key(R.id.tv_ctrl), ACTION_UP)
        touch(key(R.id.tv_alt2), ACTION_UP)
        val expected = keyboard(0x01, 0) + keyboard(0x41, 0) + keyboard(0x41, 0x52) +
            keyboard(0x41, 0) + keyboard(0x40, 0) + keyboard(0, 0)
        assertEquals(expected, received())
    }

    @Test
    fun pressVibratesAndSwapsTheKeyBackground() {
        open()
        val key = key(R.id.tv_5)
        touch(key, ACTION_DOWN)
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)
        assertTrue(shadowOf(vibrator).isVibrating)
        assertEquals(R.drawable.shape_key_unsel_c5, shadowOf(key.background).createdFromResId)
        touch(key, ACTION_UP)
        assertEquals(R.drawable.shape_key_sel_c5, shadowOf(key.background).createdFromResId)
    }

    @Test
    fun fnOpensTheMouseDialog() {
        open()
        key(R.id.tv_fn).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MouseDialog
        assertTrue(dialog.isShowing)
        received()
        val pad = dialog.findViewById<View>(R.id.mouse_pad)!!
        touch(pad, ACTION_DOWN, 100f, 100f)
        touch(pad, ACTION_MOVE, 90f, 130f)
        assertEquals(mouse(0, -10, 30, 0), received())
    }
}
