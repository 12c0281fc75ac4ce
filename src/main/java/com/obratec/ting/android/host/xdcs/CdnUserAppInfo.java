/*
 * Data holder for an outside app's name, package and version, its install and update times, and
 * battery level and charging state. Fields are public and also reachable through getters and
 * setters that keep the underscore names. @Keep tells the build's shrinker to keep the class and
 * its members under those names.
 */
package com.obratec.ting.android.host.xdcs;

import androidx.annotation.Keep;

@Keep
public class CdnUserAppInfo {

    /**
     * Public as well as exposed by accessors, so code may write it directly and bypass the setter.
     */
    public String outter_app_name;
    public String outter_package_name;
    public String outter_app_version;
    /**
     * Stored as a raw long with no conversion, so the unit is whatever the caller supplies.
     */
    public long firstInstallTime;
    public long lastUpdateTime;
    /**
     * No range check is made: any int passed to the setter is kept as given.
     */
    public int batteryVol;
    public boolean batteryCharge;


    public int getBatteryVol() {
        return batteryVol;
    }

    public void setBatteryVol(int batteryVol) {
        this.batteryVol = batteryVol;
    }

    public boolean isBatteryCharge() {
        return batteryCharge;
    }

    public void setBatteryCharge(boolean batteryCharge) {
        this.batteryCharge = batteryCharge;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getOutter_app_name() {
        return outter_app_name;
    }

    public void setOutter_app_name(String outter_app_name) {
        this.outter_app_name = outter_app_name;
    }

    public String getOutter_package_name() {
        return outter_package_name;
    }

    public void setOutter_package_name(String outter_package_name) {
        this.outter_package_name = outter_package_name;
    }

    public String getOutter_app_version() {
        return outter_app_version;
    }

    public void setOutter_app_version(String outter_app_version) {
        this.outter_app_version = outter_app_version;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as 'null' and an empty
        // one as '', which tells the two cases apart.
        return "CdnUserAppInfo{" +
                "outter_app_name='" + outter_app_name + '\'' +
                ", outter_package_name='" + outter_package_name + '\'' +
                ", outter_app_version='" + outter_app_version + '\'' +
                ", firstInstallTime=" + firstInstallTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", batteryVol=" + batteryVol +
                ", batteryCharge=" + batteryCharge +
                '}';
    }
}
