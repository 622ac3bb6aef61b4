/*
 * Shows the control hub screen, which opens the keyboard and mouse screens only when
 * HidUtils.mConnect is non-null and otherwise shows a not-connected status and a toast. On
 * creation it also sets the status label from HidUtils.device, by calling BluetoothDevice's hidden
 * isConnected method through reflection. When this activity is destroyed it calls HidUtils.exit
 * and BleManager's destory. Any screen opened from here shares those HidUtils and BleManager
 * objects.
 */
package com.velrivia.btdemo.ui.activity

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.velrivia.btdemo.R
import com.velrivia.btdemo.databinding.ActivityControlsBinding
import com.velrivia.btdemo.hid.HidUtils
import com.velrivia.classicbt.BleManager
import java.lang.reflect.Method

class ControlsActivity : AppCompatActivity() {
    var binding: ActivityControlsBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityControlsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initView()
    }

    private fun initView() {
        binding?.ivControlBack?.setOnClickListener {
            finish()
        }
        // The mouse tile below uses the same guard. With no mConnect it resets the label, shows
        // "Bluetooth not connected" and does not navigate.
        binding?.llKeyboard?.setOnClickListener {
            if (HidUtils.mConnect == null) {
                binding?.tvConnectStatus?.setText(R.string.s_not_connect)
                Toast.makeText(this, "蓝牙未连接", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivity(Intent(this, KeyboardActivity::class.java))
        }
        binding?.llMouse?.setOnClickListener {
            if (HidUtils.mConnect == null) {
                binding?.tvConnectStatus?.setText(R.string.s_not_connect)
                Toast.makeText(this, "蓝牙未连接", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivity(Intent(this, MouseActivity::class.java))
        }
        // If HidUtils.device is null, the label keeps whatever text the layout gives it.
        HidUtils.device?.let {
            if (isConnected(it)) {
                binding?.tvConnectStatus?.setText(R.string.s_connected)
            } else {
                binding?.tvConnectStatus?.setText(R.string.s_not_connect)
            }
        }

    }

    /**
     * Returns true only when the reflective call succeeds and the hidden method reports true. A
     * missing method, denied access or non-Boolean result throws, is printed and counts as not
     * connected.
     */
    private fun isConnected(device: BluetoothDevice): Boolean {
        try {
            //通过反射得到隐藏的isConnected方法
            val isConnectedMethod: Method = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
            //为了确保反射可以正常执行，将isConnectedMethod设为可访问
            isConnectedMethod.isAccessible = true
            //执行isConnectedMethod方法，获取method调用后的返回的结果
            val connected = isConnectedMethod.invoke(device) as Boolean
            if (connected) {
                Log.d("Bluetooth", "已连接设备")
                return true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * HidUtils.exit runs before BleManager is torn down. Both run on every destroy, including a
     * finish from the back button.
     */
    override fun onDestroy() {
        super.onDestroy()
        HidUtils.exit()
        BleManager.getInstance().destory()
    }

}
