package com.obratec.ting.android.zalvidor.utils;

import java.util.LinkedList;

/**
 * LinkedList whose add(T) is final, so subclasses cannot change that path.
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {

    private static final long serialVersionUID = 3292612616231532364L;

    @Override
    public final boolean add(T t) {

        if (size() + 1 > 0) {
            super.removeFirst();
        }
        return super.add(t);
    }
}
