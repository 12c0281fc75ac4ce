/*
 * Parcelable creator for two message types, chosen by kind. Kind 0 rebuilds a cloud message from a
 * field-tagged parcel; any other kind wraps a strong binder read from the parcel. newArray follows
 * the same choice, so arrays always match the created type.
 */
package app.runtime;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;

public final class MessageParcelCreator implements Parcelable.Creator {
    public final int kind;

    public MessageParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // The header read returns this object's end position. The loop reads field headers
                // until that position, keeps field 1 as the Intent and skips every other field.
                int end = com.google.firebase.ParcelFutureUtils.Companion.readObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits, which act as the field
                    // number.
                    switch ((char) header) {
                        case 1:
                            intent = (Intent) com.google.firebase.ParcelFutureUtils.Companion.readParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            com.google.firebase.ParcelFutureUtils.Companion.skipField(header, parcel);
                            break;
                    }
                }
                com.google.firebase.ParcelFutureUtils.Companion.enforceParcelEnd(end, parcel);
                // If field 1 never appeared, the message is built with a null Intent.
                return new CloudMessage(intent);
            default:
                return new zzd(parcel.readStrongBinder());
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new CloudMessage[i];
            default:
                return new zzd[i];
        }
    }
}
