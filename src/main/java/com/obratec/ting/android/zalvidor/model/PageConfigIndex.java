/*
 * Groups configs by page id into lists that readers can iterate while others add to them. Each add
 * appends one Entry and never replaces an earlier one.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One kind of page config (click events, scroll depths, page scrolls) indexed by page id: per page,
 * the key properties of each config and its items.
 */
public class PageConfigIndex {
    public final Map<String, List<Entry>> entries = new ConcurrentHashMap<>();

    public void add(String pageId, List<Map<String, String>> keyProperties, List<?> items) {
        // A null page id or a null item list is ignored; null key properties are kept as they are.
        if (pageId == null || items == null) {
            return;
        }
        List<Entry> list = entries.get(pageId);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            entries.put(pageId, list);
        }
        // Duplicate configs for one page are all kept, in the order they were added.
        list.add(new Entry(keyProperties, items));
    }

    public static class Entry {
        public final List<Map<String, String>> keyProperties;
        public final List<?> items;

        public Entry(List<Map<String, String>> keyProperties, List<?> items) {
            this.keyProperties = keyProperties;
            this.items = items;
        }
    }
}
