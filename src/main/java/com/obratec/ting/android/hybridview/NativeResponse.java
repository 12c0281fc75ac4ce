/*
 * Carries the result of a native call back to the JS SDK as a ret/msg/data object. Static
 * factories fix ret and msg for common success and failure cases. toString serializes with
 * org.json and falls back to the hand-built JsonStrBuilder form in toJsonString only when org.json
 * raises a JSONException. retType decides whether data is sent as structured JSON or as plain
 * text. insertExt is a no-op hook that both serializers call, so a subclass can add fields.
 */
package com.obratec.ting.android.hybridview;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * js sdk <---> 宿主
 * 宿主返回给js sdk的数据格式描述类:
 * ret: 方法执行的结果，0代表成功;
 * msg: 空字符串或者是错误信息描述;
 * data: json字符串或object对象;
 */
public class NativeResponse implements NoProguard, KeepAttr {

    /**
     * Filled lazily by the two getCommon string methods and then reused for the rest of the
     * process.
     */
    private static String mCommonSuccessStr;
    private static String mCommonErrorUnknownStr;
    /**
     * ret = {@link NativeResponse#errno}
     */
    private long errno;
    /**
     * msg = {@link NativeResponse#errmsg}
     */
    private String errmsg;
    /**
     * data = {@link NativeResponse#data}
     */
    private Object data;
    /**
     * 是否启用 {@link NativeResponse#toString()} 方法的缓存。默认不启用。
     */
    private boolean enableToStringCache = false;
    /**
     * @see #toString()
     */
    private String toStringCache;

    /**
     * 0: 以直接返回data（type：object）给h5
     * 1: 以String类型返回data给h5
     */
    private int retType;

    /**
     * ret -1 with msg fail is also what getCommonFailStringResponse serializes.
     */
    public static NativeResponse fail() {
        return new NativeResponse(-1, "fail");
    }

    public static NativeResponse fail(long ret, String msg) {
        return new NativeResponse(ret, msg);
    }

    public static NativeResponse fail(long ret, String msg, Object data) {
        return new NativeResponse(ret, msg, data);
    }

    public static NativeResponse success() {
        return new NativeResponse(0, "success");
    }

    public static NativeResponse success(Object data) {
        return new NativeResponse(0, "success", data);
    }

    /**
     * msg is empty, unlike the other success factories, and ret may be any value.
     */
    public static NativeResponse success(long ret, Object data) {
        return new NativeResponse(ret, "", data);
    }

    public static NativeResponse success(Object data, int retType) {
        return new NativeResponse(0, "success", data, retType);
    }

    /**
     * No-op here; toJsonString calls it after ret and msg and before data, so fields added by an
     * override land between them.
     */
    public void insertExt(JsonStrBuilder.ObjBuilder builder) {

    }

    /**
     * Called by toString after ret and msg are put and before data; also a no-op here.
     */
    public void insertExt(JSONObject object) {

    }

    /**
     * 一般错误回调
     */
    public static String getCommonFailStringResponse() {
        // The first call builds and stores the string; later calls return the stored text.
        if (TextUtils.isEmpty(mCommonErrorUnknownStr)) {
            mCommonErrorUnknownStr = new NativeResponse(-1, "fail").toString();
        }
        return mCommonErrorUnknownStr;
    }

    public static String getCommonSuccessStringResponse() {
        if (TextUtils.isEmpty(mCommonSuccessStr)) {
            mCommonSuccessStr = new NativeResponse(0, "success").toString();
        }
        return mCommonSuccessStr;
    }

    public NativeResponse(long ret, String msg) {
        this.errno = ret;
        this.errmsg = msg;
    }


    public NativeResponse(long ret, String msg, Object data) {
        this.errno = ret;
        this.errmsg = msg;
        this.data = data;
    }

    public NativeResponse(long ret, String msg, Object data, int retType) {
        this.errno = ret;
        this.errmsg = msg;
        this.data = data;
        this.retType = retType;
    }

    /**
     * Fallback serializer, used only when the org.json path in toString throws.
     */
    private String toJsonString() {
        String dataJson = null;

        // 序列化data
        if (data != null) {
            if (String.class.isInstance(data))
                dataJson = (String) data;
            else if (JSONObject.class.isInstance(data) || JSONArray.class.isInstance(data))
                dataJson = data.toString();
            else
                dataJson = data.toString();
        }


        JsonStrBuilder.ObjBuilder builder;
        // Null or empty data is written as an empty data value.
        if (TextUtils.isEmpty(dataJson)) {
            builder = new JsonStrBuilder.ObjBuilder();
            dataJson = "";
        } else {
            builder = new JsonStrBuilder.ObjBuilder(dataJson.length() + 20);
        }

        builder.put("ret", errno);
        // A msg that parses as a JSON object goes through putString and so stays quoted; otherwise
        // put decides and writes it bare if it starts with [. A null msg fails the parse and is
        // written as the quoted text "null".
        try {
            new JSONObject(errmsg);
            builder.putString("msg", errmsg);
        } catch (Exception e) {
            builder.put("msg", errmsg);
        }
        insertExt(builder);
        // retType 0 lets put write data bare when its text starts with { or [; any other retType
        // quotes it.
        if (retType == 0) {
            builder.put("data", dataJson);
        } else {
            builder.putString("data", dataJson);
        }
        return builder.end();
    }

    /**
     * 是否启用toString缓存。如果启用，则第一次执行toString方法时，只在第一次执行序列化转换工作。
     * 除第一次外，再次执行toString都返回第一次生成的结果。
     */
    public void enableToStringCache(boolean enableToStringCache) {
        // Turning the cache on or off discards any cached text, so the next toString serializes
        // again.
        this.enableToStringCache = enableToStringCache;
        this.toStringCache = null;
    }

    public Object getData() {
        return data;
    }

    public String getErrmsg() {
        return this.errmsg;
    }

    public long getErrno() {
        return this.errno;
    }

    public int getRetType() {
        return retType;
    }

    /**
     * Puts data without the retType handling or insertExt; a null data leaves the key out, because
     * JSONObject.put removes a key whose value is null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("ret", errno);
        object.put("msg", errmsg);
        object.put("data", data);
        return object;
    }

    @Override
    public String toString() {
        // The cache applies only after enableToStringCache(true) and a successful serialization; a
        // result that comes from toJsonString is never cached.
        if (enableToStringCache && !TextUtils.isEmpty(toStringCache)) {
            return toStringCache;
        }
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("ret", errno);
            object.put("msg", errmsg);
            insertExt(object);
            // retType 1 sends data as its text. Otherwise a JSONObject or JSONArray is nested as
            // is, and any other value is nested as an object or array if its text parses as one,
            // else sent as that text. Example: data "[1,2]" becomes the array [1,2] for retType 0
            // but the string "[1,2]" for retType 1.
            if (retType == 1) {
                object.put("data", data != null ? data.toString() : "");
            } else {
                if (data == null) {
                    object.put("data", "");
                } else if (data instanceof JSONObject || data instanceof JSONArray) {
                    object.put("data", data);
                } else {
                    String dataString = data.toString();
                    Object dataObject = dataString;
                    try {
                        dataObject = new JSONObject(dataString);
                    } catch (Exception e1) {
                        try {
                            dataObject = new JSONArray(dataString);
                        } catch (Exception ignored) {
                        }
                    }
                    object.put("data", dataObject);
                }
            }

            String result = object.toString();
            if (enableToStringCache) {
                toStringCache = result;
            }
            return result;
        } catch (JSONException e) {
            JsSdkLogger.e("NativeResponse", "---parseResponseError---" + e.getMessage());
            return toJsonString();
        }
    }
}
