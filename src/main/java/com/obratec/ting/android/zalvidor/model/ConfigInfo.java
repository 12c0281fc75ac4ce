/*
 * Gson models for version and config-file information. VersionInfos wraps a response's data list
 * together with msg and ret. VersionInfo describes one bundle, and OsInfo pairs a type with a
 * version and a bundle, where the type is TYPE_NATIVE (1) or TYPE_RN (2).
 */
package com.obratec.ting.android.zalvidor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 版本和配置文件信息
 */

public class ConfigInfo {

    public static class VersionInfos{
        public List<VersionInfo> data;
        public String msg;
        public int ret;
    }

    public static class VersionInfo{

        public VersionInfo(){
        }

        /**
         * The two-argument form fills bundleVersion, while the three- and four-argument forms fill
         * versionValue and cid.
         */
        public VersionInfo(String name,String version){
            bundle=name;
            bundleVersion=version;
        }
        public VersionInfo(String name,String version,int cid){
            bundle=name;
            versionValue=version;
            this.cid=cid;
        }

        public VersionInfo(String path,String name,String version,int cid){
            bundle=name;
            versionValue=version;
            this.cid=cid;
        }

        private String bundle;
        /**
         * Mapped to the JSON field "value".
         */
        @SerializedName("value")
        public String versionValue;
        public String bundleVersion;
        public int type; // 1 native ,2 rn

        @Override
        public boolean equals(Object obj) {
            if(!(obj instanceof VersionInfo)){
                return  false;
            }
            VersionInfo info = (VersionInfo)obj;
            if(this.versionValue!=null){
                return this.versionValue.equals(info.versionValue);
            }
            return info.versionValue==null;
        }

        public String getBundle(){
            return bundle;
        }
        public void setBundle(String _bundle)
        {
            this.bundle=_bundle;
        }

        public int cid;
    }

    public static int TYPE_NATIVE = 1;
    public static int TYPE_RN = 2;

    public static class OsInfo{
        public OsInfo(int t,String _version,String _bundle) {
            this.type = t;
            this.version = _version;
            this.bundle=_bundle;
        }

        /**
         * Takes the version and bundle from the RNInfo getters and always sets the type to
         * TYPE_RN.
         */
        public OsInfo(RNInfo info) {
            this.type = TYPE_RN;
            this.version = info.getRnVersion();
            this.bundle=info.getRnBundleName();
        }
        public   int type;
        public   String version;
        public   String bundle;
    }
}
