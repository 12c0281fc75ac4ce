/*
 * Maps a 1-based month number to its name in the given array, giving an empty string for null and
 * the number's digits when no name exists.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import kotlin.jvm.functions.Function1;

public final class MonthNameFormatter implements Function1 {
    public final String[] monthNames;

    public MonthNameFormatter(String[] monthNames) {
        this.monthNames = monthNames;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        if (num == null) {
            return "";
        }
        // Months are 1-based, the name array is 0-based
        int index = num.intValue() - 1;
        String[] names = this.monthNames;
        if (index >= 0 && index < names.length) {
            return names[index];
        }
        // For example, 13 with twelve names returns "13".
        return String.valueOf(num);
    }
}
