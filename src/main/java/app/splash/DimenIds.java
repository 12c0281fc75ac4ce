/*
 * Holds integer resource identifiers for splash-screen icon sizes and mask sizes and strokes, with
 * and without an icon background; the fields are static and not final.
 */
package app.splash;

public abstract class DimenIds {
    public static int splashscreen_icon_mask_size_no_background = 2131166296;

    public static int splashscreen_icon_mask_size_with_background = 2131166297;

    public static int splashscreen_icon_mask_stroke_no_background = 2131166298;

    public static int splashscreen_icon_mask_stroke_with_background = 2131166299;

    public static int splashscreen_icon_size = 2131166300;

    public static int splashscreen_icon_size_no_background = 2131166301;

    public static int splashscreen_icon_size_with_background = 2131166302;

}
