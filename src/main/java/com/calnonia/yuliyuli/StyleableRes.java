/*
 * Pairs each int array with int fields that index into it. Fields without an initializer default
 * to 0, so CommonCheckboxView_checked, SkewTextView_skewXDeg and SkewViewGroup_skewFitVisualBounds
 * each select the first element of their array.
 */
package com.calnonia.yuliyuli;

public abstract class StyleableRes {

    public static int CommonCheckboxView_checked;

    public static int SkewTextView_skewXDeg;

    public static int SkewTextView_skewYDeg = 1;

    public static int SkewViewGroup_skewFitVisualBounds;

    /**
     * Index 1 picks 0x7f0404b4 from SkewViewGroup, the same value that SkewTextView_skewXDeg
     * (index 0) picks from SkewTextView, so the same value sits at a different index in each
     * array.
     */
    public static int SkewViewGroup_skewXDeg = 1;

    public static int SkewViewGroup_skewYDeg = 2;

    public static int[] CommonCheckboxView = {
        0x7f0400c5
    };

    /**
     * Attributes:
     *
     * <ul>
     * <li>{@code skewXDeg}</li>
     * <li>{@code skewYDeg}</li>
     * </ul>
     *
     * @attr com.calnonia.yuliyuli:skewXDeg
     * @attr com.calnonia.yuliyuli:skewYDeg
     */
    public static int[] SkewTextView = {
        0x7f0404b4, 0x7f0404b5
    };

    public static int[] SkewViewGroup = {
        0x7f0404b3, 0x7f0404b4, 0x7f0404b5
    };
}
