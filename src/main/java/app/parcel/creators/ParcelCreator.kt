/*
 * Rebuilds objects of many Parcelable types from a Parcel, choosing one by the integer `type`
 * fixed at construction, and makes typed arrays for the same numbering. Most branches share one
 * loop. A bound comes from b_2.e0, then header ints are read until dataPosition reaches that
 * bound. Each header's low 16 bits select which local takes the next value, and b_2.A is called
 * with the bound before the object is built from the locals. Ids with no branch go to b_2.Z, and a
 * local whose id never appears keeps its declared default. Branches 4, 5, 24, 28 and the fallback
 * read their data without headers, and the companion writes a GetServiceRequest as id-tagged
 * fields between begin and end calls on ChatAction.
 */
package app.parcel.creators

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.auth.AccountChangeEvent
import com.google.android.gms.auth.AccountChangeEventsRequest
import com.google.android.gms.auth.AccountChangeEventsResponse
import com.google.android.gms.auth.TokenData
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.internal.zax
import com.google.android.gms.common.internal.zzai
import com.google.android.gms.common.internal.zzj
import com.google.android.gms.common.zzp
import com.google.android.gms.common.zzr
import com.google.android.gms.common.zzt
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zai
import com.google.android.gms.signin.internal.zak
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray

import com.google.firebase.b_2
import com.calnonia.yuliyuli.ui.profile.name.ChatAction

import java.util.ArrayList

/**
 * Parcelable creator shared by several parcelable types; [type] selects the type that is
 * read from a parcel and the element type of the arrays that are created.
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    // Field-based types: each field starts with a header whose low 16 bits hold the field id.
    override fun createFromParcel(`in`: Parcel): Any =
        when (type) {
            0 -> run {
                // end is the bound the loop compares dataPosition against; nothing past it is read
                // by this branch.
                val end = b_2.e0(`in`)
                var field2 = 0
                var field3: Intent? = null
                var field1 = 0
                // The loop runs zero times when the position already equals end, and then every
                // local keeps its default.
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    // Any id not listed here, such as 4, is handed to b_2.Z together with its
                    // header, and the loop goes on to the next header.
                    when (header.toChar()) {
                        '\u0002' -> field2 = b_2.R(header, `in`)
                        '\u0003' -> field3 = b_2.t(
                            `in`,
                            header,
                            Intent.CREATOR
                        ) as Intent?

                        '\u0001' -> field1 = b_2.R(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                // Called with the same bound only after the loop has stopped; every field-based
                // branch keeps this order before it constructs its result.
                b_2.A(end, `in`)
                // field3 is null when no header with id 3 appeared before end.
                zaa(field1, field2, field3)
            }

            1 -> run {
                val end = b_2.e0(`in`)
                // Stays null unless a header with id 1 appears before end.
                var field1: ArrayList<String>? = null
                var field2: String? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.w(header, `in`)
                        '\u0002' -> field2 = b_2.u(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The string from id 2 is passed before the list from id 1, so the argument order
                // differs from the id order.
                zag(field2, field1)
            }

            2 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                // The value from b_2.t is cast to zat?; it stays null when id 2 is absent.
                var field2: zat? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0002' -> field2 = b_2.t(
                            `in`,
                            header,
                            zat.CREATOR
                        ) as zat?

                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // field1 is 0 when id 1 never appears.
                zai(field1, field2)
            }

            3 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2: ConnectionResult? = null
                // Filled from zav.CREATOR through b_2.t, as the ConnectionResult above is filled
                // from its own CREATOR.
                var field3: zav? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0002' -> field2 = b_2.t(
                            `in`,
                            header,
                            ConnectionResult.CREATOR
                        ) as ConnectionResult?

                        '\u0003' -> field3 =
                            b_2.t(`in`, header, zav.CREATOR) as zav?
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // Arguments follow id order 1, 2, 3.
                zak(field1, field2, field3)
            }

            4 -> run {
                // No headers or bound here. The result code is the first int, then comes a
                // presence int, and the order must match what was written or every later value
                // shifts.
                val resultCode = `in`.readInt()
                // A presence int of 0 means no Intent follows and data is null. Any other value,
                // for example 1, means Intent.CREATOR reads an Intent from the next bytes.
                val data: Intent? = if (`in`.readInt() == 0) null else Intent.CREATOR.createFromParcel(`in`)

                // Only these two reads touch the parcel in this branch.
                ActivityResult(resultCode, data)
            }

            5 -> run {
                // The sender is read with IntentSender's class loader. The !! throws
                // NullPointerException if the stored value is null, so a request without a sender
                // cannot be rebuilt here.
                val intentSender = `in`.readParcelable<IntentSender>(
                    IntentSender::class.java.getClassLoader()
                )!!
                // The fill-in Intent can be absent, and then it stays null.
                val fillInIntent: Intent? = `in`.readParcelable(Intent::class.java.getClassLoader())
                // Both flag ints are read after the two parcelables: first the mask, then the
                // values, and both are passed in that order.
                val flagsMask = `in`.readInt()
                val flagsValues = `in`.readInt()
                IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
            }

            6 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2 = 0
                var field3: PendingIntent? = null
                var field4: String? = null
                // Nullable, so it stays null when id 5 is missing, while field1 and field2 fall
                // back to 0.
                var field5: Int? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0002' -> field2 = b_2.R(header, `in`)
                        '\u0003' -> field3 = b_2.t(
                            `in`,
                            header,
                            PendingIntent.CREATOR
                        ) as PendingIntent?

                        '\u0005' -> field5 = b_2.S(header, `in`)
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0004' -> field4 = b_2.u(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 through 5.
                ConnectionResult(field1, field2, field3, field4, field5)
            }

            7 -> run {
                val end = b_2.e0(`in`)
                var field2 = 0
                var field1: String? = null
                // Defaults to -1 when no header with id 3 is present.
                var field3: Long = -1
                var field4 = false
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.u(header, `in`)
                        '\u0002' -> field2 = b_2.R(header, `in`)
                        '\u0003' -> field3 = b_2.T(header, `in`)
                        '\u0004' -> field4 = b_2.N(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The constructor takes id 2 first, then id 3, id 1 and id 4, so the locals are
                // reordered here. For example, headers for ids 1 and 2 alone give (field2, -1,
                // field1, false).
                Feature(field2, field3, field1, field4)
            }

            8 -> run {
                val end = b_2.e0(`in`)
                var field2 = false
                var field3 = false
                var field5 = false
                var field6 = false
                // The id-8 branch below is written as '\b', which is char 8. No branch handles id
                // 7, so such a header goes to b_2.Z.
                var field8 = false
                var field1: String? = null
                var field4: IBinder? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.u(header, `in`)
                        '\u0002' -> field2 = b_2.N(header, `in`)
                        '\u0003' -> field3 = b_2.N(header, `in`)
                        '\u0004' -> field4 = b_2.Q(header, `in`)
                        '\u0005' -> field5 = b_2.N(header, `in`)
                        '\u0006' -> field6 = b_2.N(header, `in`)
                        '\b' -> field8 = b_2.N(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The seven locals are passed in id order 1 to 6, then 8.
                zzp(field1, field2, field3, field4, field5, field6, field8)
            }

            9 -> run {
                val end = b_2.e0(`in`)
                // Defaults to -1 if id 5 never appears.
                var field5: Long = -1
                var field1 = false
                var field3 = 0
                var field4 = 0
                var field2: String? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.N(header, `in`)
                        '\u0002' -> field2 = b_2.u(header, `in`)
                        '\u0003' -> field3 = b_2.R(header, `in`)
                        '\u0004' -> field4 = b_2.R(header, `in`)
                        '\u0005' -> field5 = b_2.T(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 through 5.
                zzr(field1, field2, field3, field4, field5)
            }

            10 -> run {
                val end = b_2.e0(`in`)
                var field3 = false
                var field1: String? = null
                // Filled through b_2.Q from the id-2 header and passed unchanged to zzt.
                var field2: IBinder? = null
                var field4 = false
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.u(header, `in`)
                        '\u0002' -> field2 = b_2.Q(header, `in`)
                        '\u0003' -> field3 = b_2.N(header, `in`)
                        '\u0004' -> field4 = b_2.N(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // Both booleans default to false when their ids are absent.
                zzt(field1, field2, field3, field4)
            }

            11 -> run {
                val end = b_2.e0(`in`)
                var field4 = 0
                var field5 = 0
                // Unlike the -1 defaults in branches 7 and 9, this long defaults to 0.
                var field2: Long = 0
                var field3: String? = null
                var field1 = 0
                var field6: String? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0002' -> field2 = b_2.T(header, `in`)
                        '\u0006' -> field6 = b_2.u(header, `in`)
                        '\u0004' -> field4 = b_2.R(header, `in`)
                        '\u0005' -> field5 = b_2.R(header, `in`)
                        '\u0003' -> field3 = b_2.u(header, `in`)
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 through 6, although the branches match them in a
                // different order.
                AccountChangeEvent(field1, field2, field3, field4, field5, field6)
            }

            12 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2 = 0
                var field3: String? = null
                // Filled through b_2.t with Account.CREATOR and cast to Account?.
                var field4: Account? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0002' -> field2 = b_2.R(header, `in`)
                        '\u0003' -> field3 = b_2.u(header, `in`)
                        '\u0004' -> field4 = b_2.t(
                            `in`,
                            header,
                            Account.CREATOR
                        ) as Account?

                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 through 4.
                AccountChangeEventsRequest(field1, field2, field3, field4)
            }

            13 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                // Built by b_2.y from the element creator AccountChangeEvent.CREATOR; it stays
                // null when id 2 is absent.
                var field2: ArrayList<AccountChangeEvent>? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0002' -> field2 = b_2.y(
                            `in`,
                            header,
                            AccountChangeEvent.CREATOR
                        )

                        '\u0001' -> field1 = b_2.R(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The list from id 2 can be null.
                AccountChangeEventsResponse(field1, field2)
            }

            14 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2: String? = null
                // A nullable Long, so a missing id 3 gives null rather than a number.
                var field3: Long? = null
                var field5 = false
                var field4 = false
                var field6: ArrayList<String>? = null
                var field7: String? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0005' -> field5 = b_2.N(header, `in`)
                        '\u0007' -> field7 = b_2.u(header, `in`)
                        '\u0004' -> field4 = b_2.N(header, `in`)
                        '\u0006' -> field6 = b_2.w(header, `in`)
                        '\u0002' -> field2 = b_2.u(header, `in`)
                        '\u0003' -> field3 = b_2.U(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // field4 is passed before field5 even though the branches match id 5 first;
                // arguments follow id order 1 to 7.
                TokenData(field1, field2, field3, field4, field5, field6, field7)
            }

            15 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                // Read with Uri.CREATOR and stays null without an id-2 header.
                var field2: Uri? = null
                var field3 = 0
                var field4 = 0
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0002' -> field2 = b_2.t(`in`, header, Uri.CREATOR) as Uri?
                        '\u0003' -> field3 = b_2.R(header, `in`)
                        '\u0004' -> field4 = b_2.R(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The three ints default to 0 when their headers are missing.
                WebImage(field1, field2, field3, field4)
            }

            16 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                // Stays null if id 2 is absent.
                var field2: String? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0002' -> field2 = b_2.u(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 and 2.
                ClientIdentity(field1, field2)
            }

            17 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                // A list built through b_2.y with MethodInvocation.CREATOR, the same type branch
                // 18 constructs.
                var field2: ArrayList<MethodInvocation>? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0002' -> field2 = b_2.y(
                            `in`,
                            header,
                            MethodInvocation.CREATOR
                        )

                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 and 2.
                TelemetryData(field1, field2)
            }

            18 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2 = 0
                var field3 = 0
                var field4: Long = 0
                var field5: Long = 0
                var field6: String? = null
                var field7: String? = null
                var field8 = 0
                // Defaults to -1, while every other int here defaults to 0.
                var field9 = -1
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0002' -> field2 = b_2.R(header, `in`)
                        '\u0003' -> field3 = b_2.R(header, `in`)
                        '\u0004' -> field4 = b_2.T(header, `in`)
                        '\u0005' -> field5 = b_2.T(header, `in`)
                        '\u0006' -> field6 = b_2.u(header, `in`)
                        '\u0007' -> field7 = b_2.u(header, `in`)
                        '\u0008' -> field8 = b_2.R(header, `in`)
                        '\t' -> field9 = b_2.R(header, `in`)
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The nine locals are passed in id order 1 through 9.
                MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9)
            }

            19 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2: Account? = null
                var field3 = 0
                // Read with GoogleSignInAccount.CREATOR; it stays null when id 4 is absent.
                var field4: GoogleSignInAccount? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0002' -> field2 = b_2.t(
                            `in`,
                            header,
                            Account.CREATOR
                        ) as Account?

                        '\u0003' -> field3 = b_2.R(header, `in`)
                        '\u0004' -> field4 = b_2.t(
                            `in`,
                            header,
                            GoogleSignInAccount.CREATOR
                        ) as GoogleSignInAccount?

                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 through 4.
                zat(field1, field2, field3, field4)
            }

            20 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2: IBinder? = null
                var field3: ConnectionResult? = null
                var field4 = false
                var field5 = false
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    // Branches are listed 4, 3, 2, 5, 1, but only the id decides which local is
                    // filled.
                    when (header.toChar()) {
                        '\u0004' -> field4 = b_2.N(header, `in`)
                        '\u0003' -> field3 = b_2.t(
                            `in`,
                            header,
                            ConnectionResult.CREATOR
                        ) as ConnectionResult?

                        '\u0002' -> field2 = b_2.Q(header, `in`)
                        '\u0005' -> field5 = b_2.N(header, `in`)
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The IBinder from id 2 and the ConnectionResult from id 3 may each be null.
                zav(field1, field2, field3, field4, field5)
            }

            21 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2 = 0
                var field3 = 0
                // b_2.x builds the array from Scope.CREATOR, and the cast to Array<Scope?>? is
                // unchecked.
                var field4: Array<Scope?>? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0002' -> field2 = b_2.R(header, `in`)
                        '\u0003' -> field3 = b_2.R(header, `in`)
                        '\u0004' -> field4 = b_2.x(
                            `in`,
                            header,
                            Scope.CREATOR
                        ) as Array<Scope?>?

                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 through 4.
                zax(field1, field2, field3, field4)
            }

            22 -> run {
                val end = b_2.e0(`in`)
                var field2 = false
                var field1 = 0
                var field3 = false
                var field4 = 0
                var field5 = 0
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0004' -> field4 = b_2.R(header, `in`)
                        '\u0005' -> field5 = b_2.R(header, `in`)
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        '\u0003' -> field3 = b_2.N(header, `in`)
                        '\u0002' -> field2 = b_2.N(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The boolean from id 2 comes first, then the int from id 1, so this call does not
                // follow id order.
                RootTelemetryConfiguration(
                    field2,
                    field1,
                    field3,
                    field4,
                    field5
                )
            }

            // The smallest field-based branch: a single int under id 1, which is 0 if absent.
            23 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.R(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // field1 is the only value passed.
                zzai(field1)
            }

            24 -> run {
                // BinderWrapper gets the parcel itself and does its own reading; no bound or
                // header loop runs here.
                BinderWrapper(`in`)
            }

            25 -> run {
                val end = b_2.e0(`in`)
                var field1: Bundle? = null
                // Built by b_2.x with Feature.CREATOR and cast unchecked to Array<Feature?>?.
                var field2: Array<Feature?>? = null
                var field3 = 0
                var field4: ConnectionTelemetryConfiguration? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = b_2.q(header, `in`)
                        '\u0002' -> field2 = b_2.x(
                            `in`,
                            header,
                            Feature.CREATOR
                        ) as Array<Feature?>?

                        '\u0003' -> field3 = b_2.R(header, `in`)
                        '\u0004' -> field4 =
                            b_2.t(
                                `in`,
                                header,
                                ConnectionTelemetryConfiguration.CREATOR
                            ) as ConnectionTelemetryConfiguration?

                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // zzj is created with no arguments and then filled through its fields a to d. Each
                // assignment overwrites what the constructor set, even with the local defaults of
                // null or 0.
                val result = zzj()
                result.a = field1
                result.b = field2
                result.c = field3
                result.d = field4
                result
            }

            26 -> run {
                val end = b_2.e0(`in`)
                // A nested value read with RootTelemetryConfiguration.CREATOR, the same type
                // branch 22 builds.
                var field1: RootTelemetryConfiguration? = null
                var field2 = false
                var field3 = false
                // Ids 4 and 6 both go through b_2.s and may be null independently.
                var field4: IntArray? = null
                var field5 = 0
                var field6: IntArray? = null
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 =
                            b_2.t(
                                `in`,
                                header,
                                RootTelemetryConfiguration.CREATOR
                            ) as RootTelemetryConfiguration?

                        '\u0002' -> field2 = b_2.N(header, `in`)
                        '\u0003' -> field3 = b_2.N(header, `in`)
                        '\u0004' -> field4 = b_2.s(header, `in`)
                        '\u0005' -> field5 = b_2.R(header, `in`)
                        '\u0006' -> field6 = b_2.s(header, `in`)
                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // The arguments follow id order 1 through 6.
                ConnectionTelemetryConfiguration(
                    field1,
                    field2,
                    field3,
                    field4,
                    field5,
                    field6
                )
            }

            27 -> run {
                val end = b_2.e0(`in`)
                var field1 = 0
                var field2 = 0
                var field3 = 0
                var field4: String? = null
                var field5: IBinder? = null
                // Starts as GetServiceRequest.B, not null, so a missing id 6 still yields that
                // array.
                var field6: Array<Scope?>? = GetServiceRequest.B
                // A fresh empty Bundle is made on each call, so a request without id 7 gets its
                // own Bundle rather than null.
                var field7: Bundle? = Bundle()
                var field8: Account? = null
                // Starts as GetServiceRequest.C when id 10 is missing.
                var field10: Array<Feature?>? = GetServiceRequest.C
                // Copies field10's value at declaration time, which is C. A later id-10 read
                // replaces only field10, so field11 changes only on an id-11 header.
                var field11: Array<Feature?>? = field10
                var field12: Boolean = false
                var field13: Int = 0
                var field14: Boolean = false
                var field15: String? = null
                // Ids 1 to 8 and 10 to 15 have branches. '\b', '\n' and '\r' are ids 8, 10 and 13,
                // and an id-9 header goes to b_2.Z.
                while (`in`.dataPosition() < end) {
                    val header = `in`.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 =
                            b_2.R(header, `in`)

                        '\u0002' -> field2 =
                            b_2.R(header, `in`)

                        '\u0003' -> field3 =
                            b_2.R(header, `in`)

                        '\u0004' -> field4 =
                            b_2.u(header, `in`)

                        '\u0005' -> field5 =
                            b_2.Q(header, `in`)

                        '\u0006' -> field6 =
                            b_2.x(
                                `in`,
                                header,
                                Scope.CREATOR
                            ) as Array<Scope?>?

                        '\u0007' -> field7 =
                            b_2.q(header, `in`)

                        '\b' -> field8 =
                            b_2.t(
                                `in`,
                                header,
                                Account.CREATOR
                            ) as Account?

                        '\n' -> field10 =
                            b_2.x(
                                `in`,
                                header,
                                Feature.CREATOR
                            ) as Array<Feature?>?

                        '\u000b' -> field11 =
                            b_2.x(
                                `in`,
                                header,
                                Feature.CREATOR
                            ) as Array<Feature?>?

                        '\u000c' -> field12 =
                            b_2.N(header, `in`)

                        '\r' -> field13 =
                            b_2.R(header, `in`)

                        '\u000e' -> field14 =
                            b_2.N(header, `in`)

                        '\u000f' -> field15 =
                            b_2.u(header, `in`)

                        else -> b_2.Z(header, `in`)
                    }
                }
                b_2.A(end, `in`)
                // There is no local for id 9, so field8 is followed directly by field10; the other
                // locals are passed in id order.
                GetServiceRequest(
                    field1,
                    field2,
                    field3,
                    field4,
                    field5,
                    field6,
                    field7,
                    field8,
                    field10,
                    field11,
                    field12,
                    field13,
                    field14,
                    field15
                )
            }

            28 -> run {
                // The first int is the entry count, and it sizes the map and both arrays, so a
                // negative count makes IntArray throw NegativeArraySizeException.
                val count = `in`.readInt()
                val array = ParcelableSparseBooleanArray(count)
                val keys = IntArray(count)
                val booleans = BooleanArray(count)
                // Parcel.readIntArray into a preallocated array reads a stored length and throws
                // when it differs from count; readBooleanArray behaves the same for the flags.
                `in`.readIntArray(keys)
                `in`.readBooleanArray(booleans)
                // Pairs are matched by index, so count 2 with keys [3, 7] and flags [true, false]
                // gives 3→true and 7→false.
                for (i in 0 until count) {
                    array.put(keys[i], booleans[i])
                }
                array
            }

            else -> run {
                // Any type outside 0 to 28, including negative values, reaches this branch, which
                // reads a count followed by two int arrays.
                val count = `in`.readInt()
                val array = ParcelableSparseIntArray(count)
                val keys = IntArray(count)
                val values = IntArray(count)
                `in`.readIntArray(keys)
                `in`.readIntArray(values)
                // Keys and values are paired by index, so keys [1, 4] with values [10, 40] map
                // 1→10 and 4→40.
                for (i in 0 until count) {
                    array.put(keys[i], values[i])
                }
                array
            }

        }

    /**
     * Uses the same numbering as createFromParcel, so a creator hands back arrays of the type it
     * reads. Each array's runtime element type is the concrete class, so storing another type
     * throws ArrayStoreException despite the Array<Any?> cast.
     */
    override fun newArray(size: Int): Array<Any?> = when (type) {
        // arrayOfNulls fills every slot with null; size 0 gives an empty array.
        0 -> arrayOfNulls<zaa>(size) as Array<Any?>
        1 -> arrayOfNulls<zag>(size) as Array<Any?>
        2 -> arrayOfNulls<zai>(size) as Array<Any?>
        3 -> arrayOfNulls<zak>(size) as Array<Any?>
        4 -> arrayOfNulls<ActivityResult>(size) as Array<Any?>
        5 -> arrayOfNulls<IntentSenderRequest>(size) as Array<Any?>
        6 -> arrayOfNulls<ConnectionResult>(size) as Array<Any?>
        7 -> arrayOfNulls<Feature>(size) as Array<Any?>
        8 -> arrayOfNulls<zzp>(size) as Array<Any?>
        9 -> arrayOfNulls<zzr>(size) as Array<Any?>
        10 -> arrayOfNulls<zzt>(size) as Array<Any?>
        11 -> arrayOfNulls<AccountChangeEvent>(size) as Array<Any?>
        12 -> arrayOfNulls<AccountChangeEventsRequest>(size) as Array<Any?>
        13 -> arrayOfNulls<AccountChangeEventsResponse>(size) as Array<Any?>
        14 -> arrayOfNulls<TokenData>(size) as Array<Any?>
        15 -> arrayOfNulls<WebImage>(size) as Array<Any?>
        16 -> arrayOfNulls<ClientIdentity>(size) as Array<Any?>
        17 -> arrayOfNulls<TelemetryData>(size) as Array<Any?>
        18 -> arrayOfNulls<MethodInvocation>(size) as Array<Any?>
        19 -> arrayOfNulls<zat>(size) as Array<Any?>
        20 -> arrayOfNulls<zav>(size) as Array<Any?>
        21 -> arrayOfNulls<zax>(size) as Array<Any?>
        22 -> arrayOfNulls<RootTelemetryConfiguration>(size) as Array<Any?>
        23 -> arrayOfNulls<zzai>(size) as Array<Any?>
        24 -> arrayOfNulls<BinderWrapper>(size) as Array<Any?>
        25 -> arrayOfNulls<zzj>(size) as Array<Any?>
        26 -> arrayOfNulls<ConnectionTelemetryConfiguration>(size) as Array<Any?>
        27 -> arrayOfNulls<GetServiceRequest>(size) as Array<Any?>
        // As in createFromParcel, any type not listed above falls to ParcelableSparseIntArray.
        28 -> arrayOfNulls<ParcelableSparseBooleanArray>(size) as Array<Any?>
        else -> arrayOfNulls<ParcelableSparseIntArray>(size) as Array<Any?>
    }


    /**
     * Holds the write side for GetServiceRequest; it does not depend on `type`.
     */
    companion object {
        /** Writes the fields of a [GetServiceRequest] to the parcel under their field ids. */
        @JvmStatic
        fun writeRequest(getServiceRequest: GetServiceRequest, parcel: Parcel, flags: Int) {
            // The value returned here is passed to endObjectHeader at the end, so every field
            // write must come between these two calls. 20293 is passed through as given.
            val start = ChatAction.beginObjectHeader(20293, parcel)
            val field1 = getServiceRequest.a
            // Int fields are written as writeHeader with the field id and 4, then the raw int.
            ChatAction.writeHeader(parcel, 1, 4)
            parcel.writeInt(field1)
            val field2 = getServiceRequest.b
            ChatAction.writeHeader(parcel, 2, 4)
            parcel.writeInt(field2)
            val field3 = getServiceRequest.c
            ChatAction.writeHeader(parcel, 3, 4)
            parcel.writeInt(field3)
            // Id 4 is written by writeString with false as the last argument, as id 15 is below.
            ChatAction.writeString(parcel, 4, getServiceRequest.d, false)
            ChatAction.writeLong(parcel, 5, getServiceRequest.e)
            ChatAction.writeParcelable(parcel, 6, getServiceRequest.f, flags)
            // Id 7 goes through writeTypedList and id 8 through writeBinder, each tagged with its
            // id.
            ChatAction.writeTypedList(parcel, 7, getServiceRequest.t, false)
            ChatAction.writeBinder(parcel, 8, getServiceRequest.u, flags, false)
            // Ids 10 and 11 are both written with writeParcelable. No field with id 9 is written,
            // and the reader in branch 27 has no id-9 branch either.
            ChatAction.writeParcelable(parcel, 10, getServiceRequest.v, flags)
            ChatAction.writeParcelable(parcel, 11, getServiceRequest.w, flags)
            val field12 = getServiceRequest.x
            ChatAction.writeHeader(parcel, 12, 4)
            // Booleans are written as int 1 for true and 0 for false, under the same header form
            // as ints.
            parcel.writeInt(if (field12) 1 else 0)
            val field13 = getServiceRequest.y
            ChatAction.writeHeader(parcel, 13, 4)
            parcel.writeInt(field13)
            val field14 = getServiceRequest.z
            ChatAction.writeHeader(parcel, 14, 4)
            parcel.writeInt(if (field14) 1 else 0)
            // The last field written is id 15, then the object is closed with the start value from
            // the first call.
            ChatAction.writeString(parcel, 15, getServiceRequest.A, false)
            ChatAction.endObjectHeader(start, parcel)
        }
    }
}
