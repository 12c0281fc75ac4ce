/*
 * Jetpack Compose colors kept as static long constants, which is the form a Compose Color value
 * takes on the JVM, so callers can pass them to any API that expects a Color. Four constants are
 * set by field initializers and the rest inside the static block. Java runs both in source order
 * during class initialization, so every constant is set before any other class can read it. Two
 * static getters return the same values as the Purple and WhiteAlpha50 fields, for callers that
 * use accessor methods.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    /**
     * ColorKt.Color takes a single packed 32-bit ARGB number. Arguments are written as long
     * literals because values above Integer.MAX_VALUE do not fit in an int literal; smaller ones
     * further down are passed as plain ints.
     */
    public static final long Purple = ColorKt.Color(4286327551L);
    public static final long LightPurple = ColorKt.Color(4288438271L);
    public static final long DarkPurpleGray = ColorKt.Color(4281281346L);
    public static final long DarkGray = ColorKt.Color(4281545523L);
    public static final long Gray;
    public static final long NearBlack;
    public static final long Charcoal;
    public static final long DeepGray;
    public static final long Graphite;
    public static final long DarkCharcoal;
    public static final long MediumGray;
    public static final long Red;
    public static final long BrightRed;
    public static final long Green;
    public static final long Lavender;
    public static final long Jet;
    public static final long White;
    public static final long PalePurple;
    public static final long WhiteAlpha60;
    public static final long WhiteAlpha50;
    public static final long SlateGray;
    public static final long BlackAlpha50;

    static {
        ColorKt.Color(4282214142L);
        ColorKt.Color(4283784191L);
        ColorKt.Color(4284377788L);
        // The constants declared without initializers are blank finals. Java requires each one to
        // be assigned exactly once inside this block, so deleting or duplicating one of these
        // assignments is a compile error.
        Gray = ColorKt.Color(4288256409L);
        NearBlack = ColorKt.Color(4279308561L);
        Charcoal = ColorKt.Color(4280953386L);
        DeepGray = ColorKt.Color(4280163364L);
        Graphite = ColorKt.Color(4281413941L);
        ColorKt.Color(4280361249L);
        DarkCharcoal = ColorKt.Color(4280821800L);
        ColorKt.Color(4284900966L);
        MediumGray = ColorKt.Color(4284044892L);
        ColorKt.Color(4292270847L);
        ColorKt.Color(4292712703L);
        ColorKt.Color(4291808255L);
        ColorKt.Color(4293914607L);
        ColorKt.Color(4290624957L);
        ColorKt.Color(4290493371L);
        ColorKt.Color(4294243572L);
        Red = ColorKt.Color(4294921035L);
        BrightRed = ColorKt.Color(4294916912L);
        Green = ColorKt.Color(4281648985L);
        Lavender = ColorKt.Color(4288380927L);
        Jet = ColorKt.Color(4279176975L);
        White = ColorKt.Color(4294967295L);
        ColorKt.Color(4294704123L);
        ColorKt.Color(4292531199L);
        ColorKt.Color(4291145983L);
        ColorKt.Color(4286641407L);
        ColorKt.Color(4288708095L);
        ColorKt.Color(4294961826L);
        ColorKt.Color(4292663807L);
        ColorKt.Color(4288322202L);
        ColorKt.Color(4292201983L);
        ColorKt.Color(4289972468L);
        ColorKt.Color(4281873784L);
        ColorKt.Color(4291081727L);
        ColorKt.Color(4285361349L);
        ColorKt.Color(4294930585L);
        ColorKt.Color(4291598335L);
        ColorKt.Color(4281413475L);
        ColorKt.Color(4280886884L);
        ColorKt.Color(4284702630L);
        PalePurple = ColorKt.Color(4289625343L);
        ColorKt.Color(2568032529L);
        WhiteAlpha60 = ColorKt.Color(2583691263L);
        ColorKt.Color(218103808);
        ColorKt.Color(3439329279L);
        WhiteAlpha50 = ColorKt.Color(2164260863L);
        ColorKt.Color(3439066107L);
        ColorKt.Color(3438803967L);
        ColorKt.Color(3438081535L);
        ColorKt.Color(3019898879L);
        ColorKt.Color(865515519);
        ColorKt.Color(2163997691L);
        ColorKt.Color(1307289705);
        ColorKt.Color(1301572075);
        ColorKt.Color(3437685746L);
        ColorKt.Color(654311423);
        ColorKt.Color(451537385);
        SlateGray = ColorKt.Color(4282728790L);
        ColorKt.Color(4291869951L);
        ColorKt.Color(4291609308L);
        ColorKt.Color(4293900488L);
        ColorKt.Color(4284895396L);
        ColorKt.Color(4284636017L);
        ColorKt.Color(4286403168L);
        ColorKt.Color(4289572269L);
        ColorKt.Color(4294558207L);
        ColorKt.Color(3426113245L);
        ColorKt.Color(3428593097L);
        ColorKt.Color(3860667677L);
        ColorKt.Color(4285328383L);
        ColorKt.Color(4293912063L);
        ColorKt.Color(2164260863L);
        ColorKt.Color(2315584793L);
        ColorKt.Color(3860601918L);
        ColorKt.Color(3859286045L);
        BlackAlpha50 = ColorKt.Color(2147483648L);
    }

    /**
     * Returns the WhiteAlpha50 field unchanged, so reading the field directly gives the identical
     * packed value.
     */
    public static final long getWhiteAlpha50() {
        return WhiteAlpha50;
    }

    /**
     * Same as reading Purple, which is already set by its field initializer before the static
     * block runs.
     */
    public static final long getPurple() {
        return Purple;
    }
}
