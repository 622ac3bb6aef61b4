/*
 * BleManager.scan reports found devices, then a timeout finish or start error.
 */
package com.velrivia.classicbt.listener

import android.bluetooth.BluetoothDevice

interface ScanResultListener {
    fun onDeviceFound(device: BluetoothDevice?)
    fun onFinish()
    fun onError()
}
