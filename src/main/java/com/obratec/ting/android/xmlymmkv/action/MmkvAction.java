/*
 * Enumerates the kinds of MMKV data change: save, delete and update.
 */
package com.obratec.ting.android.xmlymmkv.action;

/**
 * 描述MMkv数据操作类型的枚举类
 */
public enum MmkvAction {
    /**
     * 保存
     */
    SAVE,

    /**
     * 删除
     */
    DELETE,

    /**
     * 更新
     */
    UPDATE;

    MmkvAction() {
    }
}
