/*
 * Lookup tables built once when the class loads, mapping enum constants to small case numbers used
 * by switch statements. The ProfileEditHeaderMode table is published through the single field.
 * Each store is wrapped in a NoSuchFieldError catch, so a constant that cannot be found leaves its
 * slot at 0.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import com.calnonia.yuliyuli.data.bean.UserGender;

public abstract class WhenMappings {
    public static final int[] $SwitchMap$com$jkd$yuliyuli$ui$profile$guide$ProfileEditHeaderMode;

    static {
        // Sized from ProfileEditHeaderMode.values(), but filled at fixed indices 0 and 1 rather
        // than by ordinal, so they line up with the first two constants in declaration order,
        // mapping to 1 and 2.
        int[] headerModeMap = new int[ProfileEditHeaderMode.values().length];
        try {
            headerModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ProfileEditHeaderMode mode = ProfileEditHeaderMode.Onboarding;
            headerModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Gender slots are filled by ordinal: Male gives 1, Female gives 2 and Other gives 3.
        int[] genderMap = new int[UserGender.values().length];
        try {
            genderMap[UserGender.Male.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            genderMap[UserGender.Female.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            genderMap[UserGender.Other.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jkd$yuliyuli$ui$profile$guide$ProfileEditHeaderMode = headerModeMap;
    }
}
