/*
 * Turns event descriptions into tracking requests tagged with the stored user id and a device id.
 * It sends them to the remote data source in one call. The single-event form wraps its event in a
 * one-item list.
 */
package com.calnonia.yuliyuli.data.analytics.repository

import android.content.Context
import android.os.Build

import com.calnonia.yuliyuli.data.analytics.source.AnalyticsRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.utils.DeviceUtil

import kotlinx.coroutines.flow.first

import app.payload.EventTrackingRequest

/**
 * 数据分析相关的仓库实现
 */
class AnalyticsRepositoryImpl(
    private val context: Context,
    private val remoteDataSource: AnalyticsRemoteDataSourceImpl,
    private val userLocalDataSource: UserLocalDataSourceImpl
) {
    suspend fun trackEvent(props: String?, metaId: Long) = trackEvents(listOf(TrackEventParams(metaId, props = props)))

    suspend fun trackEvents(events: List<TrackEventParams>) {
        // first() suspends until the user id flow emits and then takes only that value.
        val userId = userLocalDataSource.userId.first()
        val deviceId = DeviceUtil.getDeviceId(context)
        val osVersion = Build.VERSION.RELEASE
        val request = events.map {
            // Each request reads its own clientTime during mapping, and only metaId and props come
            // from the params.
            EventTrackingRequest(
                userId = userId,
                metaId = it.metaId,
                clientTime = System.currentTimeMillis(),
                props = it.props,
                deviceId = deviceId
            )
        }
        remoteDataSource.trackEvents(request)
    }
}
