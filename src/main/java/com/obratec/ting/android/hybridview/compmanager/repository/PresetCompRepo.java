/*
 * Reads a bundled asset file that lists preset components and returns them as a list with the
 * component whose ID is "index" placed first. The asset is reread and reparsed on every
 * getAllComps call, and getComp searches that fresh list; saving, setting and removing return
 * false. Listing never returns null: a missing asset, a null parse result or an exception before
 * parsing gives an empty list.
 */
package com.obratec.ting.android.hybridview.compmanager.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.hybridview.compmanager.CompRepo;
import com.obratec.ting.android.hybridview.compmanager.utils.CompUtils;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.utils.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 预置组件
public class PresetCompRepo implements CompRepo {

    private static String TAG = "comp_preset_repo";
    private static String PRESET_CONFIG_DIR = "comps";
    private static String PRESET_FILE_NAME = "presetconfig";

    private Context context;

    public PresetCompRepo(Context context) {
        this.context = context;
    }

    @Override
    public boolean setComps(List<Component> comps) {
        return false;
    }

    @Override
    public List<Component> getAllComps() {
        List<Component> comps = null;

        InputStream is = null;
        try {
            String[] files = context.getAssets().list(PRESET_CONFIG_DIR);
            // The asset directory is listed first, so a missing file yields an empty list without
            // any attempt to open it.
            if (files != null && files.length > 0 && Arrays.asList(files).contains(PRESET_FILE_NAME)) {
                String presetConfig;
                is = context.getAssets().open(PRESET_CONFIG_DIR + File.separator + PRESET_FILE_NAME);
                presetConfig = StreamUtils.copyStreamToString(is);

                List<Component> presetCompList = CompUtils.parseToComponentList(presetConfig);
                // Created after parsing, so a later failure returns whatever entries were added so
                // far.
                comps = new ArrayList<>();

                if (presetCompList != null) {
                    int len = presetCompList.size();
                    // 以index作为这个配置的头说明，单独加进去
                    if (len >= 1) {

                        Component indexComp = null;
                        // Example: parsed IDs [a, index, b] become [index, a, b]; only the first
                        // "index" entry is kept, since the second loop skips every entry with that
                        // ID.
                        for ( int i =0;i<len;i++) {
                            Component component = presetCompList.get(i);
                            if ("index".equals(component.getID())) {
                                indexComp = presetCompList.get(i);
                                break;
                            }
                        }

                        if (indexComp != null) {
                            comps.add(indexComp);
                        }
                    }

                    for (int j = 0; j < len; j++) {
                        if (!"index".equals(presetCompList.get(j).getID())) {
                            comps.add(presetCompList.get(j));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged at debug level, never thrown.
            Log.d(TAG, "preset config query failed!", e);
        } finally {
            StreamUtils.closeQuietly(is);
        }

        return comps == null ? new ArrayList<Component>() : comps;
    }

    @Override
    public List<Component> getAllCompsSafe() {
        return getAllComps();
    }

    @Override
    public Component getComp(String compID) {
        Component targetComp = null;
        if (TextUtils.isEmpty(compID)) {
            return targetComp;
        }

        // The asset is read again on each lookup; the first component with a matching ID wins.
        List<Component> comps = getAllComps();

        for (Component component : comps) {
            if (component.getID().equals(compID)) {
                targetComp = component;
                break;
            }
        }

        return targetComp;
    }

    @Override
    public Component getCompSafe(String compID) {
        return getComp(compID);
    }

    @Override
    public boolean saveComp(Component component) {
        return false;
    }

    @Override
    public boolean saveCompSafe(Component component) {
        return false;
    }

    @Override
    public boolean removeAllComps() {
        return false;
    }

    @Override
    public boolean removeComp(String compID) {
        return false;
    }
}
