/*
 * Integer codes 101 to 113 name the ways assembling a component update package can fail, and
 * getErrorMsg turns a code into a fixed Chinese message. Assembler throws these codes inside
 * AssemblerException, which also uses getErrorMsg to give the readable text for a code.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

/**
 * 组件更新包拼装错误码
 */

public class AssembleError {

    /**
     * 拼装zip 相关错误码
     * 包不存在
     */
    public static final int ERROR_ZIP_NOT_FOUND = 101;

    public static final int ERROR_COMPONENT_NOT_FOUND = 102;

    public static final int ERROR_BASE_VERSION_NOT_FOUND = 103;

    public static final int ERROR_DELTA_INVALID = 104;

    public static final int ERROR_COPY_FILES = 105;

    public static final int ERROR_CONFIG_NOT_FOUND = 106;

    public static final int ERROR_UNZIP = 107;

    public static final int ERROR_PERMISSION_DENIED = 108;

    public static final int ERROR_NO_SPACE = 109;

    public static final int ERROR_UNKNOWN = 110;

    public static final int ERROR_RENAME_FILE = 111;

    public static final int ERROR_SAVE_TO_DATABASE = 112;

    public static final int ERROR_BASE_VERSION_INVALID = 113;

    /**
     * This annotation has no meta-annotations, so it only marks which ints are meant to hold these
     * codes. The compiler does not check that the values passed in are from the list.
     */
    public @interface Error{}

    /**
     * Any code outside the list, such as 0 or a negative number, falls through to the default and
     * gets the same text as ERROR_UNKNOWN.
     */
    public static String getErrorMsg(@Error int errorCode) {
        switch (errorCode) {
            case ERROR_BASE_VERSION_INVALID:
                return "增量更新老版本被篡改";
            case ERROR_BASE_VERSION_NOT_FOUND:
                return "增量更新找不到对应老版本";
            case ERROR_COMPONENT_NOT_FOUND:
                return "component不存在";
            case ERROR_SAVE_TO_DATABASE:
                return "保存到数据库失败";
            case ERROR_COPY_FILES:
                return "复制失败";
            case ERROR_DELTA_INVALID:
                return "增量更新包校验失败";
            case ERROR_CONFIG_NOT_FOUND:
                return "组件包config.json缺失";
            case ERROR_NO_SPACE:
                return "磁盘空间不足";
            case ERROR_PERMISSION_DENIED:
                return "无权限";
            case ERROR_RENAME_FILE:
                return "重命名失败";
            case ERROR_UNZIP:
                return "解压失败";
            case ERROR_ZIP_NOT_FOUND:
                return "zip包不存在";
            case ERROR_UNKNOWN:
            default:
                return "未知错误";
        }
    }
}
