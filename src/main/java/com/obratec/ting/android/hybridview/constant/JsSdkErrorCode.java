/*
 * Result codes for JS SDK calls: 0 for success, 401 and 402 for permission and config, 1 to 6 for
 * action, argument, SDK version and service failures, and -1 for unknown.
 */
package com.obratec.ting.android.hybridview.constant;

public class JsSdkErrorCode {

    public static final int CODE_SUCCESS = 0; // 成功

    public static final int CODE_ERROR_NO_PERMISSION = 401; // 没有权限错误码

    public static final int CODE_ERROR_CONFIG_FAIL = 402; // config 错误码

    public static final int COMMON_ERR_ACTION_PERMISSIONS = 1; // 调用js方法权限错误

    public static final int COMMON_ERR_ACTION_NOT_EXIST = 2; // 供应商action不存在

    public static final int COMMON_ERR_ACTION_VERSION_NOT_FOUND = 3; // 供应商action版本不一致

    /**
     * Codes 4 to 6 have no counterpart in ErrorCode, while 1 to 3 share its values.
     */
    public static final int COMMON_ERR_ACTION_JS_ARGS_ERROR = 4; // js 的入参无法解析

    public static final int COMMON_ERR_OLD_JS_SDK_IS_FORBIDDEN = 5; // 旧js sdk被禁用

    public static final int COMMON_ERR_SERVICE_NOT_EXIST = 6; // 供应商service不存在

    public static final int COMMON_ERR_UNKNOWN = -1; // 错误码未知
}
