/*
 * mf1 consumer that binds a ye_2 sink and a pa0 value. Each invoke passes both, with the receiver
 * cast to af_2, to kb0.a, whose overload is chosen by the pa0 argument.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.pa0;
import yads.ye_2;

public final class ValueEventConsumer implements mf1 {
    public final ye_2 sink;
    public final pa0 value;

    public ValueEventConsumer(ye_2 sink, pa0 value) {
        this.sink = sink;
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.a(sink, value, (af_2) receiver);
    }
}
