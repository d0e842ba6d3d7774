/*
 * Shows the onboarding slide that asks for storage access, and closes the host activity once both
 * wallpaper and ringtone storage permissions are held. onCreate reads the request type from the
 * arguments. onCreateView checks the layout and builds a binding that holds the root and the grant
 * button, and onViewCreated attaches the button's listener.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import app.ui.binding.AppintroSlideStorageBinding
import app.callscreen.listeners.OptionClickListener
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.FunctionHelper.PermissionRequestType

class StoragePermissionFragment : Fragment() {
    /**
     * Stays WALLPAPER when no "permission_type" argument is given; valueOf throws
     * IllegalArgumentException if the string names no PermissionRequestType constant.
     */
    private var permissionRequestType = PermissionRequestType.WALLPAPER
    lateinit var binding: AppintroSlideStorageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            this.getString("permission_type")?.let {
                permissionRequestType = PermissionRequestType.valueOf(it)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.appintro_slide_storage, null, false)
        // i tracks the ID being checked, so the exception names the first missing view; the
        // background image and description only have to exist.
        var i = R.id.button_grant_permission
        val button = ViewBindings.findChildViewById<View>(view, R.id.button_grant_permission) as MaterialButton?
        if (button != null) {
            i = R.id.image_slide1_bg
            if ((ViewBindings.findChildViewById<View>(view, R.id.image_slide1_bg) as AppCompatImageView?) != null) {
                i = R.id.txt_desc_slide5
                if ((ViewBindings.findChildViewById<View>(view, R.id.txt_desc_slide5) as MaterialTextView?) != null) {
                    val layout = view as RelativeLayout
                    binding = AppintroSlideStorageBinding(layout, button)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from a grant dialog or settings with both types
        // granted ends onboarding here with result code 137, whatever permissionRequestType is.
        if (FunctionHelper.hasStoragePermission(
                requireContext(),
                PermissionRequestType.WALLPAPER
            ) &&
            FunctionHelper.hasStoragePermission(
                requireContext(),
                PermissionRequestType.RINGTONE
            )
        ) {
            activity?.setResult(137)
            activity?.finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing to save for this slide.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(OptionClickListener(this, 3))
    }
}
