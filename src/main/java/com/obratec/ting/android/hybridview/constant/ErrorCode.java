/*
 * Integer result codes for the hybrid view bridge, covering success, action lookup, network,
 * device, initialisation, location, page, argument and JSON failures, plus several tip codes.
 * Values are declared neither in numeric order nor in one numbering scheme, so the whole class has
 * to be scanned before a new code is added; none of the current values repeat.
 */
package com.obratec.ting.android.hybridview.constant;

import com.obratec.ting.android.hybridview.NoProguard;

public class ErrorCode implements NoProguard {

    public static final int CODE_SUCCESS = 0; // 成功

    public static final int CODE_QRCODE_SCANNING = 3001; // 二维码正在扫描中

    public static final int CODE_QRCODE_FAIL = 3002; // 扫描二维码失败

    /**
     * Codes 1 to 3 and 401 have the same values as the same-named codes in JsSdkErrorCode.
     */
    public static final int COMMON_ERR_ACTION_PERMISSIONS = 1; // 调用js方法权限错误

    public static final int COMMON_ERR_ACTION_NOTEXIST = 2; // 供应商action不存在

    public static final int COMMON_ERR_ACTION_VERSIONNOTFOUND = 3; // 供应商action版本不一致

    /**
     * Most five-digit codes group by leading digits: 1001x network, 2001x device, 3001x init and
     * cache, 4001x location, 500xx page and data, 600xx arguments and JSON, 70011 monitoring.
     */
    public static final int COMMON_ERR_NETDISABLE = 10011; // 无网络连接

    public static final int COMMON_ERR_GETCATGFAIL = 10012; // 获取分类数据失败

    /**
     * 1003 appears between 10012 and 30011, and 60018 comes before 60017, so order in the file
     * says nothing about value.
     */
    public static final int COMMON_ERR_NOTLOGIN = 1003; // 未登录成功

    public static final int COMMON_ERR_INIFAIL = 30011; // 初始化失败

    public static final int COMMON_ERR_ERRORCOD = 30012; // 错误码错误

    public static final int COMMON_ERR_CACHEFAIL = 30013; // 缓存失败

    public static final int COMMON_ERR_DEVICE_PERMISSON = 20013; // 设备权限错误

    public static final int COMMON_ERR_SCANWIFI = 20014;//扫描错误

    public static final int COMMON_ERR_LOCATEFAIL = 40011; // 定位失败

    public static final int COMMON_ERR_LOCATEFAIL_GEO = 40013; // 定位失败,普通定位

    public static final int COMMON_ERR_URLISNULL = 50001; // 链接地址为空

    public static final int COMMON_ERR_OPENPAGEFAIL = 50002; // 打开页面失败

    public static final int COMMON_ERR_GETDATAFAIL = 50015; // 获取数据失败

    public static final int COMMON_ERR_CONTEXTISNULL = 50012; // 上下文为空

    /**
     * -1 is also the value of Constant.HTTP_ERROR_CODE and JsSdkErrorCode.COMMON_ERR_UNKNOWN.
     */
    public static final int COMMON_ERR_UNKNONN = -1; // 错误码未知

    public static final int COMMON_ERR_REQUESTCODEERROR = 50016; // 请求代码错误

    public static final int COMMON_ERR_ACTIONCANCEL = 50017; // 操作已取消

    public static final int COMMON_ERR_READIMAGEERROR = 50018; // 读取图片错误

    public static final int COMMON_ERR_UNREGISERFAIL = 50019; // 取消注册失败

    public static final int COMMON_ERR_PAGEID_EMPTY = 50020; // 页面id为空

    public static final int COMMON_ERR_STACKID_EMPTY = 50021; // 任务id为空

    public static final int COMMON_ERR_STARTBINDFAIL = 50022; // 打开页面信息为空

    public static final int COMMON_ERR_ILLEGAL_ARGS = 60011; // 调用方法带入参数错误

    public static final int COMMON_ERR_PASEJSONRERROR = 60012; // 解析json数据出错

    public static final int COMMON_ERR_BUILDJSONRERROR = 60018; // 生成json数据出错

    public static final int COMMON_ERR_COPYFAIL = 60017; // 复制失败

    public static final int COMMON_ERR_VIEWISNULL = 60016; // 载体view为空

    public static final int CODE_PAGESPEED_MONITOR = 70011; //统计页面响应时间

    public static final int CODE_ADD_LOG_ACTIONID_NULL = 8001;//收集actionid为空

    public static final int CARD_DOWNLOAD_INVALID_CARDID = 80014;//h5卡片的id为空

    // native特殊兼容code
    public static final int CODE_ERROR_NO_PERMISSION = 401; // 没有权限错误码
    /**
     * The tip codes span 9011 to 9015, are listed out of order, and leave 9014 undeclared.
     */
    public static final int TIP_EMPTY_TICKET = 9012;
    public static final int TIP_EMPTY_ORDER = 9013;
    public static final int TIP_NET_ERROR = 9011;
    public static final int TIP_EMPTY_DATA = 9015;
}
