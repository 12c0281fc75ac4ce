/*
 * Resolves user ids to trimmed avatar URLs from the first emission of batchGetUserAvatars, and
 * returns an empty map on any failure, non-success or missing items.
 */
package com.calnonia.yuliyuli.data.user.repository

import kotlinx.coroutines.flow.first

suspend fun UserRepositoryImpl.batchResolveAvatarUrls(userIds: ArrayList<Long>): Map<Long, String> {
    val res = batchGetUserAvatars(userIds).first().getOrNull() ?: return emptyMap()
    if (!res.isSuccess) return emptyMap()
    val items = res.data?.items ?: return emptyMap()
    return items
        .filter { it.userId != 0L }
        .associate { it.userId to it.avatar.trim() }
}
