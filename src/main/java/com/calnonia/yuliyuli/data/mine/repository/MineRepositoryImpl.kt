/*
 * Fetches the me page from the remote source and, only when the response succeeds and carries
 * data, saves that data locally before handing the same response on through
 * executeRepositoryOperation.
 */
package com.calnonia.yuliyuli.data.mine.repository

import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.data.bean.MinePageData
import com.calnonia.yuliyuli.data.mine.source.MineLocalDataSourceImpl
import com.calnonia.yuliyuli.data.mine.source.MineRemoteDataSourceImpl
import kotlinx.coroutines.flow.Flow

/**
 * 我的页面数据仓库实现（骨架）
 *
 * 注意：当前仅抽离“请求即写入 DataStore”的时机，不做任何读取逻辑。
 */
class MineRepositoryImpl(
    private val remoteDataSource: MineRemoteDataSourceImpl,
    private val localDataSource: MineLocalDataSourceImpl
) : BaseRepository() {

    fun getMePage(): Flow<Result<ApiResponse<MinePageData>>> = executeRepositoryOperation {
        val remote = remoteDataSource.getMePage()
        val data = remote.data
        // A failed or empty response is returned unchanged and leaves the stored copy as it was.
        if (remote.isSuccess && data != null) {
            localDataSource.saveMePage(data)
        }
        remote
    }
}
