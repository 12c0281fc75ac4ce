/*
 * Holds integer resource identifiers for animations as public static int fields, one per animation
 * name, with no behavior of its own.
 */
package com.calnonia.yuliyuli;

public abstract class AnimRes {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int slide_in_bottom = 2130772030;
        public static int slide_in_left = 2130772033;
        public static int slide_in_right = 2130772034;
        public static int slide_out_bottom = 2130772035;
        public static int slide_out_left = 2130772036;
        public static int slide_out_right = 2130772037;
}
