package common

/**
 * A host that a call-back sheet closes: CallBackDetailDialog calls onClose when it is dismissed.
 */
interface OnCloseListener {
    fun onClose()
}
