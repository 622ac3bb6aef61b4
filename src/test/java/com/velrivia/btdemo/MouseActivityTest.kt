package com.velrivia.btdemo

import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import com.velrivia.btdemo.Dongle.mouse
import com.velrivia.btdemo.Dongle.received
import com.velrivia.btdemo.Dongle.touch
import com.velrivia.btdemo.ui.activity.MouseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MouseActivityTest {
    @After
    fun tearDown() = Dongle.reset()

    @Test
    fun padButtonsAndWheelSendMouseFrames() {
        Dongle.connect(Dongle.start(Dongle.device()))
        val activity = Robolectric.buildActivity(MouseActivity::class.java).setup().get()
        val pad = activity.findViewById<View>(R.id.mouse_pad)
        val left = activity.findViewById<View>(R.id.mouse_left)
        val wheel = activity.findViewById<View>(R.id.mouse_wheel)

        touch(pad, ACTION_DOWN, 10f, 10f)
        touch(pad, ACTION_MOVE, 15f, 5f)
        touch(pad, ACTION_MOVE, 15f, 5f)
        assertEquals(mouse(0, 5, -5, 0), received())

        touch(left, ACTION_DOWN)
        touch(pad, ACTION_MOVE, 315f, 5f)
        touch(left, ACTION_UP)
        assertEquals(mouse(1, 0, 0, 0) + mouse(1, 300, 0, 0) + mouse(0, 0, 0, 0), received())

        touch(wheel, ACTION_DOWN, 0f, 100f)
        touch(wheel, ACTION_MOVE, 0f, 50f)
        assertEquals(mouse(0, 0, 0, 2), received())
    }
}
