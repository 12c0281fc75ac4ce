/*
 * Turns a stored character and a one-argument callback into a no-argument action. When run, it
 * passes the character's id to the callback and returns Unit. CityRoleListItem builds three of
 * these per row, with tags 4, 5 and 6, one for each of its select, action and dismiss callbacks.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.data.bean.RegionCharacter;

public final class CharacterIdAction implements Function0 {
    public final RegionCharacter $character;
    public final Function1 $onCharacterSelect;
    public final int $classId;

    public CharacterIdAction(Function1 onCharacterSelect, RegionCharacter character, int classId) {
        this.$classId = classId;
        this.$onCharacterSelect = onCharacterSelect;
        this.$character = character;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All seven branches are identical. Tag 6, used for the dismiss action, falls into default
        // and behaves like the rest.
        switch (this.$classId) {
            case 0: {
                // The id is not checked, so a null id is handed to the callback unchanged.
                Long id = this.$character.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            case 1: {
                Long id = this.$character.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            case 2: {
                Long id = this.$character.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            case 3: {
                Long id = this.$character.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            case 4: {
                Long id = this.$character.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            case 5: {
                Long id = this.$character.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
            default: {
                Long id = this.$character.getId();
                this.$onCharacterSelect.invoke(id);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
