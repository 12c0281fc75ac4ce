/*
 * Abstract base for local BlockStoreApi implementations; its constructor hands null to the zzb
 * superclass, and DEFAULT_CODE is fixed at 0 when the class initializes.
 */
package app.blockstore;

import com.google.android.gms.internal.auth_blockstore.zzb;

public abstract class BlockStoreStub extends zzb implements BlockStoreApi
{
    public static final int DEFAULT_CODE;
    
    protected BlockStoreStub() {
        super(null);
    }
    
    static {
        DEFAULT_CODE = 0;
    }
}
