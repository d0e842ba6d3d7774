package app.ui.click;

import android.content.DialogInterface;

/** Dialog click listener that takes no action of its own. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * A click changes nothing; the dialog closes on its own.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
