// Stand-in for startup.hook.ActivityHook, an outside start-up hook no registry serves; it does nothing here.
package startup.hook;

import android.app.Activity;

public final class ActivityHook {
    private ActivityHook() {}

    public static void attach(Activity activity) {}
}
