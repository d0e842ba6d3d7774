/*
 * Combines a Transform, a condition that is never met, a Long validator and helpers for billing
 * results and strings, with b choosing the validation rule.
 */
package androidx.compose.runtime;

import analytics.AnalyticsCallback;

import com.android.billingclient.api.BillingResult;
import com.yandex.div.internal.parser.JsonParsers;
import com.yandex.div.internal.parser.ValueValidator;

import conditions.Conditions;

import events.ListenerRegistry;

import nodes.Node;

import player.Flags;

import transforms.Transform;

public final class t_2 implements Transform, Conditions.Check, ValueValidator, ListenerRegistry.IterationEvent {

    public final int b;

    public t_2(int i) {
        this.b = i;
    }

    /**
     * Builds a BillingResult carrying response code i and debug message str.
     */
    public static BillingResult c(int i, String str) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(i);
        builder.setDebugMessage(str);
        return builder.build();
    }

    /**
     * Places the number between the two strings: d(3, "n=", "!") gives "n=3!".
     */
    public static String d(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    @Override // events.ListenerRegistry.IterationEvent
    public void onIteration(Object obj, Flags flags) {
        AnalyticsCallback callback = (AnalyticsCallback) obj;
    }

    /**
     * Maps a Node to the simple class name of its target; a null target throws
     * NullPointerException.
     */
    @Override // transforms.Transform
    public Object apply(Object obj) {
        return ((Node) obj).getTarget().getClass().getSimpleName();
    }

    @Override // conditions.Conditions.Check
    public boolean isMet() {
        return false;
    }

    /**
     * Modes 4 and 6 allow zero, modes 5 and 7 need a Long above zero, and other modes defer to
     * JsonParsers.d.
     */
    @Override // com.yandex.div.internal.parser.ValueValidator
    public boolean isValid(Object obj) {
        switch (this.b) {
            case 4:
                return (Long) obj >= 0L;
            case 5:
                return (Long) obj > 0L;
            case 6:
                return (Long) obj >= 0L;
            case 7:
                return (Long) obj > 0L;
            default:
                return JsonParsers.d(obj);
        }
    }
}
