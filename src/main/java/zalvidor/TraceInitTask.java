/*
 * Running it reads TraceManagerHolder.manager, which builds the TraceManager on this thread if it
 * does not exist yet.
 */
package zalvidor;

public final class TraceInitTask implements Runnable {
    @Override
    public final void run() {
        TraceManagerHolder.manager.getClass();
    }
}
