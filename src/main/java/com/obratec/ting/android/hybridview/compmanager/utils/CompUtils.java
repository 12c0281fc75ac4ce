/*
 * Turns component JSON, in either org.json or Gson form, into Component objects, choosing
 * PresetComponent whenever the entry has a non-empty "files" value. It also reads an Intent's data
 * URI, either to build a scheme URL that carries bundle extras or to resolve a component and page
 * through CompManager.
 */
package com.obratec.ting.android.hybridview.compmanager.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.obratec.ting.android.hybridview.NoProguard;
import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.PresetComponent;
import com.obratec.ting.android.hybridview.component.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompUtils implements NoProguard {

    private static final String TAG = "comp_utils";

    public static Component parseToComponent(JSONObject object, String installCompPath) throws JSONException {
        // A missing or empty "files" value yields a plain Component; any other value yields a
        // PresetComponent.
        if (!TextUtils.isEmpty(object.optString("files"))) {
            return new PresetComponent(object, installCompPath);
        } else {
            return new Component(object, installCompPath);
        }
    }

    /**
     * Accepts three shapes: an object with data.comps, an object with comps, or a bare array.
     * Returns null for an empty string, or when the chosen object has no comps array; for example,
     * {"data":{}} gives null because the comps array is only looked for inside "data".
     */
    public static List<Component> parseToComponentList(String objStr) throws JSONException {
        if (TextUtils.isEmpty(objStr)) {
            return null;
        }
        JSONArray comps = null;
        try {
            JSONObject jsonObj = new JSONObject(objStr);
            JSONObject dataJson = jsonObj.optJSONObject("data");
            if (dataJson != null) {
                comps = dataJson.optJSONArray("comps");
            } else {
                comps = jsonObj.optJSONArray("comps");
            }
        } catch (JSONException e) {
            // Text that is not an object is parsed as an array; if that fails too, the
            // JSONException reaches the caller.
            comps = new JSONArray(objStr);
        }
        List<Component> packageList = null;
        if (comps != null) {
            packageList = new ArrayList<Component>();
            Component c;
            for (int i = 0; i < comps.length(); i++) {
                // List entries carry no install path; a non-object entry makes getJSONObject
                // throw.
                c = parseToComponent(comps.getJSONObject(i), null);
                if (c != null) {
                    packageList.add(c);
                }
            }
        }
        return packageList;
    }

    public static Component parseToComponent(JsonObject object, String installCompPath) throws JsonParseException {
        if (!TextUtils.isEmpty(JsonUtil.optString(object, "files"))) {
            return new PresetComponent(object, installCompPath);
        } else {
            return new Component(object, installCompPath);
        }
    }

    /**
     * A null array gives null, while an empty array gives an empty list. An element that is not a
     * JSON object makes getAsJsonObject throw.
     */
    public static List<Component> parseToComponentList(JsonArray jsonArray) throws JsonParseException {
        if (jsonArray == null) {
            return null;
        }
        List<Component> packageList = new ArrayList<Component>();
        int arraySize = jsonArray.size();
        for (int i = 0; i < arraySize; i++) {
            Component c = parseToComponent(jsonArray.get(i).getAsJsonObject(), null);
            if (c != null) {
                packageList.add(c);
            }
        }
        return packageList;
    }

    public static String converToScheme(Intent intent, Bundle bundle) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null) {
            return null;
        }
        String url = data.getQueryParameter("url");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        url = data.toString();
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }
        if (bundle != null) {
            Object value;
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                value = bundle.get(key);
                sb.append("&").append(key).append("=");
                sb.append(Uri.encode(value == null ? "" : value.toString()));
            }
        }
        return sb.toString();
    }

    /**
     * Returns null for a missing intent or data URI, or when any step throws. Otherwise returns a
     * pair whose component or page may be null.
     */
    public static Pair<Component, CompPage> resolveComponent(Intent intent, Bundle bundle) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null) {
            return null;
        }
        try {
            String url = data.getQueryParameter("url");
            String compId = null, compPageName = null;
            if (TextUtils.isEmpty(url)) {

                compId = data.getQueryParameter("compId");
                compPageName = data.getQueryParameter("compPage");

            } else {
                // In url mode the page name stays null, so the bundle below supplies whichever
                // values it holds whenever a bundle is given.
                compId = intent.getStringExtra("_fromComp");
            }
            // If either value is missing, both are taken from the bundle; a key the bundle lacks
            // keeps the current value.
            if (TextUtils.isEmpty(compId) || TextUtils.isEmpty(compPageName)) {
                if (bundle != null) {
                    compId = bundle.getString("compId", compId);
                    compPageName = bundle.getString("compPage", compPageName);
                }
            }
            CompManager manager = CompManager.getInstance();
            Component comp = manager.queryComp(compId);
            // The page is looked up only when the component was found.
            CompPage compPage = comp != null ? comp.getPage(compPageName) : null;
            return new Pair<Component, CompPage>(comp, compPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
