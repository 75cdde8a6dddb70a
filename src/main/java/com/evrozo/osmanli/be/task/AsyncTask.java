/*
 * Runs a background computation and delivers its result on the Android main thread, in the style
 * of the platform AsyncTask. execute and executeOnExecutor call onPreExecute on the calling
 * thread. They then run doInBackground on either this instance's single-thread executor or its
 * cached pool. The result is posted to onPostExecute through a main-looper Handler. One shared
 * cancelled flag gates both result and progress posting, and cancel shuts down both pools of this
 * instance.
 */
package com.evrozo.osmanli.be.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Request, Progress, Response> {

    protected void onPreExecute() {
        // optional override
    }

    protected abstract Response doInBackground(Request request);

    protected abstract void onPostExecute(Response response);

    @MainThread
    protected void onProgressUpdate(List<Progress> progress) {
        // optional override
    }

    /**
     * Each instance owns its pools, so serial ordering holds only among execute calls on the same
     * object; separate task objects run on separate threads.
     */
    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService cachedExecutor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every onPostExecute and onProgressUpdate runs on the UI thread
     * whatever thread posted it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    /** Mimics execute(Params...) - runs serially. */
    @MainThread
    public void execute(Request request) {
        onPreExecute();
        serialExecutor.execute(() -> runInBackground(request));
    }

    public void execute() {
        execute(null);
    }

    /** Mimics executeOnExecutor(Executor, Params...) - runs on cached thread pool. */
    @MainThread
    public void executeOnExecutor(Request request) {
        onPreExecute();
        cachedExecutor.execute(() -> runOnPool(request));
    }

    public void executeOnExecutor() {
        executeOnExecutor(null);
    }

    private void runInBackground(Request request) {
        Response result = doInBackground(request);
        // The flag is read once, after doInBackground returns; a cancel that arrives after the
        // post is queued does not stop onPostExecute from running.
        if (!cancelled.get()) mainHandler.post(() -> postResult(result));
    }

    private void postResult(Response result) {
        onPostExecute(result);
    }

    private void runOnPool(Request request) {
        Response result = doInBackground(request);
        if (!cancelled.get()) mainHandler.post(() -> postResultFromPool(result));
    }

    private void postResultFromPool(Response result) {
        onPostExecute(result);
    }

    /** Call this from doInBackground to report progress back to the UI. */
    public void publishProgress(List<Progress> progress) {
        // Progress reported after cancel is dropped; earlier posts already queued are still
        // delivered.
        if (!cancelled.get()) mainHandler.post(() -> dispatchProgress(progress));
    }

    private void dispatchProgress(List<Progress> progress) {
        onProgressUpdate(progress);
    }

    /**
     * shutdownNow interrupts running work, while shutdown lets it finish. Either way both pools
     * then refuse new jobs, so a later execute on this instance throws RejectedExecutionException.
     */
    public final void cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        if (mayInterruptIfRunning) {
            serialExecutor.shutdownNow();
            cachedExecutor.shutdownNow();
        } else {
            serialExecutor.shutdown();
            cachedExecutor.shutdown();
        }
    }

    public boolean isCancelled() {
        return cancelled.get();
    }
}
