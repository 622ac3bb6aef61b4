package com.velrivia.classicbt.listener

import com.velrivia.classicbt.Connect

interface ConnectResultlistner {
    /** The link that connectSuccess handed on was closed by the other side. */
    fun disconnected()
    fun connectSuccess(connection: Connect?)
    fun connectFailed(e: Exception?)
}
