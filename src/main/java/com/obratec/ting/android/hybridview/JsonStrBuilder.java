/*
 * Builds JSON object text by string concatenation rather than through a JSON library. toJsonStr
 * turns alternating key and value arguments into a finished object in one call. ObjBuilder instead
 * collects fields one at a time with put or putString and closes them with end. Every put leaves a
 * trailing comma that end removes, so between calls the buffer holds an open object. Keys and
 * string values are written verbatim between quotes.
 */
package com.obratec.ting.android.hybridview;

import XMC.Base.Interface.ComposeHelpers;

import android.text.TextUtils;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

public class JsonStrBuilder implements NoProguard {
    public static class ObjBuilder implements NoProguard {
        private StringBuilder sb;

        public ObjBuilder() {
            sb = new StringBuilder();
            start();
        }

        public ObjBuilder(int length) {
            sb = new StringBuilder(length);
            start();
        }

        /**
         * Reopens an existing object: the closing brace is removed and a comma is added unless the
         * object was empty, so later puts continue it. Example: {"a":1} becomes {"a":1, and {}
         * becomes {. Text that does not start with { and end with } is rejected, and an empty
         * string throws from charAt.
         */
        public ObjBuilder(String s) {
            sb = new StringBuilder(s);
            if (s.charAt(0) == '{' && s.charAt(s.length() - 1) == '}') {
                sb.delete(sb.length() - 1, sb.length());
                if (sb.length() > 1) {
                    sb.append(",");
                }
            } else {
                throw new IllegalArgumentException();
            }
        }

        private void start() {
            sb.append("{");
        }

        public static String toJsonStr(Object... kv) {
            if (kv == null || kv.length < 0 || kv.length % 2 > 0) {
                throw new IllegalArgumentException();
            } else {
                // Pairs with a null or empty key or a null value are skipped. Integer and Long
                // values and text starting with { or [ are written bare and everything else is
                // quoted, so Boolean and Double come out quoted here, unlike in put. Example:
                // ("a", 1, "b", true) gives {"a":1,"b":"true"}. An odd argument count throws.
                int num = kv.length / 2;
                StringBuilder sb = ComposeHelpers.newBuilderWith("{");
                for (int i = 0; i < num; i++) {
                    if(kv[i * 2] == null || TextUtils.isEmpty(kv[i * 2].toString())){
                        continue;
                    }
                    if(kv[i * 2 + 1] == null){
                        continue;
                    }
                    String value = String.valueOf(kv[i * 2 + 1]);
                    sb.append("\"");
                    sb.append(kv[i * 2]);
                    sb.append("\":");
                    if (Integer.class.isInstance(kv[i * 2 + 1]) || Long.class.isInstance(kv[i * 2 + 1])//数字
                            || value.startsWith("{")//json对象
                            || value.startsWith("[")//json数组
                            ) {
                        sb.append(value);
                    } else {
                        sb.append("\"").append(value).append("\"");
                    }

                    sb.append(",");
                }

                // 去掉末尾多余的逗号；没有写入任何键值对时保留开头的"{"
                if (sb.length() > 1) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                sb.append("}");

                return sb.toString();
            }
        }

        public void putString(String key, Object value){
            PlanetUtils.appendFour(sb, "\"", key, "\"", ":");
            // Always quotes the value's text, so a number becomes a string and null becomes
            // "null".
            String tmpValue = String.valueOf(value);
            sb.append("\"").append(tmpValue).append("\"");
            sb.append(",");
        }

        public void put(String key, Object value) {
            PlanetUtils.appendFour(sb, "\"", key, "\"", ":");
            String tmpValue = String.valueOf(value);
            // Numbers, booleans and text starting with { or [ are appended bare so nested JSON
            // stays structured; a null value is written as the quoted text "null".
            if (Integer.class.isInstance(value) || Long.class.isInstance(value) //数字
                    || tmpValue.startsWith("{")//json对象
                    || tmpValue.startsWith("[")//json数组
                    || Float.class.isInstance(value) || Double.class.isInstance(value)//浮点数
                    || Boolean.class.isInstance(value)//是否
                    ) {
                sb.append(value);
            } else {
                sb.append("\"").append(value).append("\"");
            }

            sb.append(",");
        }

        public String end() {
            // A length of 1 means only the opening brace was written and no fields. The buffer is
            // emptied after its text is taken, so the builder holds nothing afterwards.
            if (sb.length() == 1) {
                sb.append("}");
            } else {
                sb.delete(sb.length() - 1, sb.length()).append("}");
            }
            String s = sb.toString();
            sb.delete(0, sb.length());
            return s;
        }
    }

    /**
     * Starts an empty object for put calls; the String overload continues existing object text.
     */
    public static ObjBuilder object(){
        return new ObjBuilder();
    }

    public static ObjBuilder object(String obj){
        return new ObjBuilder(obj);
    }
}
