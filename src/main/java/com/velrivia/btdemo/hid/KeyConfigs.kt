/*
 * Lists the keyboard screen's key views by id, each with the name HidUtils looks up. Every name in
 * getKeys is in HidUtils' modifier or usage map, and every name in getMediaKeys is in its media
 * map. Each call builds a new list.
 */
package com.velrivia.btdemo.hid

import com.velrivia.btdemo.R

/** The keys of activity_control_keyboard: a view id and the key name that HidUtils maps. */
object KeyConfigs {
    /**
     * vid is a view id from R.id; key must match a HidUtils map entry for a press to send a key.
     */
    class Key(val vid: Int, val key: String)

    /** Keyboard keys, report 2. */
    fun getKeys() = listOf(
        Key(R.id.tv_ctrl, "LCtrl"), Key(R.id.tv_ctrl2, "RCtrl"),
        Key(R.id.tv_alt, "LAlt"), Key(R.id.tv_alt2, "RAlt"), Key(R.id.tv_win, "LGUI"),
        Key(R.id.tv_space, "Space"), Key(R.id.tv_ok, "Enter"),
        Key(R.id.tv_xiangshang, "Up"), Key(R.id.tv_xiangxia, "Down"),
        Key(R.id.tv_xiangzuo, "Left"), Key(R.id.tv_xiangyou, "Right"),
        Key(R.id.tv_0, "0"), Key(R.id.tv_1, "1"), Key(R.id.tv_2, "2"), Key(R.id.tv_3, "3"),
        Key(R.id.tv_4, "4"), Key(R.id.tv_5, "5"), Key(R.id.tv_6, "6"), Key(R.id.tv_7, "7"),
        Key(R.id.tv_8, "8"), Key(R.id.tv_9, "9"), Key(R.id.tv_e, "E"), Key(R.id.tv_kang, "-")
    )

    /** Media keys, report 3. */
    fun getMediaKeys() = listOf(
        Key(R.id.tv_mute, "Mute"), Key(R.id.tv_volume_up, "VolumeUp"),
        Key(R.id.tv_volume_down, "VolumeDown"), Key(R.id.tv_next, "Next"),
        Key(R.id.tv_pre, "Previous")
    )
}
