package app.view

import com.calnonia.yuliyuli.utils.permission.PermissionRequestState

/** One entry of PermissionRequestManager's active requests. */
class PermissionRequest(
    var state: PermissionRequestState = PermissionRequestState.PREPARING,
)
