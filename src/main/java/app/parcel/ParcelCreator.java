/*
 * Rebuilds one of nineteen object types from a Parcel, the type being fixed by the kind given at
 * construction: kinds 0 through 17 each have their own branch, and any other kind, negative ones
 * included, builds a PlaceReport. Every branch follows one pattern. It takes an end value from
 * b_2.e0 and reads int field headers while the parcel position stays below that value. It routes
 * each header by its low 16 bits to a reader on b_2, then calls b_2.A and builds the object from
 * the collected locals. newArray repeats the same kind-to-type mapping so that arrays match the
 * objects produced.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.x_2;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.places.PlaceReport;
import com.google.android.gms.location.zzbo;
import com.google.android.gms.location.zzbq;
import com.google.android.gms.location.zzbx;
import com.google.android.gms.location.zzs;
import com.google.firebase.b_2;

import java.util.ArrayList;

// One creator for several parcelable types, selected by kind.
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once and never changed, and both createFromParcel and newArray switch on it, so one
     * instance only ever yields one type; for example, kind 11 gives DetectedActivity objects and
     * DetectedActivity arrays.
     */
    public final int kind;

    /**
     * Any int is accepted; values outside 0 to 17 are not rejected and select the PlaceReport
     * branch in both methods.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // In every branch a local keeps its default unless its id appears. A repeated id
        // overwrites the earlier value, since each branch simply assigns. Ids a branch does not
        // list go to b_2.Z with the full header and touch no local.
        switch (this.kind) {
            case 0: {
                int header = b_2.e0(parcel);
                // Defaults when ids are absent: ids 1 and 2 stay 1 and ids 3 and 4 stay -1, so a
                // parcel carrying only id 1 builds zzbo(that value, 1, -1, -1).
                long field3 = -1;
                long field4 = -1;
                int field1 = 1;
                int field2 = 1;
                // The bound is the value e0 returned at the start of this branch, checked against
                // the parcel's current data position, so the loop ends once the position reaches
                // or passes it.
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header as the field id, so
                    // a header of 0x00080003 routes to case 3; the whole header, upper bits
                    // included, is still handed to the reader.
                    switch ((char) fieldHeader) {
                        case 1:
                            field1 = b_2.R(fieldHeader, parcel);
                            break;
                        case 2:
                            field2 = b_2.R(fieldHeader, parcel);
                            break;
                        case 3:
                            field3 = b_2.T(fieldHeader, parcel);
                            break;
                        case 4:
                            field4 = b_2.T(fieldHeader, parcel);
                            break;
                        default:
                            b_2.Z(fieldHeader, parcel);
                            break;
                    }
                }
                // Called with the same end value in every branch, after the loop and before the
                // object is built, so any change to a loop must keep this call after the last
                // field read.
                b_2.A(header, parcel);
                return new zzbo(field1, field2, field3, field4);
            }
            case 1: {
                int header = b_2.e0(parcel);
                PendingIntent pendingIntent = null;
                ArrayList stringArrayList = null;
                // Unlike the list and the PendingIntent, which stay null when their ids are
                // absent, the text falls back to an empty string.
                String text = "";
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        stringArrayList = b_2.w(fieldHeader, parcel);
                    } else if (fieldId == 2) {
                        // Id 2 is read with PendingIntent.CREATOR and the result is cast, so this
                        // id must hold a PendingIntent.
                        pendingIntent = (PendingIntent) b_2.t(parcel, fieldHeader, PendingIntent.CREATOR);
                    } else if (fieldId != 3) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        text = b_2.u(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                return new zzbq(stringArrayList, pendingIntent, text);
            }
            case 2: {
                int header = b_2.e0(parcel);
                // Every local starts at 0 or false; id 8 is the only boolean among the nine ids.
                boolean field8 = false;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                int field5 = 0;
                int field6 = 0;
                int field7 = 0;
                int field9 = 0;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            field1 = b_2.R(fieldHeader, parcel);
                            break;
                        case 2:
                            field2 = b_2.R(fieldHeader, parcel);
                            break;
                        case 3:
                            field3 = b_2.R(fieldHeader, parcel);
                            break;
                        case 4:
                            field4 = b_2.R(fieldHeader, parcel);
                            break;
                        case 5:
                            field5 = b_2.R(fieldHeader, parcel);
                            break;
                        case 6:
                            field6 = b_2.R(fieldHeader, parcel);
                            break;
                        case 7:
                            field7 = b_2.R(fieldHeader, parcel);
                            break;
                        case 8:
                            field8 = b_2.N(fieldHeader, parcel);
                            break;
                        case 9:
                            field9 = b_2.R(fieldHeader, parcel);
                            break;
                        default:
                            b_2.Z(fieldHeader, parcel);
                            break;
                    }
                }
                b_2.A(header, parcel);
                // Argument order is not id order: the ints for ids 1 to 7 come first, then id 9,
                // and the boolean from id 8 goes last. Reordering the int arguments would still
                // compile but would mix up values.
                return new SleepClassifyEvent(field1, field2, field3, field4, field5, field6, field7, field9, field8);
            }
            case 3: {
                int header = b_2.e0(parcel);
                int field3 = 0;
                int field4 = 0;
                long field1 = 0;
                long field2 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        field1 = b_2.T(fieldHeader, parcel);
                    } else if (fieldId == 2) {
                        field2 = b_2.T(fieldHeader, parcel);
                    } else if (fieldId == 3) {
                        field3 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId == 4) {
                        field4 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId != 5) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        field5 = b_2.R(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // The three ints from ids 3, 4 and 5 go first and the two longs from ids 1 and 2
                // go last; a parcel with id 1 = 10 and id 3 = 2 builds SleepSegmentEvent(2, 0, 0,
                // 10, 0).
                return new SleepSegmentEvent(field3, field4, field5, field1, field2);
            }
            case 4: {
                int header = b_2.e0(parcel);
                ArrayList entries = null;
                int field2 = 0;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        // Id 1 is a list built with zzbx.CREATOR, the same type that kind 5
                        // produces; it stays null if id 1 never appears.
                        entries = b_2.y(parcel, fieldHeader, zzbx.CREATOR);
                    } else if (fieldId != 2) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        field2 = b_2.R(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Id 2's int is passed before the id 1 list, the reverse of the id order, and is 0
                // when absent.
                return new SleepSegmentRequest(field2, entries);
            }
            case 5: {
                int header = b_2.e0(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        field1 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId == 2) {
                        field2 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId == 3) {
                        field3 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId != 4) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        field4 = b_2.R(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Four ints passed in id order, each 0 when its id is absent.
                return new zzbx(field1, field2, field3, field4);
            }
            case 6: {
                int header = b_2.e0(parcel);
                ArrayList activities = null;
                Bundle extras = null;
                long field2 = 0;
                long field3 = 0;
                int field4 = 0;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        // The list uses DetectedActivity.CREATOR, the same type that the kind 11
                        // branch builds.
                        activities = b_2.y(parcel, fieldHeader, DetectedActivity.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = b_2.T(fieldHeader, parcel);
                    } else if (fieldId == 3) {
                        field3 = b_2.T(fieldHeader, parcel);
                    } else if (fieldId == 4) {
                        field4 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId != 5) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        extras = b_2.q(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Created empty and filled through its fields after the checks below, not through
                // a constructor taking the values.
                ActivityRecognitionResult activityRecognitionResult = new ActivityRecognitionResult();
                // Both conditions are checked only after the whole parcel has been read, so they
                // see final values. A null or empty list makes the first false, and a missing id 2
                // or id 3 leaves that time at 0, which makes the second false. Id 4 and the id 5
                // Bundle are not checked.
                x_2.a("Must have at least 1 detected activity", activities != null && activities.size() > 0);
                x_2.a("Must set times", field2 > 0 && field3 > 0);
                activityRecognitionResult.a = activities;
                activityRecognitionResult.b = field2;
                activityRecognitionResult.c = field3;
                activityRecognitionResult.d = field4;
                activityRecognitionResult.e = extras;
                return activityRecognitionResult;
            }
            case 7: {
                int header = b_2.e0(parcel);
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        field1 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId != 2) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        field2 = b_2.R(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Two ints passed in id order; both are 0 when absent.
                return new ActivityTransition(field1, field2);
            }
            case 8: {
                int header = b_2.e0(parcel);
                int field1 = 0;
                int field2 = 0;
                long field3 = 0;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        field1 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId == 2) {
                        field2 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId != 3) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        field3 = b_2.T(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Ids 1 and 2 are ints and id 3 is a long, passed to ActivityTransitionEvent in
                // that order with 0 for any missing id.
                return new ActivityTransitionEvent(field1, field2, field3);
            }
            case 9: {
                int header = b_2.e0(parcel);
                ArrayList transitions = null;
                ArrayList clientIdentities = null;
                String field4 = null;
                String field2 = null;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        // Ids 1 and 3 are lists built with the ActivityTransition and
                        // ClientIdentity creators, ids 2 and 4 are strings, and all four stay null
                        // when absent.
                        transitions = b_2.y(parcel, fieldHeader, ActivityTransition.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = b_2.u(fieldHeader, parcel);
                    } else if (fieldId != 3) {
                        if (fieldId != 4) {
                            b_2.Z(fieldHeader, parcel);
                        } else {
                            field4 = b_2.u(fieldHeader, parcel);
                        }
                    } else {
                        clientIdentities = b_2.y(parcel, fieldHeader, ClientIdentity.CREATOR);
                    }
                }
                b_2.A(header, parcel);
                // Arguments follow id order 1, 2, 3, 4, even though the loop tests the ids in a
                // different order.
                return new ActivityTransitionRequest(transitions, field2, clientIdentities, field4);
            }
            case 10: {
                int header = b_2.e0(parcel);
                Bundle extras = null;
                ArrayList events = null;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        events = b_2.y(parcel, fieldHeader, ActivityTransitionEvent.CREATOR);
                    } else if (fieldId != 2) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        extras = b_2.q(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Id 2's Bundle is passed before the id 1 event list, the reverse of the id order;
                // either may be null.
                return new ActivityTransitionResult(extras, events);
            }
            case 11: {
                int header = b_2.e0(parcel);
                int field1 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        field1 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId != 2) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        field2 = b_2.R(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Built empty and filled through its fields; unlike kind 6, nothing is checked, so
                // both ints stay 0 when absent.
                DetectedActivity detectedActivity = new DetectedActivity();
                detectedActivity.a = field1;
                detectedActivity.b = field2;
                return detectedActivity;
            }
            case 12: {
                int header = b_2.e0(parcel);
                // These defaults apply whenever an id is missing: a parcel with only id 3 builds
                // zzs(true, 50, that float, Long.MAX_VALUE, Integer.MAX_VALUE).
                boolean field1 = true;
                long field2 = 50;
                long field4 = Long.MAX_VALUE;
                int field5 = Integer.MAX_VALUE;
                float field3 = 0.0f;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        field1 = b_2.N(fieldHeader, parcel);
                    } else if (fieldId == 2) {
                        field2 = b_2.T(fieldHeader, parcel);
                    } else if (fieldId == 3) {
                        field3 = b_2.P(fieldHeader, parcel);
                    } else if (fieldId == 4) {
                        field4 = b_2.T(fieldHeader, parcel);
                    } else if (fieldId != 5) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        field5 = b_2.R(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                return new zzs(field1, field2, field3, field4, field5);
            }
            case 13: {
                // Kinds 13 to 17 share this shape: only id 1 is read, into a Bundle that stays
                // null when absent, and only the resulting type differs.
                int header = b_2.e0(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    if (((char) fieldHeader) != 1) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        bundle = b_2.q(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // An empty parcel range yields a request whose Bundle is null.
                return new ClearRestoreCredentialRequest(bundle);
            }
            case 14: {
                int header = b_2.e0(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    if (((char) fieldHeader) != 1) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        bundle = b_2.q(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Same single-Bundle layout as kind 13; only the class built differs.
                return new CreateRestoreCredentialRequest(bundle);
            }
            case 15: {
                int header = b_2.e0(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    if (((char) fieldHeader) != 1) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        bundle = b_2.q(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Same single-Bundle layout as kinds 13 and 14, here building a response type.
                return new CreateRestoreCredentialResponse(bundle);
            }
            case 16: {
                int header = b_2.e0(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    if (((char) fieldHeader) != 1) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        bundle = b_2.q(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Same single-Bundle layout as kind 13, building GetRestoreCredentialRequest.
                return new GetRestoreCredentialRequest(bundle);
            }
            case 17: {
                int header = b_2.e0(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    if (((char) fieldHeader) != 1) {
                        b_2.Z(fieldHeader, parcel);
                    } else {
                        bundle = b_2.q(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // Last of the single-Bundle kinds; a missing id 1 again passes null.
                return new GetRestoreCredentialResponse(bundle);
            }
            // Reached for any kind outside 0 to 17, so an unexpected kind yields a PlaceReport
            // rather than an error.
            default: {
                int header = b_2.e0(parcel);
                int field1 = 0;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < header) {
                    int fieldHeader = parcel.readInt();
                    char fieldId = (char) fieldHeader;
                    if (fieldId == 1) {
                        field1 = b_2.R(fieldHeader, parcel);
                    } else if (fieldId == 2) {
                        field2 = b_2.u(fieldHeader, parcel);
                    } else if (fieldId != 3) {
                        if (fieldId != 4) {
                            b_2.Z(fieldHeader, parcel);
                        } else {
                            field4 = b_2.u(fieldHeader, parcel);
                        }
                    } else {
                        field3 = b_2.u(fieldHeader, parcel);
                    }
                }
                b_2.A(header, parcel);
                // One int and three strings passed in id order; the strings stay null and the int
                // stays 0 when absent.
                return new PlaceReport(field1, field2, field3, field4);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Must map each kind to the same type that createFromParcel builds, including PlaceReport
        // for the default; the new array's elements all start as null.
        switch (this.kind) {
            case 0:
                return new zzbo[size];
            case 1:
                return new zzbq[size];
            case 2:
                return new SleepClassifyEvent[size];
            case 3:
                return new SleepSegmentEvent[size];
            case 4:
                return new SleepSegmentRequest[size];
            case 5:
                return new zzbx[size];
            case 6:
                return new ActivityRecognitionResult[size];
            case 7:
                return new ActivityTransition[size];
            case 8:
                return new ActivityTransitionEvent[size];
            case 9:
                return new ActivityTransitionRequest[size];
            case 10:
                return new ActivityTransitionResult[size];
            case 11:
                return new DetectedActivity[size];
            case 12:
                return new zzs[size];
            case 13:
                return new ClearRestoreCredentialRequest[size];
            case 14:
                return new CreateRestoreCredentialRequest[size];
            case 15:
                return new CreateRestoreCredentialResponse[size];
            case 16:
                return new GetRestoreCredentialRequest[size];
            case 17:
                return new GetRestoreCredentialResponse[size];
            default:
                return new PlaceReport[size];
        }
    }
}
