/*
 * Groups a settings reader, an extractor factory, a numeric validator and list and string helpers.
 * The int b is set at construction, but every isValid mode applies the same non-negative Long
 * test.
 */
package androidx.compose.runtime;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;

import analytics.AnalyticsCallback;

import com.google.android.gms.ads.internal.zzt;
import com.yandex.div.internal.parser.ValueValidator;

import events.ListenerRegistry;

import java.util.ArrayList;

import yads.mq0;
import yads.rq0;

public final class e_2 implements com.applovin.impl.sdk.l_2.d_2, rq0, ValueValidator, ListenerRegistry.Event {

    public final int b;

    public e_2(int i) {
        this.b = i;
    }

    /**
     * Indexes from the end: i=1 returns the last element and b(2, [a, b, c]) returns b; an i of 0
     * or above the size throws IndexOutOfBoundsException.
     */
    public static Object b(int i, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - i);
    }

    public static String c(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3).toString();
    }

    /**
     * Appends four strings to sb and returns its whole contents, including anything sb held
     * before.
     */
    public static String d(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    public static StringBuilder e(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3);
    }

    /**
     * Stores currentTimeMillis() of the object returned by zzt.zzk() under key str, replacing any
     * earlier value for that key.
     */
    public static void f(Bundle bundle, String str) {
        bundle.putLong(str, zzt.zzk().currentTimeMillis());
    }

    /**
     * Reads from the secure settings table, unlike a_2, which reads the system table.
     */
    @Override // com.applovin.impl.sdk.l_2.d_2
    public String a(ContentResolver contentResolver, String str) {
        return Settings.Secure.getString(contentResolver, str);
    }

    @Override // yads.rq0
    public mq0[] createExtractors_3() {
        return yads.f0.a();
    }

    @Override // events.ListenerRegistry.Event
    public void invoke(Object obj) {
        ((AnalyticsCallback) obj).getClass();
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public boolean isValid(Object obj) {
        int i = this.b;
        Long value = (Long) obj;
        switch (i) {
            case 6:
                return value >= 0L;
            case 7:
                return value >= 0L;
            case 8:
                return value >= 0L;
            default:
                return value >= 0L;
        }
    }

    public e_2(int i, long j, AnalyticsCallback.EventInfo eventInfo) {
        this.b = 11;
    }
}
