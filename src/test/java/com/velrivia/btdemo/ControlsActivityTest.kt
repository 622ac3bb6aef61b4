/*
 * Robolectric tests of ControlsActivity. The status text follows the device's connection state at
 * creation, and the keyboard entry opens KeyboardActivity when linked. Without a link, the mouse
 * entry shows a toast and starts nothing, and back finishes the activity.
 */
package com.velrivia.btdemo

import com.velrivia.btdemo.ui.activity.ControlsActivity
import com.velrivia.btdemo.ui.activity.KeyboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ControlsActivityTest {
    @After
    fun tearDown() = Dongle.reset()

    @Test
    fun showsTheStatusTheDeviceReports() {
        val device = Dongle.device().also { shadowOf(it).setConnected(true) }
        val scan = Dongle.start(device)
        Dongle.connect(scan)
        val intent = shadowOf(scan).nextStartedActivity
        val controls = Robolectric.buildActivity(ControlsActivity::class.java, intent).setup().get()
        assertEquals("已连接", controls.binding!!.tvConnectStatus.text)
        controls.binding!!.llKeyboard.performClick()
        assertEquals(KeyboardActivity::class.java.name, shadowOf(controls).nextStartedActivity.component!!.className)

        // The same intent builds a second activity after the shadow device reports disconnected,
        // so the status comes from the device's state when each activity is created.
        shadowOf(device).setConnected(false)
        val again = Robolectric.buildActivity(ControlsActivity::class.java, intent).setup().get()
        assertEquals("未连接", again.binding!!.tvConnectStatus.text)
    }

    @Test
    fun withoutALinkEntriesOpenNothingAndBackFinishes() {
        val controls = Robolectric.buildActivity(ControlsActivity::class.java).setup().get()
        val binding = controls.binding!!
        // Blanking the text first shows that the click itself rewrites the status, to the same
        // text the disconnected device produced in the other test.
        binding.tvConnectStatus.text = ""
        binding.llMouse.performClick()
        assertEquals("未连接", binding.tvConnectStatus.text)
        assertEquals("蓝牙未连接", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(controls).nextStartedActivity)
        binding.ivControlBack.performClick()
        assertTrue(controls.isFinishing)
    }
}
