/*
 * Effect emitted with the server message or exception text when token registration fails.
 */
package com.calnonia.yuliyuli.push.ui

import effects.PushEffect

data class TokenRegisterFailed(val message: String) : PushEffect()
