/*
 * Outcome of BleManager.pin: device bonded, or bonding failed or refused.
 */
package com.velrivia.classicbt.listener

import android.bluetooth.BluetoothDevice

interface PinResultListener {
    fun paired(device: BluetoothDevice?)
    fun pairFailed(device: BluetoothDevice?)
}
