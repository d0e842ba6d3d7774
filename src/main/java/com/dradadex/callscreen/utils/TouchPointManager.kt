package com.dradadex.callscreen.utils

import android.graphics.Point

/**
 * Where the screen was last touched before a call was placed; (0,0) means unknown. It travels with
 * an outgoing call as the "touchPoint" extra.
 */
class TouchPointManager private constructor() {

    var point: Point = Point()

    companion object {
        private val sInstance: TouchPointManager by lazy { TouchPointManager() }

        @JvmStatic
        fun getInstance(): TouchPointManager = sInstance
    }
}
