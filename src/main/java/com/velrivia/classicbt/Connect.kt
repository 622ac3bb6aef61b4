package com.velrivia.classicbt

import android.bluetooth.BluetoothSocket
import java.io.IOException

/** An open RFCOMM link to the dongle. */
class Connect(val socket: BluetoothSocket) {
    @Volatile
    var closed = false
        private set

    /** Sends one frame; false when the link is gone. */
    fun write(data: ByteArray): Boolean {
        return try {
            socket.outputStream.write(data)
            socket.outputStream.flush()
            true
        } catch (e: IOException) {
            CLog.e("write failed: " + e.message)
            false
        }
    }

    fun close() {
        closed = true
        try {
            socket.close()
        } catch (e: IOException) {
            CLog.e("close failed: " + e.message)
        }
    }
}
