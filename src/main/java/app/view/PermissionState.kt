package app.view

/** Outcome handed to a permission request's callback. */
sealed class PermissionState
