/*
 * No setter or constructor here sets the fields, so this class's code leaves both null; the
 * getters return them as stored.
 */
package com.obratec.ting.android.zalvidor.model;

/**
 * Version and bundle name of a React Native page, for ConfigInfo.OsInfo.
 */
public class RNInfo {
    private String rnVersion;
    private String rnBundleName;

    public String getRnVersion() {
        return rnVersion;
    }

    public String getRnBundleName() {
        return rnBundleName;
    }
}
