/*
 * On connect, wraps the binder as an MmkvValueOperation and asks it for all its keys. It stores
 * the keys and the operation in the centre under serviceClassName, recomputes the union of
 * listened keys and sets bound. On disconnect it undoes each of these steps. The centre is read
 * from MmkvValueCentreHolder.manager.primary, so that slot must hold an MmkvCentreState before any
 * callback arrives.
 */
package kvconnection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.mmkv.MmkvValueOperation;
import app.mmkv.MmkvValueOperationProxy;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import kvcentre.MmkvCentreState;

import valletia.MmkvValueCentreHolder;

/**
 * Connection to one MmkvValueInfoCentreService (MmkvControlBroadCastReceiver binds it). While
 * connected, the centre holds the service's MmkvValueOperation (operations) and the keys it listens
 * to (listenRecords), both under the service's class name.
 */
public class ServiceBindConnection implements ServiceConnection {
    /**
     * Both fields must be set before the connection is bound, because both callbacks use them.
     */
    public AtomicBoolean bound;
    public String serviceClassName;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MmkvValueOperation operation;
        // A binder from the same process returns its local object, which is used directly;
        // otherwise a proxy forwards each call to the remote binder.
        IInterface local = service.queryLocalInterface("com.obratec.ting.android.xmlymmkv.MmkvValueOperation");
        if (local instanceof MmkvValueOperation) {
            operation = (MmkvValueOperation) local;
        } else {
            MmkvValueOperationProxy proxy = new MmkvValueOperationProxy();
            proxy.remote = service;
            operation = proxy;
        }
        MmkvCentreState centre = (MmkvCentreState) MmkvValueCentreHolder.manager.primary;
        try {
            // The keys are copied into a CopyOnWriteArraySet, so later refreshes can iterate over
            // them while the set changes.
            Set records = new CopyOnWriteArraySet(operation.getAllKeys());
            ((ConcurrentHashMap) centre.listenRecords).put(serviceClassName, records);
            centre.refreshListenedKeys();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        ((ConcurrentHashMap) centre.operations).put(serviceClassName, operation);
        // bound is set last, so a reader that sees true finds the operation already stored.
        bound.set(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MmkvCentreState centre = (MmkvCentreState) MmkvValueCentreHolder.manager.primary;
        ((ConcurrentHashMap) centre.operations).remove(serviceClassName);
        ((ConcurrentHashMap) centre.listenRecords).remove(serviceClassName);
        // Recomputed after the removal, so keys that only this service listened to drop out of
        // listenedKeys.
        centre.refreshListenedKeys();
        bound.set(false);
    }
}
