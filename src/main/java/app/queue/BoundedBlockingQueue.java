/*
 * Implements a fixed-capacity FIFO blocking queue over a circular array of 100 slots, guarded by
 * one fair ReentrantLock with notEmpty and notFull conditions. Elements run from head up to tail,
 * wrapping past the last slot to 0. Public methods take the lock and then call the helpers
 * enqueue, dequeue and removeAt, which expect the caller to hold it; BoundedQueueIterator reads
 * the fields directly under the same lock. Setting shutdown makes offer(Object) refuse elements
 * and makes waiting operations throw InterruptedException once they read it. Null elements are
 * rejected with NullPointerException.
 */
package app.queue;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class BoundedBlockingQueue extends AbstractQueue implements BlockingQueue {
    /**
     * Fixed at 100 slots; nothing grows it.
     */
    public final Object[] items;
    public final ReentrantLock lock;
    public final Condition notEmpty;
    public final Condition notFull;
    /**
     * Tells a full queue from an empty one, since head equals tail in both cases.
     */
    public int count;
    /**
     * head indexes the oldest element; tail indexes the slot the next element is written to.
     */
    public int head;
    public int tail;
    /**
     * volatile, so a write from any thread is seen by the lock-holding readers.
     */
    public volatile boolean shutdown = false;

    public BoundedBlockingQueue() {
        items = new Object[100];
        // Fair lock: the longest-waiting thread gets it first.
        lock = new ReentrantLock(true);
        notEmpty = lock.newCondition();
        notFull = lock.newCondition();
    }


    /**
     * Caller must hold the lock. Removing the head just advances head; any other index shifts the
     * later elements back one slot and moves tail back one. For example, with head 98, tail 2 and
     * elements in 98, 99, 0 and 1, removing 99 copies 0 into 99 and 1 into 0, clears 1 and sets
     * tail to 1.
     */
    public static void removeAt(BoundedBlockingQueue queue, int removeIndex) {
        final Object[] items = queue.items;
        if (removeIndex == queue.head) {
            items[queue.head] = null;
            queue.head = queue.nextIndex(queue.head);
        } else {
            int i = removeIndex;
            while (true) {
                int next = queue.nextIndex(i);
                if (next != queue.tail) {
                    items[i] = items[next];
                    i = next;
                } else {
                    items[i] = null;
                    queue.tail = i;
                    break;
                }
            }
        }
        queue.count--;
        // The freed slot lets one waiting put or timed offer go on.
        queue.notFull.signal();
    }

    // Treats a shut-down queue like an interrupted wait.
    public final void checkInterrupted() throws InterruptedException {
        if (shutdown) {
            throw new InterruptedException();
        }
    }

    /**
     * Caller must hold the lock and know count > 0; the slot is cleared so the array drops the
     * reference.
     */
    public final Object dequeue() {
        int h = head;
        Object o = items[h];
        items[h] = null;
        head = nextIndex(h);
        count--;
        notFull.signal();
        return o;
    }

    public final int nextIndex(int i) {
        // Wraps around, so the index after 99 is 0.
        return ++i == items.length ? 0 : i;
    }

    /**
     * Caller must hold the lock and know count < 100.
     */
    public final void enqueue(Object o) {
        int tail1 = tail;
        items[tail1] = o;
        tail = nextIndex(tail1);
        count++;
        notEmpty.signal();
    }

    @Override
    public final Iterator iterator() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // The iterator takes its start from head under this lock; each later step locks again.
            return new BoundedQueueIterator(this);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final Object peek() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return count == 0 ? null : items[head];
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean offer(Object o) {
        // Throws NullPointerException for a null element before locking.
        o.getClass();
        lock.lock();
        try {
            // Returns false at once, without waiting, when the queue is full or shut down.
            if (count == items.length || shutdown) {
                return false;
            } else {
                enqueue(o);
                return true;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final Object take() throws InterruptedException {
        ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            // shutdown is checked before waiting and again after each wakeup, so takers leave with
            // InterruptedException even if elements remain.
            checkInterrupted();
            try {
                while (count == 0) {
                    notEmpty.await();
                    checkInterrupted();
                }
            } catch (InterruptedException ie) {
                notEmpty.signal(); // propagate to non-interrupted thread
                throw ie;
            }
            return dequeue();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final Object poll(long timeout, TimeUnit unit) throws InterruptedException {
        Condition notEmpty = this.notEmpty;
        // awaitNanos returns the time left, so wakeups don't stretch the timeout; a timeout of
        // zero or less returns null at once from an empty queue.
        long nanos = unit.toNanos(timeout);
        ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            checkInterrupted();
            while (count == 0) {
                if (nanos <= 0L) {
                    return null;
                }
                try {
                    nanos = notEmpty.awaitNanos(nanos);
                    checkInterrupted();
                } catch (InterruptedException ie) {
                    notEmpty.signal(); // propagate to non-interrupted thread
                    throw ie;
                }
            }
            return dequeue();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final Object poll() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Never waits; returns null when the queue is empty.
            return count == 0 ? null : dequeue();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final int drainTo(Collection c) {
        Object[] items = this.items;
        c.getClass();
        // Draining the queue into itself is rejected.
        if (c == this) {
            throw new IllegalArgumentException();
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                int i = head;
                int n = 0;
                try {
                    // Moves elements oldest first.
                    while (n < count) {
                        c.add(items[i]);
                        items[i] = null;
                        i = nextIndex(i);
                        ++n;
                    }
                } finally {
                    // Runs even if c.add throws partway, so count and head stay right; the
                    // elements already moved are gone from the queue.
                    if (n > 0) {
                        count -= n;
                        head = i;
                        // An emptied queue restarts at slot 0.
                        if (count == 0) {
                            tail = 0;
                            head = 0;
                        }
                        // signalAll, because several slots may have been freed.
                        notFull.signalAll();
                    }
                }
                return n;
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    public final boolean offer(Object o, long timeout, TimeUnit unit) throws InterruptedException {
        Condition notFull = this.notFull;
        o.getClass();
        long nanos = unit.toNanos(timeout);
        ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            // Waits for room instead of refusing. shutdown is read after each wait, so a waiting
            // offer leaves with InterruptedException.
            while (count == items.length) {
                if (nanos <= 0L) {
                    return false;
                }
                try {
                    nanos = notFull.awaitNanos(nanos);
                    checkInterrupted();
                } catch (InterruptedException ie) {
                    notFull.signal(); // propagate to non-interrupted thread
                    throw ie;
                }
            }
            enqueue(o);
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void put(Object o) {
        // Any throwable, including InterruptedException from the lock or a wait, leaves put
        // unchecked through rethrow.
        try {
            Condition notFull = this.notFull;
            o.getClass();
            ReentrantLock lock = this.lock;
            lock.lockInterruptibly();
            try {
                while (count == items.length) {
                    try {
                        notFull.await();
                        checkInterrupted();
                    } catch (InterruptedException ie) {
                        notFull.signal(); // propagate to non-interrupted thread
                        throw ie;
                    }
                }
                enqueue(o);
            } finally {
                lock.unlock();
            }
        } catch (Throwable x) {
            throw rethrow(x);
        }
    }

    // Throws any throwable unchecked, so put() need not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final int remainingCapacity() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Capacity 100 minus count.
            return items.length - count;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final int drainTo(Collection c, int maxElements) {
        Object[] items = this.items;
        c.getClass();
        if (c == this) {
            throw new IllegalArgumentException();
        } else {
            int n = 0;
            // A maxElements of zero or less moves nothing and returns 0 without locking.
            if (maxElements > 0) {
                ReentrantLock lock = this.lock;
                lock.lock();
                try {
                    int i = head;
                    // Moves at most count elements, oldest first; here head is not reset to 0 when
                    // the queue empties.
                    int max = Math.min(maxElements, count);
                    try {
                        while (n < max) {
                            c.add(items[i]);
                            items[i] = null;
                            i = nextIndex(i);
                            ++n;
                        }
                    } finally {
                        if (n > 0) {
                            count -= n;
                            head = i;
                            notFull.signalAll();
                        }
                    }
                    return n;
                } finally {
                    lock.unlock();
                }
            } else {
                return 0;
            }
        }
    }

    @Override
    public final int size() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return count;
        } finally {
            lock.unlock();
        }
    }
}
