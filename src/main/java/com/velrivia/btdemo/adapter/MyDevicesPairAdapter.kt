/*
 * Binds paired devices into item_pair rows the same way as the scan list: name, address, and a
 * divider hidden on the last row. Taps are forwarded as position and device to the registered
 * listener.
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

class MyDevicesPairAdapter(context: Activity, data: List<BluetoothDevice>) :
    RecyclerView.Adapter<MyDevicesPairViewHolder>(){

    var context: Activity = context
    var data: List<BluetoothDevice> = data
    /**
     * Stays null until setOnItemClickListener is called, and a tap with no listener is ignored.
     */
    private var listener: OnCustomItemClickListener? = null

    fun setOnItemClickListener(listener: OnCustomItemClickListener?) {
        this.listener = listener
    }

    // 自定义接口
    interface OnCustomItemClickListener {
        fun onItemClick(position: Int, bluetoothDevice: BluetoothDevice?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDevicesPairViewHolder {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row.
        val view = LayoutInflater.from(context).inflate(R.layout.item_pair, parent, false)
        return MyDevicesPairViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: MyDevicesPairViewHolder, position: Int) {
        // A SecurityException from the device getters ends the bind early, leaving only a log
        // line.
        try {
            // TODO 这儿会有权限问题, 不然下面的代码执行不了， 需要先开启蓝牙权限
            val device = data[position]
            holder.tvBlueName.text = device.name
            Log.e("打印", "name ${device.name}")
            holder.tvBlueAddress.text = device.address
            holder.itemView.setOnClickListener {
                listener?.onItemClick(position, device)
            }

            // Reset in both branches because a recycled holder may carry the previous row's state.
            // With 4 devices, only position 3 hides it.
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
