/*
 * Checked exception for failures while saving a component to the database, optionally wrapping a
 * cause.
 */
package com.obratec.ting.android.hybridview.compmanager.repository;

/**
 * 从comp保存到database的过程中的异常
 */
public class CompPersistenceException extends Exception {
    public CompPersistenceException() {
        super();
    }

    public CompPersistenceException(Throwable throwable) {
        super(throwable);
    }
}
