/*
 * Holds integer resource identifiers for splash-screen theme attributes as static fields; none of
 * them is final, so any code can reassign them.
 */
package app.splash;

public abstract class AttrIds {
    public static int isLightTheme = 2130969263;

    public static int postSplashScreenTheme = 2130969634;

    public static int splashScreenIconSize = 2130969790;

    public static int windowSplashScreenAnimatedIcon = 2130970131;

    public static int windowSplashScreenAnimationDuration = 2130970132;

    public static int windowSplashScreenBackground = 2130970133;

    public static int windowSplashScreenIconBackgroundColor = 2130970134;

}
