/*
 * Checks under Robolectric that the launcher intent names ScanActivity. It then checks that
 * launching it with permissions granted shows its lists, buttons and rows, plus a loading image
 * whose animation has started. Dongle is reset after each test.
 */
package com.velrivia.btdemo

import com.velrivia.btdemo.ui.activity.ScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = Dongle.reset()

    @Test
    fun launcherIntentStartsScanActivityWithItsViews() {
        val app = RuntimeEnvironment.getApplication()
        Dongle.grantPermissions()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(ScanActivity::class.java.name, launch.component!!.className)

        // setup drives the activity through create, start and resume, so isShown reflects the
        // visible screen.
        val binding = Robolectric.buildActivity(ScanActivity::class.java, launch).setup().get().binding!!
        val views = listOf(binding.recyclerview, binding.recyclerviewPair, binding.btnScan, binding.btnKeyboard,
            binding.btnMouse, binding.btnDisconnect, binding.llRefresh, binding.llKeyboard, binding.llMouse)
        for (view in views) {
            assertTrue(view.isShown)
        }
        assertTrue(binding.ivLoadingOther.isShown)
        assertTrue(binding.ivLoadingOther.animation.hasStarted())
    }
}
