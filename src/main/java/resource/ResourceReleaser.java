/*
 * Implements many single-method interfaces in one class. The int kind chooses the branch in apply,
 * invoke and isValid(Object), and the other instance methods ignore it. Two static helpers stand
 * apart: one reads a binder from a Parcel and recycles the parcel, and the other releases a
 * resource according to its runtime type. A value of the wrong type fails with ClassCastException
 * at the cast in each callback.
 */
package resource;

import android.app.ActivityManager;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Parcel;

import androidx.arch.core.util.Function;

import com.applovin.impl.h5_2;
import com.applovin.impl.sdk.ad.b_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.v2_2;

import db.sqlite.SqliteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import l3.j;
import l3.n_2;

import q5.l_2;

import yads.e6_2;
import yads.iv1;
import yads.mq0;
import yads.rq0;
import yads.wq;
import yads.xq;

public final class ResourceReleaser implements Function, wq, rq0, ValueValidator, ListValidator, FunctionWithThrowable, j.a_2.a_3, l_2.i_2, n2.j.a_2 {

    public static IObjectWrapper readBinder(Parcel parcel) {
        IObjectWrapper wrap = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after the read, so the caller must not use it again.
        parcel.recycle();
        return wrap;
    }

    /**
     * Closes the provided resource.
     */
    public static void closeResource(SqliteStatement resource) throws Exception {
        // Branches are tried in order, so a resource that is also AutoCloseable is closed here and
        // not in a later branch. A null resource matches no branch and ends in
        // IllegalArgumentException.
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            ExecutorService exec = (ExecutorService) resource;

            //ForkJoinPool#commonPool will never be shut down
            if(exec == ForkJoinPool.commonPool())
                return;
            if (exec.isTerminated())
                return;
            exec.shutdown();
            // Catching InterruptedException clears the thread's interrupt flag, so this records
            // the interrupt and restores the flag after the pool has terminated.
            boolean interrupted = false;
            while (true) {
                try {
                    // Waits in one-day slices until the pool terminates. The first interrupt calls
                    // shutdownNow once, and later interrupts only continue the wait.
                    if (exec.awaitTermination(1, TimeUnit.DAYS))
                        break;
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        exec.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted)
                Thread.currentThread().interrupt();

        } else if (resource instanceof TypedArray) {
            TypedArray ta = (TypedArray) resource;
            ta.recycle();

        } else if (resource instanceof MediaMetadataRetriever) {
            MediaMetadataRetriever retriever = (MediaMetadataRetriever) resource;
            retriever.release();

        } else if ((Object) resource instanceof MediaDrm) {
            MediaDrm drm = (MediaDrm) (Object) resource;
            drm.release();

        } else {
            throw new IllegalArgumentException();
        }
    }

    public final int kind;

    public ResourceReleaser(int kind) {
        this.kind = kind;
    }

    /**
     * Only kind is kept; parent and extra are discarded.
     */
    public ResourceReleaser(u2.b_2.a_2 parent, Object extra, int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        // Kind 1 passes an h5_2 to b_2.N, and every other kind treats the input as an
        // ActivityManager.
        switch (kind) {
            default:
                return v2_2.b((ActivityManager) input);
            case 1:
                return b_2.N((h5_2) input);
        }
    }

    @Override
    public Constructor b() throws
            ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        // Boolean.TRUE.equals treats a null or non-Boolean result from isAvailable as unavailable.
        boolean isFlacNativeLibraryAvailable =
                Boolean.TRUE.equals(
                        Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                                .getMethod("isAvailable")
                                .invoke(null));
        if (isFlacNativeLibraryAvailable) {
            // asSubclass rejects a class that is not an n_2; otherwise the constructor that takes
            // an int is returned.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(n_2.class)
                    .getConstructor(int.class);
        }
        // Null means the native FLAC library reported itself unavailable; a missing extension
        // class throws ClassNotFoundException instead.
        return null;
    }

    @Override
    public void c(l_2.h_2 listener, l_2 transition, boolean isExit) {
        // isExit is ignored, so both exit and enter transitions are paused.
        listener.onTransitionPause(transition);
    }

    @Override
    public mq0[] createExtractors_3() {
        return iv1.a();
    }

    @Override
    public xq fromBundle(Bundle bundle) {
        return e6_2.a(bundle);
    }

    @Override
    public void invoke(Object result) {
        // Only the type of the result is checked.
        switch (kind) {
            default:
                // A null result passes the cast, so only a non-null value of another type throws.
                u2.b_2 b = (u2.b_2) result;
                break;
            case 12:
                u2.b_2 b2 = (u2.b_2) result;
                break;
        }
    }

    @Override
    public boolean isValid(Object value) {
        // Kind 7 accepts a Double from 0.0 to 1.0 inclusive, so 0.5 passes and 1.2 fails. Every
        // other kind needs a Long of at least 0, so -1L fails, and an Integer or null throws.
        switch (kind) {
            default:
                return ((long)value) >= 0L;
            case 5:
                return ((long)value) >= 0L;
            case 7:
                return ((Double) value) >= 0.0 && ((Double) value) <= 1.0;
        }
    }

    @Override
    public boolean isValid(List list) {
        // An empty list fails; one element is enough.
        return list.size() >= 1;
    }
}
