/*
 * Shows layout_mouse and lets MousePad find its touch views through the window decor view and
 * attach handlers.
 */
package com.velrivia.btdemo.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrivia.btdemo.R
import com.velrivia.btdemo.ui.views.MousePad

class MouseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_mouse)
        MousePad.bind(window.decorView)
    }
}
