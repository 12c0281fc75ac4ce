/*
 * Immutable value type wrapping a name that must not be null. Equality and hashing depend only on
 * that name, so two instances with the same name are interchangeable as map or set keys.
 */
package app.event;

import com.calnonia.yuliyuli.ui.city.planet.CommentSpan;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Encoding ? this.name.equals(((Encoding) obj).name) : false;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed constant keeps the hash a pure function of the name, which keeps it
        // consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Encoding{name=\"");
        return CommentSpan.appendAndBuild(stringBuilder, this.name, "\"}");
    }
}
