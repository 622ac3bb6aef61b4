/*
 * Frames a HidReport as bytes: two header bytes, a length byte, a two-byte type marker, the report
 * data, then two footer bytes. Keyboard reports with ReportId 3 get a length that depends on their
 * data. Other keyboard reports fill a 15-byte packet padded with five zeros. All non-keyboard
 * reports fill a 14-byte packet. The little-endian order has no effect on these single-byte
 * writes.
 */
package com.velrivia.btdemo.utils

import com.velrivia.btdemo.hid.HidReport
import java.nio.ByteBuffer
import java.nio.ByteOrder

object HIDKeyUtils {

    // 协议头和尾字节定义
    private const val HEADER_1: Byte = 0xCC.toByte() // 两个字节的协议头之一
    private const val HEADER_2: Byte = 0xAA.toByte() // 两个字节的协议头之二

    private const val FOOTER_1: Byte = 0xCC.toByte() // 两个字节的协议尾之一
    private const val FOOTER_2: Byte = 0xBB.toByte() // 两个字节的协议尾之二

    private const val MOUSE_PACKET_LENGTH: Byte = 14 // 鼠标数据包总长度（包含协议头尾）
    private const val KEYBOARD_PACKET_LENGTH: Byte = 15 // 键盘数据包总长度（包含协议头尾）

    private val KEYBOARD_MEDIA_FIXED_PART = byteArrayOf(0x03, 0x02)
    private val KEYBOARD_FIXED_PART = byteArrayOf(0x02, 0x01) // 键盘数据包的固定部分
    private val MOUSE_FIXED_PART = byteArrayOf(0x01, 0x03) // 鼠标数据包的固定部分

    fun buildPacket(report: HidReport): ByteArray {
        if (report.deviceType == HidReport.DeviceType.Keyboard) {
            if (report.ReportId == 3) {
                // Example: 2 data bytes give 7 + 2 = 9, laid out as 2 header + 1 length + 2 fixed
                // + 2 data + 2 footer. The length byte equals the packet size, and toByte wraps
                // once that size passes 127.
                val packetLength = 7 + report.ReportData.size // 计算数据包长度

                val buffer = ByteBuffer.allocate(packetLength).order(ByteOrder.LITTLE_ENDIAN)
                buffer.put(HEADER_1).put(HEADER_2).put(packetLength.toByte()).put(KEYBOARD_MEDIA_FIXED_PART)
                    .put(report.ReportData).put(FOOTER_1).put(FOOTER_2)
                return buffer.array()
            } else {
                // 15 bytes hold 12 framing and padding bytes, leaving room for exactly 3 data
                // bytes. Longer data throws BufferOverflowException. Shorter data leaves zero
                // bytes after the footer.
                val buffer = ByteBuffer.allocate(KEYBOARD_PACKET_LENGTH.toInt()).order(ByteOrder.LITTLE_ENDIAN)
                buffer.put(HEADER_1).put(HEADER_2).put(KEYBOARD_PACKET_LENGTH).put(KEYBOARD_FIXED_PART)
                    .put(report.ReportData)
                    .put(0x00).put(0x00).put(0x00).put(0x00).put(0x00) // 填充5个字节
                    .put(FOOTER_1).put(FOOTER_2)
                return buffer.array()
            }

        } else {
            // 将各个部分的数据写入buffer中
            val buffer = ByteBuffer.allocate( MOUSE_PACKET_LENGTH.toInt()).order(ByteOrder.LITTLE_ENDIAN)
            buffer.put(HEADER_1).put(HEADER_2).put(MOUSE_PACKET_LENGTH).put(MOUSE_FIXED_PART).put(report.ReportData)
                .put(FOOTER_1).put(FOOTER_2)
            return buffer.array()
        }

    }
}
