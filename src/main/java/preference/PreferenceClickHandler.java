/*
 * Holds two untyped values, target and argument, that each callback casts to the types it needs.
 * An instance therefore works only for the callback whose types it was built with, and any other
 * call fails with ClassCastException. One callback starts a block in a derived coroutine context,
 * one handles a preference click, and one forwards both fields plus a value to kb0.a.
 */
package preference;

import android.app.Activity;
import android.content.Context;

import androidx.preference.Preference;

import com.telriro.premiumhelper.d_2;
import com.telriro.premiumhelper.ui.preferences.PremiumPreference;

import java.util.List;

import app.premium.AnalyticsTracker;
import app.premium.o_2;

import qk.h0_2;
import qk.v0_2;
import qk.z_2;

import reactive.DialerDialogHost;

import tj.f_2;
import tj.h_2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class PreferenceClickHandler implements Preference.b_2, mf1, DialerDialogHost {

    public final Object target;
    public final Object argument;

    public PreferenceClickHandler(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void launchCoroutine(gj.a_2.a_3 emitter) {
        h_2 scope = (h_2) target;
        o_2 block = (o_2) argument;

        h_2 newContext = z_2.a(tj.i_2.b, scope, true);

        // Falls back to the default dispatcher when the context has no interceptor of its own.
        if (newContext != v0_2.a && newContext.get(f_2.a_2.b) == null) {
            newContext = newContext.plus(v0_2.a);
        }

        wk.b_2 coroutine = new wk.b_2(newContext, emitter);
        // The coroutine wrapper is attached to the emitter before the block is invoked, so it is
        // in place once the block starts.
        bj.c_2.set(emitter, new bj.a_2(new wk.a_2(coroutine)));

        h0_2.DEFAULT.invoke(block, coroutine, coroutine);
    }

    @Override
    public boolean b(Preference preference) {
        PremiumPreference self = (PremiumPreference) target;
        Context context = (Context) argument;

        if (!self.A()) {
            return false;
        }

        // A non-Activity context still returns true; only the analytics call is skipped.
        if (context instanceof Activity) {
            d_2.h(
                    d_2.a_2.a(),
                    AnalyticsTracker.a_2.PREFERENCE + "_" + self.l
            );
        }

        return true;
    }

    @Override
    public void invoke(Object value) {
        kb0.a((ye_2) target, (List) argument, (af_2) value);
    }
}
