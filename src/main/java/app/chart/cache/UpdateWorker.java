/*
 * Runs queued actions one at a time on the worker's thread until a null action arrives or the task
 * stops running. Each action runs while holding the worker's lock, and an action that throws is
 * printed without ending the loop.
 */
package app.chart.cache;

import app.util.action.Action;
import app.util.queue.BlockingQueue;
import app.util.task.SingleRunTask;

public class UpdateWorker extends SingleRunTask  {

    public final BlockingQueue<Action> queue = new BlockingQueue<>();


    @Override
    public void doWork() {
        boolean running = true;
        try {
            while (running && isRunning()) {
                try {
                    Action action = queue.take();
                    // A null taken from the queue ends the loop, so enqueuing null stops the
                    // worker.
                    if (action == null) {
                        running = false;
                    } else {
                        // Actions run under the worker's own monitor, so other code that
                        // synchronizes on getLock() never runs at the same time as an action.
                        synchronized (getLock()) {
                            action.perform();
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void enqueue(Action action) {
        queue.offer(action);
    }

    public Object getLock() {
        return this;
    }
}
