/*
 * Bundles unrelated callbacks and string helpers into one class. The int b is fixed at
 * construction and only matters to isValid(Object), where it picks a numeric rule. The static
 * helpers append values to a builder and return the built string, while each interface method
 * forwards to a single platform or library call.
 */
package androidx.compose.runtime;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import analytics.AnalyticsCallback;

import com.google.android.gms.internal.ads.zziaw;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import events.ListenerRegistry;

import view.tree.InsetsListener;
import view.tree.ViewInsets;

import java.io.File;
import java.util.List;

import yads.ey0;
import yads.k33;
import yads.wq;
import yads.xq;

public final class a_2 implements DivPreloader.Callback, com.applovin.impl.sdk.l_2.d_2, InsetsListener, wq, ListValidator, ValueValidator, ListenerRegistry.Event {

    /**
     * Mode read by isValid(Object); the second constructor sets it to 12, which falls to the
     * default non-negative Long rule.
     */
    public final int b;

    public a_2(int i) {
        this.b = i;
    }

    /**
     * Adds i2, i3 and i4 to zziaw.zzA(i); with i2=1, i3=2 and i4=3 the result is zzA(i) plus 6.
     */
    public static int b(int i, int i2, int i3, int i4) {
        return zziaw.zzA(i) + i2 + i3 + i4;
    }

    /**
     * Mutates sb and returns all of its contents, not just the appended part: sb holding "a" with
     * c(5, "x", sb) gives "a5x".
     */
    public static String c(int i, String str, StringBuilder sb) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Puts str before the file's path, so prefix "dir: " and file "a/b" give "dir: a/b".
     */
    public static String d(File file, String str) {
        return new StringBuilder(str).append(file).toString();
    }

    public static String e(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder f(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * Reads from the system settings table; e_2 reads the secure table through the same interface.
     */
    @Override // com.applovin.impl.sdk.l_2.d_2
    public String a(ContentResolver contentResolver, String str) {
        return Settings.System.getString(contentResolver, str);
    }

    @Override // com.yandex.div.core.DivPreloader.Callback
    public void finish(boolean result) {
        DivPreloader.a(result);
    }

    @Override // yads.wq
    public xq fromBundle(Bundle bundle) {
        return k33.b(bundle);
    }

    @Override // view.tree.InsetsListener
    public ViewInsets onApplyInsets(View view, ViewInsets insets) {
        return ey0.b(view, insets);
    }

    @Override // events.ListenerRegistry.Event
    public void invoke(Object obj) {
        ((AnalyticsCallback) obj).getClass();
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public boolean isValid(List list) {
        return list.size() >= 1;
    }

    /**
     * Mode 8 accepts a Double from 0 to 1 inclusive; other modes need a non-negative Long, and a
     * value of the wrong boxed type throws ClassCastException.
     */
    @Override // com.yandex.div.internal.parser.ValueValidator
    public boolean isValid(Object obj) {
        switch (this.b) {
            case 8:
                double doubleValue = (Double) obj;
                return doubleValue >= 0.0 && doubleValue <= 1.0;
            case 9:
                return (Long) obj >= 0L;
            default:
                return (Long) obj >= 0L;
        }
    }

    public a_2(AnalyticsCallback.EventInfo eventInfo, String str) {
        this.b = 12;
    }
}
