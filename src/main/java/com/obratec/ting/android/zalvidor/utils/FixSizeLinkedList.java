package com.obratec.ting.android.zalvidor.utils;

import java.util.LinkedList;

/**
 * LinkedList whose add(T) is final, so subclasses cannot change that path. Once it holds
 * capacity elements, add(T) drops the first one.
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {

    private static final long serialVersionUID = 3292612616231532364L;

    private final int capacity;

    public FixSizeLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public final boolean add(T t) {

        if (size() + 1 > capacity) {
            super.removeFirst();
        }
        return super.add(t);
    }
}
