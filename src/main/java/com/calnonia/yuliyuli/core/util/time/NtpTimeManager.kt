/*
 * Keeps the gap between the phone clock and network time servers so callers can read corrected
 * time. After init, a background coroutine waits one second and then loops forever. Every five
 * minutes it tries the servers in list order and stores the first successful offset in a state
 * flow. currentTimeMillis and formatTime read that flow. A round where every server fails keeps
 * the previous offset.
 */
package com.calnonia.yuliyuli.core.util.time

import android.util.Log

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * NTP 时间管理器
 */
class NtpTimeManager @Inject constructor() {
    // NTP 服务器列表
    private val ntpServers = listOf(
        "ntp.aliyun.com",           // 阿里云 NTP 服务器
        "ntp.tencent.com",          // 腾讯云 NTP 服务器
        "pool.ntp.org",             // 全球 NTP 池
        "time.google.com",          // Google NTP
        "time.windows.com",         // Microsoft NTP
        "time.nist.gov"             // NIST
    )

    /**
     * Offset in milliseconds. It stays null until a query succeeds, and later failed rounds leave
     * it unchanged.
     */
    private val _offsetState = MutableStateFlow<Long?>(null)

    /**
     * SupervisorJob stops a failure in one launched child from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The phone clock corrected by the last NTP offset; the phone clock alone until a sync succeeds. */
    fun currentTimeMillis(): Long = System.currentTimeMillis() + (_offsetState.value ?: 0L)

    /** [currentTimeMillis] formatted with [pattern] in the default locale and time zone. */
    fun formatTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(currentTimeMillis()))

    /**
     * Syncing starts only after this is called, and each call launches a separate loop.
     */
    fun init() {
        scope.launch {
            // 短暂延迟后再进行同步
            delay(1000)
            startTimeSync()
        }
    }

    /**
     * 启动时间同步
     */
    suspend fun startTimeSync(): Nothing {
        // The return type Nothing means this never returns normally; only cancellation ends it.
        while (true) {
            syncWithNtpServer()
            delay(300000) // 每5分钟同步一次
        }
    }

    private suspend fun syncWithNtpServer() {
        var success = false
        withContext(Dispatchers.IO) {
            // The loop stops at the first non-null offset. A throwing server (timeout, unknown
            // host, I/O error) is logged and skipped, and a null result moves on silently.
            for (server in ntpServers) {
                try {
                    val newOffset = queryOffset(server)
                    if (newOffset != null) {
                        _offsetState.value = newOffset
                        success = true
                        Log.d("NtpTimeManager", "成功同步 NTP 时间，服务器: $server, 偏移量: ${newOffset} ms")
                        break
                    }
                } catch (e: Exception) {
                    Log.e("NtpTimeManager", "NTP 服务器 $server 同步失败: ${e.message}")
                    continue
                }
            }
        }
    }

    /**
     * 向指定 NTP 服务器查询本地时间的偏移量（毫秒），无有效响应时返回 null
     */
    private fun queryOffset(server: String): Long? {
        // use closes the socket on every path, including the exception thrown when receive waits
        // longer than NTP_TIMEOUT_MS.
        DatagramSocket().use { socket ->
            socket.soTimeout = NTP_TIMEOUT_MS
            val buffer = ByteArray(NTP_PACKET_SIZE)
            // LI = 0, VN = 3, Mode = 3（客户端）
            buffer[0] = 0x1B
            val address = InetAddress.getByName(server)
            // This is read after name resolution, so DNS time is not counted in the round trip.
            val requestTime = System.currentTimeMillis()
            socket.send(DatagramPacket(buffer, buffer.size, address, NTP_PORT))
            socket.receive(DatagramPacket(buffer, buffer.size))
            val responseTime = System.currentTimeMillis()
            val receiveTime = readTimestamp(buffer, RECEIVE_TIME_OFFSET)
            val transmitTime = readTimestamp(buffer, TRANSMIT_TIME_OFFSET)
            if (receiveTime == null || transmitTime == null) return null
            // Averages both one-way differences so network delay cancels out. For example, request
            // 1000, receive 1600, transmit 1602 and response 1010 give (600 + 592) / 2 = 596 ms.
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2
        }
    }

    /**
     * 读取 NTP 时间戳并转换为 Unix 毫秒，时间戳为空时返回 null
     */
    private fun readTimestamp(buffer: ByteArray, offset: Int): Long? {
        var seconds = 0L
        var fraction = 0L
        // Builds two big-endian 32-bit words: seconds since 1900 and a fraction in 1/2^32-second
        // units. The 0xFF mask stops negative bytes from sign-extending.
        for (index in 0 until 4) {
            seconds = (seconds shl 8) or (buffer[offset + index].toLong() and 0xFF)
            fraction = (fraction shl 8) or (buffer[offset + 4 + index].toLong() and 0xFF)
        }
        if (seconds == 0L) return null
        // Example: a fraction of 0x80000000 gives 2147483648 * 1000 / 4294967296 = 500 ms added to
        // the converted seconds.
        return (seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000 + fraction * 1000 / 0x100000000L
    }

    private companion object {
        const val NTP_PORT = 123
        const val NTP_PACKET_SIZE = 48
        const val NTP_TIMEOUT_MS = 3000
        const val RECEIVE_TIME_OFFSET = 32
        const val TRANSMIT_TIME_OFFSET = 40

        // 1900-01-01 与 1970-01-01 之间的秒数
        const val NTP_EPOCH_OFFSET_SECONDS = 2208988800L
    }
}
