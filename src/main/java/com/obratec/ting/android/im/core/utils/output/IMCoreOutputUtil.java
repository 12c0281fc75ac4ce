/*
 * Lookup table from IM core error codes to Chinese user-facing messages. getErrorMessage returns
 * the mapped text, and any code not in the table gets a generic network-service message.
 */
package com.obratec.ting.android.im.core.utils.output;

import java.util.HashMap;
import java.util.Map;

public abstract class IMCoreOutputUtil {
    /**
     * The map is raw-typed, so getErrorMessage casts the result. The int key is autoboxed to
     * Integer, which matches the Integer keys put here.
     */
    public static final Map messages = new HashMap<Integer, String>() {
        {
            put(10001, "系统初始化异常！");
            put(10002, "网络异常，无法连接！");
            put(10003, "连接中无法重复建链！");
            put(10004, "建链输入参数异常！");
            put(10005, "业务鉴权失败！");
            put(10006, "业务鉴权服务异常！");
            put(10007, "建链尝试超时！");
            put(10014, "发送消息等待超时！");
            put(10008, "连接服务被踢出！");
            put(10015, "网络异常断链！");
            put(10013, "不能重复发送同一消息！");
            put(10016, "服务负载过大，等待空间已满！");
            put(10009, "连接服务负载过大，异常登出！");
            put(-100, "网络服务异常！");
        }
    };

    public static String getErrorMessage(int code) {
        String message = (String) messages.get(code);
        if (message != null) {
            return message;
        } else {
            // Fallback for unknown codes. It differs from the -100 entry only in using an ASCII
            // exclamation mark instead of a full-width one.
            return "网络服务异常!";
        }
    }
}
