/*
 * Each constant pairs an int with a name through the constructor, and the getters return them
 * unchanged.
 */
package com.obratec.ting.android.xmutil.logkeep;

/**
 * The kinds of log LogKeeper writes; each has its number and the folder name of its files.
 */
public enum LogType {
    ;

    private final int type;
    private final String logName;

    LogType(int type, String logName) {
        this.type = type;
        this.logName = logName;
    }

    public int getType() {
        return type;
    }

    public String getLogName() {
        return logName;
    }
}
