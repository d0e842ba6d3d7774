/*
 * Starts a download in onCreate that survives rotation through retainInstance; the dialog only
 * shows progress. The finished flag lets onDismiss tell a cancel apart from a download that
 * completed or failed.
 */
package ui.download

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.dradadex.callscreen.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File

/**
 * Downloads the file at the "fileUrl" argument into "folderPath"/"fileName" while showing its
 * progress. Cancel stops the download and removes the partial file. On closing, the parent
 * fragment (or the activity) is told through OnCloseListener.
 */
class DownloadDialogFragment : DialogFragment() {

    private var progressBar: ProgressBar? = null
    private var finished = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps can't close the dialog. Only the Cancel button, which
        // dismisses by default, or the end of the download closes it.
        isCancelable = false
        val progress = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
        progress.max = 100
        val padding = (24 * resources.displayMetrics.density).toInt()
        progress.setPadding(padding, padding, padding, 0)
        progressBar = progress
        return MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.downloading)
            .setView(progress)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        retainInstance = true
        val fileUrl = arguments?.getString("fileUrl")
        val folderPath = arguments?.getString("folderPath")
        val fileName = arguments?.getString("fileName")
        // Without all three arguments nothing is downloaded, and finished is set so a later
        // dismiss deletes no file.
        if (fileUrl == null || folderPath == null || fileName == null) {
            finished = true
            return
        }
        AndroidNetworking.download(fileUrl, folderPath, fileName)
            .setTag(this)
            .build()
            .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                if (totalBytes > 0) progressBar?.progress = (bytesDownloaded * 100 / totalBytes).toInt()
            }
            .startDownload(object : DownloadListener {
                override fun onDownloadComplete() {
                    // Set before dismissing so that onDismiss keeps the completed file.
                    finished = true
                    if (isAdded) dismissAllowingStateLoss()
                }

                override fun onError(anError: ANError?) {
                    finished = true
                    // The partial file is removed here, because finished makes onDismiss skip its
                    // own cleanup.
                    File(folderPath, fileName).delete()
                    context?.let {
                        Toast.makeText(it, it.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
                    }
                    if (isAdded) dismissAllowingStateLoss()
                }
            })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismiss caused by rotation is skipped, since the retained fragment keeps downloading.
        if (activity?.isChangingConfigurations == true) return
        if (!finished) {
            // The tag set on the request lets this call find and cancel it; the partial file is
            // then removed.
            AndroidNetworking.cancel(this)
            val folderPath = arguments?.getString("folderPath")
            val fileName = arguments?.getString("fileName")
            if (folderPath != null && fileName != null) File(folderPath, fileName).delete()
        }
        ((parentFragment ?: activity) as? OnCloseListener)?.refresh()
    }
}
