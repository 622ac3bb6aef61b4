/*
 * Shows Bluetooth devices as rows from item_scan, each with name, address and a divider that the
 * last row hides. A tap on a row sends its position and device to the one registered listener, and
 * size and binding both read the data field directly.
 */
package com.velrivia.btdemo.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velrivia.btdemo.R
import com.velrivia.classicbt.CLog

class MyDevicesAdapter(context: Activity, data: List<BluetoothDevice>) :
    RecyclerView.Adapter<MyDevicesViewHolder>(){

    var context: Activity = context
    var data: List<BluetoothDevice> = data
    /**
     * Null until setOnItemClickListener is called, so taps do nothing.
     */
    private var listener: OnCustomItemClickListener? = null

    fun setOnItemClickListener(listener: OnCustomItemClickListener?) {
        this.listener = listener
    }

    // 自定义接口
    interface OnCustomItemClickListener {
        fun onItemClick(position: Int, bluetoothDevice: BluetoothDevice?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDevicesViewHolder {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_scan, parent, false)
        return MyDevicesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: MyDevicesViewHolder, position: Int) {
        // Reading the device name can throw SecurityException without Bluetooth permission, and
        // the rest of the bind is then skipped.
        try {
            // TODO 这儿会有权限问题, 不然下面的代码执行不了， 需要先开启蓝牙权限
            val device = data[position]
            holder.tvBlueName.text = device.name
            Log.e("打印", "name ${device.name}")
            holder.tvBlueAddress.text = device.address
            holder.itemView.setOnClickListener {
                CLog.e("click connect")
                listener?.onItemClick(position, device)
            }

            // Both branches set visibility because holders are reused. With 3 devices, only
            // position 2 hides the line.
            if (position == itemCount - 1) {
                holder.viewLine.visibility = View.GONE
            } else {
                holder.viewLine.visibility = View.VISIBLE
            }
        } catch (e: SecurityException) {
            CLog.e("蓝牙权限未开启")
        }
    }
}
