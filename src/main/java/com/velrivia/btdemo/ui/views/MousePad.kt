/*
 * Wires the touch pad, the wheel strip and two button views of a mouse layout to HidUtils.mouse.
 * Each bind call keeps its own button bits and last positions, shared by its three handlers, so a
 * drag made while a button is held sends that button.
 */
package com.velrivia.btdemo.ui.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.velrivia.btdemo.R
import com.velrivia.btdemo.hid.HidUtils

/** The touch handling of layout_mouse, for MouseActivity and MouseDialog. */
object MousePad {
    /** Pixels of drag on the wheel strip for one wheel step. */
    private const val WHEEL_STEP = 20f

    @SuppressLint("ClickableViewAccessibility")
    fun bind(root: View) {
        var buttons = 0
        var lastX = 0f
        var lastY = 0f
        root.findViewById<View>(R.id.mouse_pad).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // Only the whole-pixel part is sent and added to lastX and lastY, so fractions
                // carry over: with last at 10, an event at 13.7 sends 3 and leaves last at 13.
                val dx = (event.x - lastX).toInt()
                val dy = (event.y - lastY).toInt()
                if (dx != 0 || dy != 0) {
                    HidUtils.mouse(buttons, dx, dy, 0)
                    lastX += dx
                    lastY += dy
                }
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                lastX = event.x
                lastY = event.y
            }
            true
        }
        var wheelY = 0f
        root.findViewById<View>(R.id.mouse_wheel).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // Dragging up gives positive steps: wheelY 100 and event.y 55 give 2.25, so 2
                // steps are sent and wheelY becomes 60, keeping the 5 pixel remainder.
                val steps = ((wheelY - event.y) / WHEEL_STEP).toInt()
                if (steps != 0) {
                    HidUtils.mouse(buttons, 0, 0, steps)
                    wheelY -= steps * WHEEL_STEP
                }
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                wheelY = event.y
            }
            true
        }
        for ((id, bit) in listOf(R.id.mouse_left to 1, R.id.mouse_right to 2)) {
            root.findViewById<View>(id).setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> buttons = buttons or bit
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> buttons = buttons and bit.inv()
                    else -> return@setOnTouchListener false
                }
                // Sends the new button state with no movement.
                HidUtils.mouse(buttons, 0, 0, 0)
                true
            }
        }
    }
}
