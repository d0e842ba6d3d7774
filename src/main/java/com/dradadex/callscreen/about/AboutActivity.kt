/*
 * The layout is inflated by hand, and each required child is looked up by id and passed into
 * ActivityAboutBinding before the screen is shown. The version line is then filled in, and the
 * back, share and rate taps are wired to shared listener classes that pick their action by kind.
 */
package com.dradadex.callscreen.about

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.about.ui.AboutAppBarListener
import app.click.ToggleClickListener
import app.ui.binding.ActivityAboutBinding
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import ui.listeners.ActionClickListener2
import ui.listeners.ActivityClickListener

/**
 * The "About us" screen of the settings: app name and version, share the app, rate it; the
 * collapsing bar shows its small title once collapsed.
 */
class AboutActivity : BaseOnBackPressActivity() {

    lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)

        // The local helper fails at start with a NullPointerException naming the missing resource,
        // so a layout that lacks an id shows up at once.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The arguments must follow the order of the ActivityAboutBinding constructor, and the
        // cast fails if the layout's root stops being a CoordinatorLayout.
        binding = ActivityAboutBinding(
            view as CoordinatorLayout,
            requireChild<AppBarLayout>(R.id.about_app_bar),
            requireChild<Toolbar>(R.id.about_toolbar),
            requireChild<AppCompatImageView>(R.id.about_back),
            requireChild<AppCompatImageView>(R.id.about_toolbar_icon),
            requireChild<MaterialTextView>(R.id.about_toolbar_title),
            requireChild<MaterialTextView>(R.id.about_version),
            requireChild<MaterialTextView>(R.id.about_share),
            requireChild<MaterialTextView>(R.id.about_rate)
        )
        setContentView(binding.root)

        // Any failure to read the package info leaves the version as an empty string in the
        // formatted text.
        val versionName = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        binding.versionText.text = getString(R.string.about_version, versionName ?: "")
        binding.backButton.setOnClickListener(ToggleClickListener(this, 5))
        binding.appBarLayout.addOnOffsetChangedListener(AboutAppBarListener(this))
        binding.shareText.setOnClickListener(ActivityClickListener(this, 3))
        binding.rateText.setOnClickListener(ActionClickListener2(this, 2))
    }
}
