/*
 * Receives the grant map from the multiple-permissions launcher and adds the denied names to the
 * shared requested set. It then works out which request ids the result affects. Afterwards it
 * clears the permission-to-id index, pops the queue head, and restarts the queue through the
 * manager.
 */
package app.view

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.util.ArrayDeque

/**
 * 权限结果处理器，负责处理权限请求结果
 */
class PermissionResultHandler(
    private val requestedPermissions: MutableSet<String>,
    private val permissionToRequestIds: MutableMap<String, List<String>>,
    private val requestQueue: ArrayDeque<String>,
    private val isProcessingRequest: MutableState<Boolean>,
    private val manager: PermissionRequestManager,
    private val activeRequests: SnapshotStateMap<String, PermissionRequest>,
    private val pendingOperations: SnapshotStateMap<String, (PermissionState) -> Unit>,
    private val activity: Activity
) : (Map<String, @JvmSuppressWildcards Boolean>) -> Unit {

    override fun invoke(permissions: Map<String, Boolean>) {
        // 分别收集已授予和被拒绝的权限 
        val grantedPermissions = permissions.filter { it.value }.keys.toList() 
        val deniedPermissions = permissions.filter { !it.value }.keys.toList()
        
        // 将被拒绝的权限添加到已请求权限集合中
        requestedPermissions.addAll(deniedPermissions)
        
        // 找出受影响的请求ID列表（这个权限组请求的所有相关请求）
        val affectedRequestIds = if (permissionToRequestIds.isEmpty()) {
            // With an empty index, the result is credited to the request at the head of the queue,
            // or to none if the queue is empty.
            if (requestQueue.isNotEmpty()) listOf(requestQueue.first()) else emptyList()
        } else {
            // For example, with the result {CAMERA=true, MIC=false} and the index CAMERA→[a,b],
            // MIC→[b], the ids are [a,b,b], which distinct reduces to [a,b].
            permissions.keys
                .flatMap { permission -> permissionToRequestIds[permission].orEmpty() }
                .distinct()
        }
        
        // 查找每个受影响的请求
        for (requestId in affectedRequestIds) {
            val request = activeRequests[requestId] ?: continue
        }
        // 清理与本次结果相关的映射和记录
        permissionToRequestIds.clear()
        // 移除队头请求（通常是本次请求的那个）
        if (requestQueue.isNotEmpty()) {
            requestQueue.removeFirst()
        }
        
        // The flag is reset first, because processNextRequest returns at once while the flag is
        // true.
        isProcessingRequest.value = false
        manager.processNextRequest()

    }


}
