/*
 * Declares the Binder interface for listing every stored key and for storing one value across
 * processes.
 */
package app.mmkv;

import android.os.IInterface;
import android.os.RemoteException;

import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;

import java.util.ArrayList;

public interface MmkvValueOperation extends IInterface {
    ArrayList getAllKeys() throws RemoteException;

    void putValue(ValueInfo valueInfo) throws RemoteException;
}
