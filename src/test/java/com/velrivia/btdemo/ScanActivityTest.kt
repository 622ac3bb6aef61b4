package com.velrivia.btdemo

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velrivia.btdemo.Dongle.device
import com.velrivia.btdemo.hid.HidUtils
import com.velrivia.btdemo.ui.activity.ControlsActivity
import com.velrivia.btdemo.ui.activity.KeyboardActivity
import com.velrivia.btdemo.ui.activity.MouseActivity
import com.velrivia.btdemo.ui.activity.ScanActivity
import com.velrivia.classicbt.BleService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Dongle.reset()

    private fun found(device: BluetoothDevice) {
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loader(): Dialog? = ShadowDialog.getLatestDialog()

    @Test
    fun startListsPairedDevicesAndScansFiveSeconds() {
        val empty = Dongle.start().binding!!
        assertEquals(View.GONE, empty.tvPairTitle.visibility)
        Dongle.reset()

        val activity = Dongle.start(device())
        val binding = activity.binding!!
        assertTrue(binding.tvPairTitle.isShown)
        assertEquals(1, binding.recyclerviewPair.adapter!!.itemCount)
        assertTrue(binding.ivLoadingOther.isShown)
        found(device("00:00:00:00:00:01", "Phone"))
        found(device("00:00:00:00:00:01", "Phone"))
        found(device("00:00:00:00:00:02", null))
        assertEquals(listOf("00:00:00:00:00:01"), activity.list.map { it.address })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(binding.ivLoadingOther.animation)
        found(device("00:00:00:00:00:03", "Late"))
        assertEquals(1, activity.list.size)

        // Refresh reloads the paired list without doubling it and scans again; so does btn_scan.
        binding.llRefresh.performClick()
        assertEquals(1, binding.recyclerviewPair.adapter!!.itemCount)
        found(device("00:00:00:00:00:03", "Late"))
        binding.btnScan.performClick()
        found(device("00:00:00:00:00:04", "Tablet"))
        assertEquals(3, activity.list.size)
    }

    @Test
    fun refusedPermissionsOfferThisAppsSettings() {
        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val dialog = loader() as AlertDialog
        assertEquals("权限被拒绝", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        shadowOf(activity).clearNextStartedActivities()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.velrivia.btdemo", settings.dataString)
    }

    @Test
    fun androidElevenScansWithoutTheNewBluetoothPermissions() {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
            assertNull(shadowOf(activity).lastRequestedPermission)
            assertTrue(activity.binding!!.ivLoadingOther.isShown)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun scanThatCannotStartToasts() {
        Dongle.grantPermissions()
        Robolectric.buildActivity(ScanActivity::class.java).setup()
        assertEquals("扫描失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapOnPairedDeviceConnectsAndOpensControls() {
        val activity = Dongle.start(device())
        Dongle.item(activity.binding!!.recyclerviewPair, 0).performClick()
        assertTrue(loader()!!.isShowing)
        Dongle.waitFor { HidUtils.mConnect != null }
        assertFalse(loader()!!.isShowing)
        assertEquals("connect success", ShadowToast.getTextOfLatestToast())
        assertEquals(Dongle.ADDRESS, HidUtils.device!!.address)
        assertTrue(Dongle.socket().isConnected)
        assertEquals(ControlsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedConnectToastsItsMessage() {
        Dongle.socket().apply { shadowOf(this).setConnectException(IOException("refused")) }.close()
        val activity = Dongle.start(device())
        Dongle.item(activity.binding!!.recyclerviewPair, 0).performClick()
        Dongle.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("connect failed:refused", ShadowToast.getTextOfLatestToast())
        assertFalse(loader()!!.isShowing)
        assertNull(HidUtils.mConnect)
    }

    @Test
    fun foundDeviceIsPairedBeforeItConnects() {
        val activity = Dongle.start()
        val refused = device("00:00:00:00:00:01", "Refused")
        val dongle = device("00:00:00:00:00:02", "Dongle")
        found(refused)
        found(dongle)
        Dongle.item(activity.binding!!.recyclerview, 0).performClick()
        assertFalse(loader()!!.isShowing)

        shadowOf(dongle).setCreatedBond(true)
        Dongle.item(activity.binding!!.recyclerview, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(HidUtils.mConnect)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, dongle)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
        Dongle.waitFor { HidUtils.mConnect != null }
        assertEquals(dongle, HidUtils.device)
    }

    @Test
    fun keyboardAndMouseEntriesNeedALink() {
        val activity = Dongle.start(device())
        val binding = activity.binding!!
        val entries = listOf(binding.btnKeyboard, binding.llKeyboard, binding.btnMouse, binding.llMouse)
        for (entry in entries) {
            entry.performClick()
            assertEquals("蓝牙未连接", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
        }
        Dongle.connect(activity)
        shadowOf(activity).nextStartedActivity
        val opened = entries.map {
            it.performClick()
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        val keyboard = KeyboardActivity::class.java.name
        val mouse = MouseActivity::class.java.name
        assertEquals(listOf(keyboard, keyboard, mouse, mouse), opened)
    }

    @Test
    fun linkKeepsTheServiceUntilTheDongleDropsIt() {
        Dongle.connect(Dongle.start(device()))
        val started = shadowOf(app).nextStartedService
        assertEquals(BleService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(BleService::class.java, started).create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        shadowOf(Dongle.socket()).inputStreamFeeder.close()
        Dongle.waitFor { HidUtils.mConnect == null }
        assertNull(HidUtils.device)
        assertEquals(BleService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun disconnectButtonClosesTheLink() {
        val activity = Dongle.start(device())
        Dongle.connect(activity)
        activity.binding!!.btnDisconnect.performClick()
        assertFalse(Dongle.socket().isConnected)
        assertEquals(BleService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
