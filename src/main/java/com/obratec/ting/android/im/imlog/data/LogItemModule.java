/*
 * A single log record. toLogLine turns it into a "||"-delimited line for writing to a file, and
 * toString gives a labelled form for debugging. writeToParcel and CREATOR carry the seven scalar
 * fields in one fixed order across a Parcel. The linked reference is not written, so a record
 * rebuilt from a Parcel always has linked set to null.
 */
package com.obratec.ting.android.im.imlog.data;

import android.os.Parcel;
import android.os.Parcelable;


public class LogItemModule implements Parcelable {
    /**
     * Epoch milliseconds. BaseLogSaver uses it to pick the day in the file name and to set the
     * file's last-modified time.
     */
    public long timeStamp;
    public String timeTxt;
    public String level;
    public String module;
    public String submodule;
    public String position;
    public String content;

    /**
     * Reference to another record. It is not part of toLogLine, toString or the Parcel form.
     */
    public LogItemModule linked;

    public String toLogLine() {
        // Fields are joined in declaration order with "||", and nulls print as "null". Example:
        // timeStamp 1000, level "E", content "hi" and the other fields null give
        // "1000||null||E||null||null||null||hi".
        return timeStamp + "||" +
                timeTxt + "||" +
                level + "||" +
                module + "||" +
                submodule + "||" +
                position + "||" +
                content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "LogItemModule{" +
                "timeStamp=" + timeStamp +
                ", timeTxt='" + timeTxt + '\'' +
                ", level='" + level + '\'' +
                ", module='" + module + '\'' +
                ", submodule='" + submodule + '\'' +
                ", position='" + position + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel. The linked field is
        // deliberately outside this sequence.
        dest.writeLong(this.timeStamp);
        dest.writeString(this.timeTxt);
        dest.writeString(this.level);
        dest.writeString(this.module);
        dest.writeString(this.submodule);
        dest.writeString(this.position);
        dest.writeString(this.content);
    }

    public LogItemModule() { }

    public static final Creator<LogItemModule> CREATOR = new Creator<LogItemModule>() {
        @Override
        public LogItemModule createFromParcel(Parcel parcel) {
            LogItemModule module = new LogItemModule();
            module.timeStamp = parcel.readLong();
            module.timeTxt = parcel.readString();
            module.level = parcel.readString();
            module.module = parcel.readString();
            module.submodule = parcel.readString();
            module.position = parcel.readString();
            module.content = parcel.readString();
            return module;
        }

        @Override
        public LogItemModule[] newArray(int size) {
            return new LogItemModule[size];
        }
    };
}
