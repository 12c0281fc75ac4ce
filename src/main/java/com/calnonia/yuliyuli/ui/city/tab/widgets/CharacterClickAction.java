/*
 * Wraps a character-selection callback as a no-argument action. When invoked, it reads the
 * captured character's id and hands it to the callback, then returns Unit.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.data.bean.RegionCharacter;

public final class CharacterClickAction implements Function0 {
    public final RegionCharacter $item;
    public final Function1 $onCharacterSelect;
    public final int $classId;

    public CharacterClickAction(Function1 onCharacterSelect, RegionCharacter item, int classId) {
        this.$classId = classId;
        this.$onCharacterSelect = onCharacterSelect;
        this.$item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch does the same thing, including default for any unlisted tag. The value of
        // $classId therefore never changes the outcome.
        switch (this.$classId) {
            case 0: {
                // getId's boxed Long is passed straight through without a check, so a null id
                // reaches the callback as null.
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
