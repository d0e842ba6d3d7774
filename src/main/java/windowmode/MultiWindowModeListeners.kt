/*
 * Declares how to add and remove InfoListener callbacks that receive MultiWindowModeChange values.
 */
package windowmode

import callbacks.InfoListener

interface MultiWindowModeListeners {
    fun addOnMultiWindowModeChangedListener(listener: InfoListener<MultiWindowModeChange>)

    fun removeOnMultiWindowModeChangedListener(listener: InfoListener<MultiWindowModeChange>)
}
