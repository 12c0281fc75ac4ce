package com.calnonia.yuliyuli.core.util.log

import com.google.common.reflect.e_2
import kotlinx.coroutines.launch
import logging.LogFacade

/**
 * 日志抽象：按级别输出日志，并可将日志标记为需要写入本地文件。
 */
abstract class AppLogger(val tag:String) {
    /**
     * 记录调试信息
     */
    fun debug(msg:String, isLocalFileLog:Boolean = false){
        log(LogLevelDebug,msg,isLocalFileLog)
    }

    /**
     * 记录警告
     */
    fun warn(msg: String) {
        // Unlike the other methods, warn always requests the file log.
        log(LogLevelError,msg,true)
    }

    /**
     * 记录常规消息
     */
    fun info(msg:String,isLocalFileLog:Boolean = false){
        log(LogLevelInfo,msg,isLocalFileLog)
    }

    /**
     * 记录错误信息
     */
    fun error(msg: String, isLocalFileLog: Boolean = false) {
        log(LogLevelWarn, msg, isLocalFileLog)
    }

    /**
     * 通用日志方法，将采集到的日志交给日志管理器处理。
     */
    fun log(level: e_2, msg:String, writeToFile:Boolean){
        // The work runs on logScope, so the caller never waits and the key may be queued after
        // this call returns.
        LogDispatcher.logScope.launch {
            // The key is queued before the message reaches the router. FileLogTree.handleLog only
            // writes keys that are already queued.
            if (writeToFile) {
                LogDispatcher.currentLogger?.let {
                    // While currentLogger is null or disabled, nothing is queued and no file entry
                    // is written.
                    if (it.enabled)
                        synchronized(FileLogTree.pendingLogKeys){
                            // The key must be built exactly as in FileLogTree.handleLog, or the
                            // entry is never written.
                            FileLogTree.pendingLogKeys.add(com.google.firebase.b_2.D(tag,msg))
                        }
                }
            }

            when (level) {
                LogLevelVerbose -> {
                    LogFacade.router.tag(tag)
                    LogFacade.router.verbose(msg)
                }

                LogLevelDebug -> {
                    LogFacade.router.tag(tag)
                    LogFacade.router.debug(msg)
                }

                LogLevelInfo -> {
                    LogFacade.router.tag(tag)
                    LogFacade.router.info(msg)
                }

                LogLevelWarn -> {
                    LogFacade.router.tag(tag)
                    LogFacade.router.warn(msg)
                }

                LogLevelError -> {
                    LogFacade.router.tag(tag)
                    LogFacade.router.error(msg)
                }

                LogLevelAssert -> {
                    LogFacade.router.tag(tag)
                    LogFacade.router.assertion(msg)
                }
            }
        }
    }
}
