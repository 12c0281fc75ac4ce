/*
 * Wraps each archive-version call of the remote data source in BaseRepository's
 * executeRepositoryOperation and adds no logic of its own. Every method passes its arguments
 * through unchanged, so checks and error handling come from the data source and the base class.
 */
package com.calnonia.yuliyuli.data.archive.repository

import com.calnonia.yuliyuli.core.repository.BaseRepository
import com.calnonia.yuliyuli.data.archive.source.ArchiveRemoteDataSourceImpl

class ArchiveRepositoryImpl(
    val remoteDataSource: ArchiveRemoteDataSourceImpl,
) : BaseRepository() {

    fun listUserVersions() = executeRepositoryOperation {
        remoteDataSource.listUserVersions()
    }

    fun createUserVersion() =
        executeRepositoryOperation { remoteDataSource.createUserVersion() }

    /**
     * idempotencyKey is forwarded as is; no default is supplied here.
     */
    fun copyUserVersion(versionId: Long, idempotencyKey: String) = executeRepositoryOperation {
        remoteDataSource.copyUserVersion(versionId, idempotencyKey)
    }

    /**
     * Takes the same parameters as copyUserVersion, and the caller decides which idempotencyKey to
     * pass on retry.
     */
    fun retryCopyUserVersion(versionId: Long, idempotencyKey: String) = executeRepositoryOperation {
        remoteDataSource.retryCopyUserVersion(versionId, idempotencyKey)
    }

    /**
     * A null targetVersionId is passed on as null, not replaced here.
     */
    fun getCopyStatus(versionId: Long, targetVersionId: Long?) =
        executeRepositoryOperation { remoteDataSource.getCopyStatus(versionId, targetVersionId) }

    fun switchUserVersion(versionId: Long) = executeRepositoryOperation {
        remoteDataSource.switchUserVersion(versionId)
    }

    fun updateDisplayName(versionId: Long, displayName: String) = executeRepositoryOperation {
        remoteDataSource.updateDisplayName(versionId, displayName)
    }

    fun deleteUserVersion(versionId: Long) = executeRepositoryOperation {
        remoteDataSource.deleteUserVersion(versionId)
    }
}
