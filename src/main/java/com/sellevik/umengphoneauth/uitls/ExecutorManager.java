/*
 * HostExample.settle relies on this ordering: a task it queues runs only after all work queued
 * earlier has finished.
 */
package com.sellevik.umengphoneauth.uitls;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background executor; tasks run one at a time, in the order they were handed in.
 */
public class ExecutorManager {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
