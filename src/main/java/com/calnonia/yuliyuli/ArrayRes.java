/*
 * Holds integer resource identifiers for two array resources as static fields.
 */
package com.calnonia.yuliyuli;

public abstract class ArrayRes {
        public static int dislike_reasons = 2130903044;
        public static int profile_birth_months = 2130903047;
}
