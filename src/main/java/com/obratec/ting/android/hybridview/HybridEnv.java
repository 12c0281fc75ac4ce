/*
 * Static, process-wide settings for the hybrid layer: the Application set by init, the user agent,
 * debug and feature flags, host callbacks for reporting and debug-environment status, and a lazily
 * read JS SDK version. Setters overwrite static fields and most getters return them as they are.
 * isDebug, jsVersion, getResource and getPackageName derive their result instead.
 */
package com.obratec.ting.android.hybridview;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.hybridview.component.utils.StreamUtils;
import com.obratec.ting.android.hybridview.log.HybridViewLogger;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HybridEnv {
    private static Application appContext;
    /**
     * Returned by getUserAgent until setUserAgent replaces it.
     */
    private static String customUa = "whsh_android";
    private static boolean debug;
    private static HostApplicationDebugEnvStatus hostApplicationDebugEnvStatus;
    private static boolean localPdfCloseStatus;
    private static boolean fixHybridWhiteBug;
    private static boolean catchRenderProcess = true;
    /**
     * 进程无响应时结束掉整个webView
     */
    private static boolean terminalWhenProcessUnresponsive;
    private static String jsVersion;
    private static XdcsReporter xdcsReporter;
    /**
     * Last online state seen by isDebug; it starts true, matching the default of
     * getHostApplicationDebugEnvStatus.
     */
    private static boolean oldNetWorkOnlineStatus = true;

    public static Application getAppContext() {
        return appContext;
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static boolean isLocalPdfCloseStatus() {
        return localPdfCloseStatus;
    }

    public static void setLocalPdfCloseStatus(boolean localPdfCloseStatus) {
        HybridEnv.localPdfCloseStatus = localPdfCloseStatus;
    }

    public static boolean isFixHybridWhiteBug() {
        return fixHybridWhiteBug;
    }

    public static void setFixHybridWhiteBug(boolean fixHybridWhiteBug) {
        HybridEnv.fixHybridWhiteBug = fixHybridWhiteBug;
    }

    public static void setUserAgent(String userAgent) {
        customUa = userAgent;
    }

    public static String getUserAgent() {
        return customUa;
    }

    public static void setDebug(boolean debugEnv) {
        debug = debugEnv;
    }

    public static boolean isDebug() {
        // In debug mode, when the host's online status differs from the last value seen, this
        // records the new value and logs once. For example, a host switching from true to false
        // logs on the first call but not on a second call that also sees false. The result is
        // always the debug flag.
        if(debug && oldNetWorkOnlineStatus != getHostApplicationDebugEnvStatus()){
            oldNetWorkOnlineStatus = getHostApplicationDebugEnvStatus();
            Log.i("HybridEnv","should remove cache data zip file");
        }
        return debug;
    }

    public static void setCatchRenderProcess(boolean catchRenderProcess) {
        HybridEnv.catchRenderProcess = catchRenderProcess;
    }

    public static boolean catchRenderProcess() {
        return catchRenderProcess;
    }

    public static void setTerminalWhenProcessUnresponsive(boolean terminalWhenProcessUnresponsive) {
        HybridEnv.terminalWhenProcessUnresponsive = terminalWhenProcessUnresponsive;
    }

    public static boolean isTerminalWhenProcessUnresponsive() {
        return terminalWhenProcessUnresponsive;
    }

    public static void setHostApplicationDebugEnvStatus(HostApplicationDebugEnvStatus applicationDebugEnvStatus) {
        hostApplicationDebugEnvStatus = applicationDebugEnvStatus;
    }

    public static boolean getHostApplicationDebugEnvStatus() {
        // With no host callback set, the environment counts as online.
        return hostApplicationDebugEnvStatus != null ? hostApplicationDebugEnvStatus.isOnline() : true;

    }

    public static XdcsReporter getXdcsReporter() {
        return xdcsReporter;
    }

    public static void setXdcsReporter(XdcsReporter xdcsReporter) {
        HybridEnv.xdcsReporter = xdcsReporter;
    }

    public static String jsVersion() {
        // Null or empty means the version has not been read yet. Any failure, including a missing
        // Application, leaves 1.0.0 cached, so the asset is read at most once per process.
        if (TextUtils.isEmpty(jsVersion)) {
            jsVersion = "1.0.0";
            InputStream inputStream = null;
            try {
                inputStream = getAppContext().getAssets().open("ya/ya.js");
                String jsString = StreamUtils.copyStreamToString(inputStream);
                // Matches text such as version: '2.3.10' or version:"2.3.10": at most one space
                // after the colon, then three dot-separated numbers.
                String pattern = "version:\\s?('|\")[0-9]+\\.[0-9]+\\.[0-9]+('|\")";
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(jsString);
                if (m.find()) {
                    String versionInfo = m.group();
                    if (!TextUtils.isEmpty(versionInfo)) {
                        // Keeps only digits and dots, so version: '2.3.10' becomes 2.3.10.
                        jsVersion = versionInfo.replaceAll("[^0-9.]", "");
                    }
                }
            } catch (Exception e) {
                HybridViewLogger.e("jsVersion", e.getMessage());
            } finally {
                StreamUtils.closeQuietly(inputStream);
            }
        }
        return jsVersion;
    }

    public static int getResource(String name, String type) {
        Context ctx = getAppContext();
        if (ctx != null) {
            String packageName = ctx.getPackageName();
            Resources resources = ctx.getResources();
            // getIdentifier returns 0 when no resource with that name and type exists.
            int identifier = resources.getIdentifier(name, type, packageName);
            return identifier;
        }
        // Returns -1 only when init has not supplied an Application, which keeps it distinct from
        // 0 for a missing resource.
        return -1;

    }

    public static String getPackageName() {
        // Falls back to a fixed package name before init.
        return appContext == null ? "com.obratec.ting.android" : appContext.getPackageName();
    }

    public interface XdcsReporter extends NoProguard {
        void report(String identifier, String additionInfo);
    }

    public interface HostApplicationDebugEnvStatus extends NoProguard {
        boolean isOnline();
    }
}
