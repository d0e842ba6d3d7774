/*
 * Produces one value per kind when invoked: kind 0 looks up the send button, kind 1 passes the
 * Callable target to d0_2.b, and any other kind builds a dialer dialog host.
 */
package app.support;

import androidx.room.d0_2;

import com.telriro.premiumhelper.support.ContactSupportActivity;

import callbacks.CappingFactory;
import clickhandlers.AdDependencies;
import clickhandlers.DialerDialogHost;

import java.util.concurrent.Callable;

public final class SupportLazyFactory implements CappingFactory {
    public final int kind;
    public final Object target;

    public SupportLazyFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // callbacks.CappingFactory
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // findViewById returns null if the activity has no view with that id, for example
                // before its layout is set.
                return ((ContactSupportActivity) obj).findViewById(com.dradadex.callscreen.R.id.button_send);
            case 1:
                return d0_2.b((Callable) obj);
            default:
                // Each call builds a new DialerDialogHost from the dependencies' config and ad
                // network.
                AdDependencies dependencies = (AdDependencies) obj;
                return new DialerDialogHost(dependencies.config, dependencies.adNetwork);
        }
    }
}
