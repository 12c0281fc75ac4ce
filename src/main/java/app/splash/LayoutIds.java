/*
 * Holds the integer resource identifier of the splash-screen layout.
 */
package app.splash;

public abstract class LayoutIds {
    public static int splash_screen_view = 2131558603;

}
