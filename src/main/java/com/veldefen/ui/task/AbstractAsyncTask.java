/*
 * Runs one piece of work on a caller-supplied Executor and reports back through a shared Handler.
 * executeAsync calls onPreExecute on the calling thread. The background command then runs
 * executeInBackground and posts either onPostExecute or, when the command's isRunning() is false
 * at the end, onCancelledExecute. Progress from publishProgressAsync goes through the same
 * handler. Status moves from CREATED through BEFORE_RUNNING, RUNNING and BEFORE_FINISHED to
 * FINISHED.
 */
package com.veldefen.ui.task;

import app.util.task.SingleRunTask;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.util.concurrent.Executor;

public abstract class AbstractAsyncTask<ProgressType, ResultType> {

    /**
     * The handler is static and built without a looper argument, so it binds to the looper of the
     * thread that initializes this class. Every instance's callbacks run on that thread.
     */
    public static final TaskHandler2 TASK_HANDLER = new TaskHandler2();
    public SingleRunTask command;
    public TaskStatus status = TaskStatus.CREATED;

    public abstract ResultType executeInBackground(CheckThread checkThread) throws Exception;

    public abstract String getExceptionMessageToLog();

    public void onPreExecute() {
    }

    public void onPostExecute(Exception exception, ResultType item) {
    }

    public void onProgressUpdate(ProgressType item) {
    }

    public void onCancelledExecute(Exception e, ResultType result) {
    }

    public final synchronized TaskStatus getStatus() {
        return status;
    }

    private synchronized void setStatus(TaskStatus status) {
        this.status = status;
    }

    public final synchronized void executeAsync(Executor executor) {
        // command is never cleared, so a second call throws even after the task has finished.
        if (command != null) {
            throw new IllegalStateException("The task is already running.");
        }

        onPreExecute();
        // The status changes only after onPreExecute returns. If onPreExecute throws, the task
        // stays CREATED with no command.
        status = TaskStatus.BEFORE_RUNNING;
        command = new SingleRunTask() {
            @Override
            public final void doWork() {
                setStatus(TaskStatus.RUNNING);
                Exception exception = null;
                ResultType item = null;
                try {
                    item = executeInBackground(this);
                } catch (Exception ex) {
                    exception = ex;
                    Log.e("NDCHart", getExceptionMessageToLog(), ex);
                } finally {
                    setStatus(TaskStatus.BEFORE_FINISHED);
                    // This call sits in finally, so a message is posted whether
                    // executeInBackground returned or threw. The command's isRunning() decides
                    // which callback that message will invoke.
                    finishAsync(exception, item, isRunning());
                }
            }
        };
        executor.execute(command);
    }

    public final synchronized void stopRunning() {
        if (command == null) {
            throw new IllegalStateException("The task has not been started.");
        }
        // This only asks the command to finish. The background work receives this same command as
        // its CheckThread, and the outcome is then reported through onCancelledExecute.
        command.finish();
    }

    private void finishAsync(final Exception exe, final ResultType result, boolean isRunning) {
        ResultMessage message;
        if (isRunning) {
            message = new ResultMessage<ResultType>(result, exe) {
                @Override
                public void dispatch(int what) {
                    onPostExecute(exception, item);
                    setStatus(TaskStatus.FINISHED);
                }
            };
        } else {
            message = new ResultMessage<ResultType>(result, exe) {
                @Override
                public void dispatch(int what) {
                    onCancelledExecute(exception, item);
                    setStatus(TaskStatus.FINISHED);
                }
            };
        }
        // FINISHED is set only inside dispatch, on the handler's thread, after the callback
        // returns.
        TASK_HANDLER.obtainMessage(0, message).sendToTarget();
    }

    public final void publishProgressAsync(final ProgressType item) {
        ResultMessage<ProgressType> message = new ResultMessage<ProgressType>(item, null) {
            @Override
            public void dispatch(int what) {
                onProgressUpdate(item);
            }
        };
        TASK_HANDLER.obtainMessage(0, message).sendToTarget();
    }

    public enum TaskStatus {
        CREATED, BEFORE_RUNNING, RUNNING, BEFORE_FINISHED, FINISHED;
    }

    public static abstract class ResultMessage<ItemType> {

        public final ItemType item;

        public final Exception exception;

        public ResultMessage(ItemType item, Exception exception) {
            this.item = item;
            this.exception = exception;
        }

        public abstract void dispatch(int what);
    }

    public static class TaskHandler2 extends Handler {

        @Override
        public final void handleMessage(Message msg) {
            ((ResultMessage) msg.obj).dispatch(msg.what);
        }
    }
}
