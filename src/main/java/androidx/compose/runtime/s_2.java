/*
 * Holds a validator whose mode b chooses between a non-negative Long test and a string check, plus
 * small hash and builder helpers.
 */
package androidx.compose.runtime;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ValueValidator;

import events.ListenerRegistry;

import media.MediaLoadInfo;

import player.Flags;
import player.PlayerControl;

public final class s_2 implements ValueValidator, ListenerRegistry.IterationEvent {

    public final int b;

    public s_2(int i) {
        this.b = i;
    }

    /**
     * Integer.hashCode(i) equals i, so b(2, 3, 4) = (2 + 3) * 4 = 20; large inputs wrap on int
     * overflow.
     */
    public static int b(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static String c(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    @Override // events.ListenerRegistry.IterationEvent
    public void onIteration(Object obj, Flags flags) {
        ((PlayerControl.Listener) obj).getClass();
    }

    /**
     * Fixes mode 6, which isValid sends to the default string branch.
     */
    public s_2(MediaLoadInfo loadInfo) {
        this.b = 6;
    }

    /**
     * Modes 2 to 4 need a non-negative Long; any other mode casts obj to String.
     */
    @Override // com.yandex.div.internal.parser.ValueValidator
    public boolean isValid(Object obj) {
        switch (this.b) {
            case 2:
                return (Long) obj >= 0L;
            case 3:
                return (Long) obj >= 0L;
            case 4:
                return (Long) obj >= 0L;
            default:
                return JsonFieldParser.a((String) obj);
        }
    }
}
