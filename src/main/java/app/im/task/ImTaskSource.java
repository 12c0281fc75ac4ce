/*
 * A Runnable that can also report a name for its task.
 */
package app.im.task;

/** A task of the IM thread pool that can say what it is (for logs, e.g. a rejected execution). */
public interface ImTaskSource extends Runnable {
    String getTaskName();
}
