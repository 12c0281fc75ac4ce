package com.calnonia.yuliyuli.ui.chat

/**
 * Footer row of the history list (LoadMoreAdapter): hidden, loading older messages, or all loaded.
 */
enum class LoadMoreState {
    HIDDEN,
    LOADING,
    ALL_LOADED,
}
