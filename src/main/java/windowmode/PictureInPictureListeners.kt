/*
 * Declares how to add and remove InfoListener callbacks that receive PictureInPictureModeChange
 * values.
 */
package windowmode

import callbacks.InfoListener

interface PictureInPictureListeners {
    fun addOnPictureInPictureModeChangedListener(listener: InfoListener<PictureInPictureModeChange>)

    fun removeOnPictureInPictureModeChangedListener(listener: InfoListener<PictureInPictureModeChange>)
}
