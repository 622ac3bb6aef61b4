package com.velrivia.btdemo

import android.Manifest
import android.content.Intent
import com.velrivia.btdemo.ui.activity.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherIntentStartsScanActivityWithItsViews() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION
        )
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(ScanActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(ScanActivity::class.java, launch).setup().get()
        val binding = activity.binding!!
        for (view in listOf(binding.recyclerview, binding.recyclerviewPair, binding.btnScan, binding.btnKeyboard, binding.btnMouse, binding.btnDisconnect,
                binding.llRefresh, binding.llKeyboard, binding.llMouse)) {
            assertTrue(view.isShown)
        }
        assertTrue(binding.ivLoadingOther.isShown)
        assertTrue(binding.ivLoadingOther.animation.hasStarted())
    }
}
