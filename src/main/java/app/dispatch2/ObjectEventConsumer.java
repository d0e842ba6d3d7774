/*
 * mf1 consumer that binds a ye_2 sink and an o83 value. Each invoke passes both, with the receiver
 * cast to af_2, to kb0.a, whose overload is chosen by the o83 argument.
 */
package app.dispatch2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.o83;
import yads.ye_2;

public final class ObjectEventConsumer implements mf1 {
    public final ye_2 sink;
    public final o83 value;

    public ObjectEventConsumer(ye_2 sink, o83 value) {
        this.sink = sink;
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.a(sink, value, (af_2) receiver);
    }
}
