/*
 * Three static copy-on-write sets, so broadcast handling can iterate while keys are added or
 * removed; reads are cheap, and each write copies its set.
 */
package kvfilter;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The keys whose save, delete and update broadcasts this process listens for.
 */
public final class MmkvKeyFilters {
    public static final Set<String> saveKeys = new CopyOnWriteArraySet<>();
    public static final Set<String> deleteKeys = new CopyOnWriteArraySet<>();
    public static final Set<String> updateKeys = new CopyOnWriteArraySet<>();

    private MmkvKeyFilters() {
    }
}
