/*
 * Wraps the remote login calls in BaseRepository helpers so each public method hands back a Flow
 * of Result. There are five calls: sending an email code, email login, Firebase token login,
 * logout and account cancellation. The two login calls return the raw ApiResponse. The other three
 * check isSuccess themselves and throw on failure. Logout and cancellation share one sequence: the
 * remote call first, then, only on success, clearing the user login state and removing one cached
 * entry from the Mine store.
 */
package com.calnonia.yuliyuli.data.login.repository

import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.data.login.source.LoginRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.mine.source.MineLocalDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.core.repository.ApiResponse
import com.calnonia.yuliyuli.data.bean.FirebaseLoginRsp
import kotlinx.coroutines.flow.Flow

/**
 * 登录仓库实现类
 * 继承BaseRepository，处理API调用和本地数据
 */
class LoginRepositoryImpl(
    private val remoteDataSource: LoginRemoteDataSourceImpl,
    private val userLocalDataSource: UserLocalDataSourceImpl,
    private val mineLocalDataSource: MineLocalDataSourceImpl
) : BaseRepository() {

    /**
     * A successful response maps to Unit. Otherwise the exception carries the server message, or a
     * fixed fallback text when the message is null, and is thrown inside
     * executeRepositoryOperation.
     */
    fun sendEmailCode(email: String): Flow<Result<Unit>> {
        return executeRepositoryOperation {
            with(remoteDataSource) {
                val response = sendEmailCode(email)
                if (response.isSuccess()) {
                    Unit
                } else {
                    throw Exception(response.message ?: "发送验证码失败")
                }
            }
        }
    }

    /**
     * Passes the whole ApiResponse through executeRepositoryApiCall, so callers read success and
     * payload themselves; nothing local is written here.
     */
    fun loginByEmail(email: String, code: String): Flow<Result<ApiResponse<FirebaseLoginRsp>>> {
        return executeRepositoryApiCall { remoteDataSource.loginByEmail(email, code) }
    }

    /**
     * Local cleanup runs only after the server confirms logout, so a failed call leaves login
     * state and cached page data untouched.
     */
    fun logout(): Flow<Result<Unit>> {
        return executeRepositoryOperation {
            with(remoteDataSource) {
                val response = logout()
                if (response.isSuccess()) {
                    // 清理本地用户信息
                    with(userLocalDataSource) {
                        clearLoginState()
                    }
                    // 清除Mine本地缓存
                    with(mineLocalDataSource) {
                        // Removes only this one key; other entries held by dataStoreManager
                        // remain.
                        dataStoreManager.remove("mine_me_page_data")
                    }
                    Unit
                } else {
                    throw Exception(response.message ?: "退出登录失败")
                }
            }
        }
    }

    fun loginFromFirebase(idToken: String, provider: String): Flow<Result<ApiResponse<FirebaseLoginRsp>>> {
        return executeRepositoryApiCall { remoteDataSource.loginFromFirebase(idToken, provider) }
    }

    /**
     * Follows the same sequence as logout, with its own fallback failure message.
     */
    fun cancelAccount(): Flow<Result<Unit>> {
        return executeRepositoryOperation {
            with(remoteDataSource) {
                val response = cancelAccount()
                if (response.isSuccess()) {
                    with(userLocalDataSource) {
                        clearLoginState()
                    }
                    with(mineLocalDataSource) {
                        dataStoreManager.remove("mine_me_page_data")
                    }
                    Unit
                } else {
                    throw Exception(response.message ?: "注销账号失败")
                }
            }
        }
    }
}
