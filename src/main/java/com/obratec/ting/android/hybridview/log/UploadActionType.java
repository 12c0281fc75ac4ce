/*
 * String actionId values that LogUploader writes into each event's content map to name its kind:
 * component download, page failure, page open or console info.
 */
package com.obratec.ting.android.hybridview.log;

public interface UploadActionType {
    public static final String HYBRID_COMP_DOWN="compdown";

    /**
     * 页面失败
     */
    public static final String HYBRID_PAGE_FAIL="hybridpagefail";

    /**
     * 打开页面
     */
    public static final String HYBRID_PAGE_OPEN="hybridopenpage";
    /**
     * H5 console info
     */
    public static final String H5_CONSOLE_INFO="h5consoleinfo";
}
