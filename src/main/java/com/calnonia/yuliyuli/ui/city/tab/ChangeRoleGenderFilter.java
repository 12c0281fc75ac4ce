/*
 * Wraps an int gender code as a city-tab event. Equality and hashing both use only that int, so
 * two events with the same code are interchangeable as map keys or when deduplicating.
 */
package com.calnonia.yuliyuli.ui.city.tab;


public final class ChangeRoleGenderFilter extends CityTabEvent {
    public final int gender;

    public ChangeRoleGenderFilter(int i) {
        this.gender = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChangeRoleGenderFilter)) {
            return false;
        }
        return this.gender == ((ChangeRoleGenderFilter) other).gender;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.gender);
    }

    @Override
    public final String toString() {
        return ("ChangeRoleGenderFilter(gender=" + this.gender + ")");
    }
}
