/*
 * Looks up declare-styleable arrays and attribute indices by name through reflection on the app
 * package's R$styleable class, so attributes can be read without compile-time R references.
 */
package com.obratec.ting.android.hybridview.view;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 订制的Styleable，用于动态获取资源文件中的values
 */
public class Styleable {

    /**
     * saas get R class styleable resources
     *
     * @param context 上下文
     * @param attr resources name
     * @return saas 返回class R 中styleable资源
     */
    public static final int[] getResourceDeclareStyleableIntArray(Context context,String attr) {
        try {
            // Built from getPackageName(), so the R class must sit under the application's package
            // name.
            String s = context.getPackageName() + ".R$styleable";
            Class<?> rStyleable = Class.forName(s);
            Field f = rStyleable.getField(attr);
            if(f!=null){
                return (int[]) f.get(null);
            }
        }catch (Throwable e){
           e.printStackTrace();
        }
        // Null when the class or field is missing or cannot be read.
        return null;
    }
    public static int getStyleableFieldId(Context context,String attrField) {
        try {
            String s = context.getPackageName() + ".R$styleable";
            Class<?> rStyleable = Class.forName(s);
            Field f = rStyleable.getField(attrField);
            if(f!=null){
                return (int) f.get(null);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
       // -1 when the class or field is missing or cannot be read.
       return -1;
    }
}
