/*
 * Registers four shared task schedulers through RxPlugins.requireScheduler when the class is
 * initialised. Each scheduler is supplied by a Callable that reads a static holder. A holder's
 * INSTANCE is created when its class is first touched, so a scheduler is constructed only when its
 * Callable's call runs. Only the I/O result is kept, in IO.
 */
package app.init;

import app.rx.RxPlugins;
import app.rx.core.TaskScheduler;
import app.rx.schedulers.ComputationScheduler;
import app.rx.schedulers.IoScheduler;
import app.rx.schedulers.NewThreadScheduler;
import app.rx.schedulers.SingleThreadScheduler;

import java.util.concurrent.Callable;

/**
 * Registers the shared schedulers; each one is created lazily by its holder.
 */
public final class ProviderRegistry {
    public static final TaskScheduler IO;

    static {
        // Registration order is single, computation, I/O, then new thread; the results for the
        // three schedulers other than I/O are discarded.
        RxPlugins.requireScheduler(new SingleTask());
        RxPlugins.requireScheduler(new ComputationTask());
        IO = RxPlugins.requireScheduler(new IoTask());
        RxPlugins.requireScheduler(new NewThreadTask());
    }

    public static final class ComputationTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class SingleTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class NewThreadTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    public static final class IoTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    /**
     * The JVM initialises each holder class once, thread-safely, on first access to INSTANCE,
     * which gives one scheduler of each kind.
     */
    public static final class NewThreadHolder {
        public static final NewThreadScheduler INSTANCE = new NewThreadScheduler();
    }

    public static final class IoHolder {
        public static final IoScheduler INSTANCE = new IoScheduler();
    }

    public static final class ComputationHolder {
        public static final ComputationScheduler INSTANCE = new ComputationScheduler();
    }

    public static final class SingleHolder {
        public static final SingleThreadScheduler INSTANCE = new SingleThreadScheduler();
    }
}
