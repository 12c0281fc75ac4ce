/*
 * Parcelable value holder. It carries a type code, a long time, an extras Bundle and a persistence
 * flag.
 */
package com.obratec.ting.android.xmlymmkv.aidlbean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** AIDL的自定义Parcelable实现类，即ValueInfo的实现 */
public class ValueInfo implements Parcelable {
    public int type;
    public long time;
    public Bundle extras;
    public boolean persistent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.time);
        dest.writeBundle(this.extras);
        // The flag is sent as int 1 or 0. On reading, only exactly 1 becomes true.
        dest.writeInt(this.persistent ? 1 : 0);
    }
    public static final Parcelable.Creator<ValueInfo> CREATOR = new Parcelable.Creator<ValueInfo>() {
        @Override
        public ValueInfo createFromParcel(Parcel parcel) {
            // Fields are read in the same order they were written: int, long, Bundle, int.
            // Changing either side breaks every later field.
            ValueInfo valueInfo = new ValueInfo();
            valueInfo.type = parcel.readInt();
            valueInfo.time = parcel.readLong();
            valueInfo.extras = parcel.readBundle();
            valueInfo.persistent = 1 == parcel.readInt();
            return valueInfo;
        }

        @Override
        public ValueInfo[] newArray(int size) {
            return new ValueInfo[size];
        }
    };
}
