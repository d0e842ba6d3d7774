/*
 * Shows the onboarding slide where the user grants runtime permissions, the default-dialer role
 * and full-screen notification access, and keeps its status icons in step with what is currently
 * granted. onCreateView checks every required child view and builds the binding. After that,
 * onViewCreated sets the subtitle, wires the two click listeners and calls updateIcons.
 * updateIcons runs again on every onResume and whenever the dialer-role request started through
 * dialerLauncher returns, so the icons always reflect live state rather than a cached value.
 * hasAllPermissions depends on the host being AppIntroActivity and reads that activity's
 * permissions requester.
 */
package app.onboarding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import app.ui.binding.AppintroSlidePermissionBinding
import app.ui.click.ActionClickListener as FragmentClickListener
import app.callscreen.listeners.ActionClickListener
import app.permissions.hasPermission
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.permission.activity.AppIntroActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.NotificationUtils

class PermissionSlideFragment : Fragment() {

    /**
     * Assigned only in onCreateView once every required view is found; getBinding throws
     * UninitializedPropertyAccessException if it is reached before that.
     */
    private lateinit var binding: AppintroSlidePermissionBinding

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created; DefaultDialerClickListener launches it with the role or
     * telecom intent. The result code and data are ignored: on return the icons are simply
     * recomputed from the current default-dialer and permission state.
     */
    val dialerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateIcons()
        }

    /**
     * Recomputes every status indicator from live state on each call. The full-screen row is
     * hidden as soon as that permission is held. The five branches then pick icons from the
     * default-dialer flag and hasAllPermissions, and the grant button is hidden only when all
     * three requirements are met. For example, default dialer yes, all permissions yes,
     * full-screen no takes the fourth branch: both icons show the done mark and the full-screen
     * row and grant button stay visible, while the final check hides the skip text.
     */
    fun updateIcons() {
        val iconLocked = R.drawable.ic_lock_outline_gray_24dp
        val iconUnlocked = R.drawable.ic_done
        val context = requireContext()
        val hasFullScreenPermission = NotificationUtils.hasFullScreenPermission(context)
        getBinding().fullScreenContainer.visibility = (
            if (hasFullScreenPermission) View.GONE else View.VISIBLE
        )
        // Each condition calls isDefaultDialer and hasAllPermissions again, so every branch test
        // reads the state at that moment.
        if (!FunctionHelper.isDefaultDialer(activity) && !hasAllPermissions()) {
            Glide.with(getBinding().imageviewDefaultDialer.context).load(iconLocked).into(getBinding().imageviewDefaultDialer)
            Glide.with(getBinding().imageviewPermission.context).load(iconLocked).into(getBinding().imageviewPermission)
        } else if (!FunctionHelper.isDefaultDialer(activity) && hasAllPermissions()) {
            Glide.with(getBinding().imageviewDefaultDialer.context).load(iconLocked).into(getBinding().imageviewDefaultDialer)
            Glide.with(getBinding().imageviewPermission.context).load(iconUnlocked).into(getBinding().imageviewPermission)
        } else if (FunctionHelper.isDefaultDialer(
                activity
            ) && !hasAllPermissions()
        ) {
            Glide.with(getBinding().imageviewDefaultDialer.context).load(iconUnlocked).into(getBinding().imageviewDefaultDialer)
            Glide.with(getBinding().imageviewPermission.context).load(iconLocked).into(getBinding().imageviewPermission)
        } else if (FunctionHelper.isDefaultDialer(
                activity
            ) && hasAllPermissions() && !hasFullScreenPermission
        ) {
            Glide.with(getBinding().imageviewDefaultDialer.context).load(iconUnlocked).into(getBinding().imageviewDefaultDialer)
            Glide.with(getBinding().imageviewPermission.context).load(iconUnlocked).into(getBinding().imageviewPermission)
        } else {
            // Reached only when the app is the default dialer, every listed permission is held and
            // full-screen permission is granted, so the grant button is hidden because nothing is
            // left to request.
            Glide.with(getBinding().imageviewDefaultDialer.context).load(iconUnlocked).into(getBinding().imageviewDefaultDialer)
            Glide.with(getBinding().imageviewPermission.context).load(iconUnlocked).into(getBinding().imageviewPermission)
            Glide.with(getBinding().fullScreenNotificationImage.context).load(iconUnlocked).into(getBinding().fullScreenNotificationImage)
            getBinding().buttonGrantPermission.visibility = View.GONE
        }
        // The skip link disappears once the runtime permissions are held, whatever the dialer role
        // or full-screen state; nothing in this class makes it visible again.
        if (hasAllPermissions()) {
            getBinding().textSkip.visibility = View.GONE
        }
    }

    fun getBinding(): AppintroSlidePermissionBinding {
        return binding
    }

    /**
     * Returns true only when the host is AppIntroActivity and hasPermission reports true for every
     * entry in its requester's list; an empty list yields true and any other host yields false.
     * requireActivity throws when the fragment is detached, and the cast throws ClassCastException
     * if the host is not an AppCompatActivity.
     */
    fun hasAllPermissions(): Boolean {
        val activity = requireActivity() as AppCompatActivity
        if (activity is AppIntroActivity) {
            val requester = activity.permissionsRequester
            for (permission in requester.permissions) {
                if (!hasPermission(requester.activity, permission)) return false
            }
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Each required child is looked up in turn, and i always holds the ID about to be checked,
        // so a null lookup falls through to the throw carrying that ID. Views such as the labels
        // and guidelines are only checked for existence; only the eight passed to the binding are
        // kept.
        val view = inflater.inflate(R.layout.appintro_slide_permission, null, false)
        var i = R.id.button_grant_permission
        val button = ViewBindings.findChildViewById<View>(view, R.id.button_grant_permission) as MaterialButton?
        if (button != null) {
            i = R.id.fullScreenContainer
            val fullScreenContainer = ViewBindings.findChildViewById<View>(view, R.id.fullScreenContainer) as ConstraintLayout?
            if (fullScreenContainer != null) {
                i = R.id.fullScreenNotification
                if ((ViewBindings.findChildViewById<View>(view, R.id.fullScreenNotification) as MaterialTextView?) != null) {
                    i = R.id.fullScreenNotificationImage
                    val fullScreenNotificationImage =
                        ViewBindings.findChildViewById<View>(view, R.id.fullScreenNotificationImage) as AppCompatImageView?
                    if (fullScreenNotificationImage != null) {
                        i = R.id.fullScreenNotificationPermission
                        if ((ViewBindings.findChildViewById<View>(view, R.id.fullScreenNotificationPermission) as MaterialTextView?) != null) {
                            i = R.id.guideline_vertical_end
                            if ((ViewBindings.findChildViewById<View>(view, R.id.guideline_vertical_end) as Guideline?) != null) {
                                i = R.id.guideline_vertical_start
                                if ((ViewBindings.findChildViewById<View>(view, R.id.guideline_vertical_start) as Guideline?) != null) {
                                    i = R.id.imageview_default_dialer
                                    val imageviewDefaultDialer =
                                        ViewBindings.findChildViewById<View>(view, R.id.imageview_default_dialer) as AppCompatImageView?
                                    if (imageviewDefaultDialer != null) {
                                        i = R.id.imageview_permission
                                        val imageviewPermission =
                                            ViewBindings.findChildViewById<View>(view, R.id.imageview_permission) as AppCompatImageView?
                                        if (imageviewPermission != null) {
                                            i = R.id.label_grant_permission
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.label_grant_permission) as MaterialTextView?) != null) {
                                                i = R.id.label_make_default_dialer
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.label_make_default_dialer) as MaterialTextView?) != null) {
                                                    i = R.id.label_permission
                                                    if ((ViewBindings.findChildViewById<View>(view, R.id.label_permission) as MaterialTextView?) != null) {
                                                        i = R.id.sublabel_make_default_dialer
                                                        if ((ViewBindings.findChildViewById<View>(view, R.id.sublabel_make_default_dialer) as MaterialTextView?) != null) {
                                                            i = R.id.sublabel_permission
                                                            val sublabelPermission =
                                                                ViewBindings.findChildViewById<View>(view, R.id.sublabel_permission) as MaterialTextView?
                                                            if (sublabelPermission != null) {
                                                                i = R.id.text_skip
                                                                val textSkip =
                                                                    ViewBindings.findChildViewById<View>(view, R.id.text_skip) as MaterialTextView?
                                                                if (textSkip != null) {
                                                                    // The root cast fails with ClassCastException if the
                                                                    // layout's top element is not a RelativeLayout.
                                                                    binding = AppintroSlidePermissionBinding(
                                                                        view as RelativeLayout,
                                                                        button,
                                                                        fullScreenContainer,
                                                                        fullScreenNotificationImage,
                                                                        imageviewDefaultDialer,
                                                                        imageviewPermission,
                                                                        sublabelPermission,
                                                                        textSkip
                                                                    )
                                                                    return getBinding().root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if label_permission is absent, i was last set to R.id.label_permission, so
        // the message carries that resource's full name.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    /**
     * Refreshes on every return to the slide, so permissions granted in system dialogs or settings
     * while away are shown; on first display this runs after the call in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        updateIcons()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing to save for this slide.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateIcons()
        // Android 13 (API 33) and later get a separate subtitle string; older versions use the
        // general one.
        getBinding().sublabelPermission.text = getString(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) R.string.permission_all_subtitle_android_33
            else R.string.permission_all_subtitle
        )
        // The aliased import separates the two ActionClickListener classes from different
        // packages: the grant button and the skip text get different listener types and codes.
        getBinding().buttonGrantPermission.setOnClickListener(FragmentClickListener(this, 2))
        getBinding().textSkip.setOnClickListener(ActionClickListener(this, 3))
    }
}
