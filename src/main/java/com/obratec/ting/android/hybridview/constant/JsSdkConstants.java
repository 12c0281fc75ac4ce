/*
 * String constants for the JS SDK bridge: the component host, the config action and its appId key,
 * provider and version prefixes, log tags, and the iting scheme with its sync hosts.
 */
package com.obratec.ting.android.hybridview.constant;

public class JsSdkConstants {

    /**
     * Same value as Constant.HOST_COMPONENT.
     */
    public static final String HOST_COMPONENT = "component.xm";

    public static final String ACTION_COMMON_CONFIG = "config";

    public static final String COMMON_CONFIG_KEY_APP_ID = "appId";

    public static final String SCHEMA_JSSDK_INJECT = JsSdkConstants.URL_ITING_SCHEME + "://" + "inject.component.oxm"; // js sdk的inject路径

    public static final String PROVIDER_COMMON = "common"; // 公共关键词

    public static final String JS_CALL_SDK_VERSION = "oxm";

    public static final String JS_API_VERSION = "oxm_";

    public static final String XDCS_JSSDK_TAG = "JSSDK";

    public static final String XDCS_JSSDK_TAG_CONFIG = "JSSDK_CONFIG";

    public static final String URL_ITING_SCHEME = "iting";//scheme

    public static final String URL_XMLY_UBT_HOST = "sync.xmly.ubt";// xdcs host

    public static final String URL_XMLY_XLOG_HOST = "sync.xmly.xlog"; //xlog host
}
