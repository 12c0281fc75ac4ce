/*
 * Immutable GuideAction that carries a birthday as three ints, year, month and day, with value
 * equality. Two instances with the same three numbers are equal, hash alike and print the same
 * text.
 */
package com.calnonia.yuliyuli.ui.profile.guide;


import XMC.Base.Interface.ComposeHelpers;

public final class BirthdayChanged extends GuideAction {

    public final int year;

    public final int month;
    public final int day;

    public BirthdayChanged(int i, int i2, int i3) {
        this.year = i;
        this.month = i2;
        this.day = i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BirthdayChanged)) {
            return false;
        }
        BirthdayChanged birthdayChanged = (BirthdayChanged) obj;
        // Fields are compared in year, month, day order, and the first mismatch returns false.
        if (this.year != birthdayChanged.year) {
            return false;
        }
        if (this.month != birthdayChanged.month) {
            return false;
        }
        return this.day == birthdayChanged.day;
    }

    @Override
    public final int hashCode() {
        // The hash is built from year times 31, passed with month and 31 to hashStep, with day
        // added last; it uses only the three int fields, so equal objects get equal hashes.
        return Integer.hashCode(this.day) + ComposeHelpers.hashStep(this.month, Integer.hashCode(this.year) * 31, 31);
    }

    @Override
    public final String toString() {
        // Builds text of the form BirthdayChanged(year=…, month=…, day=…), appending the day and
        // the closing parenthesis last.
        return ComposeHelpers.buildIndexedString(this.year, "BirthdayChanged(year=", this.month, ", month=", ", day=").append(this.day).append(")").toString();
    }
}
