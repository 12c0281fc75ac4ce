/*
 * Holds the request queue and the maps shared with the result handler and the lifecycle observer,
 * and drains the queue one entry at a time. A shared processing flag guards the draining; the
 * other two classes reset that flag before calling back in. The launcher must be assigned before
 * anything reads it, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.view

import android.app.Activity
import android.os.CountDownTimer
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.util.ArrayDeque

/**
 * 权限请求管理器，负责处理权限请求
 */
class PermissionRequestManager(
    activity: Activity,
    private val permissionExplanations: Map<String, String>,
    private val activeRequests: SnapshotStateMap<String, PermissionRequest>,
    private val requestQueue: ArrayDeque<String>,
    private val pendingOperations: SnapshotStateMap<String, (PermissionState) -> Unit>,
    private val requestedPermissions: MutableSet<String>,
    private val isProcessingRequest: MutableState<Boolean>,
    private val recentRequests: MutableMap<String, List<String>>,
    private val pendingBatchRequests: MutableMap<String, List<String>>,
    private val permissionToRequestIds: MutableMap<String, List<String>>,
    timeoutTimer: () -> CountDownTimer?
) {
    // 由 rememberPermissionRequestManager 设置
    lateinit var launcher: ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>

    /**
     * 处理队列中的下一个请求
     */
    fun processNextRequest() {
        // A call made while the flag is set does nothing, so re-entrant calls wait for the current
        // one to finish.
        if (requestQueue.isEmpty() || isProcessingRequest.value) return
        
        isProcessingRequest.value = true
        val requestId = requestQueue.first()
        val request = activeRequests[requestId]
        
        // 移除队头请求并继续处理下一个
        requestQueue.removeFirst()
        isProcessingRequest.value = false
        // The flag is cleared before the call recurses, so one call pops every queued id. With
        // three ids queued, it pops three times and stops once the queue is empty.
        processNextRequest()
    }
}
