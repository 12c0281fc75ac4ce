/*
 * Click handler for MineFragment that sends one singleton event to one of two view models, picking
 * the target by the classId given at construction.
 */
package com.calnonia.yuliyuli.ui.mine;

public final class MineItemClickAction implements kotlin.jvm.functions.Function0 {
    public final int classId;
    public final MineFragment fragment;

    public MineItemClickAction(MineFragment mineFragment, int i) {
        this.classId = i;
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke() {
        // classId 0 goes to the setting view model, any other value to the mine view model
        switch (this.classId) {
            case 0:
                ((com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel) this.fragment.settingViewModel$delegate.getValue()).onEvent(com.calnonia.yuliyuli.ui.mine.setting.SettingActionEvent.INSTANCE);
                break;
            default:
                this.fragment.getViewModel().onEvent(MineActionEvent.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
