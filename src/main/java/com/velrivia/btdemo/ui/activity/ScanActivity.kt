/*
 * Lists paired and nearby Bluetooth devices, gets the runtime permissions they need, pairs and
 * connects the device the user taps, and then passes the connection to HidUtils and opens the
 * controls screen. onCreate builds two adapters over mutable lists, wires the click handlers and
 * then runs the permission gate. Once permissions are granted, startBluetoothOperations
 * initializes the BleManager singleton, reloads the paired list, starts a spinner and calls
 * toScan. toScan appends each named device whose address is new. A tap goes through pin when the
 * device is not already bonded, and then through connect. onDestroy shuts down both HidUtils and
 * the manager.
 */
package com.velrivia.btdemo.ui.activity

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivia.btdemo.adapter.MyDevicesAdapter
import com.velrivia.btdemo.adapter.MyDevicesPairAdapter
import com.velrivia.btdemo.databinding.ActivityScanBinding
import com.velrivia.btdemo.hid.HidUtils
import com.velrivia.classicbt.BleManager
import com.velrivia.classicbt.CLog
import com.velrivia.classicbt.Connect
import com.velrivia.classicbt.listener.ConnectResultlistner
import com.velrivia.classicbt.listener.PinResultListener
import com.velrivia.classicbt.listener.ScanResultListener
import com.velrivia.classicbt.scan.ScanConfig

class ScanActivity : AppCompatActivity() {
    var binding: ActivityScanBinding? = null
    var TAG: String = javaClass.name 
    /**
     * Written only in connectSuccess and holds the last Connect handed back by BleManager.
     */
    var connect: Connect? = null
    /**
     * Backs MyDevicesAdapter and is mutated in place, so the adapter sees changes only if this
     * reference is never replaced and notifyDataSetChanged follows each add.
     */
    lateinit var list: ArrayList<BluetoothDevice>
    /**
     * Backs MyDevicesPairAdapter and is cleared and refilled on every startBluetoothOperations
     * call.
     */
    private lateinit var listPair: ArrayList<BluetoothDevice>
    private var mRotateAnimation: RotateAnimation? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        listPair = ArrayList()
        val adapterPair = MyDevicesPairAdapter(this, listPair)
        binding?.recyclerviewPair?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerviewPair?.adapter = adapterPair
        // Paired-list tap: shows the loading UI, connects directly if the device is already in
        // getPairedDevices, otherwise pins first and connects the tapped device on success.
        adapterPair.setOnItemClickListener(object : MyDevicesPairAdapter.OnCustomItemClickListener {
            override fun onItemClick(position: Int, device: BluetoothDevice?) {

                CLog.e("click connect")
                UiUtil.showLoading(this@ScanActivity)
                device?.let { it ->
                    if (BleManager.getInstance().getPairedDevices().contains(it)) {
                        connect(it)
                    } else {
                        BleManager.getInstance().pin(it, object : PinResultListener {
                            override fun paired(device: BluetoothDevice?) {
                                connect(it)
                            }

                            // Pairing failure only dismisses the loading UI, and only while the
                            // activity is not finishing; no connect is attempted.
                            override fun pairFailed(device: BluetoothDevice?) {
                                if (!this@ScanActivity.isFinishing) {
                                    UiUtil.dismiss(this@ScanActivity)
                                }
                            }

                        })
                    }
                }

            }

        })


        list = ArrayList<BluetoothDevice>()
        val adapter = MyDevicesAdapter(this, list)
        binding?.recyclerview?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerview?.adapter = adapter
        binding?.recyclerview?.setScrollBarFadeDuration(0);
        // Scanned-list tap works like the paired-list one, except that after pairing it connects
        // the device passed to the callback and skips connect when that is null.
        adapter.setOnItemClickListener(object : MyDevicesAdapter.OnCustomItemClickListener {
            override fun onItemClick(position: Int, device: BluetoothDevice?) {

                UiUtil.showLoading(this@ScanActivity)
                device?.let { it ->
                    if (BleManager.getInstance().getPairedDevices().contains(it)) {
                        connect(it)
                    } else {
                        BleManager.getInstance().pin(it, object : PinResultListener {
                            override fun paired(device: BluetoothDevice?) {
                                device?.let {
                                    connect(it)
                                }
                            }

                            override fun pairFailed(device: BluetoothDevice?) {
                                if (!this@ScanActivity.isFinishing) {
                                    UiUtil.dismiss(this@ScanActivity)
                                }
                            }

                        })
                    }
                }

            }

        })
        // Buttons are wired before the permission check, so they respond even while a permission
        // request is pending.
        initView()

        // If nothing is missing this runs startBluetoothOperations at once; otherwise control
        // resumes in onRequestPermissionsResult.
        checkAndRequestBluetoothPermissions {
            startBluetoothOperations()
        }

    }





    private fun initView() {
        // Refresh repeats the whole init, paired-list and scan sequence; list is not cleared, so
        // earlier scan results stay and isContained keeps them from being added twice.
        binding?.llRefresh?.setOnClickListener {
            startBluetoothOperations()
        }
        binding?.btnScan?.setOnClickListener {
            checkAndRequestBluetoothPermissions {
                // This scan path behaves like toScan but does not clear the spinner on finish or
                // toast on error.
                BleManager.getInstance().scan(
                    this,
                    ScanConfig(5000L),
                    object : ScanResultListener {
                        override fun onDeviceFound(device: BluetoothDevice?) {
                            Log.e(TAG, "scan onDeviceFound")
                            device?.let {
                                try {
                                    // Reading name can throw SecurityException on API 31+ without
                                    // BLUETOOTH_CONNECT; the device is then dropped and only
                                    // logged.
                                    if (!isContained(it) && !TextUtils.isEmpty(it.name)) {
                                        list.add(it)
                                        binding?.recyclerview?.adapter?.notifyDataSetChanged()
                                    }
                                } catch (e: SecurityException) {
                                    Log.e(TAG, "scan onDeviceFound " + e.message)
                                }

                            }
                        }

                        override fun onFinish() {
                            Log.e(TAG, "scan onFinish")
                        }

                        override fun onError() {
                            Log.e(TAG, "scan onError")
                        }
                    })

            }
        }

        binding?.btnKeyboard?.setOnClickListener {
            // The labeled return leaves the click lambda when no HidUtils connection is set, so
            // the keyboard screen opens only while mConnect is non-null.
            HidUtils.mConnect ?: run {
                Toast.makeText(this, "蓝牙未连接", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivity(Intent(this, KeyboardActivity::class.java))

        }
        binding?.btnMouse?.setOnClickListener {
            HidUtils.mConnect ?: run {
                Toast.makeText(this, "蓝牙未连接", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivity(Intent(this, MouseActivity::class.java))

        }
        // Disconnect delegates entirely to BleManager.destory and resets no local lists or
        // HidUtils state.
        binding?.btnDisconnect?.setOnClickListener {
            BleManager.getInstance().destory()

        }
        // These row views repeat the btnKeyboard and btnMouse guards and targets.
        binding?.llKeyboard?.setOnClickListener {
            HidUtils.mConnect ?: run {
                Toast.makeText(this, "蓝牙未连接", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivity(Intent(this, KeyboardActivity::class.java))

        }
        binding?.llMouse?.setOnClickListener {
            HidUtils.mConnect ?: run {
                Toast.makeText(this, "蓝牙未连接", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivity(Intent(this, MouseActivity::class.java))
        }

    }

    /**
     * Built lazily once, so the two calls in startBluetoothOperations get the same instance: a
     * full turn about the view centre every 1000 ms, repeating indefinitely.
     */
    private fun getImgAnimation(): Animation? {
        // 初始化
        if (mRotateAnimation == null) {
            // 初始化动画对象
            mRotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // 设置插值器，这里设置为匀速
            var interpolator = LinearInterpolator()
            // 设置动画插值器
            mRotateAnimation?.interpolator = interpolator
            // 设置动画执行的时间
            mRotateAnimation?.duration = 1000
            // 无限循环
            mRotateAnimation?.repeatCount = Animation.INFINITE
            // 动画播放完后保持原状
            mRotateAnimation?.fillAfter = true
            // 延时执行
            mRotateAnimation?.startOffset = 10
        }
        return mRotateAnimation
    }


    /**
     * Collects only the permissions still missing: BLUETOOTH_SCAN and BLUETOOTH_CONNECT on API 31
     * (S) and up, BLUETOOTH and ACCESS_FINE_LOCATION on all levels. The callback is not stored, so
     * after a request is granted the result handler runs startBluetoothOperations. For example,
     * btnScan's plain scan then becomes the full refresh sequence.
     */
    private fun checkAndRequestBluetoothPermissions(unit: () -> Unit) {
        val listPermission = ArrayList<String>()

        // 蓝牙扫描和连接权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            listPermission.add(Manifest.permission.BLUETOOTH_SCAN)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            listPermission.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            listPermission.add(Manifest.permission.BLUETOOTH)
        }


        // 位置权限（如果需要定位）
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            listPermission.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // unit runs synchronously only when the list is empty; any missing permission turns this
        // call into a request with no direct callback.
        if (!listPermission.isEmpty()) {

            // 启动权限请求
            ActivityCompat.requestPermissions(
                this,
                listPermission.toTypedArray(),
                REQUEST_CODE_BLUETOOTH_PERMISSIONS
            )
        } else {
            // 权限已全部授予
            unit()
        }


    }


    /**
     * Initialized at construction, so it is already set when onCreate first uses it even though it
     * is declared below.
     */
    private val REQUEST_CODE_BLUETOOTH_PERMISSIONS = 100
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for other request codes fall through to super only.
        if (requestCode == REQUEST_CODE_BLUETOOTH_PERMISSIONS) {
            // all() is true on an empty array, so an empty grantResults is treated as granted and
            // starts the Bluetooth operations.
            if (grantResults.all { permissionStatus ->
                    permissionStatus == PackageManager.PERMISSION_GRANTED
                }) {
                // 所有权限已授予，启动蓝牙操作
                startBluetoothOperations()
            } else {
                // 权限被拒绝，提醒用户并引导
                showPermissionDeniedDialog()
            }
        }
    }

    /**
     * The positive button opens this app's system details page through a package: URI built from
     * packageName, so the user can grant the permissions by hand.
     */
    private fun showPermissionDeniedDialog() {
        AlertDialog.Builder(this)
            .setTitle("权限被拒绝")
            .setMessage("您已拒绝权限，请在设置中启用蓝牙权限")
            .setPositiveButton("去设置") { _, _ ->
                // 跳转到应用设置页面
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Clicks from both lists end here; the listener both dismisses the loading UI and updates the
     * shared HidUtils state.
     */
    internal fun connect(device: BluetoothDevice) {
        BleManager.getInstance().connect(device, object : ConnectResultlistner {
            override fun disconnected() {
                CLog.e(" connect disconnected")
                // On disconnect HidUtils is reset with nulls, which makes the keyboard and mouse
                // buttons show the not-connected toast again if mConnect is cleared by this reset.
                HidUtils.setInit(null, null)
            }

            override fun connectSuccess(connection: Connect?) {
                CLog.e(" connect success")
                // Dismiss is skipped once the activity is destroyed, but the toast, the HidUtils
                // setup and the navigation below still run.
                if (!this@ScanActivity.isDestroyed) {
                    UiUtil.dismiss(this@ScanActivity)
                }

                connect = connection
                UiUtil.toast(this@ScanActivity, "connect success")
                // HidUtils receives the connection before ControlsActivity starts, so the next
                // screen finds it already set.
                HidUtils.setInit(connection, device)
                startActivity(Intent(this@ScanActivity, ControlsActivity::class.java))
            }

            override fun connectFailed(e: Exception?) {
                if (!this@ScanActivity.isDestroyed) {
                    UiUtil.dismiss(this@ScanActivity)
                }
                // e may be null, in which case the message reads "connect failed:null".
                UiUtil.toast(this@ScanActivity, "connect failed:" + e?.message)
                Log.e("链接失败", "-" + e?.message)
            }

        })
    }


    /**
     * Found devices are filtered exactly as in btnScan; this path also stops the spinner when the
     * scan ends and shows a toast on error.
     */
    private fun toScan() {
        BleManager.getInstance().scan(
            this@ScanActivity,
            ScanConfig(5000L),
            object : ScanResultListener {
                override fun onDeviceFound(device: BluetoothDevice?) {
                    Log.e(TAG, "scan onDeviceFound")
                    device?.let {
                        try {
                            if (!isContained(it) && !TextUtils.isEmpty(it.name)) {
                                list.add(it)
                                binding?.recyclerview?.adapter?.notifyDataSetChanged()
                            }
                        } catch (e: SecurityException) {
                            Log.e(TAG, "scan onDeviceFound " + e.message)
                        }

                    }
                }

                override fun onFinish() {
                    Log.e(TAG, "scan onFinish")
                    // This is the only place the infinite rotation started in
                    // startBluetoothOperations is stopped.
                    binding?.ivLoadingOther?.clearAnimation()
                }

                override fun onError() {
                    Log.e(TAG, "scan onError")
                    UiUtil.toast(this@ScanActivity, "扫描失败")
                }
            })
    }

    private fun startBluetoothOperations() {
        // 在这里执行蓝牙相关操作
        BleManager.getInstance().init(application)
        BleManager.getInstance().setForegroundService(true)
        var pairDevices = BleManager.getInstance().getPairedDevices()
        listPair.clear()
        // With no bonded devices only the header is hidden, so the pair RecyclerView is left
        // empty.
        if (!pairDevices.isEmpty()) {
            listPair.addAll(pairDevices)
            binding?.tvPairTitle?.visibility = VISIBLE
            binding?.ivLoadingOther?.visibility = VISIBLE
        } else {
            binding?.tvPairTitle?.visibility = GONE
        }
        binding?.recyclerviewPair?.adapter?.notifyDataSetChanged()

        // The spinner is made visible in both branches, so the assignment inside the if adds
        // nothing.
        binding?.ivLoadingOther?.visibility = VISIBLE
        binding?.ivLoadingOther?.setAnimation(getImgAnimation())
        binding?.ivLoadingOther?.startAnimation(getImgAnimation())


        // Reached only after the permissions were granted, so this normally calls toScan
        // immediately unless one was revoked in between.
        checkAndRequestBluetoothPermissions {
            toScan()
        }


    }

    /**
     * Compares MAC addresses by a linear pass over list, so each found device costs O(n) and one
     * already listed is never added twice.
     */
    internal fun isContained(result: BluetoothDevice): Boolean {

        for (r in list) {
            if (result.address == r.address) {
                return true
            }
        }
        return false
    }

    /**
     * Closing this screen also ends the HID session and the BleManager connection, so the screens
     * it opened lose their connection once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        HidUtils.exit()
        BleManager.getInstance().destory()

    }
}
