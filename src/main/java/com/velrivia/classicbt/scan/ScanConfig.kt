package com.velrivia.classicbt.scan

/** scanTime: how long a scan runs, in ms. */
class ScanConfig(val scanTime: Long)
