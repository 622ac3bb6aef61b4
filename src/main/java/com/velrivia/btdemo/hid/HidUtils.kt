/*
 * Builds keyboard, media and mouse HID reports from key names and pointer deltas, and writes each
 * framed report to the current link; with no link, sends are dropped. setInit and exit swap the
 * link and clear the held modifiers. Keyboard reports carry one key plus the held modifier bits,
 * so a second key replaces the first.
 */
package com.velrivia.btdemo.hid

import android.bluetooth.BluetoothDevice
import com.velrivia.btdemo.utils.HIDKeyUtils
import com.velrivia.classicbt.Connect

/** Turns key names and pointer moves into HID reports and writes them to the open link. */
object HidUtils {
    var mConnect: Connect? = null
    var device: BluetoothDevice? = null

    private val MODIFIERS = mapOf(
        "LCtrl" to 0x01, "LShift" to 0x02, "LAlt" to 0x04, "LGUI" to 0x08,
        "RCtrl" to 0x10, "RShift" to 0x20, "RAlt" to 0x40, "RGUI" to 0x80
    )
    private val USAGES = mapOf(
        "E" to 0x08, "1" to 0x1E, "2" to 0x1F, "3" to 0x20, "4" to 0x21, "5" to 0x22,
        "6" to 0x23, "7" to 0x24, "8" to 0x25, "9" to 0x26, "0" to 0x27, "Enter" to 0x28,
        "Space" to 0x2C, "-" to 0x2D, "Right" to 0x4F, "Left" to 0x50, "Down" to 0x51, "Up" to 0x52
    )
    private val MEDIA = mapOf(
        "Mute" to 0xE2, "VolumeUp" to 0xE9, "VolumeDown" to 0xEA, "Next" to 0xB5, "Previous" to 0xB6
    )

    /** The modifier bits held down, sent with every keyboard report. */
    private var modifiers = 0

    fun setInit(connection: Connect?, device: BluetoothDevice?) {
        mConnect = connection
        this.device = device
        modifiers = 0
    }

    fun exit() = setInit(null, null)

    fun kbdKeyDown(key: String, reportId: Byte) {
        if (reportId == MEDIA_REPORT) {
            // A media name not in MEDIA sends nothing; an unknown keyboard name below does the
            // same.
            sendMedia(MEDIA[key] ?: return)
            return
        }
        val modifier = MODIFIERS[key]
        if (modifier != null) {
            // E.g. LShift down sends [0x02,0,0]; 1 down then sends [0x02,0,0x1E]; 1 up sends
            // [0x02,0,0]; LShift up clears the bit and sends [0,0,0].
            modifiers = modifiers or modifier
            sendKeyboard(0)
        } else {
            sendKeyboard(USAGES[key] ?: return)
        }
    }

    fun kbdKeyUp(key: String, reportId: Byte) {
        if (reportId == MEDIA_REPORT) {
            sendMedia(0)
            return
        }
        // Releasing any key sends usage 0, so a non-modifier key up releases the key but keeps the
        // held modifiers.
        MODIFIERS[key]?.let { modifiers = modifiers and it.inv() }
        sendKeyboard(0)
    }

    /** Releases every key and media key. */
    fun cleanKbd() {
        modifiers = 0
        sendKeyboard(0)
        sendMedia(0)
    }

    /** buttons: bit 0 left, bit 1 right; dx, dy and wheel are relative. */
    fun mouse(buttons: Int, dx: Int, dy: Int, wheel: Int) {
        // Deltas are clamped to 16 bits and sent low byte first: dx 40000 becomes 32767, sent as
        // bytes 0xFF 0x7F, and dx -1 is sent as 0xFF 0xFF. The wheel is clamped to one signed
        // byte.
        val x = dx.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
        val y = dy.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
        val data = byteArrayOf(
            buttons.toByte(), x.toByte(), (x shr 8).toByte(), y.toByte(), (y shr 8).toByte(),
            wheel.coerceIn(Byte.MIN_VALUE.toInt(), Byte.MAX_VALUE.toInt()).toByte(), 0
        )
        send(HidReport(HidReport.DeviceType.Mouse, 1, data))
    }

    private fun sendKeyboard(usage: Int) = send(
        HidReport(HidReport.DeviceType.Keyboard, 2, byteArrayOf(modifiers.toByte(), 0, usage.toByte()))
    )

    private fun sendMedia(usage: Int) = send(
        HidReport(HidReport.DeviceType.Keyboard, 3, byteArrayOf(usage.toByte(), (usage shr 8).toByte()))
    )

    private fun send(report: HidReport) {
        mConnect?.write(HIDKeyUtils.buildPacket(report))
    }

    private const val MEDIA_REPORT: Byte = 3
}
