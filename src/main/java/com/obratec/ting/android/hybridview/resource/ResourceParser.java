/*
 * Helpers for serving local resources to a WebView: mapping a URL suffix to a MIME type, wrapping
 * a stream in a WebResourceResponse, and testing whether a file URL points at the component's
 * virtual ya.js path. The request-based lookup passes the request's URL string on to the URL-based
 * one.
 */
package com.obratec.ting.android.hybridview.resource;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.obratec.ting.android.hybridview.component.Component;

import java.io.InputStream;

// todo 这个解析器被谁使用了？返回的null
public class ResourceParser {

    private static final String TAG = "ResourceParser";

    /**
     * %1$s is filled with the component's install directory in isReadYa.
     */
    public static final String PATH_FORMAT_YA = "%1$s/virtual/ya.js";

    /**
     * 获取本地资源
     * @param component
     * @param url
     * @return
     */
    public static WebResourceResponse getWebResourceResponse(Component component, String url){
        return null;
    }

    /**
     * 获取资源
     * @param component
     * @param request
     * @return
     */
    @TargetApi(21)
    public static WebResourceResponse getWebResourceResponse(Component component, WebResourceRequest request){
        // A null request yields null; @TargetApi(21) is there because WebResourceRequest exists
        // only from API 21.
        if(request != null){
            return getWebResourceResponse(component, request.getUrl().toString());
        }
        return null;
    }

    /**
     * Matching is on the suffix only and is case-sensitive, so 'a.PNG' or 'a.png?v=1' falls
     * through to text/html.
     */
    public static String parseMimeType(String url){
        String mime = "";
        if(url.endsWith(".png")){
            mime = "image/png";
        }else if(url.endsWith(".jpg")){
            mime = "image/jpeg";
        }else if(url.endsWith(".css")){
            mime = "text/css";
        }else if(url.endsWith(".js")){
            mime = "application/x-javascript";
        }else if(url.endsWith(".woff")){
            mime = "application/font-woff";
        }else if(url.endsWith(".ttf")){
            mime = "application/x-font-ttf";
        }else{
            mime = "text/html";
        }
        return mime;
    }

    private static WebResourceResponse parseResponse(String url, InputStream inputStream){
        WebResourceResponse response = null;
        String mime = parseMimeType(url);
        // Status 200 with reason OK and no headers are fixed here, and the charset is UTF-8 for
        // every type, images included.
        response = new WebResourceResponse(mime, "UTF-8", 200, "OK", null, inputStream);
        return response;
    }

    /**
     * 返回是否读在引擎文件夹缓存
     * @param component
     * @param url
     * @return
     */
    public static boolean isReadYa(Component component, String url){
        boolean isYa = false;
        if(component != null && !TextUtils.isEmpty(url) && url.startsWith("file://")){
            String file = String.format(PATH_FORMAT_YA, component.getInstallDir());
            url = url.substring(7);
            if(url.equals(file)){
                isYa = true;
            }
        }
        return isYa;
    }
}
