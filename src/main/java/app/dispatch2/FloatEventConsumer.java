/*
 * mf1 consumer that binds a ye_2 sink and a float. Each invoke passes both, with the receiver cast
 * to af_2, to kb0.a, whose overload is chosen by the float argument.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class FloatEventConsumer implements mf1 {
    public final ye_2 sink;
    public final float value;

    public FloatEventConsumer(ye_2 sink, float value) {
        this.sink = sink;
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.a(sink, value, (af_2) receiver);
    }
}
