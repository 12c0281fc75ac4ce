/*
 * Records the timing and outcome of one connect, join or send step for reporting. An instance is
 * either created empty and filled through setters, or copied from a ConnectTrace. toString renders
 * the fields as one pipe-separated line, leaving out the two duration fields.
 */
package com.obratec.pubsubsdk.model

import androidx.annotation.Keep

import app.im.trace.ConnectTrace

@Keep
class PubSubApmInfo {
    /** 流程标识 TAG_CONN | TAG_JOIN | TAG_SEND */
    var processTag: String? = null
    /** 连接的主机地址 */
    var currentHost: String? = null
    /** 连接的端口 */
    var currentPort: Int = 0
    /** 连接开始时间 */
    var connectStartTime: Long = 0
    /** 连接结束时间 */
    var connectEndTime: Long = 0
    /** 连接耗时 */
    var connectTime: Long = 0
    /** 请求发送时间，可用于计算请求耗时 */
    var sendStartTime: Long = 0
    /** 请求结果返回时间 */
    var sendEndTime: Long = 0
    /** 发包耗时 */
    var sendProcessTime: Long = 0
    /** 当前连接是否成功 */
    var isSuccess: Boolean = false
    /** 发送消息名称 */
    var sendMsgTypeName: String? = null
    /** 当前连接错误码 */
    var errCode: Int = 0
    /** 当前连接错误信息 */
    var errMessage: String? = null
    /** 唯一id */
    var recordUniqueId: Long = 0
    companion object {
        const val TAG_CONN = "process_connect"
        const val TAG_JOIN = "process_join"
        const val TAG_SEND = "process_send"
    }

    /**
     * Leaves every field at its default: nulls, zeros and false.
     */
    constructor()

    constructor(apmInfo: ConnectTrace) {
        this.processTag = apmInfo.processName
        this.currentHost = apmInfo.host
        this.currentPort = apmInfo.port
        this.connectStartTime = apmInfo.startTime
        this.connectEndTime = apmInfo.endTime
        this.connectTime = apmInfo.connectDurationMs
        // The trace's join start, end and duration fill the send fields, so a join trace reads as
        // a send in reports.
        this.sendStartTime = apmInfo.joinStartTime
        this.sendEndTime = apmInfo.joinEndTime
        this.sendProcessTime = apmInfo.joinDurationMs
        this.isSuccess = apmInfo.success
        this.sendMsgTypeName = apmInfo.messageKey
        this.errCode = apmInfo.errorCode
        // errMessage and recordUniqueId are reset to null and 0 whatever the trace holds.
        this.errMessage = null
        this.recordUniqueId = 0L
    }

    /**
     * A null sendMsgTypeName prints as None, while a null host or errMessage prints as the text
     * null.
     */
    override fun toString(): String {
        return "IM_Apm NetReport! process:${processTag}|currentHost:${currentHost}|currentPort:${currentPort}|isSuccess:${isSuccess}|connectStartTime:${connectStartTime}|connectEndTime:${connectEndTime}|sendMsgTypeName:" +
                (sendMsgTypeName ?: "None") +
                "|sendStartTime:${sendStartTime}|sendEndTime:${sendEndTime}|recordUniqueId:${recordUniqueId}|errCode:${errCode}|errMessage:$errMessage"
    }
}
