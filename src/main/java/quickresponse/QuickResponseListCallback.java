package quickresponse;

import android.os.Handler;

import com.applovin.impl.sdk.d0_2;
import com.dradadex.callscreen.quick_response.QuickResponseActivity;

import ek.l_2;

import java.util.List;

import pj.a0_2;

public final class QuickResponseListCallback implements l_2 {
    public final QuickResponseActivity activity;

    public QuickResponseListCallback(QuickResponseActivity quickResponseActivity) {
        this.activity = quickResponseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        int initMarker = QuickResponseActivity.classInitMarker;
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        // The list is handled later, not within this call.
        new Handler().post(new d0_2(2, this.activity, list));

        return a0_2.a;
    }
}
