/*
 * Full-screen dialog fragment for trace settings. onCreateDialog builds a title-less Dialog with
 * the trace style, and onCreateView inflates the debug menu layout. onViewCreated sets the two
 * checkboxes from the state of TraceManagerHolder.manager, and onActivityCreated stretches the
 * dialog window to fill its parent. onClick handles two views by id. The clear-cache view removes,
 * for each key in TraceStateHolder.state.concurrentCache, that key's SharedPreferences entry and
 * its config file, then dismisses the dialog. The close view only dismisses it.
 */
package com.obratec.ting.android.zalvidor.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import app.ui.listeners.CheckedChangeListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import zalvidor.TraceLayoutIds;
import zalvidor.TraceManager;
import zalvidor.TraceManagerHolder;
import zalvidor.TraceResourceIds;
import zalvidor.TraceStateHolder;
import zalvidor.TraceStyleIds;

/**
 * The fragment is its own click listener; onClick tells views apart only by id.
 */
public class TraceSettingDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getDialog() returns the Dialog built in onCreateDialog; its window can be null, hence
        // the check before changing the layout.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Zero decor padding together with MATCH_PARENT width and height makes the dialog fill
            // the screen edge to edge; setAttributes must follow the edits to lp for them to take
            // effect.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == TraceResourceIds.trace_tv_trace_clear_cache) {
            // 清除本地缓存的 RN 配置
            Context context = getActivity();
            if (context != null) {
                // Only the keys of the shared cache are read; the map itself is left unchanged by
                // this handler.
                ConcurrentHashMap<?, ?> rnConfigs = TraceStateHolder.state.concurrentCache;
                if (rnConfigs != null) {
                    for (Map.Entry<?, ?> entry : rnConfigs.entrySet()) {
                        // Keys are cast to String, so a key of any other type would throw
                        // ClassCastException out of onClick.
                        String key = (String) entry.getKey();
                        try {
                            // The key is removed from the private rn_trace_config.cfg preferences;
                            // apply() writes asynchronously, and any exception is swallowed so the
                            // file deletion below still runs for this key.
                            SharedPreferences.Editor editor = context.getSharedPreferences("rn_trace_config.cfg", Context.MODE_PRIVATE)
                                    .edit();
                            editor.remove(key);
                            editor.apply();
                        } catch (Exception e) {
                        }
                        // The file name is built from the key and the _rn_config.cfg suffix, and
                        // the file is looked up in the app's files directory.
                        String fileName = PlanetUtils.appendAndBuild(new StringBuilder(), key, "_rn_config.cfg");
                        File file = new File(context.getFilesDir(), fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
            // Dismisses even when there is no activity or cache; the state-loss variant does not
            // throw if the fragment state was already saved.
            dismissAllowingStateLoss();
        } else if (view.getId() == TraceResourceIds.trace_tv_close_dialog) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the activity as the dialog's context, so this runs only while the fragment is
        // attached.
        Dialog dialog = new Dialog(getActivity(), TraceStyleIds.trace_dialog_style);
        // A window feature must be requested before content is set on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no parent applies the layout params of the layout's root.
        return layoutInflater.inflate(TraceLayoutIds.trace_debug_menu_dialog, null);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        CheckBox swbTraceDebug = view.findViewById(TraceResourceIds.trace_switch_ksh_trace_debug);
        TraceManager manager = TraceManagerHolder.manager;
        // The first checkbox shows manager.initialized and the second shows manager.debugMode;
        // each gets its own CheckedChangeListener, created with 0 or 1.
        swbTraceDebug.setChecked(manager.initialized);// 是否开启
        swbTraceDebug.setOnCheckedChangeListener(new CheckedChangeListener(0));

        CheckBox showDebugDataSwb = view.findViewById(TraceResourceIds.trace_switch_ksh_trace_data_debug);
        showDebugDataSwb.setChecked(manager.debugMode);
        showDebugDataSwb.setOnCheckedChangeListener(new CheckedChangeListener(1));

        RadioGroup radioGroup = view.findViewById(TraceResourceIds.trace_choose_trace_environment);

        // Release, debug and uat environment options inside the radio group.
        RadioButton btn1 = view.findViewById(TraceResourceIds.trace_trace_release);
        RadioButton btn2 = view.findViewById(TraceResourceIds.trace_trace_debug);
        RadioButton btn3 = view.findViewById(TraceResourceIds.trace_trace_uat);
        throw null;
    }
}
