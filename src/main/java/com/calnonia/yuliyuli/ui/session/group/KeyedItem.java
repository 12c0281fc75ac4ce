/*
 * Contract for items that expose a String key through getKey.
 */
package com.calnonia.yuliyuli.ui.session.group;

public interface KeyedItem {
    String getKey();
}
