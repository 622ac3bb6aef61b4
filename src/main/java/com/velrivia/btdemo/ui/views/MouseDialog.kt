/*
 * A dialog set to fill the window with layout_mouse; MousePad wires the layout's touch views
 * through the dialog's decor view.
 */
package com.velrivia.btdemo.ui.views

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.velrivia.btdemo.R

/** The mouse pad over the keyboard screen. */
class MouseDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.layout_mouse)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        MousePad.bind(window!!.decorView)
    }
}
