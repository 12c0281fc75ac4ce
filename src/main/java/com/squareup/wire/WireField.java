/*
 * Runtime-retained annotation describing a protobuf message field: its tag, adapter names, label
 * (optional by default) and redaction flag.
 */
package com.squareup.wire;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WireField {
    String adapter();

    String keyAdapter() default "";

    WireField$Label label() default WireField$Label.OPTIONAL;

    boolean redacted() default false;

    int tag();
}
