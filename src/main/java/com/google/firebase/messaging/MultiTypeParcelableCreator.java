/*
 * Implements one Parcelable.Creator that can rebuild any of thirty classes from a Parcel, chosen
 * by the int given to the constructor. Both newArray and createFromParcel switch on that same
 * value, so one instance always yields arrays and objects of the same class. The type values 0 to
 * 28 each have their own class, and every other value, negative ones included, falls to
 * PhoneMultiFactorInfo. Most branches walk a run of header ints up to a bound from b_2.e0 and let
 * the low 16 bits of each header pick a constructor argument. A few branches instead read a fixed
 * sequence of values in order, or hand the whole parcel to the class's own constructor.
 */
package com.google.firebase.messaging;

import android.app.PendingIntent;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.scheduler.Requirements;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.material.badge.BadgeState;
import com.google.firebase.b_2;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.zzan;
import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.imlog.data.LogItemModule;
import com.yalantis.ucrop.model.AspectRatio;

import resultreceiver.ResultCallback;
import resultreceiver.ResultCallbackProxy;
import resultreceiver.ResultCodes;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One stateless dispatcher instead of a creator class per parcelable type. Apart from the final
 * type field it keeps no state, and each call uses only its own locals, so one instance can serve
 * any number of parcels.
 */
public final class MultiTypeParcelableCreator implements Parcelable.Creator {
    /**
     * Chosen once at construction and read by both overridden methods, so a creator never changes
     * which class it produces. Values above 28 or below 0 are not rejected; they select the
     * default branch in both switches.
     */
    public final int type;

    /**
     * No range check is done here. Callers that want a class other than PhoneMultiFactorInfo must
     * pass the matching value from 0 to 28.
     */
    public MultiTypeParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object[] newArray(int size) {
        // The case numbers here must stay paired with the case numbers in createFromParcel.
        // Renumbering one switch without the other would make the arrays and the objects disagree
        // in class.
        switch (this.type) {
            case 0:
                return new RemoteMessage[size];
            case 1:
                return new ResultReceiver[size];
            case 2:
                return new BitmapTeleporter[size];
            case 3:
                return new DataHolder[size];
            case 4:
                return new BadgeState.State[size];
            case 5:
                return new ModuleAvailabilityResponse[size];
            case 6:
                return new ModuleInstallIntentResponse[size];
            case 7:
                return new ModuleInstallResponse[size];
            case 8:
                return new ModuleInstallStatusUpdate[size];
            case 9:
                return new AspectRatio[size];
            case 10:
                return new ApiFeatureRequest[size];
            case 11:
                return new FavaDiagnosticsEntity[size];
            case 12:
                return new IMErrUploadInfo[size];
            case 13:
                return new LogItemModule[size];
            case 14:
                return new DownloadRequest[size];
            case 15:
                return new zaa[size];
            case 16:
                return new StringToIntConverter[size];
            case 17:
                return new zac[size];
            case 18:
                return new Requirements[size];
            case 19:
                return new zam[size];
            case 20:
                return new zan[size];
            case 21:
                return new zal[size];
            case 22:
                return new SafeParcelResponse[size];
            case 23:
                return new WakeLockEvent[size];
            case 24:
                return new ActionCodeSettings[size];
            case 25:
                return new GithubAuthCredential[size];
            case 26:
                return new GoogleAuthCredential[size];
            case 27:
                return new zzan[size];
            case 28:
                return new PhoneAuthCredential[size];
            // Reached for every value outside 0 to 28, matching the default branch of
            // createFromParcel.
            default:
                return new PhoneMultiFactorInfo[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Shared by the branches for type 10, type 21 and the default branch. Only one branch runs
        // per call, and each call starts with a fresh null, so no value leaks between parcels.
        String str = null;
        // Shared in the same way by the branches for type 7 and type 28. It stays false when the
        // parcel carries no field for it.
        boolean z = false;
        switch (this.type) {
            case 0:
                Bundle bundle2 = null;
                // Each field-keyed branch follows this shape: take an end value from b_2.e0, then
                // loop while the parcel position is below it. Each pass reads one header int and
                // masks it to its low 16 bits to get a field id. For example, a header of
                // 0x00080002 masks to 2. The full header, not just the id, is passed on to the b_2
                // reader that handles that field.
                int end = b_2.e0(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only id 2 is used here. Any other id goes to b_2.Z, and the bundle stays
                    // null if id 2 never appears.
                    if ((65535 & readInt) != 2) {
                        b_2.Z(readInt, parcel);
                    } else {
                        bundle2 = b_2.q(readInt, parcel);
                    }
                }
                // b_2.A gets the same end value only once the loop has stopped, that is, once the
                // position is at or beyond end. Moving it before the loop, or reading after it,
                // would break the order this branch relies on.
                b_2.A(end, parcel);
                return new RemoteMessage(bundle2);
            case 1:
                // Reads no field headers, only one strong binder. The parcel must therefore have
                // been written with exactly one binder at this position.
                ResultReceiver resultReceiver = new ResultReceiver();
                IBinder binder = parcel.readStrongBinder();
                int code = ResultCodes.CODE;
                ResultCallback callback = null;
                // With a null binder, no callback is built and the receiver's field a is set to
                // null.
                if (binder != null) {
                    // Use the local implementation when the binder lives in this process, else wrap it in a proxy.
                    IInterface localInterface = binder.queryLocalInterface(ResultCallback.DESCRIPTOR);
                    if (localInterface != null && localInterface instanceof ResultCallback) {
                        callback = (ResultCallback) localInterface;
                    } else {
                        ResultCallbackProxy proxy = new ResultCallbackProxy();
                        callback = proxy;
                        // The proxy keeps the raw binder in its remote field. Any calls made
                        // through it therefore go to whatever object the binder stands for.
                        proxy.remote = binder;
                    }
                }
                // Both branches above and the null case end here, so field a is always assigned
                // before the receiver is returned.
                resultReceiver.a = callback;
                return resultReceiver;
            case 2:
                ParcelFileDescriptor parcelFileDescriptor = null;
                int end2 = b_2.e0(parcel);
                int i = 0;
                int i2 = 0;
                while (parcel.dataPosition() < end2) {
                    int readInt2 = parcel.readInt();
                    // Casting the masked value to char keeps ids in the range 0 to 65535. Switch
                    // labels are then compared as plain numbers, so id 1000 in the DataHolder
                    // branch works the same way.
                    switch ((char) (65535 & readInt2)) {
                        case 1:
                            // The field with id 1 becomes the first constructor argument, and the
                            // field with id 3 becomes the last. Reordering the arguments below
                            // would swap them silently, since both are ints.
                            i2 = b_2.R(readInt2, parcel);
                            break;
                        case 2:
                            // The descriptor is built through ParcelFileDescriptor.CREATOR. It
                            // stays null when id 2 is absent.
                            parcelFileDescriptor = (ParcelFileDescriptor) b_2.t(parcel, readInt2, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            i = b_2.R(readInt2, parcel);
                            break;
                        default:
                            b_2.Z(readInt2, parcel);
                            break;
                    }
                }
                b_2.A(end2, parcel);
                return new BitmapTeleporter(i2, parcelFileDescriptor, i);
            case 3:
                int end3 = b_2.e0(parcel);
                CursorWindow[] cursorWindowArr = null;
                Bundle bundle3 = null;
                String[] strArr = null;
                int i3 = 0;
                int i4 = 0;
                while (parcel.dataPosition() < end3) {
                    int readInt3 = parcel.readInt();
                    switch ((char) (65535 & readInt3)) {
                        case 1:
                            // An id of 1 gives the string array that later becomes the keys of the
                            // bundle in field c.
                            strArr = b_2.v(readInt3, parcel);
                            break;
                        case 2:
                            cursorWindowArr = (CursorWindow[]) b_2.x(parcel, readInt3, CursorWindow.CREATOR);
                            break;
                        case 3:
                            i4 = b_2.R(readInt3, parcel);
                            break;
                        case 4:
                            bundle3 = b_2.q(readInt3, parcel);
                            break;
                        // Id 1000 is read like the others but passed as the first constructor
                        // argument, ahead of fields 1 to 4.
                        case 1000:
                            i3 = b_2.R(readInt3, parcel);
                            break;
                        default:
                            b_2.Z(readInt3, parcel);
                            break;
                    }
                }
                b_2.A(end3, parcel);
                // The constructor gets fields 1000, 1, 2, 3 and 4 in that order. The loops below
                // then read dataHolder.b and dataHolder.d. Neither is null-checked here, so the
                // parcel must have produced values for them.
                DataHolder dataHolder = new DataHolder(i3, strArr, cursorWindowArr, i4, bundle3);
                // Map each column name to its index and record the first row of every cursor window.
                dataHolder.c = new Bundle();
                // With b = {"id","name"}, the bundle gets id→0 and name→1. If a name appears
                // twice, the later index replaces the earlier one.
                for (int column = 0; column < dataHolder.b.length; column++) {
                    dataHolder.c.putInt(dataHolder.b[column], column);
                }
                CursorWindow[] windows = dataHolder.d;
                // Field t gets one starting row number per window, filled in window order.
                dataHolder.t = new int[windows.length];
                int rowOffset = 0;
                for (int windowIndex = 0; windowIndex < windows.length; windowIndex++) {
                    dataHolder.t[windowIndex] = rowOffset;
                    // Rows of a window that begin before the running offset are treated as already
                    // counted. For example, take window 0 with start 0 and 10 rows: t[0] is 0,
                    // skipped is 0 and the offset becomes 10. Window 1 with start 5 and 10 rows
                    // then gives t[1] = 10, skipped = 10 − 5 = 5, and the offset becomes 10 + 10 −
                    // 5 = 15.
                    int skipped = rowOffset - windows[windowIndex].getStartPosition();
                    rowOffset += windows[windowIndex].getNumRows() - skipped;
                }
                // Field u holds the final offset, which is 15 in the example above. With no
                // windows, t is an empty array and u is 0.
                dataHolder.u = rowOffset;
                return dataHolder;
            case 4:
                // This branch has no field ids at all. Every value is read by position, so the
                // sequence below must match the writer's order exactly, one read for each value
                // written.
                BadgeState.State state = new BadgeState.State(0);
                state.v = 255;
                state.x = -2;
                state.y = -2;
                state.z = -2;
                state.G = Boolean.TRUE;
                // Each readSerializable result is cast directly. A null written value stays null,
                // while a value of another class throws ClassCastException.
                state.a = parcel.readInt();
                state.b = (Integer) parcel.readSerializable();
                state.c = (Integer) parcel.readSerializable();
                state.d = (Integer) parcel.readSerializable();
                state.e = (Integer) parcel.readSerializable();
                state.f = (Integer) parcel.readSerializable();
                state.t = (Integer) parcel.readSerializable();
                state.u = (Integer) parcel.readSerializable();
                // These reads overwrite the starting values of v, x, y, z and G set just above.
                state.v = parcel.readInt();
                state.w = parcel.readString();
                state.x = parcel.readInt();
                state.y = parcel.readInt();
                state.z = parcel.readInt();
                state.B = parcel.readString();
                state.C = parcel.readString();
                state.D = parcel.readInt();
                state.F = (Integer) parcel.readSerializable();
                state.H = (Integer) parcel.readSerializable();
                state.I = (Integer) parcel.readSerializable();
                state.J = (Integer) parcel.readSerializable();
                state.K = (Integer) parcel.readSerializable();
                state.L = (Integer) parcel.readSerializable();
                state.M = (Integer) parcel.readSerializable();
                // P is read before N and O. That order is part of the parcel layout and must not
                // be rearranged.
                state.P = (Integer) parcel.readSerializable();
                state.N = (Integer) parcel.readSerializable();
                state.O = (Integer) parcel.readSerializable();
                state.G = (Boolean) parcel.readSerializable();
                // The Locale and the last two values are also read by position. Adding a field
                // means changing both the writer and this read sequence at the same point.
                state.A = (Locale) parcel.readSerializable();
                state.Q = (Boolean) parcel.readSerializable();
                state.R = (Integer) parcel.readSerializable();
                return state;
            case 5:
                int end4 = b_2.e0(parcel);
                int i5 = 0;
                boolean z2 = false;
                while (parcel.dataPosition() < end4) {
                    int readInt4 = parcel.readInt();
                    switch ((char) (65535 & readInt4)) {
                        case 1:
                            // Id 1 gives the boolean and id 2 the int, and the constructor takes
                            // them in that order.
                            z2 = b_2.N(readInt4, parcel);
                            break;
                        case 2:
                            i5 = b_2.R(readInt4, parcel);
                            break;
                        default:
                            b_2.Z(readInt4, parcel);
                            break;
                    }
                }
                b_2.A(end4, parcel);
                return new ModuleAvailabilityResponse(z2, i5);
            case 6:
                int end5 = b_2.e0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end5) {
                    int readInt5 = parcel.readInt();
                    if ((65535 & readInt5) != 1) {
                        b_2.Z(readInt5, parcel);
                    } else {
                        // The intent is built through PendingIntent.CREATOR and stays null when id
                        // 1 is missing.
                        pendingIntent = (PendingIntent) b_2.t(parcel, readInt5, PendingIntent.CREATOR);
                    }
                }
                b_2.A(end5, parcel);
                return new ModuleInstallIntentResponse(pendingIntent);
            case 7:
                int end6 = b_2.e0(parcel);
                int i6 = 0;
                while (parcel.dataPosition() < end6) {
                    int readInt6 = parcel.readInt();
                    switch ((char) (65535 & readInt6)) {
                        case 1:
                            i6 = b_2.R(readInt6, parcel);
                            break;
                        case 2:
                            // This writes the shared z declared at the top, which is false unless
                            // id 2 appears.
                            z = b_2.N(readInt6, parcel);
                            break;
                        default:
                            b_2.Z(readInt6, parcel);
                            break;
                    }
                }
                b_2.A(end6, parcel);
                return new ModuleInstallResponse(i6, z);
            case 8:
                int end7 = b_2.e0(parcel);
                Long l = null;
                Long l2 = null;
                int i7 = 0;
                int i8 = 0;
                int i9 = 0;
                while (parcel.dataPosition() < end7) {
                    int readInt7 = parcel.readInt();
                    switch ((char) (65535 & readInt7)) {
                        case 1:
                            i7 = b_2.R(readInt7, parcel);
                            break;
                        case 2:
                            i8 = b_2.R(readInt7, parcel);
                            break;
                        case 3:
                            // Ids 3 and 4 produce Long objects rather than primitives. Both stay
                            // null when absent, and the constructor receives them as the third and
                            // fourth arguments.
                            l = b_2.U(readInt7, parcel);
                            break;
                        case 4:
                            l2 = b_2.U(readInt7, parcel);
                            break;
                        case 5:
                            i9 = b_2.R(readInt7, parcel);
                            break;
                        default:
                            b_2.Z(readInt7, parcel);
                            break;
                    }
                }
                b_2.A(end7, parcel);
                return new ModuleInstallStatusUpdate(i7, i8, l, l2, i9);
            case 9:
                // AspectRatio reads its own fields from the parcel. No header loop or b_2.A call
                // wraps it.
                return new AspectRatio(parcel);
            case 10:
                int end8 = b_2.e0(parcel);
                ArrayList arrayList = null;
                String str3 = null;
                boolean z3 = false;
                while (parcel.dataPosition() < end8) {
                    int readInt8 = parcel.readInt();
                    // The nested ifs act like a switch on ids 1 to 4. Id 4 fills the shared str,
                    // which becomes the last constructor argument.
                    char c = (char) (65535 & readInt8);
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                if (c != 4) {
                                    b_2.Z(readInt8, parcel);
                                } else {
                                    str = b_2.u(readInt8, parcel);
                                }
                            } else {
                                str3 = b_2.u(readInt8, parcel);
                            }
                        } else {
                            z3 = b_2.N(readInt8, parcel);
                        }
                    } else {
                        // Id 1 produces a list whose elements are built through Feature.CREATOR.
                        // The list stays null when absent.
                        arrayList = b_2.y(parcel, readInt8, Feature.CREATOR);
                    }
                }
                b_2.A(end8, parcel);
                return new ApiFeatureRequest(arrayList, z3, str3, str);
            case 11:
                String str4 = null;
                int end9 = b_2.e0(parcel);
                int i10 = 0;
                int i11 = 0;
                while (parcel.dataPosition() < end9) {
                    int readInt9 = parcel.readInt();
                    switch ((char) (readInt9 & 65535)) {
                        case 1:
                            // Ids 1 and 3 are both ints, taking the first and third constructor
                            // arguments, with the id 2 string between them.
                            i10 = b_2.R(readInt9, parcel);
                            break;
                        case 2:
                            str4 = b_2.u(readInt9, parcel);
                            break;
                        case 3:
                            i11 = b_2.R(readInt9, parcel);
                            break;
                        default:
                            b_2.Z(readInt9, parcel);
                            break;
                    }
                }
                b_2.A(end9, parcel);
                return new FavaDiagnosticsEntity(i10, str4, i11);
            case 12:
                // These reads are positional, just as in the BadgeState branch: two strings, an
                // int, a string, a byte and an int, in that order.
                IMErrUploadInfo info = new IMErrUploadInfo();
                info.type = parcel.readString();
                info.message = parcel.readString();
                info.code = parcel.readInt();
                info.extra = parcel.readString();
                // The byte is turned into a boolean: 0 gives false, and any other value gives
                // true.
                info.immediate = parcel.readByte() != 0;
                info.retryCount = parcel.readInt();
                return info;
            case 13:
                LogItemModule module = new LogItemModule();
                // Parcel.readString returns null for a null that was written. The values assigned
                // here are replaced by whatever is read below, null included.
                module.tag = "";
                module.level = "INFO";
                module.content = "";
                module.extra = "";
                // A long timestamp comes first, followed by six strings in the order tag, level,
                // thread, content, extra and stack.
                module.time = parcel.readLong();
                module.tag = parcel.readString();
                module.level = parcel.readString();
                module.thread = parcel.readString();
                module.content = parcel.readString();
                module.extra = parcel.readString();
                module.stack = parcel.readString();
                return module;
            case 14:
                // DownloadRequest consumes the parcel through its own constructor.
                return new DownloadRequest(parcel);
            case 15:
                int end10 = b_2.e0(parcel);
                int i12 = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < end10) {
                    int readInt10 = parcel.readInt();
                    switch ((char) (65535 & readInt10)) {
                        case 1:
                            i12 = b_2.R(readInt10, parcel);
                            break;
                        case 2:
                            // Id 2 nests a StringToIntConverter, built through its CREATOR. That
                            // creator may itself be an instance of this class with type 16.
                            stringToIntConverter = (StringToIntConverter) b_2.t(parcel, readInt10, StringToIntConverter.CREATOR);
                            break;
                        default:
                            b_2.Z(readInt10, parcel);
                            break;
                    }
                }
                b_2.A(end10, parcel);
                return new zaa(i12, stringToIntConverter);
            case 16:
                int end11 = b_2.e0(parcel);
                ArrayList arrayList2 = null;
                int i13 = 0;
                while (parcel.dataPosition() < end11) {
                    int readInt11 = parcel.readInt();
                    switch ((char) (65535 & readInt11)) {
                        case 1:
                            i13 = b_2.R(readInt11, parcel);
                            break;
                        case 2:
                            // The list elements are built through zac.CREATOR. So a converter
                            // parcel contains a list of the entries that the type 17 branch
                            // decodes.
                            arrayList2 = b_2.y(parcel, readInt11, zac.CREATOR);
                            break;
                        default:
                            b_2.Z(readInt11, parcel);
                            break;
                    }
                }
                b_2.A(end11, parcel);
                return new StringToIntConverter(i13, arrayList2);
            case 17:
                String str5 = null;
                int end12 = b_2.e0(parcel);
                int i14 = 0;
                int i15 = 0;
                while (parcel.dataPosition() < end12) {
                    int readInt12 = parcel.readInt();
                    switch ((char) (65535 & readInt12)) {
                        case 1:
                            i14 = b_2.R(readInt12, parcel);
                            break;
                        case 2:
                            // Id 2 gives the string argument, placed between the ints from ids 1
                            // and 3.
                            str5 = b_2.u(readInt12, parcel);
                            break;
                        case 3:
                            i15 = b_2.R(readInt12, parcel);
                            break;
                        default:
                            b_2.Z(readInt12, parcel);
                            break;
                    }
                }
                b_2.A(end12, parcel);
                return new zac(i14, str5, i15);
            case 18:
                // Requirements is rebuilt from a single int and has no header framing.
                return new Requirements(parcel.readInt());
            case 19:
                int end13 = b_2.e0(parcel);
                String str6 = null;
                int i16 = 0;
                FastJsonResponse.Field field = null;
                while (parcel.dataPosition() < end13) {
                    int readInt13 = parcel.readInt();
                    switch ((char) (65535 & readInt13)) {
                        case 1:
                            i16 = b_2.R(readInt13, parcel);
                            break;
                        case 2:
                            str6 = b_2.u(readInt13, parcel);
                            break;
                        case 3:
                            // Id 3 nests a FastJsonResponse.Field through its CREATOR. It becomes
                            // the first constructor argument even though its id is last.
                            field = (FastJsonResponse.Field) b_2.t(parcel, readInt13, FastJsonResponse.Field.CREATOR);
                            break;
                        default:
                            b_2.Z(readInt13, parcel);
                            break;
                    }
                }
                b_2.A(end13, parcel);
                return new zam(field, str6, i16);
            case 20:
                int end14 = b_2.e0(parcel);
                String str7 = null;
                ArrayList arrayList3 = null;
                int i17 = 0;
                while (parcel.dataPosition() < end14) {
                    int readInt14 = parcel.readInt();
                    switch ((char) (65535 & readInt14)) {
                        case 1:
                            i17 = b_2.R(readInt14, parcel);
                            break;
                        case 2:
                            // The list elements come from zal.CREATOR, which is the type 21 branch
                            // when that creator is this class. The list is passed as the last
                            // argument, after the id 3 string.
                            arrayList3 = b_2.y(parcel, readInt14, zal.CREATOR);
                            break;
                        case 3:
                            str7 = b_2.u(readInt14, parcel);
                            break;
                        default:
                            b_2.Z(readInt14, parcel);
                            break;
                    }
                }
                b_2.A(end14, parcel);
                return new zan(i17, str7, arrayList3);
            case 21:
                int end15 = b_2.e0(parcel);
                ArrayList arrayList4 = null;
                int i18 = 0;
                while (parcel.dataPosition() < end15) {
                    int readInt15 = parcel.readInt();
                    switch ((char) (65535 & readInt15)) {
                        case 1:
                            i18 = b_2.R(readInt15, parcel);
                            break;
                        case 2:
                            // This writes the shared str. The id 3 list below holds zam elements,
                            // the layout decoded by the type 19 branch.
                            str = b_2.u(readInt15, parcel);
                            break;
                        case 3:
                            arrayList4 = b_2.y(parcel, readInt15, zam.CREATOR);
                            break;
                        default:
                            b_2.Z(readInt15, parcel);
                            break;
                    }
                }
                b_2.A(end15, parcel);
                return new zal(i18, str, arrayList4);
            case 22:
                int end16 = b_2.e0(parcel);
                Parcel parcel2 = null;
                zan dictionary = null;
                int i19 = 0;
                while (parcel.dataPosition() < end16) {
                    int readInt16 = parcel.readInt();
                    switch ((char) (65535 & readInt16)) {
                        case 1:
                            i19 = b_2.R(readInt16, parcel);
                            break;
                        case 2:
                            // The value from b_2.V is used as a byte count starting at the current
                            // position. If it is zero, no Parcel is made, parcel2 stays null and
                            // the position is not moved here.
                            int size = b_2.V(readInt16, parcel);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                parcel2 = null;
                                break;
                            } else {
                                // The counted bytes are copied into a newly obtained Parcel. That
                                // Parcel is not recycled in this method; it is handed to the
                                // SafeParcelResponse constructor.
                                parcel2 = Parcel.obtain();
                                parcel2.appendFrom(parcel, dataPosition, size);
                                // Moving the source position past the copied bytes lets the loop
                                // read the next header. Without this step, the copied bytes would
                                // be read again as headers.
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            }
                        case 3:
                            // Id 3 nests a zan, decoded through zan.CREATOR.
                            dictionary = (zan) b_2.t(parcel, readInt16, zan.CREATOR);
                            break;
                        default:
                            b_2.Z(readInt16, parcel);
                            break;
                    }
                }
                b_2.A(end16, parcel);
                return new SafeParcelResponse(i19, parcel2, dictionary);
            case 23:
                int end17 = b_2.e0(parcel);
                int i20 = 0;
                long j = 0;
                int i21 = 0;
                String str8 = null;
                int i22 = 0;
                ArrayList arrayList5 = null;
                String str9 = null;
                long j2 = 0;
                long j3 = 0;
                int i23 = 0;
                String str10 = null;
                String str11 = null;
                float f = 0.0f;
                String str12 = null;
                boolean z4 = false;
                while (parcel.dataPosition() < end17) {
                    int readInt17 = parcel.readInt();
                    // This loop handles ids 1, 2, 4, 5, 6, 8 and 10 to 18. Ids 3, 7 and 9 have no
                    // case and go to b_2.Z like any other unknown id.
                    switch ((char) (65535 & readInt17)) {
                        case 1:
                            i20 = b_2.R(readInt17, parcel);
                            break;
                        case 2:
                            // Ids 2, 8 and 16 are longs, read through b_2.T. Id 15 is the only
                            // float and is read through b_2.P.
                            j = b_2.T(readInt17, parcel);
                            break;
                        case 4:
                            str12 = b_2.u(readInt17, parcel);
                            break;
                        case 5:
                            i21 = b_2.R(readInt17, parcel);
                            break;
                        case 6:
                            // Id 6 is read with b_2.w, unlike the Feature and zac lists, which are
                            // read with b_2.y and a CREATOR.
                            arrayList5 = b_2.w(readInt17, parcel);
                            break;
                        case 8:
                            j2 = b_2.T(readInt17, parcel);
                            break;
                        case 10:
                            str9 = b_2.u(readInt17, parcel);
                            break;
                        case 11:
                            i22 = b_2.R(readInt17, parcel);
                            break;
                        case 12:
                            str8 = b_2.u(readInt17, parcel);
                            break;
                        case 13:
                            str10 = b_2.u(readInt17, parcel);
                            break;
                        case 14:
                            i23 = b_2.R(readInt17, parcel);
                            break;
                        case 15:
                            f = b_2.P(readInt17, parcel);
                            break;
                        case 16:
                            j3 = b_2.T(readInt17, parcel);
                            break;
                        case 17:
                            str11 = b_2.u(readInt17, parcel);
                            break;
                        case 18:
                            z4 = b_2.N(readInt17, parcel);
                            break;
                        default:
                            b_2.Z(readInt17, parcel);
                            break;
                    }
                }
                b_2.A(end17, parcel);
                // Constructor order does not follow id order. For example, id 11 (i22) is the
                // third argument and id 4 (str12) is the fourth, so each local must be checked
                // against its id before any argument is moved.
                return new WakeLockEvent(i20, j, i22, str12, i21, arrayList5, str8, j2, i23, str9, str10, f, j3, str11, z4);
            case 24:
                int end18 = b_2.e0(parcel);
                String str13 = null;
                String str14 = null;
                String str15 = null;
                String str16 = null;
                boolean z5 = false;
                String str17 = null;
                boolean z6 = false;
                String str18 = null;
                int i24 = 0;
                String str19 = null;
                String str20 = null;
                while (parcel.dataPosition() < end18) {
                    int readInt18 = parcel.readInt();
                    // Ids 1 to 11 match the eleven constructor arguments in order. Booleans come
                    // from ids 5 and 7, and the only int comes from id 9.
                    switch ((char) (65535 & readInt18)) {
                        case 1:
                            str13 = b_2.u(readInt18, parcel);
                            break;
                        case 2:
                            str14 = b_2.u(readInt18, parcel);
                            break;
                        case 3:
                            str15 = b_2.u(readInt18, parcel);
                            break;
                        case 4:
                            str16 = b_2.u(readInt18, parcel);
                            break;
                        case 5:
                            z5 = b_2.N(readInt18, parcel);
                            break;
                        case 6:
                            str17 = b_2.u(readInt18, parcel);
                            break;
                        case 7:
                            z6 = b_2.N(readInt18, parcel);
                            break;
                        case 8:
                            str18 = b_2.u(readInt18, parcel);
                            break;
                        case 9:
                            i24 = b_2.R(readInt18, parcel);
                            break;
                        case 10:
                            str19 = b_2.u(readInt18, parcel);
                            break;
                        case 11:
                            str20 = b_2.u(readInt18, parcel);
                            break;
                        default:
                            b_2.Z(readInt18, parcel);
                            break;
                    }
                }
                b_2.A(end18, parcel);
                return new ActionCodeSettings(str13, str14, str15, str16, z5, str17, z6, str18, i24, str19, str20);
            case 25:
                int end19 = b_2.e0(parcel);
                String str21 = null;
                while (parcel.dataPosition() < end19) {
                    int readInt19 = parcel.readInt();
                    // Only id 1 is used. It becomes the single constructor argument and stays null
                    // if absent.
                    if ((65535 & readInt19) != 1) {
                        b_2.Z(readInt19, parcel);
                    } else {
                        str21 = b_2.u(readInt19, parcel);
                    }
                }
                b_2.A(end19, parcel);
                return new GithubAuthCredential(str21);
            case 26:
                int end20 = b_2.e0(parcel);
                String str22 = null;
                String str23 = null;
                while (parcel.dataPosition() < end20) {
                    int readInt20 = parcel.readInt();
                    char c2 = (char) (65535 & readInt20);
                    // Id 1 fills the first argument and id 2 the second; any other id goes to
                    // b_2.Z.
                    if (c2 != 1) {
                        if (c2 != 2) {
                            b_2.Z(readInt20, parcel);
                        } else {
                            str23 = b_2.u(readInt20, parcel);
                        }
                    } else {
                        str22 = b_2.u(readInt20, parcel);
                    }
                }
                b_2.A(end20, parcel);
                return new GoogleAuthCredential(str22, str23);
            case 27:
                int end21 = b_2.e0(parcel);
                String str24 = null;
                String str25 = null;
                String str26 = null;
                while (parcel.dataPosition() < end21) {
                    int readInt21 = parcel.readInt();
                    // Ids 1, 2 and 3 fill the three string arguments in order.
                    char c3 = (char) (65535 & readInt21);
                    if (c3 != 1) {
                        if (c3 != 2) {
                            if (c3 != 3) {
                                b_2.Z(readInt21, parcel);
                            } else {
                                str26 = b_2.u(readInt21, parcel);
                            }
                        } else {
                            str25 = b_2.u(readInt21, parcel);
                        }
                    } else {
                        str24 = b_2.u(readInt21, parcel);
                    }
                }
                b_2.A(end21, parcel);
                return new zzan(str24, str25, str26);
            case 28:
                int end22 = b_2.e0(parcel);
                String str27 = null;
                String str28 = null;
                String str29 = null;
                String str30 = null;
                while (parcel.dataPosition() < end22) {
                    int readInt22 = parcel.readInt();
                    char c4 = (char) (65535 & readInt22);
                    if (c4 != 1) {
                        if (c4 != 2) {
                            // Id 3 has no branch here and goes to b_2.Z. The valid ids are 1, 2,
                            // 4, 5 and 6.
                            if (c4 != 4) {
                                if (c4 != 5) {
                                    if (c4 != 6) {
                                        b_2.Z(readInt22, parcel);
                                    } else {
                                        str30 = b_2.u(readInt22, parcel);
                                    }
                                } else {
                                    // Id 5 sets the shared z, which is passed as the second
                                    // constructor argument between the id 1 and id 2 strings.
                                    z = b_2.N(readInt22, parcel);
                                }
                            } else {
                                str29 = b_2.u(readInt22, parcel);
                            }
                        } else {
                            str28 = b_2.u(readInt22, parcel);
                        }
                    } else {
                        str27 = b_2.u(readInt22, parcel);
                    }
                }
                b_2.A(end22, parcel);
                return new PhoneAuthCredential(str27, z, str28, str29, str30);
            default:
                // This branch also serves every type value outside 0 to 28, as newArray does.
                long j5 = 0;
                int end23 = b_2.e0(parcel);
                String str31 = null;
                String str32 = null;
                while (parcel.dataPosition() < end23) {
                    int readInt23 = parcel.readInt();
                    char c5 = (char) (65535 & readInt23);
                    if (c5 != 1) {
                        if (c5 != 2) {
                            if (c5 != 3) {
                                if (c5 != 4) {
                                    b_2.Z(readInt23, parcel);
                                } else {
                                    str31 = b_2.u(readInt23, parcel);
                                }
                            } else {
                                // Id 3 is the long and becomes the first constructor argument. If
                                // it is absent, the constructor receives 0.
                                j5 = b_2.T(readInt23, parcel);
                            }
                        } else {
                            str32 = b_2.u(readInt23, parcel);
                        }
                    } else {
                        // Id 1 writes the shared str, which is the second argument. The id 2 and
                        // id 4 strings follow it.
                        str = b_2.u(readInt23, parcel);
                    }
                }
                b_2.A(end23, parcel);
                return new PhoneMultiFactorInfo(j5, str, str32, str31);
        }
    }
}
