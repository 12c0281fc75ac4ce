/*
 * Forwards the read marking for a session to the remote data source.
 */
package com.calnonia.yuliyuli.data.message.repository

internal suspend fun MessageRepositoryImpl.sendMessage32(sessionId: String) {
    remoteDataSource.markMessageAsRead(sessionId)
}
