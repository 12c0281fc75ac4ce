/*
 * Builds a PermissionRequestManager whose shared state lives in Compose remember slots, and so
 * survives recomposition. It wires that state into a result handler, a multiple-permissions
 * launcher and a lifecycle observer, all of which edit the same collections. The launcher is
 * assigned to the manager on every composition. When the effect is disposed, pending callbacks are
 * answered with DeniedState and all state is cleared.
 */
package app.view

import android.app.Activity
import android.os.CountDownTimer
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.calnonia.yuliyuli.utils.permission.PermissionRequestState
import java.util.ArrayDeque

@Composable
fun rememberPermissionRequestManager(
    defaultPermissionExplanations: Map<String, String> = emptyMap()
): PermissionRequestManager {
    // If the composition's context is not an Activity, this cast throws ClassCastException.
    val context = LocalContext.current as Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    
    // 存储所有待处理的权限请求
    val activeRequests = remember { mutableStateMapOf<String, PermissionRequest>() }
    
    // 请求队列，确保串行处理请求

    val requestQueue = remember { ArrayDeque<String>() }
    
    // 存储待处理的权限请求回调

    val pendingOperations = remember { mutableStateMapOf<String, (PermissionState) -> Unit>() }

    
    // 记录已请求的权限
    val requestedPermissions = remember { mutableSetOf<String>() }
    
    // 是否正在处理权限请求
    val isProcessingRequest = remember { mutableStateOf(false) }
    
    // 添加一个状态来跟踪最近的权限请求
    val recentRequests = remember { mutableMapOf<String, List<String>>() }
    
    // 添加一个状态来跟踪批量权限请求
    val pendingBatchRequests = remember { mutableMapOf<String, List<String>>() }
    
    // 添加一个映射，记录每个权限对应的所有请求ID
    val permissionToRequestIds = remember { mutableMapOf<String, List<String>>() }
    
    // 请求超时计时器
    val timeoutTimer = remember { mutableStateOf<CountDownTimer?>(null) }

    // remember has no keys here, so only the first composition's defaultPermissionExplanations
    // reach the manager; later maps are ignored. The timer is passed as a lambda, so the manager
    // reads the current value of timeoutTimer instead of a fixed snapshot.
    val manager = remember {
        PermissionRequestManager(
            activity = context,
            permissionExplanations = defaultPermissionExplanations,
            activeRequests = activeRequests,
            requestQueue = requestQueue,
            pendingOperations = pendingOperations,
            requestedPermissions = requestedPermissions,
            isProcessingRequest = isProcessingRequest,
            recentRequests = recentRequests,
            pendingBatchRequests = pendingBatchRequests,
            permissionToRequestIds=permissionToRequestIds,
            timeoutTimer = { timeoutTimer.value }
        )
    }

    // Every key is a remembered instance that stays the same across recompositions, so the handler
    // is normally built only once.
    val resultHandler = remember(requestedPermissions, permissionToRequestIds, requestQueue, context, manager) {
        PermissionResultHandler(
            requestedPermissions,
            permissionToRequestIds,
            requestQueue,
            isProcessingRequest,
            manager,
            activeRequests,
            pendingOperations,
            context
        )
    }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = resultHandler
    )
    
    // 初始化launcher
    manager.launcher = launcher

    // Keyed on lifecycleOwner. If the owner changes, onDispose removes the old observer and wipes
    // the shared state before a new observer is registered.
    DisposableEffect(lifecycleOwner) {
        // 生命周期监听器
        val lifecycleObserver = PermissionLifecycleObserver(
            activeRequests = activeRequests,
            isProcessingRequest = isProcessingRequest,
            manager = manager,
            pendingOperations = pendingOperations,
            requestQueue = requestQueue,
            requestedPermissions = requestedPermissions,
            recentRequests = recentRequests,
            pendingBatchRequests = pendingBatchRequests,
            permissionToRequestIds=permissionToRequestIds,
            timeoutTimer = timeoutTimer
        )
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            timeoutTimer.value?.cancel()
            timeoutTimer.value=null
            // The entries are copied to a list first, so marking them does not iterate the live
            // snapshot map.
            val activeRequestsList = activeRequests.entries.toList()
            for (entry in activeRequestsList) {
                // Each request is marked COMPLETED before the callbacks run, so code they trigger
                // sees the request as finished.
                entry.value.state = PermissionRequestState.COMPLETED
            }
            // Each pending caller is answered with an empty DeniedState, and only then are the
            // maps cleared.
            pendingOperations.values.forEach {
                it.invoke(DeniedState())
            }
            activeRequests.clear()
            pendingOperations.clear()
            requestQueue.clear()
            requestedPermissions.clear()
            isProcessingRequest.value = false
            // 清空记录
            recentRequests.clear()
            pendingBatchRequests.clear()
            permissionToRequestIds.clear()
        }
    }
    
    return manager
}
