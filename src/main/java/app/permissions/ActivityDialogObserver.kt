package app.permissions

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dradadex.callscreen.utils.DialogActionListener

/**
 * Base class for permission requesters that observe the lifecycle of an [AppCompatActivity].
 */
abstract class ActivityDialogObserver(val activity: AppCompatActivity): DefaultLifecycleObserver {

    /**
     * Set while a rationale is shown, so the next rationale is only shown after it was dismissed
     */
    var requestInProgress = false

    /**
     * The observer registers itself on construction, so subclasses get lifecycle events without
     * further setup. onDestroy removes it again.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Requests the permissions, showing a rationale first where one is needed.
     */
    abstract fun requestPermissions()

    /**
     * The positive button goes to DialogActionListener with code 1. The negative button only
     * dismisses the dialog.
     */
    fun showTwoButtonDialog(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String
    ) {
        AlertDialog.Builder(activity)
            .apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(positiveText, DialogActionListener(activity, 1))
                setNegativeButton(negativeText, DismissDialogListener())
                show()
            }
    }

    /**
     * The single button is routed back to this observer through DialogClickListener with code 0.
     */
    fun showOneButtonDialog(
        title: String,
        message: String,
        buttonText: String
    ) {
        AlertDialog.Builder(activity)
            .apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(buttonText, DialogClickListener(this@ActivityDialogObserver, 0))
                show()
            }
    }

    /**
     * Because this is final, a MultiplePermissionsRequester always unregisters its launcher here
     * before the observer detaches.
     */
    final override fun onDestroy(owner: LifecycleOwner) {
        if (this is MultiplePermissionsRequester)
            permissionLauncher.unregister()
        owner.lifecycle.removeObserver(this)
    }
}
