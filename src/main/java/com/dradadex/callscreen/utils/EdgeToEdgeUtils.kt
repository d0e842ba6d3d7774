/*
 * Pads views so content stays clear of the system bars and the display cutout when an activity
 * draws edge to edge. handleInsets takes the first child of the content frame and installs an
 * insets listener on it. When insets arrive, applyInsets sets the top view's top padding and the
 * bottom view's bottom padding, then consumes the insets.
 */
package com.dradadex.callscreen.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun Activity.handleInsets(topView: View?=null, bottomView: View?=null){
    val viewGroup: ViewGroup? = findViewById<ViewGroup>(android.R.id.content);
    val view= viewGroup?.getChildAt(0);
    // With no layout set there is nothing to pad, so the function returns quietly. Call it after
    // setContentView.
    view?:return;

    val top=topView?: view;
    val bottom=bottomView?: view;

    ViewCompat.setOnApplyWindowInsetsListener(view){ v, insets->
        applyInsets(top, bottom, v, insets)
    }
}

private fun applyInsets(topView:View, bottomView:View, view: View, insets: WindowInsetsCompat):WindowInsetsCompat{
    val systemBarsInsets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars()
                or WindowInsetsCompat.Type.displayCutout()
    )
    // setPadding overwrites the top value instead of adding to it, so repeated inset dispatches
    // don't stack padding.
    topView.setPadding(
        topView.paddingLeft,
        systemBarsInsets.top,
        topView.paddingRight,
        topView.paddingBottom,
    )

    bottomView.setPadding(
        bottomView.paddingLeft,
        bottomView.paddingTop,
        bottomView.paddingRight,
        systemBarsInsets.bottom
    )

    // Consuming the insets stops them reaching child views, so those children don't pad a second
    // time.
    return WindowInsetsCompat.CONSUMED
}
