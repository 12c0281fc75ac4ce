/*
 * Error record that can be logged as one line or passed between processes. toString flattens the
 * fields into a pipe-separated line, and the HTTP code appears only when hasHttpError is set.
 * writeToParcel and CREATOR move the six fields in the same fixed order. Any new field must be
 * added at the same position in both.
 */
package com.obratec.ting.android.im.core.model.errinfo;

import android.os.Parcel;
import android.os.Parcelable;


/** IM错误信息上传模型*/
public class IMErrUploadInfo implements Parcelable {
    public String errModule;
    public String errProcess;
    public int errCode;
    public String errDescription;
    public boolean hasHttpError;
    public int httpErrorCode;

    @Override
    public String toString() {
        // Example: errModule "login", errProcess "auth", errCode 10005, hasHttpError false and
        // errDescription "x" give "IM Error Happen!
        // errModule:login|errProcess:auth|errCode:10005|errDescrible:x". A null string field
        // prints as "null".
        return "IM Error Happen! errModule:" + errModule
                + "|errProcess:" + errProcess
                + "|errCode:" + errCode
                + "|"
                + (hasHttpError ? "HttpErrorCode:" + httpErrorCode + "|" : "")
                + "errDescrible:" + errDescription
            ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errModule);
        dest.writeString(errProcess);
        dest.writeInt(errCode);
        dest.writeString(errDescription);
        // Parcel has no boolean writer here, so the flag travels as byte 1 or 0. createFromParcel
        // treats any nonzero byte as true.
        dest.writeByte(hasHttpError ? (byte)1 : 0);
        dest.writeInt(httpErrorCode);
    }

    public static final Creator<IMErrUploadInfo> CREATOR = new Creator<IMErrUploadInfo>() {
        @Override
        public IMErrUploadInfo createFromParcel(Parcel parcel) {
            // The reads mirror writeToParcel exactly: string, string, int, string, byte, int.
            // Reordering either side would shift every later field.
            IMErrUploadInfo info = new IMErrUploadInfo();
            info.errModule = parcel.readString();
            info.errProcess = parcel.readString();
            info.errCode = parcel.readInt();
            info.errDescription = parcel.readString();
            info.hasHttpError = parcel.readByte() != 0;
            info.httpErrorCode = parcel.readInt();
            return info;
        }

        @Override
        public IMErrUploadInfo[] newArray(int size) {
            return new IMErrUploadInfo[size];
        }
    };
}
