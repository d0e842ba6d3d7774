/*
 * Builds the fake-call settings screen and schedules the fake call as an alarm. onCreate inflates
 * the layout, checks that every required child view exists, wraps the views in a binding and
 * attaches click and scroll listeners to the rows. A fake call is scheduled in one of two ways:
 * onScheduleTimingSelected sets the alarm directly, or onFullScreenPermissionGranted opens a
 * picker whose result (request 434) carries a "value" delay that onActivityResult turns into the
 * same alarm. Both ways build a broadcast PendingIntent to AlarmReceiver with request code 1234
 * and FLAG_UPDATE_CURRENT, so a new schedule replaces the pending alarm instead of adding a second
 * one. The audio label is written in onCreate and written again in onResume.
 */
package com.dradadex.callscreen.fake_call_setting

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.fake_call_setting.receiver.AlarmReceiver
import com.dradadex.callscreen.utils.Constants
import com.dradadex.callscreen.utils.Preferences
import com.telriro.ads.PhShimmerBannerAdView
import app.listeners2.ActionClickListener
import app.listeners2.AppBarScrollListener
import app.listeners2.AudioClickListener
import app.listeners2.MultiActionClickListener
import app.ui.binding.ActivityFakeCallSettingBinding
import com.dradadex.callscreen.fake_call_ringtone.FakeCallRingtoneActivity
import com.dradadex.callscreen.fake_call_schedule.ValteBexActivity

class FakeCallSettingActivity : BaseOnBackPressActivity()
{
    /**
     * Null until onCreate assigns it. Both scheduling paths use a safe call, so before that point
     * they create the PendingIntent but set no alarm and report no error.
     */
    private var alarmManager : AlarmManager? = null
    /**
     * This is lateinit, so reading it before onCreate assigns it throws. onResume checks
     * isInitialized before it touches the binding.
     */
    lateinit var binding: ActivityFakeCallSettingBinding

    companion object {
        @JvmField
        var flag: Int = 0
    }

    // Schedules the fake call broadcast after the given delay in milliseconds
    fun onScheduleTimingSelected(delay: Long)
    {
        val intent = Intent(this, AlarmReceiver::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 31 (S), a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE is
        // added there. Older versions pass FLAG_UPDATE_CURRENT alone.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getBroadcast(
                this,
                1234,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        else
            PendingIntent.getBroadcast(
                this,
                1234,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        // RTC_WAKEUP counts in wall-clock time and wakes the device. For example, a delay of 5000
        // fires about five seconds from now. From API 19, set is inexact, so the system may
        // deliver the alarm somewhat later.
        alarmManager?.set(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + delay,
            pendingIntent
        )
    }

    // Full-screen notifications are allowed: pick the delay, which comes back as result 434.
    fun onFullScreenPermissionGranted()
    {
        // The request code must stay 434, because onActivityResult only acts on that code.
        startActivityForResult(Intent(this, ValteBexActivity::class.java), 434)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 434 with RESULT_OK and non-null data schedules an alarm. A cancelled
        // picker, a different result code or a missing Intent leaves any existing alarm untouched.
        when (requestCode) {
            434 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        data?.let {
                            val intent = Intent(this, AlarmReceiver::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                PendingIntent.getBroadcast(
                                    this,
                                    1234,
                                    intent,
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            else
                                PendingIntent.getBroadcast(
                                    this,
                                    1234,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT)

                            // Without a "value" extra, the first entry of
                            // Constants.valteBexTiming is used as the delay.
                            alarmManager?.set(
                                AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + it.getLongExtra(
                                    "value", Constants.valteBexTiming[0].toLong()
                                ),
                                pendingIntent
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and without attaching. setContentView later
        // supplies the root's layout parameters.
        val view = layoutInflater.inflate(R.layout.activity_fake_call_setting, null, false)

        // Every required child must be present; the first missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views whose result is not kept are still looked up, so a layout missing any of them
        // fails here and not later.
        findRequiredView<PhShimmerBannerAdView>(R.id.adView)
        val appBarLayout = findRequiredView<AppBarLayout>(R.id.appBar)
        val relativeLayout = findRequiredView<RelativeLayout>(R.id.backLayout)
        findRequiredView<MaterialCardView>(R.id.cardFakeCall)
        findRequiredView<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        val firstView = findRequiredView<View>(R.id.dividerCallAudio)
        val secondView = findRequiredView<View>(R.id.dividerCallerInfo)
        val thirdView = findRequiredView<View>(R.id.dividerRingtone)
        val fourthView = findRequiredView<View>(R.id.dividerSchedule)
        findRequiredView<AppCompatImageView>(R.id.imageBack)
        val firstImage = findRequiredView<AppCompatImageView>(R.id.imgCallAudio)
        val secondImage = findRequiredView<AppCompatImageView>(R.id.imgCallerInfo)
        findRequiredView<AppCompatImageView>(R.id.imgRingtone)
        findRequiredView<AppCompatImageView>(R.id.imgSchedule)
        val firstRow = findRequiredView<ConstraintLayout>(R.id.layoutCallAudio)
        val secondRow = findRequiredView<ConstraintLayout>(R.id.layoutCallerInfo)
        val thirdRow = findRequiredView<ConstraintLayout>(R.id.layoutRingtone)
        val fourthRow = findRequiredView<ConstraintLayout>(R.id.layoutSchedule)
        val firstText = findRequiredView<MaterialTextView>(R.id.textCallAudio)
        findRequiredView<MaterialTextView>(R.id.textCallerInfo)
        findRequiredView<MaterialTextView>(R.id.textRingtone)
        findRequiredView<MaterialTextView>(R.id.textSchedule)
        val toolbar = findRequiredView<Toolbar>(R.id.toolbar)
        findRequiredView<MaterialTextView>(R.id.toolbarBigTitle)
        val secondText = findRequiredView<MaterialTextView>(R.id.toolbarTitle)
        val lastView = findRequiredView<View>(R.id.viewLine)

        // This cast assumes the layout's root is a ConstraintLayout. Any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = ActivityFakeCallSettingBinding(
            root, appBarLayout, relativeLayout,
            firstView, secondView, thirdView, fourthView, firstImage,
            secondImage, firstRow, secondRow, thirdRow,
            fourthRow, firstText, toolbar, secondText, lastView
        )
        setContentView(root)

        // Scheduling depends on this assignment, so alarms can only be set after onCreate reaches
        // this line.
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        binding.layoutCallAudio.setOnClickListener(AudioClickListener(this, 0))
        // The call-audio label is filled with the saved file name. When no name is saved, the "not
        // selected" string fills it instead. onResume repeats the same expression.
        binding.textCallAudio.text = String.format(
            getString(R.string.call_audio),
            Preferences.getFakeCallAudioFileName(applicationContext) ?: run {
                getString(R.string.pref_not_selected)
            })

        binding.appBarLayout.addOnOffsetChangedListener(AppBarScrollListener(this, 0))

        // This uses the class from app.ui.listeners, written out in full, not the
        // MultiActionClickListener imported from app.listeners2 that the schedule row uses.
        binding.backLayout.setOnClickListener(app.ui.listeners.MultiActionClickListener(this, 2))

        // The ringtone row opens FakeCallRingtoneActivity directly and expects no result back.
        binding.layoutRingtone.setOnClickListener { startActivity(Intent(this, FakeCallRingtoneActivity::class.java)) }

        binding.layoutSchedule.setOnClickListener(MultiActionClickListener(this, 0))

        binding.layoutCallerInfo.setOnClickListener(ActionClickListener(this, 0))
    }

    override fun onResume()
    {
        super.onResume()

        // The label is rebuilt on every resume, so a file name saved while another screen was in
        // front shows up when the user returns.
        if (::binding.isInitialized)
        {
            binding.textCallAudio.text = String.format(
                getString(R.string.call_audio),
                Preferences.getFakeCallAudioFileName(applicationContext) ?: run {
                    getString(R.string.pref_not_selected)
                })
        }
    }
}
