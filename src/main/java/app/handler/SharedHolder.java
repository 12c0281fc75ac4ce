/*
 * Holds a lock object and returns it from ValueSupplier.get(). One constructor takes the caller's
 * object as the lock, and the others create a new one. The y_2 constructor also stores its
 * argument in the static extractor field, which all instances share; a later construction of this
 * kind overwrites it.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.foundation.text.input.internal.f0_2;
import androidx.media3.container.y_2;

import runtime.FinishShell;

import supplier.ValueSupplier;

import storage.StoreSource;

import store.StoreState;

import java.util.HashMap;

public final class SharedHolder implements ValueSupplier {
    public static y_2 extractor;
    public static SharedHolder instance;
    public final Object lock;

    public SharedHolder(Object obj) {
        this.lock = obj;
    }

    public SharedHolder(y_2 source) {
        this.lock = new Object();
        extractor = source;
    }

    /**
     * Any value other than 1 also builds a main-looper Handler whose callback is FinishShell bound
     * to this holder with argument 1; a value of 1 only creates the lock.
     */
    public SharedHolder(int i) {
        switch (i) {
            case 1:
                lock = new Object();
                return;
            default:
                lock = new Object();
                new Handler(Looper.getMainLooper(), new FinishShell(this, 1));
                return;
        }
    }

    public static StoreState createStore(StoreSource source) {
        new f0_2(10);
        new HashMap<>();
        throw null;
    }

    @Override
    public Object get() {
        return this.lock;
    }
}
