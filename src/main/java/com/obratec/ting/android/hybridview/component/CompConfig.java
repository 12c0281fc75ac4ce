/*
 * Holds a component's parsed manifest: its id, version, apiVersion, pages, https and resources
 * lists, an optional CompResource and a default user-agent value. It can be built from explicit
 * values, from a JSON object, or from a Parcel. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompConfig implements Parcelable {

    public static final Creator<CompConfig> CREATOR = new Creator<CompConfig>() {
        @Override
        public CompConfig createFromParcel(Parcel source) {
            return new CompConfig(source);
        }

        @Override
        public CompConfig[] newArray(int size) {
            return new CompConfig[size];
        }
    };

    private String id;
    private String version;
    private String compileVersion;
    private int defaultUserAgent;
    private CompPage[] pages;
    private String[] https;
    private String[] resources;
    private CompResource compResource;

    /**
     * A CompResource is created only when resourcePath is non-empty, and it uses
     * resourceInstallPath as its install path.
     */
    public CompConfig(String id, String version, String compileVersion, CompPage[] pages,
                      String[] https,
                      int httpsLength,
                      String[] resources,
                      String resourceInstallPath,
                      String resourcePath,
                      int defaultUserAgent) {
        this.id = id;
        this.version = version;
        this.compileVersion = compileVersion;
        this.pages = pages;
        this.https = https;
        this.resources = resources;
        if (!TextUtils.isEmpty(resourcePath)) {
            this.compResource = new CompResource(resourceInstallPath, id, version, resourcePath);
        }
        this.defaultUserAgent = defaultUserAgent;
    }

    /**
     * The manifest key "apiVersion" fills compileVersion.
     */
    private static final String KEY_COMPILE_VERSION = "apiVersion";

    public CompConfig(JSONObject json, String installCompPath) throws JSONException {

        // A missing id or version makes the whole parse throw JSONException.
        id = json.getString("id");
        version = json.getString("version");
        // Absent apiVersion leaves compileVersion null rather than empty.
        compileVersion = json.optString(KEY_COMPILE_VERSION, null);
        // pages stays null when the manifest has no array; each page receives the same install
        // path as the component.
        JSONArray pages1 = json.optJSONArray("pages");
        if (pages1 != null) {
            ArrayList<CompPage> list = new ArrayList<>();
            for (int i = 0; i < pages1.length(); i++) {
                JSONObject j = pages1.getJSONObject(i);
                list.add(new CompPage(j, installCompPath));
            }
            pages = list.toArray(new CompPage[0]);
        }
        JSONArray httpsArray = json.optJSONArray("https");
        if (httpsArray != null) {
            https = new String[httpsArray.length()];
            for (int i = 0; i < httpsArray.length(); i++) {
                String http = httpsArray.getString(i);
                https[i] = http;
            }
        }
        JSONArray jsonArray = json.optJSONArray("resources");
        if (jsonArray != null) {
            resources = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                String resUrl = jsonArray.getString(i);
                resources[i] = resUrl;
            }
        }
        // optString returns an empty string when the key is absent, so no CompResource is built in
        // that case.
        String resourcePath = json.optString("resource_path");
        if (!TextUtils.isEmpty(resourcePath)) {
            this.compResource = new CompResource(installCompPath, id, version, resourcePath);
        }
        defaultUserAgent = json.optInt("default_ua", 0);
    }

    public CompConfig(Parcel source) {
        id = source.readString();
        version = source.readString();
        // Read order mirrors writeToParcel: id, version, pages, compileVersion, the https count
        // and array, the resources count and array, then the user agent.
        pages = source.createTypedArray(CompPage.CREATOR);
        compileVersion = source.readString();
        int httpLength = source.readInt();
        // A count of 0 restores null, so an empty https array written out comes back as null.
        if (httpLength <= 0) {
            https = null;
        } else {
            https = new String[httpLength];
            source.readStringArray(https);
        }
        // The same local is reused for the resources count.
        httpLength = source.readInt();
        if (httpLength <= 0) {
            resources = null;
        } else {
            resources = new String[httpLength];
            source.readStringArray(resources);
        }
        defaultUserAgent = source.readInt();
    }

    public String getID() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String[] getResources() {
        return resources;
    }

    public CompPage[] getPages() {
        return pages;
    }

    public String getCompileVersion() {
        return compileVersion;
    }

    public int getDefaultUserAgent() {
        return defaultUserAgent;
    }

    public CompResource getCompResource() {
        return compResource;
    }

    public String[] getHttps() {
        return https;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        //{id:***, version:***, apiVersion:***, page:[{name:***, file:***}, ...]}
        StringBuilder sb = new StringBuilder();
        // Each page is followed by ", ", so the output ends with ", ]}" when there are pages.
        sb.append("{id:").append(id).append(", version:").append(version)
                .append(", apiVersion:").append(compileVersion).append(", page:[");
        if (pages != null) {
            for (CompPage p : pages) {
                sb.append(p).append(", ");
            }
        }
        sb.append("]}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(version);
        dest.writeTypedArray(pages, flags);
        dest.writeString(compileVersion);
        // A null or empty array is written as a count of 0 with no array body, which the Parcel
        // constructor reads back as null.
        if (https != null && https.length > 0) {
            dest.writeInt(https.length);
            dest.writeStringArray(https);
        } else {
            dest.writeInt(0);
        }
        if (resources != null && resources.length > 0) {
            dest.writeInt(resources.length);
            dest.writeStringArray(resources);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(defaultUserAgent);
    }
}
