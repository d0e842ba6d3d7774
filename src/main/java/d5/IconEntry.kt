package d5

import android.graphics.drawable.Drawable

/** FunctionHelper's cached app icon for a component (null when no app handles the intent). */
class IconEntry {
    var icon: Drawable? = null
}
