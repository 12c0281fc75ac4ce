package com.calnonia.yuliyuli.ui.city.tab.widgets;

import ch.Function0;
import ch.ValueCallback2;

import com.calnonia.yuliyuli.data.bean.RegionCharacter;

/**
 * Reports the item's id to the callback. All tags behave the same, so the tag only tells call
 * sites apart. The callback must be non-null.
 */
public final class CharacterClickAction implements Function0 {
    public final RegionCharacter $item;
    public final ValueCallback2 $onCharacterSelect;
    public final int $classId;

    public CharacterClickAction(ValueCallback2 onCharacterSelect, RegionCharacter item, int classId) {
        this.$classId = classId;
        this.$onCharacterSelect = onCharacterSelect;
        this.$item = item;
    }

    @Override // ch.Function0
    public final Object invoke() {
        switch (this.$classId) {
            case 0: {
                Long id = this.$item.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            case 1: {
                Long id = this.$item.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            case 2: {
                Long id = this.$item.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            default: {
                Long id = this.$item.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
