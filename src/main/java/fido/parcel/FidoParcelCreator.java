/*
 * Rebuilds FIDO2 request, response and extension objects from an Android Parcel, and allocates
 * typed arrays of them, for one of 30 formats chosen by the int given to the constructor. newArray
 * and createFromParcel switch on that same index, and each index names the same class in both
 * methods: 0 to 28 are listed, and every other value, negative or above 28, falls to the zzs
 * branch. Index 14 reads a single string. Every other branch of createFromParcel uses the value of
 * b_2.e0(parcel) as an end position and loops over tagged fields until the cursor reaches it. Each
 * branch keeps the last value seen for each field id, calls b_2.A with the same end, and passes
 * the collected values to the target class's constructor in that constructor's parameter order.
 * Fields absent from the parcel keep their declared defaults of null, false or 0.
 */
package fido.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzak;
import com.google.android.gms.fido.fido2.api.common.zzaw;
import com.google.android.gms.fido.fido2.api.common.zzbc;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.google.android.gms.internal.fido.zzgx;
import com.google.firebase.b_2;

import java.util.ArrayList;

/**
 * Holds no state beyond the format index, so an instance never changes after construction and one
 * instance can serve any number of reads of its format.
 */
public final class FidoParcelCreator implements Parcelable.Creator {
    /**
     * Format index, fixed at construction and never range-checked: 0 to 28 select the listed
     * classes, and any other value selects zzs in both methods, so an out-of-range index produces
     * zzs objects and arrays rather than an error.
     */
    public final int type;

    /**
     * Only stores the index, so construction succeeds for any int; the choice of class is made
     * later, on every call, by the switches below.
     */
    public FidoParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Allocates an empty array whose element class matches the format index; every slot starts
     * null. size goes straight to the array constructor, so a negative size throws
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The case numbers here must stay in step with those in createFromParcel; if an index were
        // added to only one switch, arrays of one class and objects of another would come from the
        // same creator.
        switch (this.type) {
            case 0:
                return new GoogleThirdPartyPaymentExtension[size];
            case 1:
                return new zzag[size];
            case 2:
                return new zzai[size];
            case 3:
                return new zzak[size];
            case 4:
                return new PublicKeyCredentialCreationOptions[size];
            case 5:
                return new PublicKeyCredential[size];
            case 6:
                return new PublicKeyCredentialDescriptor[size];
            case 7:
                return new PublicKeyCredentialParameters[size];
            case 8:
                return new PublicKeyCredentialRequestOptions[size];
            case 9:
                return new PublicKeyCredentialRpEntity[size];
            case 10:
                return new PublicKeyCredentialUserEntity[size];
            case 11:
                return new zzaw[size];
            case 12:
                return new TokenBinding[size];
            case 13:
                return new UserVerificationMethodExtension[size];
            case 14:
                return new UserVerificationRequirement[size];
            case 15:
                return new UvmEntries[size];
            case 16:
                return new UvmEntry[size];
            case 17:
                return new AuthenticationExtensionsClientOutputs[size];
            case 18:
                return new AuthenticationExtensions[size];
            case 19:
                return new AuthenticationExtensionsCredPropsOutputs[size];
            case 20:
                return new zzf[size];
            case 21:
                return new zzh[size];
            case 22:
                return new AuthenticatorAssertionResponse[size];
            case 23:
                return new AuthenticatorAttestationResponse[size];
            case 24:
                return new AuthenticatorErrorResponse[size];
            case 25:
                return new AuthenticatorSelectionCriteria[size];
            case 26:
                return new BrowserPublicKeyCredentialCreationOptions[size];
            case 27:
                return new BrowserPublicKeyCredentialRequestOptions[size];
            case 28:
                return new zzq[size];
            // Catches index 29 and every other value outside 0 to 28, matching the default branch
            // of createFromParcel, which builds zzs objects.
            default:
                return new zzs[size];
        }
    }

    // Each field header carries the field id in its low 16 bits; unknown fields are skipped.
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Dispatches on the same index as newArray. Each branch declares its locals with defaults
        // (null for objects, arrays and boxed numbers, false or 0 for primitives), so a field
        // missing from the parcel reaches the constructor with that default.
        switch (this.type) {
            case 0: {
                // This value is used as the position where this object's data stops: the loop
                // compares the cursor against it, and it is passed again to b_2.A once the loop is
                // done.
                int end = b_2.e0(parcel);
                boolean value = false;
                // Fields are handled in whatever order they appear until the cursor reaches end. A
                // field id that appears twice is simply assigned twice, so the later value wins.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header, so a header of
                    // 0x00040001 compares as 1 and is read as this field.
                    if ((char) header != 1) {
                        b_2.Z(header, parcel);
                    } else {
                        // The boolean keeps its default of false unless field 1 is present, so an
                        // explicit false and an absent field give the same object.
                        value = b_2.N(header, parcel);
                    }
                }
                // Runs only after every header up to end has been read or passed to b_2.Z, with
                // the same end that bounded the loop.
                b_2.A(end, parcel);
                return new GoogleThirdPartyPaymentExtension(value);
            }
            // Holds one optional string at id 1; if that id never appears, zzag is built with
            // null.
            case 1: {
                int end = b_2.e0(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.Z(header, parcel);
                    } else {
                        text = b_2.u(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new zzag(text);
            }
            // Reads byte arrays at ids 1 to 3 and an int at id 4; the int stays 0 when id 4 is
            // absent.
            case 2: {
                int end = b_2.e0(parcel);
                zzgx missing = null;
                int number = 0;
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The id is taken once into fieldId, so each nested test compares the same
                    // 16-bit value.
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    b_2.Z(header, parcel);
                                } else {
                                    number = b_2.R(header, parcel);
                                }
                            } else {
                                thirdBytes = b_2.r(header, parcel);
                            }
                        } else {
                            secondBytes = b_2.r(header, parcel);
                        }
                    } else {
                        firstBytes = b_2.r(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                // Each byte array that was read is passed whole to zzgx.zzl, from offset 0 through
                // its length, and an absent array passes null. The int from id 4 is the last
                // argument.
                return new zzai(firstBytes == null ? null : zzgx.zzl(firstBytes, 0, firstBytes.length), secondBytes == null ? null : zzgx.zzl(secondBytes, 0, secondBytes.length), thirdBytes != null ? zzgx.zzl(thirdBytes, 0, thirdBytes.length) : missing, number);
            }
            // Holds one field, id 1, that carries an array of byte arrays. It is decoded by hand
            // here rather than through a single helper call.
            case 3: {
                int end = b_2.e0(parcel);
                byte[][] arrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.Z(header, parcel);
                    } else {
                        // The returned value is used as the field's byte length. Zero means the
                        // field carries no array, and arrays becomes null.
                        int fieldSize = b_2.V(header, parcel);
                        // Records where the field's payload begins, so the cursor can later be
                        // placed exactly at the payload's end.
                        int start = parcel.dataPosition();
                        if (fieldSize != 0) {
                            // The payload opens with an element count, followed by that many byte
                            // arrays, each read with Parcel.createByteArray. A negative count
                            // would make the array allocation throw NegativeArraySizeException.
                            int count = parcel.readInt();
                            byte[][] readArrays = new byte[count][];
                            for (int index = 0; index < count; index++) {
                                readArrays[index] = parcel.createByteArray();
                            }
                            // Moves to start plus the declared length, whatever the inner reads
                            // consumed, so the next header is read from the field's end. With
                            // start 100 and fieldSize 40, the next header is read at 140.
                            parcel.setDataPosition(start + fieldSize);
                            arrays = readArrays;
                        } else {
                            // A zero-length occurrence of id 1 resets arrays to null, even if an
                            // earlier occurrence had filled it.
                            arrays = null;
                        }
                    }
                }
                b_2.A(end, parcel);
                return new zzak(arrays);
            }
            // Reads creation options from thirteen fields with ids 2 to 14. There is no field 1,
            // so a header with id 1 reaches the default branch like any other unlisted id.
            case 4: {
                int end = b_2.e0(parcel);
                PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
                PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
                byte[] bytes = null;
                ArrayList parameters = null;
                Double d = null;
                ArrayList descriptors = null;
                AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
                Integer number = null;
                TokenBinding tokenBinding = null;
                String text = null;
                AuthenticationExtensions authenticationExtensions = null;
                String extraText = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Each case stores exactly one field and breaks, so every header leads to
                    // exactly one read or one call to b_2.Z.
                    switch ((char) header) {
                        case 2:
                            // Nested objects are read with the nested class's own CREATOR and cast
                            // to that class; the cast matches the CREATOR's class.
                            publicKeyCredentialRpEntity = (PublicKeyCredentialRpEntity) b_2.t(parcel, header, PublicKeyCredentialRpEntity.CREATOR);
                            break;
                        case 3:
                            publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) b_2.t(parcel, header, PublicKeyCredentialUserEntity.CREATOR);
                            break;
                        case 4:
                            bytes = b_2.r(header, parcel);
                            break;
                        case 5:
                            // Lists come back as a raw ArrayList, with elements read by the
                            // CREATOR of the element class.
                            parameters = b_2.y(parcel, header, PublicKeyCredentialParameters.CREATOR);
                            break;
                        case 6:
                            // Boxed Double and Integer fields stay null when absent, so the
                            // constructor can tell a field that was not given from one whose value
                            // is zero.
                            d = b_2.O(header, parcel);
                            break;
                        case 7:
                            descriptors = b_2.y(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 8:
                            authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) b_2.t(parcel, header, AuthenticatorSelectionCriteria.CREATOR);
                            break;
                        case 9:
                            number = b_2.S(header, parcel);
                            break;
                        case 10:
                            tokenBinding = (TokenBinding) b_2.t(parcel, header, TokenBinding.CREATOR);
                            break;
                        case 11:
                            text = b_2.u(header, parcel);
                            break;
                        case 12:
                            authenticationExtensions = (AuthenticationExtensions) b_2.t(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                        case 13:
                            extraText = b_2.u(header, parcel);
                            break;
                        case 14:
                            resultReceiver = (ResultReceiver) b_2.t(parcel, header, ResultReceiver.CREATOR);
                            break;
                        default:
                            b_2.Z(header, parcel);
                            break;
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow field ids 2 to 14 in order. Adding a field means extending the
                // locals, the switch and this argument list together.
                return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, bytes, parameters, d, descriptors, authenticatorSelectionCriteria, number, tokenBinding, text, authenticationExtensions, extraText, resultReceiver);
            }
            // Reads a public key credential. The attestation, assertion and error responses are
            // separate fields at ids 4, 5 and 6, so any combination of them may be present; each
            // one not present is null.
            case 5: {
                int end = b_2.e0(parcel);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                AuthenticatorAttestationResponse authenticatorAttestationResponse = null;
                AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
                AuthenticatorErrorResponse authenticatorErrorResponse = null;
                AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = null;
                String lastText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstText = b_2.u(header, parcel);
                            break;
                        case 2:
                            secondText = b_2.u(header, parcel);
                            break;
                        case 3:
                            bytes = b_2.r(header, parcel);
                            break;
                        case 4:
                            authenticatorAttestationResponse = (AuthenticatorAttestationResponse) b_2.t(parcel, header, AuthenticatorAttestationResponse.CREATOR);
                            break;
                        case 5:
                            authenticatorAssertionResponse = (AuthenticatorAssertionResponse) b_2.t(parcel, header, AuthenticatorAssertionResponse.CREATOR);
                            break;
                        case 6:
                            authenticatorErrorResponse = (AuthenticatorErrorResponse) b_2.t(parcel, header, AuthenticatorErrorResponse.CREATOR);
                            break;
                        case 7:
                            authenticationExtensionsClientOutputs = (AuthenticationExtensionsClientOutputs) b_2.t(parcel, header, AuthenticationExtensionsClientOutputs.CREATOR);
                            break;
                        // The escaped char literals in these switches stand for ids: '\b' is 8,
                        // '\t' 9, '\n' 10, '\f' 12 and '\r' 13.
                        case '\b':
                            lastText = b_2.u(header, parcel);
                            break;
                        case '\t':
                            b_2.u(header, parcel);
                            break;
                        default:
                            b_2.Z(header, parcel);
                            break;
                    }
                }
                b_2.A(end, parcel);
                // The eight arguments follow ids 1 to 8 in order.
                return new PublicKeyCredential(firstText, secondText, bytes, authenticatorAttestationResponse, authenticatorAssertionResponse, authenticatorErrorResponse, authenticationExtensionsClientOutputs, lastText);
            }
            // Reads a credential descriptor: a string at id 2, a byte array at id 3, and a list at
            // id 4 read with Transport.CREATOR.
            case 6: {
                int end = b_2.e0(parcel);
                byte[] bytes = null;
                ArrayList transports = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                b_2.Z(header, parcel);
                            } else {
                                transports = b_2.y(parcel, header, Transport.CREATOR);
                            }
                        } else {
                            bytes = b_2.r(header, parcel);
                        }
                    } else {
                        text = b_2.u(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 2, 3 and 4 in order: string, bytes, then the transport
                // list, which stays null if id 4 is absent.
                return new PublicKeyCredentialDescriptor(text, bytes, transports);
            }
            // Reads a string at id 2 and a boxed Integer at id 3. An absent id 3 leaves null
            // rather than 0.
            case 7: {
                int end = b_2.e0(parcel);
                String text = null;
                Integer number = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            b_2.Z(header, parcel);
                        } else {
                            number = b_2.S(header, parcel);
                        }
                    } else {
                        text = b_2.u(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new PublicKeyCredentialParameters(text, number);
            }
            // Reads request options from eleven fields with ids 2 to 12, including a boxed Double
            // at id 3, a boxed Integer at id 6 and a boxed Long at id 10. Boxed fields stay null
            // when absent.
            case 8: {
                int end = b_2.e0(parcel);
                byte[] bytes = null;
                Double d = null;
                String text = null;
                ArrayList descriptors = null;
                Integer number = null;
                TokenBinding tokenBinding = null;
                String extraText = null;
                AuthenticationExtensions authenticationExtensions = null;
                Long l = null;
                String lastText = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes = b_2.r(header, parcel);
                            break;
                        case 3:
                            d = b_2.O(header, parcel);
                            break;
                        case 4:
                            text = b_2.u(header, parcel);
                            break;
                        case 5:
                            descriptors = b_2.y(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 6:
                            number = b_2.S(header, parcel);
                            break;
                        case 7:
                            tokenBinding = (TokenBinding) b_2.t(parcel, header, TokenBinding.CREATOR);
                            break;
                        case '\b':
                            extraText = b_2.u(header, parcel);
                            break;
                        case '\t':
                            authenticationExtensions = (AuthenticationExtensions) b_2.t(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                        // Id 10 holds the boxed Long; if it is missing, l stays null rather than
                        // 0.
                        case '\n':
                            l = b_2.U(header, parcel);
                            break;
                        case 11:
                            lastText = b_2.u(header, parcel);
                            break;
                        // Id 12 is the ResultReceiver, read with ResultReceiver.CREATOR like the
                        // other nested values.
                        case '\f':
                            resultReceiver = (ResultReceiver) b_2.t(parcel, header, ResultReceiver.CREATOR);
                            break;
                        default:
                            b_2.Z(header, parcel);
                            break;
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 2 to 12 in order.
                return new PublicKeyCredentialRequestOptions(bytes, d, text, descriptors, number, tokenBinding, extraText, authenticationExtensions, l, lastText, resultReceiver);
            }
            // Reads three strings at ids 2, 3 and 4 and passes them in that order; any that are
            // absent are null.
            case 9: {
                int end = b_2.e0(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                b_2.Z(header, parcel);
                            } else {
                                thirdText = b_2.u(header, parcel);
                            }
                        } else {
                            secondText = b_2.u(header, parcel);
                        }
                    } else {
                        firstText = b_2.u(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new PublicKeyCredentialRpEntity(firstText, secondText, thirdText);
            }
            // Reads a byte array at id 2 and strings at ids 3, 4 and 5.
            case 10: {
                int end = b_2.e0(parcel);
                byte[] bytes = null;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    b_2.Z(header, parcel);
                                } else {
                                    thirdText = b_2.u(header, parcel);
                                }
                            } else {
                                secondText = b_2.u(header, parcel);
                            }
                        } else {
                            firstText = b_2.u(header, parcel);
                        }
                    } else {
                        bytes = b_2.r(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                // Argument order differs from id order: the three strings come first and the id 2
                // byte array is the fourth argument.
                return new PublicKeyCredentialUserEntity(firstText, secondText, thirdText, bytes);
            }
            // Same layout as index 1 (one string at id 1), but builds zzaw.
            case 11: {
                int end = b_2.e0(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.Z(header, parcel);
                    } else {
                        text = b_2.u(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new zzaw(text);
            }
            // Reads two strings at ids 2 and 3. Id 2 is tested first here, but the order of the
            // tests does not change which field receives which value.
            case 12: {
                int end = b_2.e0(parcel);
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Everything that is neither 2 nor 3 goes to b_2.Z in the middle branch.
                    if (fieldId == 2) {
                        firstText = b_2.u(header, parcel);
                    } else if (fieldId != 3) {
                        b_2.Z(header, parcel);
                    } else {
                        secondText = b_2.u(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new TokenBinding(firstText, secondText);
            }
            // Holds one boolean at id 1, defaulting to false; this is the same layout as indexes 0
            // and 19.
            case 13: {
                int end = b_2.e0(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.Z(header, parcel);
                    } else {
                        value = b_2.N(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new UserVerificationMethodExtension(value);
            }
            // Unlike every other index, no end position or header is read: the object comes from
            // one string taken at the current cursor position and passed to
            // UserVerificationRequirement.a.
            case 14: {
                String readString = parcel.readString();
                try {
                    return UserVerificationRequirement.a(readString);
                } catch (zzbc e) {
                    throw new RuntimeException(e);
                }
            }
            // Holds one list at id 1 whose elements are read with UvmEntry.CREATOR; it stays null
            // when id 1 is absent.
            case 15: {
                int end = b_2.e0(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.Z(header, parcel);
                    } else {
                        entries = b_2.y(parcel, header, UvmEntry.CREATOR);
                    }
                }
                b_2.A(end, parcel);
                return new UvmEntries(entries);
            }
            // Reads an int at id 1, and ints at ids 2 and 3 that are narrowed to short.
            case 16: {
                int end = b_2.e0(parcel);
                int number = 0;
                short firstShort = 0;
                short secondShort = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                b_2.Z(header, parcel);
                            } else {
                                b_2.i0(parcel, header, 4);
                                // The cast to short keeps only the low 16 bits, so a stored 70000
                                // (0x11170) becomes 4464 (0x1170). The same applies to id 2.
                                secondShort = (short) parcel.readInt();
                            }
                        } else {
                            b_2.i0(parcel, header, 4);
                            firstShort = (short) parcel.readInt();
                        }
                    } else {
                        number = b_2.R(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 1, 2 and 3 in order; any missing value is 0.
                return new UvmEntry(number, firstShort, secondShort);
            }
            // Reads client extension outputs: nested objects at ids 1 to 4, each read with its own
            // class's CREATOR, and a string at id 5.
            case 17: {
                int end = b_2.e0(parcel);
                UvmEntries uvmEntries = null;
                zzf secondOutput = null;
                AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs = null;
                zzh fourthOutput = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Id 1 is tested before the nested chain. The chain then handles ids 2 to 5,
                    // and every other id goes to b_2.Z.
                    if (fieldId == 1) {
                        uvmEntries = (UvmEntries) b_2.t(parcel, header, UvmEntries.CREATOR);
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    b_2.Z(header, parcel);
                                } else {
                                    text = b_2.u(header, parcel);
                                }
                            } else {
                                fourthOutput = (zzh) b_2.t(parcel, header, zzh.CREATOR);
                            }
                        } else {
                            authenticationExtensionsCredPropsOutputs = (AuthenticationExtensionsCredPropsOutputs) b_2.t(parcel, header, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                        }
                    } else {
                        secondOutput = (zzf) b_2.t(parcel, header, zzf.CREATOR);
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 1 to 5 in order; each absent output is null.
                return new AuthenticationExtensionsClientOutputs(uvmEntries, secondOutput, authenticationExtensionsCredPropsOutputs, fourthOutput, text);
            }
            // Reads up to twelve optional nested extension objects at ids 2 to 13, each with its
            // class's CREATOR; any not present reaches the constructor as null.
            case 18: {
                int end = b_2.e0(parcel);
                FidoAppIdExtension fidoAppIdExtension = null;
                zzs secondExtension = null;
                UserVerificationMethodExtension userVerificationMethodExtension = null;
                zzz fourthExtension = null;
                zzab fifthExtension = null;
                zzad sixthExtension = null;
                zzu seventhExtension = null;
                zzag eighthExtension = null;
                GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
                zzak tenthExtension = null;
                zzaw eleventhExtension = null;
                zzai twelfthExtension = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            fidoAppIdExtension = (FidoAppIdExtension) b_2.t(parcel, header, FidoAppIdExtension.CREATOR);
                            break;
                        case 3:
                            secondExtension = (zzs) b_2.t(parcel, header, zzs.CREATOR);
                            break;
                        case 4:
                            userVerificationMethodExtension = (UserVerificationMethodExtension) b_2.t(parcel, header, UserVerificationMethodExtension.CREATOR);
                            break;
                        case 5:
                            fourthExtension = (zzz) b_2.t(parcel, header, zzz.CREATOR);
                            break;
                        case 6:
                            fifthExtension = (zzab) b_2.t(parcel, header, zzab.CREATOR);
                            break;
                        case 7:
                            sixthExtension = (zzad) b_2.t(parcel, header, zzad.CREATOR);
                            break;
                        case '\b':
                            seventhExtension = (zzu) b_2.t(parcel, header, zzu.CREATOR);
                            break;
                        case '\t':
                            eighthExtension = (zzag) b_2.t(parcel, header, zzag.CREATOR);
                            break;
                        case '\n':
                            googleThirdPartyPaymentExtension = (GoogleThirdPartyPaymentExtension) b_2.t(parcel, header, GoogleThirdPartyPaymentExtension.CREATOR);
                            break;
                        case 11:
                            tenthExtension = (zzak) b_2.t(parcel, header, zzak.CREATOR);
                            break;
                        case '\f':
                            eleventhExtension = (zzaw) b_2.t(parcel, header, zzaw.CREATOR);
                            break;
                        // Id 13 is the last one handled; higher ids reach the default branch.
                        case '\r':
                            twelfthExtension = (zzai) b_2.t(parcel, header, zzai.CREATOR);
                            break;
                        default:
                            b_2.Z(header, parcel);
                            break;
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 2 to 13 in order, so a new id has to be added both to this
                // switch and to the argument list.
                return new AuthenticationExtensions(fidoAppIdExtension, secondExtension, userVerificationMethodExtension, fourthExtension, fifthExtension, sixthExtension, seventhExtension, eighthExtension, googleThirdPartyPaymentExtension, tenthExtension, eleventhExtension, twelfthExtension);
            }
            // Holds one boolean at id 1. An absent field gives false, the same as an explicit
            // false, so the two cannot be told apart after reading.
            case 19: {
                int end = b_2.e0(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.Z(header, parcel);
                    } else {
                        value = b_2.N(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new AuthenticationExtensionsCredPropsOutputs(value);
            }
            // Reads byte arrays at ids 1 and 2. Each one that is present is passed whole to
            // zzgx.zzl, from offset 0 through its length; each absent one passes null.
            case 20: {
                int end = b_2.e0(parcel);
                zzgx missing = null;
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            b_2.Z(header, parcel);
                        } else {
                            secondBytes = b_2.r(header, parcel);
                        }
                    } else {
                        firstBytes = b_2.r(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new zzf(firstBytes == null ? null : zzgx.zzl(firstBytes, 0, firstBytes.length), secondBytes != null ? zzgx.zzl(secondBytes, 0, secondBytes.length) : missing);
            }
            // Reads a boolean at id 1 and a byte array at id 2. The boolean defaults to false; the
            // array, when present, is passed whole to zzgx.zzl, and is null otherwise.
            case 21: {
                int end = b_2.e0(parcel);
                zzgx missing = null;
                byte[] bytes = null;
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            b_2.Z(header, parcel);
                        } else {
                            bytes = b_2.r(header, parcel);
                        }
                    } else {
                        value = b_2.N(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new zzh(value, bytes != null ? zzgx.zzl(bytes, 0, bytes.length) : missing);
            }
            // Reads an assertion response: five byte arrays at ids 2 to 6, passed in id order.
            // There is no id 1, so a header with id 1 goes to b_2.Z.
            case 22: {
                int end = b_2.e0(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                byte[] fourthBytes = null;
                byte[] fifthBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        b_2.Z(header, parcel);
                                    } else {
                                        fifthBytes = b_2.r(header, parcel);
                                    }
                                } else {
                                    fourthBytes = b_2.r(header, parcel);
                                }
                            } else {
                                thirdBytes = b_2.r(header, parcel);
                            }
                        } else {
                            secondBytes = b_2.r(header, parcel);
                        }
                    } else {
                        firstBytes = b_2.r(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                return new AuthenticatorAssertionResponse(firstBytes, secondBytes, thirdBytes, fourthBytes, fifthBytes);
            }
            // Reads an attestation response: byte arrays at ids 2, 3 and 4, and a string array at
            // id 5 read with b_2.v.
            case 23: {
                int end = b_2.e0(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                String[] texts = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    b_2.Z(header, parcel);
                                } else {
                                    texts = b_2.v(header, parcel);
                                }
                            } else {
                                thirdBytes = b_2.r(header, parcel);
                            }
                        } else {
                            secondBytes = b_2.r(header, parcel);
                        }
                    } else {
                        firstBytes = b_2.r(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 2 to 5 in order; the string array is null if id 5 is
                // absent.
                return new AuthenticatorAttestationResponse(firstBytes, secondBytes, thirdBytes, texts);
            }
            // Reads an int at id 2, a string at id 3 and an int at id 4. Both ints default to 0,
            // so a missing id 2 and a stored 0 give the same object.
            case 24: {
                int end = b_2.e0(parcel);
                String text = null;
                int firstNumber = 0;
                int secondNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                b_2.Z(header, parcel);
                            } else {
                                secondNumber = b_2.R(header, parcel);
                            }
                        } else {
                            text = b_2.u(header, parcel);
                        }
                    } else {
                        firstNumber = b_2.R(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 2, 3 and 4 in order.
                return new AuthenticatorErrorResponse(firstNumber, text, secondNumber);
            }
            // Reads strings at ids 2, 4 and 5 and a three-state Boolean at id 3.
            case 25: {
                int end = b_2.e0(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                Boolean flag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    b_2.Z(header, parcel);
                                } else {
                                    thirdText = b_2.u(header, parcel);
                                }
                            } else {
                                secondText = b_2.u(header, parcel);
                            }
                        } else {
                            // Id 3 is decoded by hand so that three states survive. A missing
                            // field or a zero-length field leaves null; otherwise one int is read
                            // and any nonzero value means true.
                            int fieldSize = b_2.V(header, parcel);
                            if (fieldSize != 0) {
                                b_2.j0(parcel, fieldSize, 4);
                                // A stored 1 or -1 gives TRUE, and a stored 0 gives FALSE.
                                flag = Boolean.valueOf(parcel.readInt() != 0);
                            } else {
                                flag = null;
                            }
                        }
                    } else {
                        firstText = b_2.u(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                // The Boolean is the second argument, between the id 2 string and the id 4 string,
                // which matches id order.
                return new AuthenticatorSelectionCriteria(firstText, flag, secondText, thirdText);
            }
            // Reads creation options nested at id 2, a Uri at id 3 read with Uri.CREATOR, and a
            // byte array at id 4.
            case 26: {
                int end = b_2.e0(parcel);
                PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = null;
                Uri uri = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                b_2.Z(header, parcel);
                            } else {
                                bytes = b_2.r(header, parcel);
                            }
                        } else {
                            uri = (Uri) b_2.t(parcel, header, Uri.CREATOR);
                        }
                    } else {
                        publicKeyCredentialCreationOptions = (PublicKeyCredentialCreationOptions) b_2.t(parcel, header, PublicKeyCredentialCreationOptions.CREATOR);
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 2, 3 and 4 in order; each absent one is null.
                return new BrowserPublicKeyCredentialCreationOptions(publicKeyCredentialCreationOptions, uri, bytes);
            }
            // Same layout as index 26, but id 2 holds nested request options.
            case 27: {
                int end = b_2.e0(parcel);
                PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
                Uri uri = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                b_2.Z(header, parcel);
                            } else {
                                bytes = b_2.r(header, parcel);
                            }
                        } else {
                            uri = (Uri) b_2.t(parcel, header, Uri.CREATOR);
                        }
                    } else {
                        publicKeyCredentialRequestOptions = (PublicKeyCredentialRequestOptions) b_2.t(parcel, header, PublicKeyCredentialRequestOptions.CREATOR);
                    }
                }
                b_2.A(end, parcel);
                return new BrowserPublicKeyCredentialRequestOptions(publicKeyCredentialRequestOptions, uri, bytes);
            }
            // Reads a long at id 1 and byte arrays at ids 2, 3 and 4. The long defaults to 0 when
            // absent and is the first argument.
            case 28: {
                int end = b_2.e0(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                long number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    b_2.Z(header, parcel);
                                } else {
                                    thirdBytes = b_2.r(header, parcel);
                                }
                            } else {
                                secondBytes = b_2.r(header, parcel);
                            }
                        } else {
                            firstBytes = b_2.r(header, parcel);
                        }
                    } else {
                        number = b_2.T(header, parcel);
                    }
                }
                b_2.A(end, parcel);
                // Arguments follow ids 1 to 4 in order.
                return new zzq(number, firstBytes, secondBytes, thirdBytes);
            }
            // Reached for index 29 and every other value outside 0 to 28. It reads one list at id
            // 1 whose elements are read with zzq.CREATOR, zzq being the class index 28 constructs,
            // and wraps the list, or null, in zzs.
            default: {
                int end = b_2.e0(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.Z(header, parcel);
                    } else {
                        entries = b_2.y(parcel, header, zzq.CREATOR);
                    }
                }
                b_2.A(end, parcel);
                return new zzs(entries);
            }
        }
    }
}
