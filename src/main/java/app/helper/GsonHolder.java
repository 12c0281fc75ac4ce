/*
 * Holds one shared CheckedChangeListenerAdapter and sets its gson field to a new Gson when the
 * class loads, so code reading adapter finds gson already set.
 */
package app.helper;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import app.adapter.CheckedChangeListenerAdapter;

public abstract class GsonHolder {
    public static final CheckedChangeListenerAdapter adapter = new CheckedChangeListenerAdapter();

    static {
        new ConcurrentHashMap<>();
        new HashSet<>();
        adapter.gson = new Gson();
    }
}
