/*
 * No-argument callback that sends a fixed event to the view model of the captured CityFragment. Id
 * 0 sends ListTransform.INSTANCE, and any other id sends GroupFieldEditViewModel.INSTANCE.
 */
package com.calnonia.yuliyuli.ui.city.tab;

public final class CityFragmentAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final CityFragment $tmp0_rcvr;

    public CityFragmentAction(CityFragment cityFragment, int i) {
        this.$r8$classId = i;
        this.$tmp0_rcvr = cityFragment;
    }

    @Override
    public final Object invoke() {
        // getViewModel is called each time the callback runs, not once at construction, so the
        // fragment must still be able to supply it at that moment.
        switch (this.$r8$classId) {
            case 0:
                this.$tmp0_rcvr.getViewModel().onEvent(ListTransform.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                this.$tmp0_rcvr.getViewModel().onEvent(GroupFieldEditViewModel.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
