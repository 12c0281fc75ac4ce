/*
 * Writes to disk only those Timber entries whose key AppLogger queued in pendingLogKeys. Each log
 * call hashes the tag and message, consumes the matching key, and appends a formatted line to a
 * file under logDirectory. Files are named by prefix, date and creation millis. getLatestLogFile
 * reuses the newest file of the day until it grows past maxLogSize, and then createLogFile starts
 * another. Write errors are swallowed.
 */
package com.calnonia.yuliyuli.core.util.log

import android.content.Context
import android.util.Log
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import java.io.File
import java.io.FileWriter
import java.security.MessageDigest
import timber.log.Timber

/**
 * 文件日志 Tree：只把已标记为待写入（见 [pendingLogKeys]）的日志追加到本地文件。
 */
class FileLogTree(
    val context: Context,
    val timeManager: NtpTimeManager
) : Timber.Tree() {
    /**
     * The lazy block resolves the folder on first use and falls back to internal cache when
     * external cache is null.
     */
    val logDirectory:Lazy<File> = lazy {
                val externalCacheDir = context.externalCacheDir ?: context.cacheDir
                File(externalCacheDir, "logs").apply {
                    if (!exists()) mkdirs()
                }
    }

    /**
     * A file can pass this by one entry, because the size is checked only after appending.
     */
    val maxLogSize = 5L * 1024L * 1024L


    /**
     * 将已标记为待写入的日志追加到当天的日志文件，文件超过大小上限后新建下一个文件。
     *
     * @param priority Android 日志优先级，例如 Log.DEBUG、Log.ERROR。
     * @param tag 日志 tag，为空时不写入文件。
     * @param message 日志内容。
     */
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        var shouldWrite = false
        // A null tag never consumes a key, so untagged entries stay out of the file.
        if (tag!=null){
            synchronized(pendingLogKeys) {
                val text = sha256PairKey(tag,message)
                shouldWrite = text in pendingLogKeys
                // Removing the key means that two queued calls with the same tag and message,
                // which share one set element, write only the first entry.
                if(shouldWrite)
                    pendingLogKeys.remove(text)
            }
        }

        if (!shouldWrite)
            return

        try {
            val logFile = getLatestLogFile()
            // Unknown priorities are written as I.
            val priorityChar = when (priority) {
                Log.VERBOSE -> 'V'
                Log.DEBUG -> 'D'
                Log.INFO -> 'I'
                Log.WARN -> 'W'
                Log.ERROR -> 'E'
                Log.ASSERT -> 'A'
                else -> 'I'
            }
            val formatTime = timeManager.formatTime("yyyy-MM-dd HH:mm:ss.SSS")
            val logEntry = buildString {
                append(formatTime)
                append(' ')
                append(priorityChar)
                append('/')
                append(tag)
                append(": ")
                append(message)
                append('\n')
            }

            // Locking on the tree keeps appends from concurrent threads from interleaving.
            synchronized(this@FileLogTree) {
                FileWriter(logFile, true).use { it.append(logEntry) }
            }

            if (logFile.length() > maxLogSize) {
                createLogFile()
            }
        } catch (_: Exception) {
            // 写入失败时忽略。
        }
    }

    /**
     * 创建新的日志文件，文件名包含日期。
     */
    fun createLogFile(): File {
        val fileName = buildString {
            append("xinyu_log_")
            append(timeManager.formatTime("yyyy-MM-dd"))
            append('_')
            append(timeManager.currentTimeMillis())
            append(".log")
        }
        val logFile = File(logDirectory.value, fileName)
        // If a file with that name already exists, createNewFile leaves it untouched, so it is
        // reused.
        logFile.createNewFile()
        return logFile
    }

    /**
     * 获取当天可继续写入的日志文件；没有当天文件或文件超过大小上限时，
     * 交给 [createLogFile] 新建文件。
     */
    fun getLatestLogFile():File{
        val dateString = "xinyu_log_"+timeManager.formatTime("yyyy-MM-dd")
        // A null result from listFiles counts as no file for today, which leads to a new file. The
        // newest file (largest time suffix in its name) comes first.
        val todayLogFileList = logDirectory.value.listFiles(LogFileNameFilter(dateString))?.sortedByDescending { it.name } ?: emptyList()

        // A file exactly at maxLogSize is still reused.
        return if (todayLogFileList.isNotEmpty() && todayLogFileList.first().length() <= maxLogSize) {
            todayLogFileList.first()
        } else {
            createLogFile()
        }
    }

    companion object {
        /**
         * 日志尚未写入的键值
         */
        val pendingLogKeys = mutableSetOf<String>()

        /**
         * If hashing throws, the key falls back to both hashCodes joined by an underscore. The
         * queueing side uses this same function, so the keys still match.
         */
        fun sha256PairKey(first: String, second: String): String {
            val combined = "$first:$second"
            return try {
                MessageDigest.getInstance("SHA-256")
                    .digest(combined.toByteArray())
                    .joinToString("") { byte ->
                        "%02x".format(byte)
                    }
            } catch (_: Exception) {
                "${first.hashCode()}_${second.hashCode()}"
            }
        }
    }
}
