/*
 * Shows whether the default fake-call ringtone is the saved choice by toggling a selected and an
 * unselected icon from Preferences. onResume redraws that state so it reflects changes made
 * elsewhere. The ringtone card and the change button hand clicks to listener objects built with
 * this activity, and the close button finishes it.
 */
package com.dradadex.callscreen.fake_call_ringtone

import android.app.AlarmManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.listeners.CallScreenClickListener
import app.listeners.FakeCallRingtoneOffsetListener
import app.listeners.ScreenClickListener
import app.ui.binding.ActivityFakeCallRingtoneBinding
import com.dradadex.callscreen.utils.Preferences

class FakeCallRingtoneActivity : AppCompatActivity() {

    lateinit var binding: ActivityFakeCallRingtoneBinding

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFakeCallRingtoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val alarmManager: AlarmManager =
            getSystemService(Context.ALARM_SERVICE) as AlarmManager



        binding.ringtoneCard.setOnClickListener(CallScreenClickListener(this, 0))

        binding.appBarLayout.addOnOffsetChangedListener(FakeCallRingtoneOffsetListener(this))


        // Only an explicit true selects; false or null shows the unselected icon.
        if (Preferences.isFakeCallDefaultRingtoneSelect(applicationContext) == true) {
            binding.selectedIcon.visibility = View.VISIBLE
            binding.unselectedIcon.visibility = View.GONE
        } else {
            binding.selectedIcon.visibility = View.GONE
            binding.unselectedIcon.visibility = View.VISIBLE
        }



        binding.changeButton.setOnClickListener(ScreenClickListener(this, 0))

        binding.closeButton.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()

        // Returns early if onCreate never assigned binding, which avoids an uninitialized-property
        // exception.
        if (this::binding.isInitialized.not()) return

        // Repeats the check from onCreate, so a choice saved while this screen was paused shows on
        // return.
        if (Preferences.isFakeCallDefaultRingtoneSelect(applicationContext) == true) {
            binding.selectedIcon.visibility = View.VISIBLE
            binding.unselectedIcon.visibility = View.GONE
        } else {
            binding.selectedIcon.visibility = View.GONE
            binding.unselectedIcon.visibility = View.VISIBLE
        }
    }
}
