package com.calnonia.yuliyuli.ui.widgets.view

/** Preview image download in progress; [progress] runs from 0 to 1 (null when the size is unknown). */
class ProgressMapState(val progress: Float?) : MapLoadState()

/** The preview image could not be downloaded. */
object FailedMapState : MapLoadState()
