/*
 * HttpUtils subclass with a volatile static instance field and SettingsDefaults created once at
 * class load.
 */
package settings;

import app.net.HttpUtils;

import preferences.SettingsDefaults;

public final class AppSettings extends HttpUtils {

    public static volatile AppSettings instance;

    public static final SettingsDefaults defaults = new SettingsDefaults();
}
