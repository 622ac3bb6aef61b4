package com.velrivia.btdemo.hid

/** One HID input report for the dongle; HIDKeyUtils.buildPacket frames it. */
class HidReport(val deviceType: DeviceType, val ReportId: Int, val ReportData: ByteArray) {
    enum class DeviceType { Keyboard, Mouse }
}
