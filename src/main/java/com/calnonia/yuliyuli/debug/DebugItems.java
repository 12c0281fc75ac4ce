/*
 * Holds static data for a debug menu: four mock scenarios, each a DeepLinkItem built from a title,
 * a key string and a description, and four country codes. Both lists are built once in the static
 * initializer when the class first loads, and they are read-only Kotlin lists, so entries are
 * added by editing the arrays here.
 */
package com.calnonia.yuliyuli.debug;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


public abstract class DebugItems {

    /**
     * 模拟调用的测试场景列表
     */
    public static final List<DeepLinkItem> mockScenarios;

    /**
     * 国家代码列表
     */
    public static final List<String> countryCodes;

    static {
        // 这些对象创建后未被使用
        new ArrayList<>();
        new Handler(Looper.getMainLooper());
        new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        // The order of this array is the order in which the scenarios are listed.
        mockScenarios = kotlin.collections.CollectionsKt.listOf(new DeepLinkItem[]{
                new DeepLinkItem("模拟调用 角色关系升级弹窗", "",
                        "短对话中延迟2s调用mock接口发送type=7信号，触发关系升级弹窗"),
                new DeepLinkItem("自动对话测试（点击开始/停止）", "__auto_conv__",
                        "对话页面，自动获取数据集并循环发送消息给AI，测试多轮对话效果"),
                new DeepLinkItem("商店国家覆盖", "__random_store_country__",
                        "覆盖新人授权地区"),
                new DeepLinkItem("弹出新人身份卡 Dialog", "__identity_card_dialog__",
                        "本地 mock 身份卡数据，不受服务端 identityClaimDone=true 影响")
        });
        // Only these four codes are offered; adding one means extending this array.
        countryCodes = kotlin.collections.CollectionsKt.listOf(new String[]{
                "TW", "HK", "SG", "US"
        });
    }
}
