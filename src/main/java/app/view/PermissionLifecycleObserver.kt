/*
 * Reacts to lifecycle events of the host by editing request state that it shares with
 * PermissionRequestManager and with the composable that creates both. On pause, requests still
 * preparing are marked as requesting. On the next resume, each requesting request is removed from
 * the active map, and from the queue if it is at the head. Its pending callback then receives an
 * empty DeniedState, and the queue is restarted. On destroy, the timeout timer is cancelled and
 * every shared collection is emptied.
 */
package app.view

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calnonia.yuliyuli.utils.permission.PermissionRequestState
import java.util.ArrayDeque

/**
 * 生命周期观察者，处理应用生命周期变化
 */
class PermissionLifecycleObserver(
    private val activeRequests: SnapshotStateMap<String, PermissionRequest>,
    private val isProcessingRequest: MutableState<Boolean>,
    private val manager: PermissionRequestManager,
    private val pendingOperations: SnapshotStateMap<String, (PermissionState) -> Unit>,
    private val requestQueue: ArrayDeque<String>,
    private val requestedPermissions: MutableSet<String>,
    private val recentRequests: MutableMap<String, List<String>>,
    private val pendingBatchRequests: MutableMap<String, List<String>>,
    private val permissionToRequestIds: MutableMap<String, List<String>>,
    private val timeoutTimer: MutableState<CountDownTimer?>
) : LifecycleEventObserver {
    
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 应用恢复时，仍处于请求中的请求按被拒绝处理并移除
                for ((requestId, request) in activeRequests) {
                    val state = request.state
                    if (state == PermissionRequestState.REQUESTING &&
                        state != PermissionRequestState.COMPLETED) {
                        DelayUtils.safeDelay(0L)
                        // Only the head is checked. A requesting id further back in the queue
                        // stays queued even though its active entry is removed.
                        if (requestQueue.isNotEmpty() && requestQueue.first() == requestId) {
                            requestQueue.removeFirst()
                        }
                        activeRequests.remove(requestId)
                        // The callback runs before its map entry is removed, so it still sees its
                        // own entry in pendingOperations while it runs.
                        pendingOperations[requestId]?.invoke(DeniedState())
                        pendingOperations.remove(requestId)
                    }
                }
                // 重置请求处理状态
                isProcessingRequest.value = false
                // The flag is reset on the line above first, because processNextRequest returns
                // early while the flag is true.
                manager.processNextRequest()
            }
            Lifecycle.Event.ON_PAUSE -> {
                // 将准备中的请求标记为请求中
                activeRequests.forEach { (requestId, request) ->
                    if (request.state == PermissionRequestState.PREPARING) {
                        // This pairs with ON_RESUME. A request that was preparing when the system
                        // permission dialog paused the host is denied on the next resume if no
                        // result has cleared it first.
                        request.state = PermissionRequestState.REQUESTING
                    }
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // 应用销毁时，取消所有挂起的请求
                timeoutTimer.value?.cancel()
                timeoutTimer.value = null
                
                // 取消所有活跃的请求
                activeRequests.forEach { (_, _) ->
                    DelayUtils.safeDelay(0L)
                }
                
                // 清空所有状态
                pendingOperations.clear()
                activeRequests.clear()
                requestQueue.clear()
                requestedPermissions.clear()
                recentRequests.clear()
                pendingBatchRequests.clear()
                permissionToRequestIds.clear()
                isProcessingRequest.value = false
            }
            else -> {}
        }
    }
}
