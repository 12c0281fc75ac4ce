/*
 * Describes one JavaScript-to-native command: service, action, version, callback key and JSON
 * arguments, built by parse from the raw bridge strings or directly by a caller. When a version is
 * present, service is stored as version, an underscore, then the service. isJsSdkArgs is true only
 * for version "oxm", or when a constructor forces it. The class is Parcelable; writeToParcel and
 * the Parcel constructor must keep the same field order, and actionArgs is not written to the
 * parcel.
 */
package com.obratec.ting.android.hybridview.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.obratec.ting.android.hybridview.JsSdkLogger;
import com.obratec.ting.android.hybridview.exceptions.JsCallArgsException;

import org.json.JSONObject;

public class JsCmdArgs implements Parcelable {
    private static final String CALL_NATIVE="callNative";

    public String originalCallArgs;
    /**
     * False for callNative commands and for the four-argument constructor; true for commands
     * parsed from the message string alone.
     */
    public boolean isSync = true;
    public boolean isJsSdkArgs=true;
    public String service;
    public String action;
    public String version;
    public String callBackKey;
    public JSONObject actionArgs;

    private static final String TAG="JsCmdArgs";

    /**
     * Example: version "oxm" with service "util" gives service "oxm_util" and isJsSdkArgs true; an
     * empty or null version leaves service unchanged and isJsSdkArgs false.
     */
    public JsCmdArgs(String originalCallArgs, boolean isSync, String service, String action, String version) {
        this.originalCallArgs = originalCallArgs;
        this.isSync = isSync;
        this.action = action;
        this.version = version;
        if(!TextUtils.isEmpty(version)){
            this.service = version+"_"+service;
        }else{
            this.service=service;
        }
        isJsSdkArgs= TextUtils.equals(version,"oxm");
    }
    /**
     * Same service and flag rules as the five-argument constructor, plus the callback key and
     * arguments.
     */
    public JsCmdArgs(String originalCallArgs, boolean isSync, String service, String action, String version, String callBackKey, JSONObject actionArgs) {
        this.originalCallArgs = originalCallArgs;
        this.isSync = isSync;
        this.action = action;
        this.version = version;
        this.callBackKey = callBackKey;
        this.actionArgs = actionArgs;
        this.service=service;
        if(!TextUtils.isEmpty(version)){
            this.service = version+"_"+service;
        }else{
            this.service=service;
        }
        isJsSdkArgs= TextUtils.equals(version,"oxm");
    }

    /**
     * Always async and SDK-style: service gets the "oxm_" prefix unless it already has it, and an
     * empty service leaves the field null.
     */
    public JsCmdArgs(String service,String action,String callBackKey,JSONObject actionArgs){
        if(!TextUtils.isEmpty(service)){
            if(!service.startsWith("oxm_")){
                this.service="oxm_"+service;
            }else{
                this.service=service;
            }
        }
        this.action=action;
        this.callBackKey=callBackKey;
        this.actionArgs=actionArgs;
        isSync = false;
        isJsSdkArgs = true;
    }

    public JsCmdArgs(){
        super();
        isJsSdkArgs = true;
    }

    public static boolean isMatchArgs(String callArgs){
        // JS 传进来的参数不能为空且不能为 {} 且不能为 undefined
        return !TextUtils.isEmpty(callArgs) &&!callArgs.equals("{}") && !callArgs.equals("undefined");
    }


    /**
     * Takes two input shapes. If jsPromoteMessage is "callNative" and callArgs passes isMatchArgs,
     * callArgs holds a "cmd" object (service, action, optional version), a "key" and an "args"
     * object, giving an async command. Otherwise a non-empty jsPromoteMessage is itself the JSON
     * with service, action and optional version, giving a sync command that keeps callArgs as the
     * raw arguments. A missing required field or bad JSON is logged and rethrown as
     * JsCallArgsException.
     */
    public static JsCmdArgs parse(String jsPromoteMessage,String callArgs) throws JsCallArgsException {
        if(!TextUtils.isEmpty(callArgs)){
            if (CALL_NATIVE.equals(jsPromoteMessage) && isMatchArgs(callArgs)) {
                try {
                    JSONObject jsCallArgs = new JSONObject(callArgs);
                    JSONObject serviceJSON = jsCallArgs.getJSONObject("cmd");
                    String service = serviceJSON.getString("service");
                    String action = serviceJSON.getString("action");
                    // optString yields an empty string when version is absent, so service then
                    // stays unprefixed.
                    String version = serviceJSON.optString("version");
                    String callBackKey = jsCallArgs.getString("key");
                    JSONObject actionArgs = jsCallArgs.getJSONObject("args");

                    return new JsCmdArgs(callArgs,false,service,action,version,callBackKey,actionArgs);
                } catch (Exception e) {
                    JsSdkLogger.w(TAG,"jsPromoteMessage: " + jsPromoteMessage + ",callArgs:"+callArgs,e);
                    throw new JsCallArgsException(e);
                }

            } else if(!TextUtils.isEmpty(jsPromoteMessage)){
                try{
                    JSONObject jsCallArgs = new JSONObject(jsPromoteMessage);
                    String service = jsCallArgs.getString("service");
                    String action = jsCallArgs.getString("action");
                    String version = jsCallArgs.optString("version");
                    return new JsCmdArgs(callArgs,true,service,action,version);

                }catch (Exception e){
                    JsSdkLogger.w(TAG,"jsPromoteMessage: " + jsPromoteMessage + ",callArgs:"+callArgs,e);
                    throw new JsCallArgsException(e);
                }
            }
        }
        // Reached when callArgs is empty, or when callArgs is set but jsPromoteMessage is empty.
        JsSdkLogger.w(TAG,"jsPromoteMessage: " + jsPromoteMessage + ",callArgs:"+callArgs);
        throw new JsCallArgsException(new Exception());
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsCmdArgs> CREATOR=new Creator<JsCmdArgs>() {
        @Override
        public JsCmdArgs createFromParcel(Parcel source) {
            return new JsCmdArgs(source);
        }

        @Override
        public JsCmdArgs[] newArray(int size) {
            return new JsCmdArgs[size];
        }
    };

    @Override
    public String toString() {
        return "JsCmdArgs{" +
                "originalCallArgs=" + originalCallArgs +
                ", isSync=" + isSync +
                ", isJsSdkArgs=" + isJsSdkArgs +
                ", service='" + service + '\'' +
                ", action='" + action + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; actionArgs is not in the
     * parcel, so it is null on the copy.
     */
    public JsCmdArgs(Parcel in){
        isSync=in.readByte()!=0;
        isJsSdkArgs=in.readByte()!=0;
        service=in.readString();
        action=in.readString();
        version=in.readString();
        originalCallArgs =in.readString();
        callBackKey= in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSync?1:0));
        dest.writeByte((byte) (isJsSdkArgs?1:0));
        dest.writeString(service);
        dest.writeString(action);
        dest.writeString(version);
        dest.writeString(originalCallArgs);
        dest.writeString(callBackKey);

    }
}
