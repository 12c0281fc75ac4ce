/*
 * Walks a BoundedBlockingQueue from head to tail, holding the queue's lock in next and remove,
 * while hasNext reads only its own fields. It reads the next slot's item one step ahead, so next
 * returns that item even if the queue has changed since. It stops on reaching tail or a slot
 * cleared by a dequeue. remove deletes the last returned element through
 * BoundedBlockingQueue.removeAt.
 */
package app.queue;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.ReentrantLock;

public final class BoundedQueueIterator implements Iterator {
    public final BoundedBlockingQueue queue;
    /**
     * -1 means the walk is over.
     */
    public int nextIndex;
    public Object nextItem;
    /**
     * -1 when remove is not allowed, both before the first next and after a remove.
     */
    public int lastReturned;

    public BoundedQueueIterator(BoundedBlockingQueue queue) {
        this.queue = queue;
        lastReturned = -1;
        // Takes no lock itself; iterator() calls it while holding the queue's lock.
        if (queue.count == 0) {
            nextIndex = -1;
        } else {
            nextIndex = queue.head;
            nextItem = queue.items[queue.head];
        }
    }

    @Override
    public final boolean hasNext() {
        return nextIndex >= 0;
    }

    @Override
    public final Object next() {
        ReentrantLock lock = queue.lock;
        lock.lock();
        try {
            if (nextIndex < 0) {
                throw new NoSuchElementException();
            }
            lastReturned = nextIndex;
            Object item = nextItem;
            nextIndex = queue.nextIndex(nextIndex);
            if (nextIndex == queue.tail) {
                nextIndex = -1;
                nextItem = null;
            } else if ((nextItem = queue.items[nextIndex]) == null) {
                nextIndex = -1;
            }
            return item;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void remove() {
        ReentrantLock lock = queue.lock;
        lock.lock();
        try {
            int lastRet = lastReturned;
            if (lastRet < 0) {
                throw new IllegalStateException();
            }
            lastReturned = -1;
            int preTail = queue.head;
            BoundedBlockingQueue.removeAt(queue, lastRet);
            // preTail holds head from before the removal. If the head was removed, the walk goes
            // on at the new head; otherwise removeAt shifted the next element into lastRet, so the
            // same index comes next. For example, with head 5, removing 7 moves the element from 8
            // into 7.
            lastRet = lastRet == preTail ? queue.head : lastRet;
            nextIndex = lastRet;
            if (nextIndex == queue.tail) {
                nextIndex = -1;
                nextItem = null;
            } else if ((nextItem = queue.items[nextIndex]) == null) {
                nextIndex = -1;
            }
        } finally {
            lock.unlock();
        }
    }
}
