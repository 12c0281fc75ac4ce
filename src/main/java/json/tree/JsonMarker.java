/*
 * Runtime-retained annotation with no members, so only its presence can be checked.
 */
package json.tree;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonMarker {
}
