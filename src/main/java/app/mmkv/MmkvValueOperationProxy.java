/*
 * Client side of the Binder interface: each call writes the interface token and its arguments into
 * a Parcel, sends it through remote as a blocking transaction, and reads the reply. Both Parcels
 * are recycled in a finally block, whether the call succeeds or throws.
 */
package app.mmkv;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;

import java.util.ArrayList;

public final class MmkvValueOperationProxy implements MmkvValueOperation {
    /**
     * Must be set before any call, because both methods send through it.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final ArrayList getAllKeys() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.obratec.ting.android.xmlymmkv.MmkvValueOperation");
            this.remote.transact(2, data, reply, 0);
            // Rethrows any exception raised on the remote side before the reply data is read.
            reply.readException();
            return reply.createStringArrayList();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void putValue(ValueInfo valueInfo) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.obratec.ting.android.xmlymmkv.MmkvValueOperation");
            // The leading 1 is the AIDL marker for a non-null parcelable, which the receiving side
            // reads before the ValueInfo.
            data.writeInt(1);
            valueInfo.writeToParcel(data, 0);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
