package com.calnonia.yuliyuli.ui.chat

/** How the chat list renders AI rows: STAR_DREAM uses the star-dream row layout. */
enum class ChatMode { NORMAL, STAR_DREAM }
