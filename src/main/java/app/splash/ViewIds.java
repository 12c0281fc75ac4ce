/*
 * Holds the integer resource identifier of the splash-screen icon view.
 */
package app.splash;

public abstract class ViewIds {
    public static int splashscreen_icon_view = 2131362539;

}
