/*
 * Pairs a class with its instance; abilityCls never changes, while abilityImpl is not final so it
 * can be set later.
 */
package com.obratec.ting.android.hybridview.provider;

/**
 * A registered provider or action: its class, and the instance once one is made or given.
 */
public class Ability<T> {
    public final Class<? extends T> abilityCls;
    public Object abilityImpl;

    public Ability(Class<? extends T> abilityCls, Object abilityImpl) {
        this.abilityCls = abilityCls;
        this.abilityImpl = abilityImpl;
    }
}
