package com.calnonia.yuliyuli.core.util.log

import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 日志抽象：按级别输出日志，并可将日志标记为需要写入本地文件。
 */
abstract class AppLogger(val tag:String) {
    /**
     * 记录调试信息
     */
    @JvmOverloads
    fun debug(msg:String, isLocalFileLog:Boolean = false){
        log(LogLevelDebug.INSTANCE,msg,isLocalFileLog)
    }

    /**
     * 记录警告
     */
    @JvmOverloads
    fun warn(msg: String, isLocalFileLog: Boolean = true) {
        // Unlike the other methods, warn requests the file log unless the caller says otherwise.
        log(LogLevelWarn.INSTANCE,msg,isLocalFileLog)
    }

    /**
     * 记录常规消息
     */
    @JvmOverloads
    fun info(msg:String,isLocalFileLog:Boolean = false){
        log(LogLevelInfo.INSTANCE,msg,isLocalFileLog)
    }

    /**
     * 记录错误信息
     */
    @JvmOverloads
    fun error(msg: String, isLocalFileLog: Boolean = false) {
        log(LogLevelError.INSTANCE, msg, isLocalFileLog)
    }

    /**
     * 通用日志方法，将采集到的日志交给日志管理器处理。
     */
    fun log(level: LogLevel, msg:String, writeToFile:Boolean){
        // The work runs on logScope, so the caller never waits and the key may be queued after
        // this call returns.
        LogDispatcher.logScope.launch {
            // The key is queued before the message reaches the router. FileLogTree.log only
            // writes keys that are already queued.
            if (writeToFile) {
                LogDispatcher.currentLogger?.let {
                    // While currentLogger is null or disabled, nothing is queued and no file entry
                    // is written.
                    if (it.isFileLoggingEnabled)
                        synchronized(FileLogTree.pendingLogKeys){
                            // The key must be built exactly as in FileLogTree.log, or the
                            // entry is never written.
                            FileLogTree.pendingLogKeys.add(FileLogTree.sha256PairKey(tag,msg))
                        }
                }
            }

            when (level) {
                LogLevelVerbose.INSTANCE -> {
                    Timber.tag(tag)
                    Timber.v(msg)
                }

                LogLevelDebug.INSTANCE -> {
                    Timber.tag(tag)
                    Timber.d(msg)
                }

                LogLevelInfo.INSTANCE -> {
                    Timber.tag(tag)
                    Timber.i(msg)
                }

                LogLevelWarn.INSTANCE -> {
                    Timber.tag(tag)
                    Timber.w(msg)
                }

                LogLevelError.INSTANCE -> {
                    Timber.tag(tag)
                    Timber.e(msg)
                }

                LogLevelAssert.INSTANCE -> {
                    Timber.tag(tag)
                    Timber.wtf(msg)
                }
            }
        }
    }
}
