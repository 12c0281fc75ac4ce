/*
 * Helper extensions on ParcelFutureUtils.Companion, plus an abstract AtomicHelper declaration. The
 * largest group reads SafeParcel-style fields from a Parcel. Each field reader resolves the
 * field's byte size from its header with readFieldSize, returns null for size 0, reads the value,
 * and then moves the data position to the field's end. readObjectHeader and enforceParcelEnd
 * bracket a whole object by its start and end offsets. The other helpers format dates with pattern
 * skeletons, map auth error-code strings to Status codes, read a stream into a byte array in
 * growing chunks that concatChunks joins, close resources while keeping secondary failures as
 * suppressed, and walk directories to size or delete them. Only obtainFrameworkDatabase keeps
 * state, and it keeps it in the SqliteWrapper it is given.
 */
package com.google.firebase

// Members of ParcelFutureUtils.kt that nothing in the built tree calls (library parts: SafeParcelReader,
// AbstractResolvableFuture.AtomicHelper, datepicker DateStrings, ...; moved whole, out of the build).
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.common.collect.ImmutableList
import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils
import graphicscompat.BlendModeHelper
import mediacodec.TrackNames
import mediaformat.FormatBuilder
import mediaformat.MimeTypeUtils
import preconditions.InputLogger
import sqlitehelper.SqliteWrapper
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import java.io.Closeable
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.math.BigDecimal
import java.math.BigInteger
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/** The abstract operations of AbstractResolvableFuture.AtomicHelper that ParcelFutureUtils declared; nothing implements or calls them. */
abstract class AtomicHelper {
    /**
     * Five abstract operations with no bodies; a concrete subclass must supply all five. The two
     * lazySet operations accept a nullable next waiter or thread, so clearing a link is expressed
     * by passing null.
     */
    abstract fun lazySetNextWaiter(waiter: androidx.concurrent.futures.f_2, next: androidx.concurrent.futures.f_2?)
    abstract fun lazySetWaiterThread(waiter: androidx.concurrent.futures.f_2, thread: Thread?)
    /**
     * Each compareAndSet operation reports through its Boolean whether the swap from expect to
     * update took place.
     */
    abstract fun compareAndSetListeners(
        future: androidx.concurrent.futures.g_2,
        expect: androidx.concurrent.futures.c_2,
        update: androidx.concurrent.futures.c_2
    ): Boolean
    abstract fun compareAndSetValue(future: androidx.concurrent.futures.g_2, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetWaiters(
        future: androidx.concurrent.futures.g_2,
        expect: androidx.concurrent.futures.f_2,
        update: androidx.concurrent.futures.f_2
    ): Boolean
}

        /**
         * The parcel's current position is compared with expectedEnd, typically the value
         * readObjectHeader returned. A difference in either direction throws ParseException. For
         * example, end=120 with position 116 throws, just as position 124 does.
         */
        fun ParcelFutureUtils.Companion.enforceParcelEnd(expectedEnd: Int, parcel: Parcel) {
            if (parcel.dataPosition() == expectedEnd) return
            throw SafeParcelReader.ParseException("Overread allowed size end=$expectedEnd", parcel)
        }

        /**
         * Returns 0, 1 or 2. It returns 0 when the built format's n is null, when no decoder has
         * non-empty performance points, or when a DecoderQueryException is thrown. Otherwise the
         * first decoder that has capabilities, video capabilities and at least one performance
         * point decides the result: 2 if any of its points covers the target, else 1.
         */
        fun ParcelFutureUtils.Companion.queryAvcPerformanceLevel(requiresSecureDecoder: Boolean): Int {
            try {
                val formatBuilder = FormatBuilder()
                formatBuilder.sampleMimeType = MimeTypeUtils.normalize("video/avc")
                val sampleFormat = formatBuilder.build()
                val sampleMimeType = sampleFormat.n ?: return 0
                val primaryTracks = TrackNames.getDecoderInfos(sampleMimeType, requiresSecureDecoder, false)
                val alternativeMimeType = TrackNames.alternativeMimeType(sampleFormat)
                val codecInfos = if (alternativeMimeType == null) {
                    ImmutableList.v()
                } else {
                    TrackNames.getDecoderInfos(alternativeMimeType, requiresSecureDecoder, false)
                }
                // Primary decoders are added before the ones for the alternative MIME type, so
                // they are checked first.
                val listBuilder = ImmutableList.r()
                listBuilder.t0(primaryTracks)
                listBuilder.t0(codecInfos)
                val decoderInfos = listBuilder.v0()

                for (index in 0 until decoderInfos.size) {
                    val decoderInfo = decoderInfos[index]
                    val codecInfo = decoderInfo.capabilities ?: continue
                    val videoCapabilities = codecInfo.videoCapabilities ?: continue
                    val performancePoints = videoCapabilities.supportedPerformancePoints
                    if (performancePoints == null || performancePoints.isEmpty()) {
                        continue
                    }
                    // u_2.i() is called before u_2.b(), which yields the value that every
                    // performance point of this decoder is tested against with covers.
                    com.google.firebase.messaging.u_2.i()
                    val target = com.google.firebase.messaging.u_2.b()
                    for (pointIndex in 0 until performancePoints.size) {
                        if (performancePoints[pointIndex].covers(target)) {
                            return 2
                        }
                    }
                    // No point covered the target. Decoders later in the list are not examined
                    // once this one returns.
                    return 1
                }
            } catch (_: MediaCodecUtil.DecoderQueryException) {
            }
            return 0
        }

        /**
         * Adds up the lengths of regular files, recursing into every entry that is not a regular
         * file. When listFiles returns null or an empty array, the result is 0. A path that names
         * a plain file therefore yields 0, not its own length. Example: a directory holding a
         * 10-byte file and a subdirectory with a 5-byte file gives 15.
         */
        fun ParcelFutureUtils.Companion.directorySize(file: File): Long {
            var totalSize = 0L
            file.listFiles()?.let { files ->
                if (files.isNotEmpty()) {
                    for (child in files) {
                        totalSize += if (child.isFile) {
                            child.length()
                        } else {
                            directorySize(child)
                        }
                    }
                }
            }
            return totalSize
        }

        /**
         * With one bound missing, only the other is formatted, via formatSmartDate. With both
         * present: if they share the year of c0_2.f(), both drop the year; if they share another
         * year, only the end shows it; if their years differ, both show it.
         */
        fun ParcelFutureUtils.Companion.formatDateRange(startDate: Long?, endDate: Long?): androidx.core.util.Pair<String?, String?> {
            if (startDate == null && endDate == null) {
                return androidx.core.util.Pair(null, null)
            }
            if (startDate == null) {
                // endDate cannot be null here, because the both-null case already returned.
                return androidx.core.util.Pair(null, formatSmartDate(endDate!!))
            }
            if (endDate == null) {
                return androidx.core.util.Pair(formatSmartDate(startDate), null)
            }

            val now = com.google.android.material.datepicker.c0_2.f()
            val startCalendar = com.google.android.material.datepicker.c0_2.g(null).apply {
                timeInMillis = startDate
            }
            val endCalendar = com.google.android.material.datepicker.c0_2.g(null).apply {
                timeInMillis = endDate
            }

            // Branch order matters. The first branch also requires a match with the year from
            // c0_2.f(), so a range within a past year falls to the second branch.
            return when {
                startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR] &&
                    startCalendar[Calendar.YEAR] == now[Calendar.YEAR] -> {
                    androidx.core.util.Pair(
                        formatMonthDay(startDate, Locale.getDefault()),
                        formatMonthDay(endDate, Locale.getDefault())
                    )
                }

                startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR] -> {
                    androidx.core.util.Pair(
                        formatMonthDay(startDate, Locale.getDefault()),
                        formatFullDate(endDate, Locale.getDefault())
                    )
                }

                else -> {
                    androidx.core.util.Pair(
                        formatFullDate(startDate, Locale.getDefault()),
                        formatFullDate(endDate, Locale.getDefault())
                    )
                }
            }
        }

        /**
         * The year is shown only when the timestamp's year differs from the year of the calendar
         * c0_2.f() returns.
         */
        fun ParcelFutureUtils.Companion.formatSmartDate(timestamp: Long): String {
            val now = com.google.android.material.datepicker.c0_2.f()
            val target = com.google.android.material.datepicker.c0_2.g(null).apply {
                timeInMillis = timestamp
            }
            if (now[Calendar.YEAR] == target[Calendar.YEAR]) {
                return formatMonthDay(timestamp, Locale.getDefault())
            }
            return formatFullDate(timestamp, Locale.getDefault())
        }

        /**
         * The "MMMd" skeleton carries no year field. The formatter c0_2.b builds for this locale
         * formats the instant as a Date.
         */
        fun ParcelFutureUtils.Companion.formatMonthDay(timestamp: Long, locale: Locale): String {
            val formatter = com.google.android.material.datepicker.c0_2.b("MMMd", locale)
            return formatter.format(Date(timestamp))
        }

        /**
         * The wrapper is cached in refHolder.database. It is reused when its a field equals the
         * given database; otherwise a new wrapper replaces whatever was stored. The cast throws
         * ClassCastException if the holder stores some other non-null type.
         */
        fun ParcelFutureUtils.Companion.obtainFrameworkDatabase(
            refHolder: SqliteWrapper,
            sqliteDatabase: SQLiteDatabase
        ): FrameworkSQLiteDatabase {
            val db = refHolder.database as FrameworkSQLiteDatabase?
            return if (db != null && db.a == sqliteDatabase) {
                db
            } else {
                val newDb = FrameworkSQLiteDatabase(sqliteDatabase)
                refHolder.database = newDb
                newDb
            }
        }

        /**
         * Same as formatMonthDay, except that the "yMMMd" skeleton adds the year.
         */
        fun ParcelFutureUtils.Companion.formatFullDate(timestamp: Long, locale: Locale): String {
            val formatter = com.google.android.material.datepicker.c0_2.b("yMMMd", locale)
            return formatter.format(Date(timestamp))
        }

        /**
         * first must be the same length as second or exactly one character longer; anything else
         * throws IllegalArgumentException. Characters alternate, starting with first. Example:
         * "ace" and "bd" give "abcde".
         */
        fun ParcelFutureUtils.Companion.interleaveStrings(first: String, second: String): String {
            require(first.length - second.length in 0..1) { "Invalid input received" }
            val builder = StringBuilder(first.length + second.length)
            for (index in first.indices) {
                builder.append(first[index])
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        /**
         * The field must be exactly 4 bytes. Any nonzero int reads as true, so 2 also gives true.
         */
        fun ParcelFutureUtils.Companion.readBoolean(header: Int, parcel: Parcel): Boolean {
            enforceFieldSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        /**
         * A size of 0 means an absent value. The already-resolved size goes to
         * enforceFieldSizeOrThrow because enforceFieldSize would call readFieldSize again, and for
         * an extended header that would consume one more int from the parcel.
         */
        fun ParcelFutureUtils.Companion.readDoubleOrNull(header: Int, parcel: Parcel): Double? {
            val fieldSize = readFieldSize(header, parcel)
            if (fieldSize == 0) {
                return null
            }
            enforceFieldSizeOrThrow(parcel, fieldSize, 8)
            return parcel.readDouble()
        }

        /**
         * Same size rule as readInt: a float field must be 4 bytes.
         */
        fun ParcelFutureUtils.Companion.readFloat(header: Int, parcel: Parcel): Float {
            enforceFieldSize(parcel, header, 4)
            return parcel.readFloat()
        }

        /**
         * The start position is captured after the size is resolved. Seeking to start plus size
         * afterwards lands on the next field whatever readStrongBinder consumed.
         */
        fun ParcelFutureUtils.Companion.readStrongBinder(header: Int, parcel: Parcel): IBinder? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(dataPosition + fieldSize)
            return binder
        }

        /**
         * Throws ParseException unless the field is exactly 4 bytes, then reads the int.
         */
        fun ParcelFutureUtils.Companion.readInt(header: Int, parcel: Parcel): Int {
            enforceFieldSize(parcel, header, 4)
            return parcel.readInt()
        }

        /**
         * Nullable variant: size 0 returns null, and any other size must be 4.
         */
        fun ParcelFutureUtils.Companion.readIntegerOrNull(header: Int, parcel: Parcel): Int? {
            val fieldSize = readFieldSize(header, parcel)
            if (fieldSize == 0) {
                return null
            }
            enforceFieldSizeOrThrow(parcel, fieldSize, 4)
            return parcel.readInt()
        }

        /**
         * A long field must be exactly 8 bytes.
         */
        fun ParcelFutureUtils.Companion.readLong(header: Int, parcel: Parcel): Long {
            enforceFieldSize(parcel, header, 8)
            return parcel.readLong()
        }

        /**
         * Size 0 returns null; any other size must be 8.
         */
        fun ParcelFutureUtils.Companion.readLongOrNull(header: Int, parcel: Parcel): Long? {
            val fieldSize = readFieldSize(header, parcel)
            if (fieldSize == 0) {
                return null
            }
            enforceFieldSizeOrThrow(parcel, fieldSize, 8)
            return parcel.readLong()
        }

        /**
         * If the header's upper 16 bits are not all ones, they are the size, e.g. header
         * 0x00080003 gives 8. If they are all ones, e.g. 0xFFFF0003, the size is the next int in
         * the parcel, and reading it advances the position by 4.
         */
        fun ParcelFutureUtils.Companion.readFieldSize(header: Int, parcel: Parcel): Int {
            if ((header and -0x10000) != -0x10000) {
                return (header shr 16) and 0xFFFF
            }
            return parcel.readInt()
        }

        /**
         * Jumps past the field's payload. For an extended header the size int was already
         * consumed, so the position ends after both the size and the payload.
         */
        fun ParcelFutureUtils.Companion.skipField(header: Int, parcel: Parcel) {
            val fieldSize = readFieldSize(header, parcel)
            parcel.setDataPosition(parcel.dataPosition() + fieldSize)
        }

        /**
         * The four points go into one array in x, y order, as x1, y1, x2, y2 and so on.
         */
        fun ParcelFutureUtils.Companion.buildShapeFromCoordinates(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float,
            y3: Float,
            x4: Float,
            y4: Float
        ): androidx.graphics.shapes.c_2 =
            androidx.graphics.shapes.c_2(floatArrayOf(x1, y1, x2, y2, x3, y3, x4, y4))

        /**
         * A value of 0 or below is passed to InputLogger.reportError. If that call returns, the
         * value is still converted, so -3 yields -3L.
         */
        fun ParcelFutureUtils.Companion.validateSpan(i: Int): Long {
            if (i <= 0) {
                InputLogger.reportError("The span value should be higher than 0")
            }
            return i.toLong()
        }

        /**
         * Reads until read returns -1, storing bytes in a deque of chunks that grow in size. The
         * total is capped at 2147483639 bytes.
         */
        @Throws(IOException::class)
        fun ParcelFutureUtils.Companion.readStreamFully(input: com.google.firebase.messaging.d_2): ByteArray {
            val chunks = ArrayDeque<ByteArray>(20)
            var totalLength = 0
            // highestOneBit(0) is 0, so maxOf gives 128 and minOf(8192, 128) gives 128: the first
            // chunk is 128 bytes.
            val initialChunkSize = minOf(8192, maxOf(128, Integer.highestOneBit(0) * 2))
            var chunkSize = initialChunkSize

            while (totalLength < 2147483639) {
                var offset = 0
                // The chunk is trimmed to the room left under the cap. It is queued before it is
                // filled, so a partly filled last chunk still reaches concatChunks.
                val chunk = ByteArray(minOf(chunkSize, 2147483639 - totalLength)).also { chunks.add(it) }

                while (offset < chunk.size) {
                    val bytesRead = input.read(chunk, offset, chunk.size - offset)
                    if (bytesRead == -1) {
                        // totalLength counts only the bytes actually read. concatChunks uses it to
                        // drop the unfilled tail of the last chunk.
                        return concatChunks(chunks, totalLength)
                    }
                    offset += bytesRead
                    totalLength += bytesRead
                }

                // Grow chunks quickly while small, then double
                val nextChunkSize = chunkSize.toLong() * if (chunkSize < 4096) 4 else 2
                // Sizes run 128, 512, 2048, 8192, 16384 and so on, doubling once a chunk reaches
                // 4096. The product is computed as a Long, so it cannot wrap before it is clamped
                // to Int.MAX_VALUE.
                chunkSize = if (nextChunkSize > Int.MAX_VALUE.toLong()) {
                    Int.MAX_VALUE
                } else if (nextChunkSize < Int.MIN_VALUE.toLong()) {
                    Int.MIN_VALUE
                } else {
                    nextChunkSize.toInt()
                }
            }

            // The cap has been reached. One extra single-byte read checks for leftover data: input
            // of exactly 2147483639 bytes is returned, while any more throws OutOfMemoryError.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return concatChunks(chunks, 2147483639)
        }

        /**
         * Forwards all four arguments unchanged to the n_2 constructor; the key and the closeable
         * default to null.
         */
        fun ParcelFutureUtils.Companion.newFileImageSource(
            path: Path,
            fileSystem: FileSystem,
            diskCacheKey: String? = null,
            closeable: coil3.disk.g_2? = null
        ): coil3.decode.n_2 {
            return coil3.decode.n_2(path, fileSystem, diskCacheKey, closeable)
        }

        /**
         * Forwards source and fileSystem to the q_2 constructor, with null as its third argument.
         */
        fun ParcelFutureUtils.Companion.wrapBufferedSource(
            source: BufferedSource,
            fileSystem: FileSystem
        ): coil3.decode.q_2 {
            return coil3.decode.q_2(source, fileSystem, null)
        }

        /**
         * Reads the header int and resolves the size, which may consume a second int. start is
         * taken afterwards, so the size int is not counted in the object body. The header's low 16
         * bits must equal the fixed marker character, or ParseException is thrown.
         */
        fun ParcelFutureUtils.Companion.readObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val packedSize = readFieldSize(header, parcel)
            val start = parcel.dataPosition()
            if ((header and 0xFFFF).toChar() != '\u4f45') {
                val hexHeader = Integer.toHexString(header)
                throw SafeParcelReader.ParseException("Expected object header. Got 0x$hexHeader", parcel)
            }

            // end < start catches a negative size or an int overflow of start + size. end >
            // dataSize() rejects a body running past the parcel. The end that is returned is what
            // enforceParcelEnd checks after the fields have been read.
            val end = start + packedSize
            if (end < start || end > parcel.dataSize()) {
                throw SafeParcelReader.ParseException("Size read is invalid start=$start end=$end", parcel)
            }
            return end
        }

        @Throws(IOException::class)
        fun ParcelFutureUtils.Companion.appendLine(file: File, message: String) {
            // FileWriter opens in append mode and creates the file if it is absent. PrintWriter
            // never throws on write errors, so the declared IOException can only come from opening
            // the file. use closes the writer even if a later call throws.
            PrintWriter(FileWriter(file, true)).use {
                file.setLastModified(System.currentTimeMillis())
                it.println(message)
            }
        }

        /**
         * Null or empty input gives status 17499 with no message. The split happens at the first
         * colon only, and both parts are trimmed of spaces and control characters. Example:
         * "INVALID_EMAIL : bad" becomes "INVALID_EMAIL" and "bad", giving Status(17008, "bad").
         */
        fun ParcelFutureUtils.Companion.parseStatusMessage(statusMessage: String?): Status {
            if (TextUtils.isEmpty(statusMessage)) {
                return Status(17499, null, null, null)
            }
            val split = statusMessage!!.split(":".toRegex(), limit = 2).toMutableList()
            split[0] = split[0].trim { it <= ' ' }
            if (split.size > 1) {
                split[1] = split[1].trim { it <= ' ' }
            }
            return if (split.size > 1) {
                statusFromErrorCode(split[0], split[1])
            } else {
                statusFromErrorCode(split[0], null)
            }
        }

        /**
         * Matching is exact and case-sensitive, and several codes share one status. None of the
         * mapped values is 17499, so 17499 below means no match.
         */
        fun ParcelFutureUtils.Companion.statusFromErrorCode(errorCode: String, detailedErrorMessage: String?): Status {
            val statusCode = when (errorCode) {
                "USER_CANCELLED" -> 18001
                "INVALID_RECIPIENT_EMAIL" -> 17033
                "WEB_CONTEXT_ALREADY_PRESENTED" -> 17057
                "INTERNAL_SUCCESS_SIGN_OUT" -> 17091
                "INVALID_IDP_RESPONSE", "INVALID_LOGIN_CREDENTIALS", "INVALID_PENDING_TOKEN" -> 17004
                "DYNAMIC_LINK_NOT_ACTIVATED" -> 17068
                "QUOTA_EXCEEDED" -> 17052
                "WEB_NETWORK_REQUEST_FAILED" -> 17061
                "INVALID_RECAPTCHA_VERSION" -> 17206
                "RECAPTCHA_NOT_ENABLED" -> 17200
                "EXPIRED_OOB_CODE" -> 17029
                "UNAUTHORIZED_DOMAIN" -> 17038
                "INVALID_OOB_CODE" -> 17030
                "MISSING_EMAIL" -> 17034
                "INVALID_CODE" -> 17044
                "INVALID_HOSTING_LINK_DOMAIN" -> 17214
                "TOKEN_EXPIRED" -> 17021
                "INVALID_TENANT_ID" -> 17079
                "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> 18002
                "INVALID_SESSION_INFO" -> 17046
                "SECOND_FACTOR_EXISTS" -> 17087
                "INVALID_EMAIL", "INVALID_IDENTIFIER" -> 17008
                "ADMIN_ONLY_OPERATION" -> 17085
                "MISSING_OR_INVALID_NONCE" -> 17094
                "INVALID_CERT_HASH" -> 17064
                "NO_SUCH_PROVIDER" -> 17016
                "MFA_ENROLLMENT_NOT_FOUND" -> 17084
                "MISSING_PASSWORD" -> 17035
                "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> 17014
                "TIMEOUT", "<<Network Error>>" -> 17020
                "INVALID_REQ_TYPE" -> 17207
                "INVALID_RECAPTCHA_ACTION" -> 17203
                "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> 17006
                "WEB_INTERNAL_ERROR" -> 17062
                "SECOND_FACTOR_LIMIT_EXCEEDED" -> 17088
                "MISSING_MFA_ENROLLMENT_ID" -> 17082
                "USER_NOT_FOUND", "EMAIL_NOT_FOUND" -> 17011
                "CAPTCHA_CHECK_FAILED" -> 17056
                "WEAK_PASSWORD" -> 17026
                "UNSUPPORTED_FIRST_FACTOR" -> 17089
                "INVALID_SENDER" -> 17032
                "MISSING_PHONE_NUMBER" -> 17041
                "INVALID_DYNAMIC_LINK_DOMAIN" -> 17074
                "MISSING_MFA_PENDING_CREDENTIAL" -> 17081
                "UNSUPPORTED_PASSTHROUGH_OPERATION" -> 17095
                "EMAIL_EXISTS" -> 17007
                "INVALID_ID_TOKEN" -> 17017
                "WEB_STORAGE_UNSUPPORTED" -> 17065
                "MISSING_CLIENT_TYPE" -> 17204
                "MISSING_RECAPTCHA_VERSION" -> 17205
                "UNVERIFIED_EMAIL" -> 17086
                "REJECTED_CREDENTIAL" -> 17075
                "INVALID_MFA_PENDING_CREDENTIAL" -> 17083
                "INVALID_VERIFICATION_PROOF" -> 17049
                "INVALID_PROVIDER_ID" -> 17071
                "CREDENTIAL_MISMATCH" -> 17002
                "WEB_CONTEXT_CANCELED" -> 17058
                "REQUIRES_SECOND_FACTOR_AUTH" -> 17078
                "MISSING_CLIENT_IDENTIFIER" -> 17093
                "INVALID_MESSAGE_PAYLOAD" -> 17031
                "RESET_PASSWORD_EXCEED_LIMIT", "TOO_MANY_ATTEMPTS_TRY_LATER" -> 17010
                "INVALID_CUSTOM_TOKEN" -> 17000
                "INVALID_PASSWORD" -> 17009
                "INVALID_RECAPTCHA_TOKEN" -> 17202
                "SESSION_EXPIRED" -> 17051
                "MISSING_CODE" -> 17043
                "FEDERATED_USER_ID_ALREADY_LINKED" -> 17025
                "MISSING_RECAPTCHA_TOKEN" -> 17201
                "USER_DISABLED" -> 17005
                "INVALID_PHONE_NUMBER" -> 17042
                "INVALID_APP_CREDENTIAL" -> 17028
                "MISSING_CONTINUE_URI" -> 17040
                "MISSING_SESSION_INFO" -> 17045
                "EMAIL_CHANGE_NEEDS_VERIFICATION" -> 17090
                "UNSUPPORTED_TENANT_OPERATION" -> 17073
                else -> 17499
            }

            // A matched code keeps only the detail, which may be null. An unmatched code is kept
            // in the message: "FOO" with "x" gives "FOO:x", and "FOO" alone gives "FOO".
            return if (statusCode != 17499) {
                Status(statusCode, detailedErrorMessage, null, null)
            } else if (detailedErrorMessage != null) {
                Status(statusCode, "$errorCode:$detailedErrorMessage", null, null)
            } else {
                Status(statusCode, errorCode, null, null)
            }
        }

        /**
         * Resolves the size from the header, which may consume an extended size int, then requires
         * an exact match. Example: a header giving size 8 when 4 is expected throws "Expected size
         * 4 got 8 (0x8)".
         */
        fun ParcelFutureUtils.Companion.enforceFieldSize(parcel: Parcel, field: Int, expectedSize: Int) {
            val actualSize = readFieldSize(field, parcel)
            if (actualSize != expectedSize) {
                val hexFieldSize = Integer.toHexString(actualSize)
                val message = "Expected size $expectedSize got $actualSize (0x$hexFieldSize)"
                throw SafeParcelReader.ParseException(message, parcel)
            }
        }

        /**
         * The field name becomes the NullPointerException message.
         */
        fun ParcelFutureUtils.Companion.requireNonNull(value: Any?, field: String) {
            if (value == null) {
                throw NullPointerException(field)
            }
        }

        /**
         * Takes a size that has already been resolved and reads nothing from the parcel. Use it
         * after readFieldSize, so an extended size int is not consumed twice.
         */
        fun ParcelFutureUtils.Companion.enforceFieldSizeOrThrow(parcel: Parcel, actualSize: Int, expectedSize: Int) {
            if (actualSize != expectedSize) {
                val hexFieldSize = Integer.toHexString(actualSize)
                val message = "Expected size $expectedSize got $actualSize (0x$hexFieldSize)"
                throw SafeParcelReader.ParseException(message, parcel)
            }
        }

        /**
         * Same check as requireNonNull, with the field name as the exception message.
         */
        fun ParcelFutureUtils.Companion.requireNonNullOrThrow(value: Any?, field: String) {
            if (value == null) {
                throw NullPointerException(field)
            }
        }

        /**
         * A null closeable does nothing. With no primary throwable, a failure from close
         * propagates. With a primary throwable, the close failure is attached to it as suppressed
         * and not thrown, leaving the caller to rethrow the primary.
         */
        fun ParcelFutureUtils.Companion.closeSuppressing(closeable: Closeable?, throwable: Throwable?) {
            if (closeable == null) {
                return
            }
            if (throwable == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeFailure: Throwable) {
                    throwable.addSuppressed(closeFailure)
                }
            }
        }

        /**
         * A null resource does nothing. When a throwable is given, closing goes through
         * PlanetUtils.closeAny, and any failure is added to that throwable as suppressed instead
         * of being thrown.
         */
        fun ParcelFutureUtils.Companion.closeResource(autoCloseable: AutoCloseable?, throwable: Throwable?) {
            if (autoCloseable == null) {
                return
            }
            if (throwable != null) {
                try {
                    PlanetUtils.closeAny(autoCloseable)
                } catch (closeFailure: Throwable) {
                    throwable.addSuppressed(closeFailure)
                }
            } else if (autoCloseable is AutoCloseable) {
                // With no primary throwable, close is called directly, so its failure reaches the
                // caller.
                autoCloseable.close()
            } else if (autoCloseable is ExecutorService) {
                if (autoCloseable !== ForkJoinPool.commonPool()) {
                    val executorService = autoCloseable as ExecutorService
                    var terminated = executorService.isTerminated
                    if (!terminated) {
                        executorService.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (_: InterruptedException) {
                                if (!interrupted) {
                                    executorService.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            } else if (autoCloseable is TypedArray) {
                autoCloseable.recycle()
            } else if (autoCloseable is MediaMetadataRetriever) {
                autoCloseable.release()
            } else if (autoCloseable is MediaDrm) {
                autoCloseable.release()
            } else {
                throw IllegalArgumentException()
            }
        }

        /**
         * size is the number of valid bytes. An empty deque gives an empty array. The first chunk
         * is returned as-is when its length equals size. Otherwise copyOf pads or truncates it to
         * size, and the following chunks fill the rest in order. Example: chunks of 128 and 512
         * with size 300 copy 128 bytes, then 172 from the second chunk. A first chunk of 128 with
         * size 50 is truncated, and the loop never runs.
         */
        fun ParcelFutureUtils.Companion.concatChunks(chunks: ArrayDeque<ByteArray>, size: Int): ByteArray {
            if (chunks.isEmpty()) {
                return ByteArray(0)
            }

            val resultChunk = chunks.remove()
            if (resultChunk.size == size) {
                return resultChunk
            }

            var remaining = size - resultChunk.size
            val result = resultChunk.copyOf(newSize = size)

            while (remaining > 0) {
                // readStreamFully never asks for more bytes than the chunks hold, because
                // totalLength counts only bytes written into them, so remove does not run dry.
                val nextChunk = chunks.remove()
                val copyLength = minOf(remaining, nextChunk.size)
                System.arraycopy(nextChunk, 0, result, size - remaining, copyLength)
                remaining -= copyLength
            }
            return result
        }

        /**
         * The field holds the unscaled value as a byte array for BigInteger, big-endian two's
         * complement, followed by the int scale. Example: bytes {0x04, 0xD2} with scale 2 give
         * 12.34. The closing seek skips any padding up to the field's end.
         */
        fun ParcelFutureUtils.Companion.readBigDecimal(header: Int, parcel: Parcel): BigDecimal? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val unscaledBytes = parcel.createByteArray()
            val scale = parcel.readInt()
            parcel.setDataPosition(dataPosition + fieldSize)
            return BigDecimal(BigInteger(unscaledBytes), scale)
        }

        /**
         * On API 29 and later, the result depends only on BlendModeHelper, and a null blend mode
         * gives a null filter without falling back to PorterDuff. Earlier versions get a
         * PorterDuffColorFilter in SRC_ATOP mode.
         */
        fun ParcelFutureUtils.Companion.tintColorFilter(color: Int): ColorFilter? {
            if (Build.VERSION.SDK_INT >= 29) {
                return BlendModeHelper.obtainBlendMode()?.let {
                    BlendModeHelper.createColorFilter(color, it)
                }
            }

            return PorterDuff.Mode.SRC_ATOP?.let { mode ->
                PorterDuffColorFilter(color, mode)
            }
        }

        /**
         * Same pattern as the other nullable readers: position after the size, null for size 0,
         * and a seek to the field's end after reading.
         */
        fun ParcelFutureUtils.Companion.readBundle(header: Int, parcel: Parcel): Bundle? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val bundle = parcel.readBundle()
            parcel.setDataPosition(dataPosition + fieldSize)
            return bundle
        }

        /**
         * createByteArray reads its own length prefix inside the field. The seek to start plus
         * size then aligns the parcel for the next field.
         */
        fun ParcelFutureUtils.Companion.readByteArray(header: Int, parcel: Parcel): ByteArray? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val byteArray = parcel.createByteArray()
            parcel.setDataPosition(dataPosition + fieldSize)
            return byteArray
        }

        /**
         * createIntArray reads a length-prefixed int array within the field's bounds, followed by
         * the same seek to the field's end.
         */
        fun ParcelFutureUtils.Companion.readIntArray(header: Int, parcel: Parcel): IntArray? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val intArray = parcel.createIntArray()
            parcel.setDataPosition(dataPosition + fieldSize)
            return intArray
        }

        /**
         * The argument order is parcel, then header, unlike readString and its neighbours. The
         * creator reads the object, and the seek afterwards keeps later fields aligned even if the
         * creator consumes fewer bytes than the field holds.
         */
        fun <T : Parcelable> ParcelFutureUtils.Companion.readParcelable(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): T? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val value = creator.createFromParcel(parcel)
            parcel.setDataPosition(dataPosition + fieldSize)
            return value
        }

        /**
         * Null for size 0. Otherwise the string is read and the position moves to the field's end.
         */
        fun ParcelFutureUtils.Companion.readString(header: Int, parcel: Parcel): String? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val string = parcel.readString()
            parcel.setDataPosition(dataPosition + fieldSize)
            return string
        }

        /**
         * createStringArray reads a length-prefixed array within the field. The closing seek lands
         * on the next field.
         */
        fun ParcelFutureUtils.Companion.readStringArray(header: Int, parcel: Parcel): Array<String>? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val array = parcel.createStringArray()
            parcel.setDataPosition(dataPosition + fieldSize)
            return array
        }

        /**
         * Like readStringArray, but the strings come back in an ArrayList.
         */
        fun ParcelFutureUtils.Companion.readStringArrayList(header: Int, parcel: Parcel): ArrayList<String>? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val list = parcel.createStringArrayList()
            parcel.setDataPosition(dataPosition + fieldSize)
            return list
        }

        /**
         * The creator builds each element of the typed array. The field size, not the elements
         * read, decides where the next field begins.
         */
        fun <T> ParcelFutureUtils.Companion.readTypedArray(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): Array<T>? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(dataPosition + fieldSize)
            return array
        }

        /**
         * Same as readTypedArray, returning an ArrayList.
         */
        fun <T> ParcelFutureUtils.Companion.readTypedArrayList(
            parcel: Parcel,
            header: Int,
            creator: Parcelable.Creator<T>
        ): ArrayList<T>? {
            val fieldSize = readFieldSize(header, parcel)
            val dataPosition = parcel.dataPosition()
            if (fieldSize == 0) {
                return null
            }

            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(dataPosition + fieldSize)
            return list
        }

        /**
         * Deletes depth-first, children before their directory, and stops at the first failed
         * child, leaving the remaining entries in place. A missing path is not a directory, so the
         * result is whatever delete reports for it.
         */
        fun ParcelFutureUtils.Companion.deleteRecursive(file: File): Boolean {
            if (file.isDirectory) {
                for (name in file.list()) {
                    if (!deleteRecursive(File(file, name))) {
                        return false
                    }
                }
            }
            return file.delete()
        }
