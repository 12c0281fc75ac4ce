/*
 * Declared in stage order, so ordinal comparison follows a request's progress.
 */
package com.calnonia.yuliyuli.utils.permission

/** Where a queued permission request stands: PREPARING until the system dialog may be up, then REQUESTING, then COMPLETED. */
enum class PermissionRequestState {
    PREPARING,
    REQUESTING,
    COMPLETED,
}
