/*
 * Describes a component shipped inside the app, adding a comma-separated list of its files to the
 * base Component. It can be built from org.json or Gson objects or from explicit values, and it is
 * carried across Parcel with the file list written after the base fields.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.obratec.ting.android.hybridview.component.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地预置的组件包
 */
public class PresetComponent extends Component {
    private String presetFiles;

    public PresetComponent(JSONObject obj, String defaultVersion) throws JSONException {
        super(obj, defaultVersion);
        // getString throws JSONException when "files" is missing, so a preset entry without a file
        // list cannot be built this way.
        presetFiles = obj.getString("files");
    }

    public PresetComponent(JsonObject obj, String defaultVersion) throws JsonParseException {
        super(obj, defaultVersion);
        presetFiles = JsonUtil.getString(obj, "files");
    }

    public PresetComponent(String compid, String version, String requiredVersion, String url,
                           String presetFiles) {
        super(compid, version, requiredVersion, 0, url, null, 0, 0, 1, null);
        this.presetFiles = presetFiles;
    }

    public PresetComponent(Parcel in) {
        super(in);
        // The file list is read after the base fields, matching the order in writeToParcel;
        // changing either side alone would misread the parcel.
        presetFiles = in.readString();
    }

    //files 以逗号分隔
    public String[] getPresetFiles() {
        // For example, "a.js,b.css" gives ["a.js", "b.css"]; String.split drops trailing empty
        // strings, and a null list throws NullPointerException.
        return presetFiles.split(",");
    }

    public String getRawPresetFiles() {
        return presetFiles;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(presetFiles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This CREATOR lets Parcel rebuild a PresetComponent rather than the base type, so the file
     * list survives the round trip.
     */
    public static final Parcelable.Creator<PresetComponent> CREATOR = new Parcelable.Creator<PresetComponent>() {
        @Override
        public PresetComponent createFromParcel(Parcel source) {
            return new PresetComponent(source);
        }

        @Override
        public PresetComponent[] newArray(int size) {
            return new PresetComponent[size];
        }
    };
}
