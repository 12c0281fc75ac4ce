/*
 * Mutable holder of seven boolean JSON switches; Java starts each one at false until it is set.
 */
package json.tree;

public final class JsonConfiguration {
    public boolean allowStructuredMapKeys;
    public boolean allowTrailingComma;
    public boolean allowSpecialFloatingPointValues;
    public boolean ignoreUnknownKeys;
    public boolean isLenient;
    public boolean useArrayPolymorphism;
    public boolean useAlternativeNames;
}
