/*
 * Thin pass-through to the remote Feed data source: each method makes one remote call inside
 * executeRepositoryOperation from BaseRepository, whose result FeedMomentsInteractor reads with
 * first(). Only argument renaming, a fixed page size and request bundling happen here.
 */
package com.calnonia.yuliyuli.data.feed.repository

import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.data.bean.FeedCommentCreateRequest
import com.calnonia.yuliyuli.data.feed.source.FeedRemoteDataSourceImpl

/**
 * Feed 模块仓库实现
 *
 * 职责：
 * 1. 作为调用方与远程数据源的中间层
 * 2. 每个操作都经 [executeRepositoryOperation] 包装
 *
 * @property remoteDataSource Feed 模块远程数据源
 */
class FeedRepositoryImpl(
    private val remoteDataSource: FeedRemoteDataSourceImpl
) : BaseRepository() {

    /**
     * 刷新 Banner 数据详情
     */
    fun getFreshBannerDetail(
        characterId: String?,
        starDreamId: String?,
        inviteId: String?
    ) = executeRepositoryOperation {
        // Caller names map to remote ones: starDreamId is sent as beroId and inviteId as
        // beroPerformActionId.
        remoteDataSource.getFreshBannerDetail(
            characterId = characterId,
            beroId = starDreamId,
            beroPerformActionId = inviteId
        )
    }

    /** 按游标获取互动列表，每页 20 条 */
    fun getInteractionList(cursor: String?) = executeRepositoryOperation {
        // Page size is fixed here; callers supply only the cursor.
        remoteDataSource.getInteractionList(cursor, 20)
    }

    fun likeFeed(feedId: Long) = executeRepositoryOperation {
        remoteDataSource.likeFeed(feedId)
    }

    fun unlikeFeed(feedId: Long) = executeRepositoryOperation {
        remoteDataSource.unlikeFeed(feedId)
    }

    fun postFeedComment(feedId: Long, parentId: Long, content: String) =
        executeRepositoryOperation {
            // parentId and content are wrapped into a FeedCommentCreateRequest body alongside
            // feedId.
            remoteDataSource.postFeedComment(
                feedId,
                FeedCommentCreateRequest(parentId = parentId, content = content)
            )
        }
}
