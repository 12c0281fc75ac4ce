/*
 * Describes where a component's resources are matched: resourcePath is normalized to end in "/",
 * and matchRule is resourcePath + id + "/" + version. For example, "res/" with id "a" and version
 * "1" gives "res/a/1". The install path can be changed later without affecting matchRule.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Parcel;
import android.os.Parcelable;


import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

public class CompResource implements Parcelable {

    private String installCompPath;
    private String id;
    private String version;
    private String resourcePath;
    private String matchRule;
    public static final Creator<CompResource> CREATOR = new Creator<CompResource>() {
        @Override
        public CompResource createFromParcel(Parcel source) {
            return new CompResource(source);
        }

        @Override
        public CompResource[] newArray(int size) {
            return new CompResource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * resourcePath must not be null, because endsWith is called on it directly.
     */
    public CompResource(String installPath, String id, String version, String resourcePath) {
        this.installCompPath = installPath;
        this.id = id;
        this.version = version;
        this.resourcePath = resourcePath;
        if (!this.resourcePath.endsWith("/")) {
            this.resourcePath = PlanetUtils.appendAndBuild(new StringBuilder(), this.resourcePath, "/");
        }
        this.matchRule = new StringBuilder().append(this.resourcePath).append(id).append("/").append(version).toString();
    }

    public CompResource(Parcel source) {
        // Read order must match writeToParcel exactly, including the precomputed matchRule.
        installCompPath = source.readString();
        id = source.readString();
        version = source.readString();
        resourcePath = source.readString();
        matchRule = source.readString();
    }

    public String getMatchRule() {
        return matchRule;
    }

    public String getInstallCompPath() {
        return installCompPath;
    }

    /**
     * Only the install path changes; matchRule keeps the value built at construction.
     */
    public void setInstallCompPath(String installCompPath) {
        this.installCompPath = installCompPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(installCompPath);
        dest.writeString(id);
        dest.writeString(version);
        dest.writeString(resourcePath);
        dest.writeString(matchRule);
    }
}
