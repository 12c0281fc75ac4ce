/*
 * Wraps a single sync status code. SUC and SUC_ALREADY_EXIST count as success; every FAIL code
 * counts as failure.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import java.io.Serializable;

public class SyncResult implements Serializable {
    public static final int SUC_ALREADY_EXIST = 0;
    public static final int SUC = 1;
    public static final int FAIL = 2;
    public static final int FAIL_AND_RETRY = 3;
    public static final int FAIL_ASSEMBLE = 4;
    public static final int FAIL_PERSISTENCE = 5;
    public static final int FAIL_NOT_FOUND = 6;
    public static final int FAIL_SERVER_ERR = 7;
    @SyncState
    private int syncState;

    public SyncResult(@SyncState int syncState) {
        this.syncState = syncState;
    }

    @SyncState
    public int getSyncState() {
        return syncState;
    }

    public boolean isSucceed() {
        // For example, a result holding FAIL_AND_RETRY reports false, and one holding
        // SUC_ALREADY_EXIST reports true.
        return SUC == syncState || syncState == SUC_ALREADY_EXIST;
    }

    /**
     * Marks the int field, parameter and getter that carry one of the codes above; it declares no
     * members.
     */
    public @interface SyncState {
    }
}
