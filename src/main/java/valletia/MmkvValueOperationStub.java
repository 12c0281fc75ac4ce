/*
 * Binder-side implementation of MmkvValueOperation for MmkvValueInfoCentreService. onTransact
 * unpacks incoming calls by transaction code and dispatches them to putValue or getAllKeys. Both
 * methods read the service's shared static CentreServiceState: getAllKeys copies the listened key
 * set, and putValue filters an update by its bundle key.
 */
package valletia;

import android.os.BaseBundle;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;
import com.obratec.ting.android.xmlymmkv.component.MmkvValueInfoCentreService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mmkv.MmkvValueOperation;
import kvcentre.CentreServiceState;

public final class MmkvValueOperationStub extends Binder implements MmkvValueOperation {
    public static final int DEFAULT_CODE = 0;

    public final MmkvValueInfoCentreService service;

    public MmkvValueOperationStub(MmkvValueInfoCentreService service) {
        super();
        this.service = service;
        // Registering under this descriptor lets a local queryLocalInterface call with the same
        // name get this object directly.
        this.attachInterface(this, "com.obratec.ting.android.xmlymmkv.MmkvValueOperation");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final ArrayList getAllKeys() {
        ArrayList arrayList = new ArrayList();
        // The result is a new list filled from the set in its sorted order, so callers can change
        // it without affecting the shared keys.
        arrayList.addAll((ConcurrentSkipListSet) MmkvValueInfoCentreService.sharedState.b);
        return arrayList;
    }

    @Override
    public final void putValue(ValueInfo info) {
        // Returns silently when the info, the service's helper, the info's extras or the shared
        // state is null.
        if (info != null && service.infoHelper != null) {
            CentreServiceState state = MmkvValueInfoCentreService.sharedState;
            BaseBundle extras = info.extras;
            if (extras != null && state != null) {
                String key = extras.getString("value_info_key", null);
                // A value must have a key, and unless it is persistent, that key must already be
                // in the listened set; otherwise the update is dropped.
                if (key == null || (!info.persistent && !((ConcurrentSkipListSet) state.b).contains(key))) {
                    return;
                }
                extras.getInt("value_info_action_type", 0);
                extras.getString("value_info_file_name", null);
                CopyOnWriteArrayList list = (CopyOnWriteArrayList) state.a;
                if (list == null || list.size() == 0) {
                    return;
                }
                // Any registered entry fails the cast to the listener type.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes from 1 to 16777215 must carry this interface's descriptor token, which
        // enforceInterface checks before any arguments are read.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.obratec.ting.android.xmlymmkv.MmkvValueOperation");
        }
        // Answers the descriptor query by writing the interface name.
        if (code == 1598968902) {
            reply.writeString("com.obratec.ting.android.xmlymmkv.MmkvValueOperation");
            return true;
        } else if (code == 1) {
            // A leading zero int marks a null ValueInfo; otherwise the object follows it in the
            // parcel.
            ValueInfo info = data.readInt() != 0 ? (ValueInfo) ValueInfo.CREATOR.createFromParcel(data) : null;
            putValue(info);
            reply.writeNoException();
            return true;
        } else if (code == 2) {
            ArrayList keys = getAllKeys();
            // The no-exception header goes before the list, so the caller reads the two in the
            // same order.
            reply.writeNoException();
            reply.writeStringList(keys);
            return true;
        } else {
            return super.onTransact(code, data, reply, flags);
        }
    }
}
