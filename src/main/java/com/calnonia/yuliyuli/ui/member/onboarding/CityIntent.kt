/*
 * Wraps one onboarding event as a state-update function. Invoking it with the current state
 * returns a copy changed by that event.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

class CityIntent(
    val from: MemberOnboardingEvent,
    val id : Int
) : (MembershipOnboardingState) -> MembershipOnboardingState {

    /**
     * Id 0 expects Initialize and any other id expects SelectPlan. If from has the wrong type, the
     * cast throws ClassCastException.
     */
    override fun invoke(data: MembershipOnboardingState): MembershipOnboardingState = when(id){
        0-> {
            var r = from as Initialize
            data.copy(
                characterName = r.characterName,
                characterSlogan = r.characterSlogan,
                heroImageUrl = r.heroImageUrl,
                characterId = r.characterId
            )

        }

        else -> {
            var r = from as SelectPlan
            data.copy(selectedPlanIndex = r.index)
        }
    }

}
