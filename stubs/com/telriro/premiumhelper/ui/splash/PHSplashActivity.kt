// Stand-in for the premium/ads library's splash screen (com.telriro premium helper): shows the splash, then the intro or the main screen.
package com.telriro.premiumhelper.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.dradadex.callscreen.R
import com.telriro.premiumhelper.PremiumHelper

/**
 * Shows ph_splash_layout with a turning loader (R.id.view_loaderX), then after SPLASH_DELAY_MS opens
 * the intro screen until the app marks the intro complete (preferences "intro_complete"), else the
 * main screen. Both screens come from the PremiumHelperConfiguration the app passed to initialize().
 */
open class PHSplashActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private val openNext = Runnable { openNextScreen() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ph_splash_layout)
        findViewById<ImageView>(R.id.view_loaderX)?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ph_splash_loader))
        handler.postDelayed(openNext, SPLASH_DELAY_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacks(openNext)
        super.onDestroy()
    }

    protected open fun openNextScreen() {
        if (isFinishing) return
        val helper = PremiumHelper.getInstance()
        val intro = helper.appConfig.introActivityClass
        val next = if (intro != null && !helper.preferences.isIntroComplete()) intro else helper.appConfig.mainActivityClass
        startActivity(Intent(this, next))
        finish()
    }

    companion object {
        const val SPLASH_DELAY_MS = 1000L
    }
}
