/*
 * Reads and writes the locally cached character record through the database's character DAO,
 * returning a Result instead of throwing an Exception. Both reads look up only the row with id 0,
 * and each turns a missing row into a failure. A thrown exception is logged as a warning and
 * returned as a failure. Saving inserts the given entries one by one and reports the outcome as a
 * Boolean inside Result.success.
 */
package com.calnonia.yuliyuli.data.roleinfo.source.local

import android.text.TextUtils
import android.util.Log
import com.calnonia.yuliyuli.core.repository.source.local.BaseDatabaseDataSource
import com.calnonia.yuliyuli.core.util.log.AppLogs as Logger2
import com.calnonia.yuliyuli.data.db.AppDatabase
import com.calnonia.yuliyuli.data.db.entity.CharacterEntity

class RoleInfoLocalDataSourceImpl(
    db: AppDatabase
) : BaseDatabaseDataSource(db) {

    /**
     * The id is fixed at 0, and no argument selects another character.
     */
    suspend fun getCharacterInfo(): Result<CharacterEntity> {
        return try {
            // 从数据库中获取角色信息
            val character = database.characterDao().getCharacterById(0)
            // 如果角色信息不为空，返回角色信息的Result.success
            if (character != null) {
                Result.success(character)
            } else {
                // 如果角色信息为空，返回一个异常的Result.failure
                Result.failure(Throwable("本地数据库未缓存该角色"))
            }
        } catch (
            e: Exception
        ) {
            // 如果出现异常，返回一个异常的Result.failure
            Logger2.logger.warn("数据库获取角色 (0) 信息失败：${Log.getStackTraceString(e)}")
            Result.failure(e)
        }
    }

    suspend fun getCharacterAvatar(): Result<String> {
        return try {
            // 从数据库中获取角色信息
            val character = database.characterDao().getCharacterById(0)
            // 如果角色信息不为空，返回角色信息的Result.success
            if (character != null && !TextUtils.isEmpty(character.avatarUrl)) {
                Result.success(character.avatarUrl)
            } else {
                // 如果角色信息为空，返回一个异常的Result.failure
                Result.failure(Throwable("本地数据库未缓存该角色或头像为空"))
            }
        } catch (
            e: Exception
        ) {
            // 如果出现异常，返回一个异常的Result.failure
            Logger2.logger.warn("数据库获取角色 (0) 信息失败：${Log.getStackTraceString(e)}")
            Result.failure(e)
        }
    }

    /**
     * 将角色信息保存到本地数据库
     *
     * @param roleList 角色信息列表
     * @return 是否保存成功
     */
    suspend fun saveCharacterInfoToLocal(roleList: List<CharacterEntity>): Result<Boolean> {
        return try {
            // If an insert throws, the loop stops there and the later entries are not inserted.
            roleList.forEach {
                database.characterDao().insert(it)
            }
            Result.success(true)
        } catch (
            e: Exception
        ) {
            Logger2.logger.warn("数据库缓存/更新角色信息失败：${Log.getStackTraceString(e)}")
            // A failure comes back as Result.success(false), not Result.failure, so callers must
            // check the Boolean rather than isSuccess.
            Result.success(false)
        }
    }
}
