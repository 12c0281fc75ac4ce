/*
 * Creates threads whose name and setup depend on the type given at construction. Type 0 gives a
 * named daemon thread, 1 and 2 give plain named threads, 3 gives a TaskThread, and any other value
 * gives a thread with a fixed default name.
 */
package app.queue;

import java.util.concurrent.ThreadFactory;


public final class NamedThreadFactory implements ThreadFactory {
    public final int type;

    public NamedThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (type) {
            case 0: {
                Thread thread = new Thread(r);
                thread.setName("XChat-Connection IM");
                thread.setDaemon(true);
                return thread;
            }
            case 1: {
                return new Thread(r, "commonrequest_pretreatment_thread");
            }
            case 2: {
                return new Thread(r, "thread_xm_im_log_write");
            }
            case 3: {
                return new TaskThread(r);
            }
            default: {
                return new Thread(r, "埋点配置文件下载线程");
            }
        }
    }
}
