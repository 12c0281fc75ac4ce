/*
 * Describes one page of a component: its name, its file, a page type and a login flag. The file
 * URL and file path are built by joining installCompPath and file, then cached, and validate
 * checks that this path is an existing regular file. Fields cross process boundaries through a
 * Parcel, written and read in the same order. WebPage is a bare page with only a name that always
 * reports PAGE_TYPE_WEB.
 */
package com.obratec.ting.android.hybridview.component;

import XMC.Base.Interface.ComposeHelpers;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有的路径都是相对于Component的路径
 */
public class CompPage implements Parcelable {

    public static final Creator<CompPage> CREATOR = new Creator<CompPage>() {
        @Override
        public CompPage createFromParcel(Parcel source) {
            return new CompPage(source);
        }

        @Override
        public CompPage[] newArray(int size) {
            return new CompPage[size];
        }
    };

    public static final int PAGE_TYPE_WEB = 0;
    public static final int PAGE_TYPE_WEB_HYBRID = 1;
    public static final int PAGE_TYPE_RN_HYBRID = 2;
    private String name;
    /**
     * Pages from JSON without pageType, and pages built with the private constructor, default to
     * the hybrid type.
     */
    private int pageType = PAGE_TYPE_WEB_HYBRID;
    private String installCompPath;// 安装路径
    private String file;
    private String installFilePath;
    private String installFileUrl;
    private boolean login;

    private CompPage() {
    }

    public CompPage(JSONObject json, String installPath) throws JSONException {
        name = json.getString("name");
        // The Android-specific file wins; optString returns an empty string when the key is
        // absent, which triggers the fallback to "file".
        file = json.optString("fileAndroid");
        if (TextUtils.isEmpty(file)) {
            file = json.optString("file");
        }
        login = json.optBoolean("login");
        pageType = json.optInt("pageType", PAGE_TYPE_WEB_HYBRID);
        installCompPath = installPath;
    }

    public CompPage(Parcel source) {
        name = source.readString();
        file = source.readString();
        // login is stored inverted, 0 meaning true, which matches writeToParcel.
        login = source.readInt() == 0;
        installCompPath = source.readString();
        installFileUrl = source.readString();
        installFilePath = source.readString();
        pageType = source.readInt();
    }

    /**
     * Parses the next Parcel string as a JSONArray, returning null when the string is null or not
     * valid JSON.
     */
    private static JSONArray readJsonArray(Parcel in) {
        try {
            String temp = in.readString();
            if (temp != null) {
                return new JSONArray(temp);
            }
        } catch (JSONException e) {
            //do nothing
        }
        return null;
    }

    /**
     * Get a hybrid url which can be loaded in H5 hybrid mode webview.
     */
    public String getInstaledlFileUrl() {
        // Computed once and cached; an empty cache is rebuilt. A separator is inserted only when
        // the path lacks a trailing one and the file lacks a leading one: "/data/c" with
        // "index.html" needs one, while "/data/c/" or "/index.html" does not.
        if (TextUtils.isEmpty(installFileUrl)) {
            String tempInstallPath = installCompPath;
            if (tempInstallPath != null) {
                if (!tempInstallPath.endsWith(File.separator)) {
                    if (file != null && !file.startsWith(File.separator)) {
                        tempInstallPath = PlanetUtils.concat(tempInstallPath, File.separator);
                    }
                }
            }
            installFileUrl = "file://" + tempInstallPath + file;
        }
        return installFileUrl;
    }

    /**
     * Get a file path for loading web page in native mode hybird mode.
     */
    public String getInstallFilePath() {
        if (TextUtils.isEmpty(installFilePath)) {
            String tempInstallPath = installCompPath;
            if (tempInstallPath != null) {
                if (!tempInstallPath.endsWith(File.separator)) {
                    if (file != null && !file.startsWith(File.separator)) {
                        tempInstallPath = PlanetUtils.concat(tempInstallPath, File.separator);
                    }
                }
            }
            StringBuilder builder = ComposeHelpers.newBuilderWith(tempInstallPath);
            installFilePath = builder.append(file).toString();
        }
        return installFilePath;
    }

    public String getInstalledFileName() {
        return file;
    }

    public String getName() {
        return name;
    }

    public int getPageType() {
        return pageType;
    }

    public boolean needLogin() {
        return login;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{name:").append(name)
                .append(", file:").append(file)
                .append(", pageType:").append(pageType)
                .append(", login:");
        return ComposeHelpers.appendBooleanString(builder, login, "}");
    }

    /**
     * Resolving the path here also fills the cached installFilePath. A directory at that path
     * fails the isFile check.
     */
    public boolean validate() {
        File file = new File(getInstallFilePath());
        return file.exists() && file.isFile();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(file);
        // Writes 0 for true so that the read side can test == 0.
        dest.writeInt(login ? 0 : 1);
        dest.writeString(installCompPath);
        dest.writeString(installFileUrl);
        dest.writeString(installFilePath);
        dest.writeInt(pageType);
    }

    public static class WebPage extends CompPage {
        /**
         * This field hides CompPage.name, so only the getName override sees it; CompPage's own
         * methods, such as toString, read the parent's field, which stays null.
         */
        private String name;

        public WebPage(String name) {
            super();
            this.name = name;
        }

        @Override
        public int getPageType() {
            return PAGE_TYPE_WEB;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }
}
