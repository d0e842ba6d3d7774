package callbacks

/**
 * Marks a screen that the ringtone list calls back into; it declares no members.
 */
interface CallBackScreenListener
