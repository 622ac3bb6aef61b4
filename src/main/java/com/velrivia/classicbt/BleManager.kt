/*
 * Runs classic Bluetooth as one shared instance: it lists bonded devices, discovers nearby ones
 * for a set time, bonds, and keeps a single RFCOMM link. init must come first, because the
 * adapter, and the context used for receivers and the service, come from it. Scan and bond results
 * arrive through receivers it registers and removes itself. The link thread reports back through
 * the main-thread handler, where the current link is swapped and the foreground service is started
 * or stopped.
 */
package com.velrivia.classicbt

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.velrivia.classicbt.listener.ConnectResultlistner
import com.velrivia.classicbt.listener.PinResultListener
import com.velrivia.classicbt.listener.ScanResultListener
import com.velrivia.classicbt.scan.ScanConfig
import java.io.IOException
import java.util.UUID

/**
 * Classic Bluetooth for the HID dongle: paired devices, discovery, bonding and one RFCOMM (SPP)
 * link at a time. Listeners are called on the main thread.
 */
@SuppressLint("MissingPermission")
class BleManager private constructor() {
    /**
     * The scan timeout and the link thread's results are posted here, so connect and the listeners
     * are touched from the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var adapter: BluetoothAdapter? = null
    private var foregroundService = false
    private var scanReceiver: BroadcastReceiver? = null
    private var scanEnd: Runnable? = null
    private var bondReceiver: BroadcastReceiver? = null
    private var connect: Connect? = null

    fun init(application: Application) {
        context = application
        adapter = (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    }

    /** When true, BleService runs in the foreground while a link is open. */
    fun setForegroundService(foregroundService: Boolean) {
        this.foregroundService = foregroundService
    }

    /**
     * Empty when the adapter is absent or reports no bonded set.
     */
    fun getPairedDevices(): List<BluetoothDevice> = adapter?.bondedDevices?.toList() ?: emptyList()

    /** Discovers devices for config.scanTime ms; a new scan ends the one before it. */
    fun scan(context: Context, config: ScanConfig, listener: ScanResultListener) {
        // Stopping first keeps at most one scan receiver and one timeout; the earlier scan's
        // listener then gets no onFinish.
        stopScan()
        val adapter = adapter
        if (adapter == null || !adapter.isEnabled) {
            listener.onError()
            return
        }
        // Registered before discovery starts, so devices found right away are caught.
        scanReceiver = receive(BluetoothDevice.ACTION_FOUND) { intent ->
            listener.onDeviceFound(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
        }
        val started = try {
            adapter.startDiscovery()
        } catch (e: SecurityException) {
            false
        }
        // A refused start unregisters the new receiver and reports onError, not onFinish.
        if (!started) {
            stopScan()
            listener.onError()
            return
        }
        scanEnd = Runnable {
            stopScan()
            listener.onFinish()
        }.also { handler.postDelayed(it, config.scanTime) }
    }

    private fun stopScan() {
        scanEnd?.let { handler.removeCallbacks(it) }
        scanEnd = null
        scanReceiver?.let {
            context?.unregisterReceiver(it)
            adapter?.cancelDiscovery()
        }
        scanReceiver = null
    }

    /** Bonds with the device; paired at once when it already is. */
    fun pin(device: BluetoothDevice, listener: PinResultListener) {
        if (device.bondState == BluetoothDevice.BOND_BONDED) {
            listener.paired(device)
            return
        }
        // A second pin replaces the first wait; the earlier listener hears nothing more.
        stopBond()
        bondReceiver = receive(BluetoothDevice.ACTION_BOND_STATE_CHANGED) { intent ->
            val found = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // Bond broadcasts cover every device, so others are filtered out by address.
            if (found?.address == device.address) {
                // BOND_BONDING and any other value, including the ERROR default, leave the
                // receiver waiting.
                when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
                    BluetoothDevice.BOND_BONDED -> {
                        stopBond()
                        listener.paired(found)
                    }
                    BluetoothDevice.BOND_NONE -> {
                        stopBond()
                        listener.pairFailed(found)
                    }
                }
            }
        }
        // createBond returning false means the request never started, so the failure is reported
        // at once.
        if (!device.createBond()) {
            stopBond()
            listener.pairFailed(device)
        }
    }

    private fun stopBond() {
        bondReceiver?.let { context?.unregisterReceiver(it) }
        bondReceiver = null
    }

    private fun receive(action: String, onReceive: (Intent) -> Unit): BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onReceive(intent)
        }
        // Without init, context is null and nothing is registered, so that call's events never
        // arrive.
        context?.registerReceiver(receiver, IntentFilter(action))
        return receiver
    }

    /**
     * Opens an RFCOMM link to the SPP service off the main thread, then reads from it until it
     * ends: a link that ends without close() on this side is reported through disconnected().
     */
    fun connect(device: BluetoothDevice, listener: ConnectResultlistner) {
        // socket.connect blocks, so connecting and the read loop run on their own thread.
        Thread {
            var socket: BluetoothSocket? = null
            try {
                adapter?.cancelDiscovery()
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID)
                socket.connect()
            } catch (e: Exception) {
                try {
                    socket?.close()
                } catch (ignored: IOException) {
                }
                handler.post { listener.connectFailed(e) }
                return@Thread
            }
            val connection = Connect(socket!!)
            // Closing the old link marks it closed, so its reader reports no disconnect later.
            // This post also precedes the reader's end post, so listeners see connectSuccess
            // first.
            handler.post {
                connect?.close()
                connect = connection
                if (foregroundService) {
                    context?.let { it.startForegroundService(Intent(it, BleService::class.java)) }
                }
                listener.connectSuccess(connection)
            }
            try {
                val buffer = ByteArray(64)
                // Blocks until the stream ends with -1 or throws; the bytes read are discarded.
                while (socket.inputStream.read(buffer) >= 0) {
                    // The dongle sends nothing that is used here.
                }
            } catch (ignored: IOException) {
            }
            handler.post {
                // closed is set by Connect.close, so a link closed here or replaced ends quietly,
                // while a remote end closes the link and calls disconnected.
                if (!connection.closed) {
                    close(connection)
                    listener.disconnected()
                }
            }
        }.start()
    }

    private fun close(connection: Connect?) {
        connection?.close()
        // A link closed after a newer one replaced it leaves the newer link and the service alone.
        if (connection === connect) {
            connect = null
            context?.let { it.stopService(Intent(it, BleService::class.java)) }
        }
    }

    /** Ends the scan, the bonding, the link and the foreground service. */
    fun destory() {
        stopScan()
        stopBond()
        close(connect)
    }

    companion object {
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        /**
         * Created when the companion loads; getInstance always returns this one object.
         */
        private val instance = BleManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
