package com.calnonia.yuliyuli.ui.widgets.dialog

// Out of the build: kind 1 of DialogButtonAction (DEFAULT_VALUE2) was a compose-foundation
// LazyListState lambda that R8 had merged into the class; the library carries its own.
internal fun dialogButtonActionKind1(target: Any): Any? =
    (target as androidx.compose.foundation.lazy.LazyListState).i_2.b()
