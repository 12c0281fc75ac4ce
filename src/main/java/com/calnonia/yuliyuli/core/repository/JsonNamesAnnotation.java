/*
 * Runtime object that implements the JsonNames annotation interface around a stored names array.
 * Equality, hashing and text all rest on that array.
 */
package com.calnonia.yuliyuli.core.repository;


import java.util.Arrays;

import kotlinx.serialization.json.JsonNames;

public final class JsonNamesAnnotation implements JsonNames {
    public final int variant;
    public final String[] names;

    @Override // kotlinx.serialization.json.JsonNames
    public final String[] names() {
        // Returns the stored array itself, so a caller that writes into it changes this
        // annotation.
        return this.names;
    }

    public JsonNamesAnnotation(String[] strArr, int variant) {
        this.variant = variant;
        this.names = strArr;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return JsonNames.class;
    }

    public final boolean equals(Object other) {
        // Matches any JsonNames implementation whose names are equal element by element, whatever
        // this object's variant.
        return (other instanceof JsonNames) && Arrays.equals(names(), ((JsonNames) other).names());
    }

    public final int hashCode() {
        return Arrays.hashCode(this.names) ^ 0x17afccb8;
    }

    public final String toString() {
        return ("@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.names) + ")");
    }
}
