package phoneaccount

/**
 * Simple interface used to notify the parent activity when the dialog has been closed.
 */
interface OnCloseListener {
    /**
     * callPlaced is true only when the dialog placed a call before closing.
     */
    fun onDialogClosed(callPlaced: Boolean)
}
