/*
 * Binds a remote IBinder and a string to BlockStoreApi by passing both unchanged to the zza
 * superclass constructor.
 */
package app.blockstore;

import android.os.IBinder;

import com.google.android.gms.internal.auth_blockstore.zza;

public final class BlockStoreProxy extends zza implements BlockStoreApi
{
    public BlockStoreProxy(final IBinder binder, final String s) {
        super(binder, s);
    }
}
