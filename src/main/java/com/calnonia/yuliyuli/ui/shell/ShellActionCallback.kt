/*
 * Maps an integer kind to one fixed transformation of its argument, so a single class can serve as
 * many different state-update lambdas. The argument is cast to the type each kind expects, so a
 * value of another type throws ClassCastException. Kinds 0 to 3 clear loading on ShellState, 5 to
 * 13 set flags on ShellState2, 15 and 22 to 28 rewrite StarDreamDetailState or LLMModelState, and
 * 4, 14 and 21 return Unit.
 */
package com.calnonia.yuliyuli.ui.shell

import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailState
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailAction
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelState
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelUiEvent
import com.calnonia.yuliyuli.ui.widgets.view.PageState

/**
 * kind is fixed at construction and read on each invoke, so one instance always applies the same
 * update.
 */
class ShellActionCallback(val kind: Int) : (Any) -> Any? {
    override fun invoke(
        p1: Any,
    ): Any? = when (kind) {
        // ShellPurchaseCollector uses this kind when the emitted value is false, clearing loading
        // before the toast is sent.
        0 -> (p1 as ShellState).copy(isLoading = false)
        1 -> (p1 as ShellState).copy(isLoading = false)
        2 -> (p1 as ShellState).copy(isLoading = false)
        3 -> (p1 as ShellState).copy(isLoading = false)
        // Returns Unit without changing anything, but the cast still throws for any argument that
        // is not a ShellNavigationAction.
        4 -> (p1 as ShellNavigationAction).let { Unit }
        5 -> (p1 as ShellState2).copy(isPurchasing = true)
        6 -> (p1 as ShellState2).copy(isPurchasing = false)
        7 -> (p1 as ShellState2).copy(isLoading = true)
        8 -> (p1 as ShellState2).copy(isLoading = false)
        9 -> (p1 as ShellState2).copy(isPurchasing = true)
        10 -> (p1 as ShellState2).copy(isPurchasing = false)
        11 -> (p1 as ShellState2).copy(isPurchasing = false)
        12 -> (p1 as ShellState2).copy(isPurchasing = false)
        13 -> (p1 as ShellState2).copy(isPurchasing = false)
        14 -> (p1 as StarDreamDetailAction).let { Unit }
        15 -> (p1 as StarDreamDetailState).copy(
            loadState = PageState.LOADING
        )

        21 -> (p1 as LLMModelUiEvent).let { Unit }
        22 -> (p1 as LLMModelState).copy(
            pendingConfirm = null
        )

        23 -> (p1 as LLMModelState).copy(
            isLoading = true
        )

        // Both fields change together: a state with count 3 and memberExpired true becomes count 0
        // and memberExpired false.
        24 -> (p1 as LLMModelState).copy(
            remainingStarDreamFreeCount = 0,
            memberExpired = false
        )

        25 -> (p1 as LLMModelState).copy(
            isLoading = false
        )

        26 -> (p1 as LLMModelState).copy(
            isLoading = false
        )

        27 -> (p1 as LLMModelState).copy(
            isLoading = false
        )

        // Reverts the selection: with currentPresetId "a" and selectedPresetId "b" the result
        // selects "a". The else branch repeats this, so any unlisted kind, such as 16 to 20 or 29,
        // also casts to LLMModelState.
        28 -> (p1 as LLMModelState).let { current ->
            current.copy(
                isLoading = false,
                selectedPresetId = current.currentPresetId
            )
        }

        else -> (p1 as LLMModelState).let { current ->
            current.copy(
                isLoading = false,
                selectedPresetId = current.currentPresetId
            )
        }
    }
}
