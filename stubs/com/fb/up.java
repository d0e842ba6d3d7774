// Stand-in for com.fb.up, an outside start-up hook no registry serves; it does nothing here.
package com.fb;

import android.app.Activity;

public final class up {
    private up() {}

    public static void process(Activity activity) {}
}
