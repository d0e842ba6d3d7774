package ui.download

/**
 * Implemented by the screen that opened a DownloadDialogFragment; told when the dialog closes
 * (done, failed or cancelled) so it can redraw what it lists.
 */
interface OnCloseListener {
    fun refresh()
}
