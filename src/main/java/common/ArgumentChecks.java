/*
 * A public, non-final static Gson that any code can replace; reads before it is assigned see null.
 */
package common;

import com.google.gson.Gson;

/**
 * The Gson the trace uses to read the upload events that H5 pages send; made on first use.
 */
public final class ArgumentChecks {
    public static Gson gson;
}
