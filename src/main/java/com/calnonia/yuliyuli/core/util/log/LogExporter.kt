package com.calnonia.yuliyuli.core.util.log

import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 日志导出器，负责将本地日志打包为 zip。
 */
class LogExporter(val ntpTimeManager: NtpTimeManager) {
    var isFileLoggingEnabled = false
    lateinit var fileLogger:FileLogTree

    /**
     * 将所有日志文件打包为 zip。
     *
     * 日志文件目录下所有文件会被写入同一个 zip。
     *
     * @return 成功写入 zip 时返回 true。
     */
    fun zipLogFiles(zipFile: File): Boolean {
        // When disabled, this returns before touching fileLogger. The lateinit fileLogger
        // therefore only needs setting before isFileLoggingEnabled is turned on.
        if (!isFileLoggingEnabled)
            return false

        val logFiles = if (isFileLoggingEnabled)
            // Every regular file in the directory is exported, not just today's. Subdirectories
            // are skipped.
            fileLogger.logDirectory.value.listFiles()?.filter { it.isFile }?.toList() ?: listOf()
        else listOf()

        if (logFiles.isEmpty())
            return false

        return try {
            // An existing zipFile is truncated, not appended to.
            ZipOutputStream(zipFile.outputStream()).use { zipOut ->
                logFiles.forEach { logFile ->
                    logFile.inputStream().use { input ->
                        val entry = ZipEntry(logFile.name)
                        // Each entry uses the bare file name, so the archive is flat.
                        zipOut.putNextEntry(entry)
                        input.copyTo(zipOut)
                        zipOut.closeEntry()
                    }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
