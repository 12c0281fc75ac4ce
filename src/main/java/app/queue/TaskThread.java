/*
 * Thread that runs the given Runnable with the default name and priority.
 */
package app.queue;

/** A plain worker thread for the tasks of NamedThreadFactory type 3. */
public final class TaskThread extends Thread {
    public TaskThread(Runnable r) {
        super(r);
    }
}
