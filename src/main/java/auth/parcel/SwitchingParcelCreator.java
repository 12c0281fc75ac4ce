package auth.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader$ParseException;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.google.android.gms.internal.firebase_auth_api.zzaiz;
import com.google.android.gms.internal.firebase_auth_api.zzajb;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider$ForceResendingToken;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.zze;
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.tencent.mmkv.ParcelableMMKV;
import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;

import java.util.ArrayList;
import java.util.HashSet;

public final class SwitchingParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SwitchingParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                int end = com.google.firebase.b_2.e0(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    value = com.google.firebase.b_2.u(header, parcel);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new PlayGamesAuthCredential(value);
            }
            case 1: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                zzaiz nestedField4 = null;
                long longField3 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0001') {
                        stringField1 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i == '\u0002') {
                        stringField2 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i == '\u0003') {
                        longField3 = com.google.firebase.b_2.T(header, parcel);
                    } else if (i != '\u0004') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        nestedField4 = (zzaiz) com.google.firebase.b_2.t(parcel, header, zzaiz.CREATOR);
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new TotpMultiFactorInfo(stringField1, stringField2, longField3, nestedField4);
            }
            case 2: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0001') {
                        stringField1 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i != '\u0002') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        stringField2 = com.google.firebase.b_2.u(header, parcel);
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new TwitterAuthCredential(stringField1, stringField2);
            }
            case 3: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField2 = null;
                boolean flagField4 = false;
                String stringField3 = null;
                boolean flagField5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0002') {
                        stringField2 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i == '\u0003') {
                        stringField3 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i == '\u0004') {
                        flagField4 = com.google.firebase.b_2.N(header, parcel);
                    } else if (i != '\u0005') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        flagField5 = com.google.firebase.b_2.N(header, parcel);
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                UserProfileChangeRequest request = new UserProfileChangeRequest();
                request.a = stringField2;
                request.b = stringField3;
                request.c = flagField4;
                request.d = flagField5;
                request.e = !TextUtils.isEmpty(stringField3) ? Uri.parse(stringField3) : null;
                return request;
            }
            case 4: {
                int end = com.google.firebase.b_2.e0(parcel);
                while (parcel.dataPosition() < end) {
                    com.google.firebase.b_2.Z(parcel.readInt(), parcel);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new PhoneAuthProvider$ForceResendingToken();
            }
            case 5: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                zzajb nestedField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 2:
                            stringField2 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 3:
                            stringField3 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 4:
                            nestedField4 = (zzajb) com.google.firebase.b_2.t(parcel, header, zzajb.CREATOR);
                            break;
                        case 5:
                            stringField5 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 6:
                            stringField6 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 7:
                            stringField7 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        default:
                            com.google.firebase.b_2.Z(header, parcel);
                            break;
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new zze(stringField1, stringField2, stringField3, nestedField4, stringField5, stringField6, stringField7);
            }
            case 6: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                boolean flagField5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0001') {
                        stringField1 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i == '\u0002') {
                        stringField2 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i == '\u0003') {
                        stringField3 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i == '\u0004') {
                        stringField4 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i != '\u0005') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        flagField5 = com.google.firebase.b_2.N(header, parcel);
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new EmailAuthCredential(stringField1, flagField5, stringField2, stringField3, stringField4);
            }
            case 7: {
                int end = com.google.firebase.b_2.e0(parcel);
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    value = com.google.firebase.b_2.u(header, parcel);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new FacebookAuthCredential(value);
            }
            case 8: {
                ValueInfo valueInfo = new ValueInfo();
                valueInfo.type = parcel.readInt();
                valueInfo.time = parcel.readLong();
                valueInfo.extras = parcel.readBundle();
                valueInfo.persistent = 1 == parcel.readInt();
                return valueInfo;
            }
            case 9:
                return new ParcelImpl(parcel);
            case 10: {
                int end = com.google.firebase.b_2.e0(parcel);
                // ids of the fields that were present in the parcel
                HashSet presentFields = new HashSet();
                ArrayList listField2 = null;
                zzs nestedField4 = null;
                int intField1 = 0;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0001') {
                        intField1 = com.google.firebase.b_2.R(header, parcel);
                        presentFields.add(1);
                    } else if (i == '\u0002') {
                        listField2 = com.google.firebase.b_2.y(parcel, header, zzu.CREATOR);
                        presentFields.add(2);
                    } else if (i == '\u0003') {
                        intField3 = com.google.firebase.b_2.R(header, parcel);
                        presentFields.add(3);
                    } else if (i != '\u0004') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        nestedField4 = (zzs) com.google.firebase.b_2.t(parcel, header, zzs.CREATOR);
                        presentFields.add(4);
                    }
                }
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException(PlanetUtils.concatInt(end, "Overread allowed size end="), parcel);
                }
                return new zzo(presentFields, intField1, listField2, intField3, nestedField4);
            }
            case 11: {
                int end = com.google.firebase.b_2.e0(parcel);
                ArrayList listField2 = null;
                ArrayList listField3 = null;
                ArrayList listField4 = null;
                ArrayList listField5 = null;
                ArrayList listField6 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = com.google.firebase.b_2.R(header, parcel);
                            break;
                        case 2:
                            listField2 = com.google.firebase.b_2.w(header, parcel);
                            break;
                        case 3:
                            listField3 = com.google.firebase.b_2.w(header, parcel);
                            break;
                        case 4:
                            listField4 = com.google.firebase.b_2.w(header, parcel);
                            break;
                        case 5:
                            listField5 = com.google.firebase.b_2.w(header, parcel);
                            break;
                        case 6:
                            listField6 = com.google.firebase.b_2.w(header, parcel);
                            break;
                        default:
                            com.google.firebase.b_2.Z(header, parcel);
                            break;
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new zzs(intField1, listField2, listField3, listField4, listField5, listField6);
            }
            case 12: {
                int end = com.google.firebase.b_2.e0(parcel);
                HashSet presentFields = new HashSet();
                int intField1 = 0;
                zzw nestedField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0001') {
                        intField1 = com.google.firebase.b_2.R(header, parcel);
                        presentFields.add(1);
                    } else if (i == '\u0002') {
                        nestedField2 = (zzw) com.google.firebase.b_2.t(parcel, header, zzw.CREATOR);
                        presentFields.add(2);
                    } else if (i == '\u0003') {
                        stringField3 = com.google.firebase.b_2.u(header, parcel);
                        presentFields.add(3);
                    } else if (i == '\u0004') {
                        stringField4 = com.google.firebase.b_2.u(header, parcel);
                        presentFields.add(4);
                    } else if (i != '\u0005') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        stringField5 = com.google.firebase.b_2.u(header, parcel);
                        presentFields.add(5);
                    }
                }
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException(PlanetUtils.concatInt(end, "Overread allowed size end="), parcel);
                }
                return new zzu(presentFields, intField1, nestedField2, stringField3, stringField4, stringField5);
            }
            case 13: {
                int end = com.google.firebase.b_2.e0(parcel);
                HashSet presentFields = new HashSet();
                int intField1 = 0;
                String stringField2 = null;
                byte[] bytesField4 = null;
                PendingIntent pendingIntent = null;
                DeviceMetaData deviceMetaData = null;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = com.google.firebase.b_2.R(header, parcel);
                            presentFields.add(1);
                            break;
                        case 2:
                            stringField2 = com.google.firebase.b_2.u(header, parcel);
                            presentFields.add(2);
                            break;
                        case 3:
                            intField3 = com.google.firebase.b_2.R(header, parcel);
                            presentFields.add(3);
                            break;
                        case 4:
                            bytesField4 = com.google.firebase.b_2.r(header, parcel);
                            presentFields.add(4);
                            break;
                        case 5:
                            pendingIntent = (PendingIntent) com.google.firebase.b_2.t(parcel, header, PendingIntent.CREATOR);
                            presentFields.add(5);
                            break;
                        case 6:
                            deviceMetaData = (DeviceMetaData) com.google.firebase.b_2.t(parcel, header, DeviceMetaData.CREATOR);
                            presentFields.add(6);
                            break;
                        default:
                            com.google.firebase.b_2.Z(header, parcel);
                            break;
                    }
                }
                if (parcel.dataPosition() != end) {
                    throw new SafeParcelReader$ParseException(PlanetUtils.concatInt(end, "Overread allowed size end="), parcel);
                }
                return new zzw(presentFields, intField1, stringField2, intField3, bytesField4, pendingIntent, deviceMetaData);
            }
            case 14: {
                int end = com.google.firebase.b_2.e0(parcel);
                int intField1 = 0;
                boolean flagField2 = false;
                boolean flagField4 = false;
                long longField3 = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0001') {
                        intField1 = com.google.firebase.b_2.R(header, parcel);
                    } else if (i == '\u0002') {
                        flagField2 = com.google.firebase.b_2.N(header, parcel);
                    } else if (i == '\u0003') {
                        longField3 = com.google.firebase.b_2.T(header, parcel);
                    } else if (i != '\u0004') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        flagField4 = com.google.firebase.b_2.N(header, parcel);
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new DeviceMetaData(intField1, flagField2, longField3, flagField4);
            }
            case 15: {
                int end = com.google.firebase.b_2.e0(parcel);
                ArrayList scopes = null;
                String stringField2 = null;
                Account account = null;
                String stringField6 = null;
                String stringField7 = null;
                Bundle bundle = null;
                boolean flagField3 = false;
                boolean flagField4 = false;
                boolean flagField8 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            scopes = com.google.firebase.b_2.y(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            stringField2 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 3:
                            flagField3 = com.google.firebase.b_2.N(header, parcel);
                            break;
                        case 4:
                            flagField4 = com.google.firebase.b_2.N(header, parcel);
                            break;
                        case 5:
                            account = (Account) com.google.firebase.b_2.t(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            stringField6 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 7:
                            stringField7 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 8:
                            flagField8 = com.google.firebase.b_2.N(header, parcel);
                            break;
                        case 9:
                            bundle = com.google.firebase.b_2.q(header, parcel);
                            break;
                        default:
                            com.google.firebase.b_2.Z(header, parcel);
                            break;
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new AuthorizationRequest(scopes, stringField2, flagField3, flagField4, account, stringField6, stringField7, flagField8, bundle);
            }
            case 16: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                ArrayList listField4 = null;
                GoogleSignInAccount googleSignInAccount = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 2:
                            stringField2 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 3:
                            stringField3 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 4:
                            listField4 = com.google.firebase.b_2.w(header, parcel);
                            break;
                        case 5:
                            googleSignInAccount = (GoogleSignInAccount) com.google.firebase.b_2.t(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) com.google.firebase.b_2.t(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            com.google.firebase.b_2.Z(header, parcel);
                            break;
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new AuthorizationResult(stringField1, stringField2, stringField3, listField4, googleSignInAccount, pendingIntent);
            }
            case 17: {
                int end = com.google.firebase.b_2.e0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    pendingIntent = (PendingIntent) com.google.firebase.b_2.t(parcel, header, PendingIntent.CREATOR);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new BeginSignInResult(pendingIntent);
            }
            case 18: {
                int end = com.google.firebase.b_2.e0(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    value = com.google.firebase.b_2.R(header, parcel);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new GetPhoneNumberHintIntentRequest(value);
            }
            case 19: {
                int end = com.google.firebase.b_2.e0(parcel);
                boolean flagField5 = false;
                int intField6 = 0;
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 2:
                            stringField2 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 3:
                            stringField3 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 4:
                            stringField4 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 5:
                            flagField5 = com.google.firebase.b_2.N(header, parcel);
                            break;
                        case 6:
                            intField6 = com.google.firebase.b_2.R(header, parcel);
                            break;
                        default:
                            com.google.firebase.b_2.Z(header, parcel);
                            break;
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new GetSignInIntentRequest(stringField1, stringField2, stringField3, stringField4, flagField5, intField6);
            }
            case 20: {
                int end = com.google.firebase.b_2.e0(parcel);
                int intField6 = 0;
                PendingIntent pendingIntent = null;
                String stringField2 = null;
                String stringField3 = null;
                ArrayList listField4 = null;
                String stringField5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) com.google.firebase.b_2.t(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 2:
                            stringField2 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 3:
                            stringField3 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 4:
                            listField4 = com.google.firebase.b_2.w(header, parcel);
                            break;
                        case 5:
                            stringField5 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 6:
                            intField6 = com.google.firebase.b_2.R(header, parcel);
                            break;
                        default:
                            com.google.firebase.b_2.Z(header, parcel);
                            break;
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new SaveAccountLinkingTokenRequest(pendingIntent, stringField2, stringField3, listField4, stringField5, intField6);
            }
            case 21: {
                int end = com.google.firebase.b_2.e0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    pendingIntent = (PendingIntent) com.google.firebase.b_2.t(parcel, header, PendingIntent.CREATOR);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            case 22: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField2 = null;
                int intField3 = 0;
                SignInPassword signInPassword = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0001') {
                        signInPassword = (SignInPassword) com.google.firebase.b_2.t(parcel, header, SignInPassword.CREATOR);
                    } else if (i == '\u0002') {
                        stringField2 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i != '\u0003') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        intField3 = com.google.firebase.b_2.R(header, parcel);
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new SavePasswordRequest(signInPassword, stringField2, intField3);
            }
            case 23: {
                int end = com.google.firebase.b_2.e0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    pendingIntent = (PendingIntent) com.google.firebase.b_2.t(parcel, header, PendingIntent.CREATOR);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new SavePasswordResult(pendingIntent);
            }
            case 24: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                Uri uri = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                PublicKeyCredential publicKeyCredential = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 2:
                            stringField2 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 3:
                            stringField3 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 4:
                            stringField4 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 5:
                            uri = (Uri) com.google.firebase.b_2.t(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            stringField6 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 7:
                            stringField7 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 8:
                            stringField8 = com.google.firebase.b_2.u(header, parcel);
                            break;
                        case 9:
                            publicKeyCredential = (PublicKeyCredential) com.google.firebase.b_2.t(parcel, header, PublicKeyCredential.CREATOR);
                            break;
                        default:
                            com.google.firebase.b_2.Z(header, parcel);
                            break;
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new SignInCredential(stringField1, stringField2, stringField3, stringField4, uri, stringField6, stringField7, stringField8, publicKeyCredential);
            }
            case 25: {
                int end = com.google.firebase.b_2.e0(parcel);
                String stringField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char i = (char) header;
                    if (i == '\u0001') {
                        stringField1 = com.google.firebase.b_2.u(header, parcel);
                    } else if (i != '\u0002') {
                        com.google.firebase.b_2.Z(header, parcel);
                    } else {
                        stringField2 = com.google.firebase.b_2.u(header, parcel);
                    }
                }
                com.google.firebase.b_2.A(end, parcel);
                return new SignInPassword(stringField1, stringField2);
            }
            case 26: {
                String firstString = parcel.readString();
                ParcelFileDescriptor firstDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                ParcelFileDescriptor secondDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                String secondString = parcel.readString();
                if (firstDescriptor != null && secondDescriptor != null) {
                    int firstFd = firstDescriptor.detachFd();
                    int secondFd = secondDescriptor.detachFd();
                    ParcelableMMKV mmkv = new ParcelableMMKV();
                    mmkv.a = firstString;
                    mmkv.b = firstFd;
                    mmkv.c = secondFd;
                    mmkv.d = secondString;
                    return mmkv;
                }
                return null;
            }
            case 27: {
                int end = com.google.firebase.b_2.e0(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    value = com.google.firebase.b_2.N(header, parcel);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new zzz(value);
            }
            case 28: {
                int end = com.google.firebase.b_2.e0(parcel);
                long value = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    value = com.google.firebase.b_2.T(header, parcel);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new zzab(value);
            }
            default: {
                int end = com.google.firebase.b_2.e0(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.google.firebase.b_2.Z(header, parcel);
                        continue;
                    }
                    value = com.google.firebase.b_2.N(header, parcel);
                }
                com.google.firebase.b_2.A(end, parcel);
                return new zzad(value);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new PlayGamesAuthCredential[size];
            case 1:
                return new TotpMultiFactorInfo[size];
            case 2:
                return new TwitterAuthCredential[size];
            case 3:
                return new UserProfileChangeRequest[size];
            case 4:
                return new PhoneAuthProvider$ForceResendingToken[size];
            case 5:
                return new com.google.firebase.auth.zze[size];
            case 6:
                return new EmailAuthCredential[size];
            case 7:
                return new FacebookAuthCredential[size];
            case 8:
                return new ValueInfo[size];
            case 9:
                return new ParcelImpl[size];
            case 10:
                return new com.google.android.gms.auth.api.accounttransfer.zzo[size];
            case 11:
                return new com.google.android.gms.auth.api.accounttransfer.zzs[size];
            case 12:
                return new com.google.android.gms.auth.api.accounttransfer.zzu[size];
            case 13:
                return new com.google.android.gms.auth.api.accounttransfer.zzw[size];
            case 14:
                return new DeviceMetaData[size];
            case 15:
                return new AuthorizationRequest[size];
            case 16:
                return new AuthorizationResult[size];
            case 17:
                return new BeginSignInResult[size];
            case 18:
                return new GetPhoneNumberHintIntentRequest[size];
            case 19:
                return new GetSignInIntentRequest[size];
            case 20:
                return new SaveAccountLinkingTokenRequest[size];
            case 21:
                return new SaveAccountLinkingTokenResult[size];
            case 22:
                return new SavePasswordRequest[size];
            case 23:
                return new SavePasswordResult[size];
            case 24:
                return new SignInCredential[size];
            case 25:
                return new SignInPassword[size];
            case 26:
                return new ParcelableMMKV[size];
            case 27:
                return new zzz[size];
            case 28:
                return new zzab[size];
            default:
                return new zzad[size];
        }
    }
}
