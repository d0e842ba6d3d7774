// Stand-in for the premium/ads library's premium offer screen (com.telriro premium helper): a plain screen, nothing can be bought.
package com.telriro.premiumhelper.ui.offer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dradadex.callscreen.R

object PremiumOfferingLauncher {
    /** Opens the offer screen; [source] names the feature that asked, theme is not used. */
    @JvmStatic
    fun show(context: Context, source: String, theme: Int) {
        val intent = Intent(context, PremiumOfferingActivity::class.java).putExtra(PremiumOfferingActivity.EXTRA_SOURCE, source)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

class PremiumOfferingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ph_premium_offering)
        findViewById<TextView>(R.id.ph_offer_source).text = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        findViewById<Button>(R.id.ph_offer_close).setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_SOURCE = "source"
    }
}
