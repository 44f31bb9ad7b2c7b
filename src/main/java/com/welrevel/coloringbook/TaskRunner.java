package com.welrevel.coloringbook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and hands its result to a callback on the main thread. Tasks
 * run one at a time in the order given, so a fill and its undo never overlap.
 */
public class TaskRunner {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            try {
                final R result = callable.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                Log.e("TaskRunner", "Task failed", e);
            }
        });
    }

    /**
     * Blocks until every task given so far has run, so a read that follows sees what they wrote.
     */
    public static void waitForTasks() {
        try {
            executor.submit(() -> { }).get();
        } catch (Exception e) {
            Log.e("TaskRunner", "Wait failed", e);
        }
    }
}
