/*
 * Maps an integer kind, fixed at construction, to one stateless callback: copy-based LoginState
 * transitions, graphics-layer tilts, a triangle drawing, TrialMemberState constants, no-ops and a
 * regex-match-to-index conversion. Each branch casts its argument and throws ClassCastException
 * when given the wrong type.
 */
package com.calnonia.yuliyuli.ui.login

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.calnonia.yuliyuli.ui.member.TrialMemberState
import com.calnonia.yuliyuli.ui.member.highlightColor

// Shared function object: kinds 0..17 update LoginState, the rest serve graphics layers, canvas drawing and other callbacks.
class LoginActions(private val kind: Int) : (Any?) -> Any? { override fun invoke(it: Any?): Any? = when (kind) {
        // Returning to email input also clears any typed verification code, and kind 16 moves the
        // other way while clearing it too.
        0 -> (it as LoginState).copy(step = LoginStep.EMAIL_INPUT, verifyCode = "")
        1 -> (it as LoginState).copy(isLoginLoading = false)
        2 -> (it as LoginState).copy(step = LoginStep.EMAIL_INPUT)
        3 -> (it as LoginState).copy(isLoginLoading = true)
        // Kinds 3, 4, 6, 8, 10 and 13 all set the loading flag, and kinds 1, 5, 7, 9 and 12 all
        // clear it, so several distinct kinds produce the same copy.
        4 -> (it as LoginState).copy(isLoginLoading = true)
        5 -> (it as LoginState).copy(isLoginLoading = false)
        6 -> (it as LoginState).copy(isLoginLoading = true)
        7 -> (it as LoginState).copy(isLoginLoading = false)
        8 -> (it as LoginState).copy(isLoginLoading = true)
        9 -> (it as LoginState).copy(isLoginLoading = false)
        10 -> (it as LoginState).copy(isLoginLoading = true)
        11 -> (it as LoginState).copy(emailInvalid = true)
        12 -> (it as LoginState).copy(isLoginLoading = false)
        13 -> (it as LoginState).copy(isLoginLoading = true)
        14 -> (it as LoginState).copy(verifyCodeError = true)
        15 -> (it as LoginState).copy(verifyCode = "")
        16 -> (it as LoginState).copy(step = LoginStep.EMAIL_VERIFY, verifyCode = "")
        17 -> (it as LoginState).copy(emailResendCountdownSeconds = 0)
        18 -> {
            val scope = it as GraphicsLayerScope
            // Tilts four degrees counter-clockwise around the vertical midpoint of the left edge,
            // so the left side stays anchored while the right side lifts.
            scope.rotationZ = -4f
            scope.transformOrigin = TransformOrigin(0f, 0.5f)
            Unit
        }
        19 -> {
            val scope = it as GraphicsLayerScope
            scope.rotationZ = -6f
            Unit
        }
        20 -> {
            val scope = it as DrawScope
            // Draws a downward-pointing triangle that fills the bounds: on a 20x10 canvas the
            // points are (0,0), (20,0) and (10,10).
            val path = Path().apply {
                moveTo(0f, 0f)
                lineTo(scope.size.width, 0f)
                lineTo(scope.size.width / 2f, scope.size.height)
                close()
            }
            scope.drawPath(path, color = highlightColor)
            Unit
        }
        21 -> TrialMemberState.Loading
        22 -> TrialMemberState.Subscribe
        23 -> TrialMemberState.LoadFailed
        24 -> TrialMemberState.None
        25 -> {}
        26 -> {}
        // Turns the inclusive match range into a start index and an exclusive end index, so a
        // match covering indices 2..4 yields (2, 5).
        27 -> Pair((it as MatchResult).range.first, it.range.last + 1)
        28 -> {}
        else -> {
            val scope = it as GraphicsLayerScope
            scope.rotationZ = -6f
            scope.transformOrigin = TransformOrigin(0.5f, 0.5f)
            scope.scaleX = 1.1f
            Unit
        }
    } }
