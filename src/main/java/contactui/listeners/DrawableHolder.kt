/*
 * A mutable holder for one nullable Drawable, which stays null until icon is set.
 */
package contactui.listeners

import android.graphics.drawable.Drawable

class DrawableHolder {
    var icon: Drawable? = null;
}
