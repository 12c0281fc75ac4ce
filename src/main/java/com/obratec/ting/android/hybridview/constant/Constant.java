/*
 * Shared constants for the hybrid view: a component host name, keys for the url, degrade url,
 * component id and component page, user-facing Chinese error texts, a -1 HTTP error code and a
 * relative JS path.
 */
package com.obratec.ting.android.hybridview.constant;

public class Constant {
    /**
     * Same value as JsSdkConstants.HOST_COMPONENT.
     */
    public static final String HOST_COMPONENT = "component.xm";
    public static final String KEY_URL = "url";
    public static final String KEY_DEGRADE_URL = "degradeUrl";

    public static final String KEY_COMPID = "compId";//组件id

    public static final String KEY_COMP_PAGE = "compPage";//组件页面路径

    public static final String NO_NET_MSG = "网络未连接";

    public static final String NO_NET_TIP = "当前无网络，请检查网络后重试";

    public static final String ERROR_MSG = "请检查网络设置后重试";

    public static final String PAGE_ERROR_MSG = "页面有些问题，请稍后再试";

    public static final int HTTP_ERROR_CODE = -1;

    public static final String PATH_JSCODE = "ya/ya.js";
}
