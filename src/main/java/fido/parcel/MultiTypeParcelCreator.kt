/*
 * Rebuilds FIDO, U2F, proxy and identity-credential objects from a Parcel, with the integer
 * creatorType fixed at construction choosing which one type an instance reads. Most branches share
 * one shape: b_2.e0 yields an end position, a loop reads one int header per field and stores the
 * value by the header's low 16 bits, unknown ids go to b_2.Z, and b_2.A receives the end position
 * before the constructor runs. The calling-app-info branch instead reads plain Parcel values in a
 * fixed order, and the error-code branch reads one int and matches it to an enum constant.
 * newArray uses the same selector, and its table agrees with createFromParcel for every value.
 */
package fido.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver

import com.google.android.gms.auth.api.proxy.ProxyRequest
import com.google.android.gms.auth.api.proxy.ProxyResponse
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails
import com.google.android.gms.fido.fido2.api.common.zzu
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue
import com.google.android.gms.fido.u2f.api.common.ErrorCode
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData
import com.google.android.gms.fido.u2f.api.common.KeyHandle
import com.google.android.gms.fido.u2f.api.common.RegisterRequest
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData
import com.google.android.gms.fido.u2f.api.common.RegisteredKey
import com.google.android.gms.fido.u2f.api.common.SignRequestParams
import com.google.android.gms.fido.u2f.api.common.SignResponseData
import com.google.android.gms.identitycredentials.CallingAppInfoParcelable
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.ClearExportRequest
import com.google.android.gms.identitycredentials.ClearExportResponse
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialRequest
import com.google.android.gms.identitycredentials.CreateCredentialResponse
import com.google.android.gms.identitycredentials.Credential
import com.google.android.gms.identitycredentials.CredentialOption
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse
import com.google.firebase.b_2

/**

A [Parcelable.Creator] for multiple Google types.

@param creatorType Selects which type this creator reads and creates; the field id of each entry is the low 16 bits of its header.
 */
class MultiTypeParcelCreator constructor(val creatorType: Int) : Parcelable.Creator<Any?> {
    /**
     * Dispatches once on creatorType and returns what that branch builds, typed Any? so one
     * creator class serves every type; callers must cast the result. The parcel's position moves
     * forward as values are read, so the parcel must sit at the start of an object written for the
     * selected type.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        // Values 0 through 28 each pick one type; any other value, negative ones included, falls
        // to the final branch and yields an ExportCredentialsToDeviceSetupResponse.
        return when (creatorType) {
            24 -> { // com.google.android.gms.identitycredentials.CreateCredentialResponse
                // Both fields start null and stay null unless their ids appear, in which case the
                // !! calls below throw NullPointerException instead of building a partial
                // response.
                var packageName: String? = null
                var data: Bundle? = null
                // The loop runs while dataPosition() is below the value b_2.e0 returns, so that
                // value is compared as an end position in the parcel, not as a field count; every
                // looped branch relies on the same comparison.
                val parameterSize: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < parameterSize) {
                    // Each field begins with one int header, and the when below picks the variable
                    // that receives the field's value.
                    val parameterHeader = parcel.readInt()
                    // toChar() keeps the low 16 bits of the header, so a header of 0x00080002
                    // selects field 2 whatever the upper half holds.
                    when (parameterHeader.toChar()) {
                        '\u0001' -> packageName = b_2.u(parameterHeader, parcel)
                        '\u0002' -> data = b_2.q(parameterHeader, parcel)
                        else -> b_2.Z(parameterHeader, parcel)
                    }
                }
                // b_2.A gets the end value only after the loop has finished; every looped branch
                // makes this call before it constructs anything.
                b_2.A(parameterSize, parcel)
                // The argument order differs from the field order: the bundle from field 2 comes
                // first and the string from field 1 second.
                CreateCredentialResponse(data!!, packageName!!)
            }
            22 -> { // com.google.android.gms.identitycredentials.CreateCredentialHandle
                // Both fields are nested parcelables rebuilt through their own CREATOR objects; a
                // missing id leaves a null that makes the !! at construction throw.
                var pendingIntent: PendingIntent? = null
                var createCredentialResponse: CreateCredentialResponse? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val i1 = parcel.readInt()
                    // The casts after b_2.t narrow its result to the expected class, so a non-null
                    // value of another class would throw ClassCastException here.
                    when (i1.toChar()) {
                        '\u0001' -> pendingIntent = b_2.t(
                            parcel,
                            i1,
                            PendingIntent.CREATOR
                        ) as PendingIntent?
                        '\u0002' -> createCredentialResponse = b_2.t(
                            parcel,
                            i1,
                            CreateCredentialResponse.CREATOR
                        ) as CreateCredentialResponse?
                        else -> b_2.Z(i1, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                CreateCredentialHandle(pendingIntent!!, createCredentialResponse!!)
            }
            1 -> { // com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension
                // Only field 2 is stored; field 1 and every other id go to b_2.Z, and appId may
                // stay null, in which case null is passed to FidoAppIdExtension.
                var appId: String? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> appId = b_2.u(readInt, parcel)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                FidoAppIdExtension(appId)
            }
            19 -> { // com.google.android.gms.identitycredentials.ClearExportRequest
                // isReal keeps false when field 1 is absent, but the string list from field 2 has
                // no default, and the !! at construction throws when it is missing.
                var isReal = false
                var i = 0
                var stringPrimitives: ArrayList<String>? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    i = parcel.readInt()
                    when (i.toChar()) {
                        '\u0001' -> isReal = b_2.N(i, parcel)
                        '\u0002' -> stringPrimitives = b_2.w(i, parcel)
                        else -> b_2.Z(i, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                // Arguments follow the field ids: the boolean from field 1, then the list from
                // field 2.
                ClearExportRequest(isReal, stringPrimitives!!)
            }
            15 -> { // com.google.android.gms.identitycredentials.CallingAppInfoParcelable
                // Unlike the other branches, this one has no header loop: it reads a string, a
                // count, that many byte arrays and a second string in that fixed order, so the
                // writer must produce exactly that sequence.
                val packageName = parcel.readString()
                // This int is a count of certificate hashes, not a field header.
                val signingInfo: Int = parcel.readInt()
                // A negative count stands for a null list and zero for an empty one; for example,
                // a count of 2 reads two arrays and yields a two-element list.
                val signingCertificateHashes: ArrayList<ByteArray>? = when {
                    signingInfo < 0 -> null
                    signingInfo == 0 -> ArrayList()
                    else -> {
                        val arrayList = ArrayList<ByteArray>(signingInfo)
                        for (i in 0 until signingInfo) {
                            // Each array is allocated from a length int read first and is then
                            // filled by readByteArray from the current position.
                            val bytes = ByteArray(parcel.readInt())
                            parcel.readByteArray(bytes)
                            arrayList.add(bytes)
                        }
                        arrayList
                    }
                }
                // origin is read even when the list came out null, so the position still moves
                // past the whole record; origin itself may be null.
                val origin = parcel.readString()
                // A null packageName or a null hash list (from a negative count) makes this branch
                // return null instead of an object; a null origin does not.
                val callingAppInfoParcelable: CallingAppInfoParcelable? = if (
                    packageName != null && signingCertificateHashes != null
                ) {
                    CallingAppInfoParcelable(packageName, origin, signingCertificateHashes)
                } else null
                callingAppInfoParcelable
            }
            2 -> { // com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails
                // Nine fields with ids 1 to 9, each with a default that is kept when its id is
                // absent: null for the references, false for the flags and 0 for creationTime.
                var credentialId: String? = null
                var saveFor: String? = null
                var userId: ByteArray? = null
                var displayName: ByteArray? = null
                var isDiscoverable = false
                var requireUserVerification = false
                var creationTime = 0L
                // The account is a nested parcelable, rebuilt through Account.CREATOR and cast to
                // Account?.
                var cachedUser: Account? = null
                var multiDeviceCredential = false
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> credentialId = b_2.u(readInt, parcel)
                        '\u0002' -> saveFor = b_2.u(readInt, parcel)
                        '\u0003' -> userId = b_2.r(readInt, parcel)
                        '\u0004' -> displayName = b_2.r(readInt, parcel)
                        '\u0005' -> isDiscoverable = b_2.N(readInt, parcel)
                        '\u0006' -> requireUserVerification = b_2.N(readInt, parcel)
                        '\u0007' -> creationTime = b_2.T(readInt, parcel)
                        '\u0008' -> cachedUser = b_2.t(parcel, readInt, Account.CREATOR) as Account?
                        '\u0009' -> multiDeviceCredential = b_2.N(readInt, parcel)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                // The constructor takes the values in field-id order, so the argument list mirrors
                // ids 1 through 9.
                FidoCredentialDetails(
                    credentialId, saveFor, userId, displayName, isDiscoverable,
                    requireUserVerification, creationTime, cachedUser, multiDeviceCredential
                )
            }
            16 -> { // com.google.android.gms.identitycredentials.ClearCreationOptionsResponse
                // Branches 16, 20 and 21 all read only a boolean at field 1 and default it to
                // false; each uses an if because only one id is recognised.
                var b = false
                val parameterSize = b_2.e0(parcel)
                while (parcel.dataPosition() < parameterSize) {
                    val parameterHeader = parcel.readInt()
                    if (parameterHeader.toChar() == '\u0001') b = b_2.N(parameterHeader, parcel) else b_2.Z(
                        parameterHeader, parcel
                    )
                }
                b_2.A(parameterSize, parcel)
                ClearCreationOptionsResponse(b)
            }
            17 -> { // com.google.android.gms.identitycredentials.ClearCredentialStateRequest
                // No field is stored: every header, whatever its id, goes to b_2.Z until the
                // position reaches the end value, and then an argument-free request is built.
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    b_2.Z(parcel.readInt(), parcel)
                }
                b_2.A(objectHeader, parcel)
                ClearCredentialStateRequest()
            }
            18 -> { // com.google.android.gms.identitycredentials.ClearCredentialStateResponse
                // Same shape as the branch just above: nothing is kept, and the response is
                // constructed with no arguments.
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    b_2.Z(parcel.readInt(), parcel)
                }
                b_2.A(objectHeader, parcel)
                ClearCredentialStateResponse()
            }
            28 -> { // com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest
                // Both fields are optional here; uri and bundle reach the constructor as null when
                // absent, unlike the create-credential branches that apply !!.
                var uri: Uri? = null
                var bundle: Bundle? = null
                val parameterSize = b_2.e0(parcel)
                while (parcel.dataPosition() < parameterSize) {
                    val parameterHeader = parcel.readInt()
                    when (parameterHeader.toChar()) {
                        '\u0001' -> uri = b_2.t(
                            parcel,
                            parameterHeader,
                            Uri.CREATOR
                        ) as Uri?
                        '\u0002' -> bundle = b_2.q(parameterHeader, parcel)
                        else -> b_2.Z(parameterHeader, parcel)
                    }
                }
                b_2.A(parameterSize, parcel)
                ExportCredentialsToDeviceSetupRequest(uri, bundle)
            }
            21 -> { // com.google.android.gms.identitycredentials.ClearRegistryResponse
                // Same single-boolean layout as branch 16, so a parcel without field 1 gives a
                // response holding false.
                var b = false
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    if (readInt.toChar() == '\u0001') b = b_2.N(readInt, parcel) else b_2.Z(
                        readInt, parcel
                    )
                }
                b_2.A(objectHeader, parcel)
                ClearRegistryResponse(b)
            }
            20 -> { // com.google.android.gms.identitycredentials.ClearExportResponse
                // The parsing is identical to branch 21, and only the constructed class differs,
                // so the selector value alone decides which type receives the boolean.
                var b = false
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    if (readInt.toChar() == '\u0001') b = b_2.N(readInt, parcel) else b_2.Z(
                        readInt, parcel
                    )
                }
                b_2.A(objectHeader, parcel)
                ClearExportResponse(b)
            }
            12 -> { // com.google.android.gms.fido.u2f.api.common.RegisteredKey
                // Field ids start at 2 here, so a header with id 1 goes to b_2.Z like any unknown
                // id; the key handle is a nested parcelable rebuilt through KeyHandle.CREATOR.
                var keyHandle: KeyHandle? = null
                var version: String? = null
                var appId: String? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> keyHandle = b_2.t(
                            parcel,
                            readInt,
                            KeyHandle.CREATOR
                        ) as KeyHandle?
                        '\u0003' -> version = b_2.u(readInt, parcel)
                        '\u0004' -> appId = b_2.u(readInt, parcel)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                RegisteredKey(keyHandle, version, appId)
            }
            11 -> { // com.google.android.gms.fido.u2f.api.common.RegisterResponseData
                // Field 2 carries the bytes, field 3 the version and field 4 the string; all three
                // default to null.
                var strData: String? = null
                var version: String? = null
                var regData: ByteArray? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> regData = b_2.r(readInt, parcel)
                        '\u0003' -> version = b_2.u(readInt, parcel)
                        '\u0004' -> strData = b_2.u(readInt, parcel)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                // The constructor order is version, strData, regData, that is fields 3, 4, 2, not
                // the order of the ids.
                RegisterResponseData(version, strData, regData)
            }
            23 -> { // com.google.android.gms.identitycredentials.CreateCredentialRequest
                // All six values are required: a parcel lacking any of ids 1 to 6 makes the
                // matching !! throw NullPointerException at construction.
                var id: String? = null
                var data: Bundle? = null
                var digitalCredentialsData: Bundle? = null
                var pendingOrigin: String? = null
                var peerOrigin: String? = null
                var receiver: ResultReceiver? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val parameterHeader = parcel.readInt()
                    when (parameterHeader.toChar()) {
                        '\u0001' -> id = b_2.u(parameterHeader, parcel)
                        '\u0002' -> data = b_2.q(parameterHeader, parcel)
                        '\u0003' -> digitalCredentialsData = b_2.q(parameterHeader, parcel)
                        '\u0004' -> pendingOrigin = b_2.u(parameterHeader, parcel)
                        '\u0005' -> peerOrigin = b_2.u(parameterHeader, parcel)
                        '\u0006' -> receiver = b_2.t(
                            parcel,
                            parameterHeader,
                            ResultReceiver.CREATOR
                        ) as ResultReceiver?
                        else -> b_2.Z(parameterHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                CreateCredentialRequest(
                    id!!,
                    data!!,
                    digitalCredentialsData!!,
                    pendingOrigin!!,
                    peerOrigin!!,
                    receiver!!

                )
            }
            5 -> { // com.google.android.gms.fido.u2f.api.common.ChannelIdValue
                // type keeps 0 when field 2 is absent, and the two strings keep null.
                var type = 0
                var channelIdPlaceholder: String? = null
                var channelIdValue: String? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> type = b_2.R(readInt, parcel)
                        '\u0003' -> channelIdPlaceholder = b_2.u(readInt, parcel)
                        '\u0004' -> channelIdValue = b_2.u(readInt, parcel)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                ChannelIdValue(type, channelIdPlaceholder, channelIdValue)
            }
            13 -> { // com.google.android.gms.fido.u2f.api.common.SignRequestParams
                // requestId and timeout are the boxed types Int? and Double?, so an absent field 2
                // or 3 reaches the constructor as null rather than 0.
                var requestId: Int? = null
                var timeout: Double? = null
                var appId: Uri? = null
                var challenge: ByteArray? = null
                // keys is a list that b_2.y fills using RegisteredKey.CREATOR for its elements; it
                // stays null when field 6 is absent.
                var keys: ArrayList<RegisteredKey>? = null
                var channel: ChannelIdValue? = null
                var challengeB64u: String? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val parameterHeader = parcel.readInt()
                    when (parameterHeader.toChar()) {
                        '\u0002' -> requestId = b_2.S(parameterHeader, parcel)
                        '\u0003' -> timeout = b_2.O(parameterHeader, parcel)
                        '\u0004' -> appId = b_2.t(parcel, parameterHeader, Uri.CREATOR) as Uri?
                        '\u0005' -> challenge = b_2.r(parameterHeader, parcel)
                        '\u0006' -> keys =
                            b_2.y(parcel, parameterHeader, RegisteredKey.CREATOR)
                        '\u0007' -> channel = b_2.t(parcel, parameterHeader, ChannelIdValue.CREATOR) as ChannelIdValue?
                        '\u0008' -> challengeB64u = b_2.u(parameterHeader, parcel)
                        else -> b_2.Z(parameterHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                // The arguments follow field ids 2 through 8 in order.
                SignRequestParams(
                    requestId, timeout, appId, challenge,
                    keys, channel, challengeB64u
                )
            }
            9 -> { // com.google.android.gms.fido.u2f.api.common.RegisterRequest
                // Ids start at 1 here; the constructor takes challenge (field 4) before
                // detectedTokenBinding (field 3).
                var type = 0
                var version: String? = null
                var challenge: String? = null
                var detectedTokenBinding: ByteArray? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> type = b_2.R(readInt, parcel)
                        '\u0002' -> version = b_2.u(readInt, parcel)
                        '\u0003' -> detectedTokenBinding = b_2.r(readInt, parcel)
                        '\u0004' -> challenge = b_2.u(readInt, parcel)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                RegisterRequest(type, version, challenge, detectedTokenBinding)
            }
            10 -> { // com.google.android.gms.fido.u2f.api.common.RegisterRequestParams
                // Same layout as SignRequestParams except that field 5 holds a list of
                // RegisterRequest and the registered keys move to field 6; requestId and timeout
                // stay null when absent.
                var requestId: Int? = null
                var timeout: Double? = null
                var appId: Uri? = null
                var registerRequests: ArrayList<RegisterRequest>? = null
                var registeredKeys: ArrayList<RegisteredKey>? = null
                var channel: ChannelIdValue? = null
                var challenge: String? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val parameterHeader = parcel.readInt()
                    when (parameterHeader.toChar()) {
                        '\u0002' -> requestId = b_2.S(parameterHeader, parcel)
                        '\u0003' -> timeout = b_2.O(parameterHeader, parcel)
                        '\u0004' -> appId = b_2.t(parcel, parameterHeader, Uri.CREATOR) as Uri?
                        '\u0005' -> registerRequests =
                            b_2.y(parcel, parameterHeader, RegisterRequest.CREATOR)
                        '\u0006' -> registeredKeys =
                            b_2.y(parcel, parameterHeader, RegisteredKey.CREATOR)
                        '\u0007' -> channel = b_2.t(parcel, parameterHeader, ChannelIdValue.CREATOR) as ChannelIdValue?
                        '\u0008' -> challenge = b_2.u(parameterHeader, parcel)
                        else -> b_2.Z(parameterHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                // The arguments again follow field ids 2 through 8 in order.
                RegisterRequestParams(
                    requestId, timeout, appId, registerRequests,
                    registeredKeys, channel, challenge
                )
            }
            8 -> { // com.google.android.gms.fido.u2f.api.common.KeyHandle
                // i takes the int from field 1 and stays 0 when it is absent; key, v and tp stay
                // null when their ids are missing, and tp is a list built with Transport.CREATOR.
                var i = 0
                var key: ByteArray? = null
                var v: String? = null
                var tp: ArrayList<Transport>? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> i = b_2.R(readInt, parcel)
                        '\u0002' -> key = b_2.r(readInt, parcel)
                        '\u0003' -> v = b_2.u(readInt, parcel)
                        '\u0004' -> tp = b_2.y(parcel, readInt, Transport.CREATOR)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                KeyHandle(i, key, v, tp)
            }
            0 -> { // com.google.android.gms.fido.fido2.api.common.zzu
                // Whatever the parcel holds, the result is always a fresh zzu() built with no
                // arguments.
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        // The value is read but not used
                        '\u0001' -> b_2.N(readInt, parcel)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                zzu()
            }
            14 -> { // com.google.android.gms.fido.u2f.api.common.SignResponseData
                // Four optional fields, ids 2 to 5, all null by default.
                var keyHandle: ByteArray? = null
                var version: String? = null
                var signatureData: ByteArray? = null
                var applicationStrData: ByteArray? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0002' -> keyHandle = b_2.r(readInt, parcel)
                        '\u0003' -> version = b_2.u(readInt, parcel)
                        '\u0004' -> signatureData = b_2.r(readInt, parcel)
                        '\u0005' -> applicationStrData = b_2.r(readInt, parcel)
                        else -> b_2.Z(readInt, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                // The constructor order is keyHandle, signatureData, version, applicationStrData,
                // that is fields 2, 4, 3, 5.
                SignResponseData(keyHandle, signatureData, version, applicationStrData)
            }
            4 -> { // com.google.android.gms.auth.api.proxy.ProxyResponse
                // method comes from field id 0x3E8 (1000), well above the others, yet it is passed
                // first to the constructor; the ints default to 0 and the references to null.
                var method = 0
                var resultCode = 0
                var pendingIntent: PendingIntent? = null
                var length = 0
                var headers: Bundle? = null
                var body: ByteArray? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val parameterHeader = parcel.readInt()
                    when (parameterHeader.toChar()) {
                        '\u0001' -> resultCode = b_2.R(parameterHeader, parcel)
                        '\u0002' -> pendingIntent =
                            b_2.t(parcel, parameterHeader, PendingIntent.CREATOR) as PendingIntent?
                        '\u0003' -> length = b_2.R(parameterHeader, parcel)
                        '\u0004' -> headers = b_2.q(parameterHeader, parcel)
                        '\u0005' -> body = b_2.r(parameterHeader, parcel)
                        '\u03e8' -> method = b_2.R(parameterHeader, parcel)
                        else -> b_2.Z(parameterHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                // The arguments run method, then fields 1 through 5 in id order.
                ProxyResponse(method, resultCode, pendingIntent, length, headers, body)
            }
            3 -> { // com.google.android.gms.auth.api.proxy.ProxyRequest
                // As in ProxyResponse, method sits at field id 1000 and goes first to the
                // constructor; connectionTimeout is the only long, taken from field 3.
                var method = 0
                var timeoutMinute: String? = null
                var protocolVersion = 0
                var connectionTimeout: Long = 0
                var body: ByteArray? = null
                var headers: Bundle? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val headerHeader = parcel.readInt()
                    when (headerHeader.toChar()) {
                        '\u0001' -> timeoutMinute = b_2.u(headerHeader, parcel)
                        '\u0002' -> protocolVersion = b_2.R(headerHeader, parcel)
                        '\u0003' -> connectionTimeout = b_2.T(headerHeader, parcel)
                        '\u0004' -> body = b_2.r(headerHeader, parcel)
                        '\u0005' -> headers = b_2.q(headerHeader, parcel)
                        '\u03e8' -> method = b_2.R(headerHeader, parcel)
                        else -> b_2.Z(headerHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                ProxyRequest(
                    method, timeoutMinute, protocolVersion,
                    connectionTimeout, body, headers
                )
            }
            25 -> { // com.google.android.gms.identitycredentials.Credential
                // Both values are required, and the constructor takes the bundle (field 2) before
                // the string (field 1); either one missing throws at the !!.
                var str: String? = null
                var bundle: Bundle? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val headerHeader = parcel.readInt()
                    when (headerHeader.toChar()) {
                        '\u0001' -> str = b_2.u(headerHeader, parcel)
                        '\u0002' -> bundle = b_2.q(headerHeader, parcel)
                        else -> b_2.Z(headerHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                Credential(bundle!!, str!!)
            }
            27 -> { // com.google.android.gms.identitycredentials.CredentialTransferCapabilities
                // The single bundle at field 1 is required; without it the !! at construction
                // throws.
                var transferCapabilityTypes: Bundle? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val headerHeader = parcel.readInt()
                    when (headerHeader.toChar()) {
                        '\u0001' -> transferCapabilityTypes = b_2.q(headerHeader, parcel)
                        else -> b_2.Z(headerHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                CredentialTransferCapabilities(transferCapabilityTypes!!)
            }
            26 -> { // com.google.android.gms.identitycredentials.CredentialOption
                // type, requestData and candidateQueryData start as empty strings, so absent ids
                // 1, 5 or 6 leave them empty, while a present id whose read gives null throws at
                // the !! inside the when. The two bundles and authenticationId have no default and
                // throw at construction when missing.
                var type = ""
                var requestData = ""
                var candidateQueryData = ""
                var requestMatcher: Bundle? = null
                var credentialRetrievalData: Bundle? = null
                var authenticationId: String? = null
                val objectHeader = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val headerHeader = parcel.readInt()
                    when (headerHeader.toChar()) {
                        '\u0001' -> type = b_2.u(headerHeader, parcel)!!
                        '\u0002' -> requestMatcher = b_2.q(headerHeader, parcel)
                        '\u0003' -> credentialRetrievalData = b_2.q(headerHeader, parcel)
                        '\u0004' -> authenticationId = b_2.u(headerHeader, parcel)
                        '\u0005' -> requestData = b_2.u(headerHeader, parcel)!!
                        '\u0006' -> candidateQueryData = b_2.u(headerHeader, parcel)!!
                        else -> b_2.Z(headerHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                // The arguments follow ids 1 through 6 in order.
                CredentialOption(
                    type, requestMatcher!!, credentialRetrievalData!!,
                    authenticationId!!, requestData, candidateQueryData
                )
            }
            6 -> {
                // com.google.android.gms.fido.u2f.api.common.ErrorCode
                val readInt: Int = parcel.readInt()
                // A linear scan over ErrorCode.values() compares the int with each constant's a;
                // the first match is returned directly from createFromParcel, leaving the when.
                for (errorCode in ErrorCode.values()) {
                    if (readInt == errorCode.a) {
                        return errorCode
                    }
                }
                // An int that matches no constant maps to OTHER_ERROR instead of null or an
                // exception, so an unknown code still yields a value.
                return ErrorCode.OTHER_ERROR
            }
            7 -> { // com.google.android.gms.fido.u2f.api.common.ErrorResponseData
                // errorCode stays a plain int, 0 when field 2 is absent, and is not matched
                // against ErrorCode here.
                var errorCode = 0
                var errorMessage: String? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val headerHeader = parcel.readInt()
                    when (headerHeader.toChar()) {
                        '\u0002' -> errorCode = b_2.R(headerHeader, parcel)
                        '\u0003' -> errorMessage = b_2.u(headerHeader, parcel)
                        else -> b_2.Z(headerHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                ErrorResponseData(errorCode, errorMessage)
            }
            else -> { // com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse
                // bundle may stay null and is passed on as is; this branch also serves every
                // creatorType outside 0 to 28.
                var bundle: Bundle? = null
                val objectHeader: Int = b_2.e0(parcel)
                while (parcel.dataPosition() < objectHeader) {
                    val headerHeader = parcel.readInt()
                    when (headerHeader.toChar()) {
                        '\u0001' -> bundle = b_2.q(headerHeader, parcel)
                        else -> b_2.Z(headerHeader, parcel)
                    }
                }
                b_2.A(objectHeader, parcel)
                ExportCredentialsToDeviceSetupResponse(bundle)
            }
        }
    }

    /**
     * Returns an array of size nulls whose runtime element type is the class chosen by the
     * selector; the cast to Array<Any?> succeeds because JVM arrays are covariant. Storing an
     * object of another class in the result throws ArrayStoreException, and a negative size throws
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<Any?> {
        // Each value maps to the same class as in createFromParcel, the else branch included, so
        // arrays and created objects agree for every selector value.
        return when (creatorType) {
            0 -> arrayOfNulls<zzu>(size)                                       as Array<Any?>
            1 -> arrayOfNulls<FidoAppIdExtension>(size)                        as Array<Any?>
            2 -> arrayOfNulls<FidoCredentialDetails>(size)                     as Array<Any?>
            3 -> arrayOfNulls<ProxyRequest>(size)                              as Array<Any?>
            4 -> arrayOfNulls<ProxyResponse>(size)                             as Array<Any?>
            5 -> arrayOfNulls<ChannelIdValue>(size)                            as Array<Any?>
            6 -> arrayOfNulls<ErrorCode>(size)                                 as Array<Any?>
            7 -> arrayOfNulls<ErrorResponseData>(size)                         as Array<Any?>
            8 -> arrayOfNulls<KeyHandle>(size)                                 as Array<Any?>
            9 -> arrayOfNulls<RegisterRequest>(size)                           as Array<Any?>
            10 -> arrayOfNulls<RegisterRequestParams>(size)                    as Array<Any?>
            11 -> arrayOfNulls<RegisterResponseData>(size)                     as Array<Any?>
            12 -> arrayOfNulls<RegisteredKey>(size)                            as Array<Any?>
            13 -> arrayOfNulls<SignRequestParams>(size)                        as Array<Any?>
            14 -> arrayOfNulls<SignResponseData>(size)                         as Array<Any?>
            15 -> arrayOfNulls<CallingAppInfoParcelable>(size)                 as Array<Any?>
            16 -> arrayOfNulls<ClearCreationOptionsResponse>(size)             as Array<Any?>
            17 -> arrayOfNulls<ClearCredentialStateRequest>(size)              as Array<Any?>
            18 -> arrayOfNulls<ClearCredentialStateResponse>(size)             as Array<Any?>
            19 -> arrayOfNulls<ClearExportRequest>(size)                       as Array<Any?>
            20 -> arrayOfNulls<ClearExportResponse>(size)                      as Array<Any?>
            21 -> arrayOfNulls<ClearRegistryResponse>(size)                    as Array<Any?>
            22 -> arrayOfNulls<CreateCredentialHandle>(size)                   as Array<Any?>
            23 -> arrayOfNulls<CreateCredentialRequest>(size)                  as Array<Any?>
            24 -> arrayOfNulls<CreateCredentialResponse>(size)                 as Array<Any?>
            25 -> arrayOfNulls<Credential>(size)                               as Array<Any?>
            26 -> arrayOfNulls<CredentialOption>(size)                         as Array<Any?>
            27 -> arrayOfNulls<CredentialTransferCapabilities>(size)           as Array<Any?>
            28 -> arrayOfNulls<ExportCredentialsToDeviceSetupRequest>(size)    as Array<Any?>
            else -> arrayOfNulls<ExportCredentialsToDeviceSetupResponse>(size) as Array<Any?>
        }
    }
}
