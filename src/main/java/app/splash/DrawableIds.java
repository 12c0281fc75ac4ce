/*
 * Holds integer resource identifiers for the splash-screen drawables.
 */
package app.splash;

public abstract class DrawableIds {
    public static int compat_splash_screen = 2131231003;

    public static int compat_splash_screen_no_icon_background = 2131231004;

    public static int icon_background = 2131231182;

}
