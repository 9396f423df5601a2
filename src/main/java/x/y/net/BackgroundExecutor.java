/*
 * Runs tasks on a shared cached pool that creates threads on demand and reuses idle ones; its
 * daemon threads, named "diy-offer-wall", do not keep the JVM from exiting.
 */
package x.y.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 在后台线程上执行任务，线程是守护线程，不会阻止应用退出
 */
public class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "diy-offer-wall");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
