/*
 * Immutable profile-edit action that carries a birthday as three ints. It has value equality over
 * all three fields, so two actions with the same date compare equal and hash alike.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

public final class BirthdayChanged extends ProfileEditAction {
    public final int year;
    public final int month;
    public final int day;

    public BirthdayChanged(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BirthdayChanged(year=").append(this.year).append(", month=").append(this.month).append(", day=").append(this.day).append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so year 2000, month 1, day 2 hashes to
        // (2000*31+1)*31+2 = 1922033.
        int i = Integer.hashCode(this.year);
        return ((((i * 31) + Integer.hashCode(this.month)) * 31) + Integer.hashCode(this.day));
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; otherwise the object must be a BirthdayChanged
        // with matching year, month and day.
        if (this != other) {
            return (other instanceof BirthdayChanged) && this.year == ((BirthdayChanged) other).year && this.month == ((BirthdayChanged) other).month && this.day == ((BirthdayChanged) other).day;
        }
        return true;
    }
}
