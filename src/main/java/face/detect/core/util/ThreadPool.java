package face.detect.core.util;

import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads of the scan SDK, one queue a kind of work (the callers use 2 for preparing the
 * overlay's drawables and 3 for saving face images), so work of one kind runs in order.
 */
public final class ThreadPool {

    private static final SparseArray<ExecutorService> POOLS = new SparseArray<>();

    private ThreadPool() {
    }

    public static void execute(int kind, Runnable runnable) {
        ExecutorService pool;
        synchronized (POOLS) {
            pool = POOLS.get(kind);
            if (pool == null) {
                pool = Executors.newSingleThreadExecutor(r -> {
                    Thread thread = new Thread(r, "scan-pool-" + kind);
                    thread.setDaemon(true);
                    return thread;
                });
                POOLS.put(kind, pool);
            }
        }
        pool.execute(runnable);
    }
}
