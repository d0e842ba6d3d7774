/*
 * mf1 consumer that captures a ye_2 sink, a vf1 request and an hm1 response. Each invoke passes
 * them in that order to kb0.c, followed by the receiver cast to af_2, which throws if the receiver
 * is not an af_2.
 */
package app.dispatch2;

import yads.af_2;
import yads.hm1;
import yads.kb0;
import yads.mf1;
import yads.vf1;
import yads.ye_2;

public final class RequestEventConsumer implements mf1 {
    public final ye_2 sink;
    public final vf1 request;
    public final hm1 response;

    public RequestEventConsumer(ye_2 sink, vf1 request, hm1 response) {
        this.sink = sink;
        this.request = request;
        this.response = response;
    }

    @Override
    public final void invoke(Object receiver) {
        kb0.c(sink, request, response, (af_2) receiver);
    }
}
