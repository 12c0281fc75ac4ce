/*
 * Installs a component bundled with the app rather than downloaded, as a Callable run on the sync
 * executor. It reports success without doing any work when a valid local record is the same
 * version or newer. When no local record exists and the preset already validates, it saves only
 * the record. Otherwise it unpacks the preset zip with Assembler and then saves the record.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.compmanager.CompSynchronizer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.PresetComponent;

import java.io.File;

public class CompPresetCall extends CompBaseCall<PresetComponent> {

	public CompPresetCall(PresetComponent component, CompSynchronizer.SyncListener listener, int priority) {
		super(component, listener, priority);
	}

	@Override
    public Boolean call() throws Exception {
		final String compID = component.getID();

		// 获取当前缓冲包
		Component localComp = CompManager.getInstance().queryComp(compID);

		// 缓冲包中已包含原预制资源包版本
		if (localComp != null && localComp.validate() && (localComp.isNewerThan(component) || component.equals(localComp))) {
			if (syncListener != null) {
				syncListener.onSyncComplete(compID, true, new SyncResult(0));
			}
			return Boolean.TRUE;
		}

		// 将预制资源包入库
		if (localComp == null && component.validate()) {
			final boolean result = CompManager.getInstance().saveCompToLocal(component);
			if (syncListener != null) {
				syncListener.onSyncComplete(compID, result, new SyncResult(0));
			}
			return result;
		}

		// 将预制资源包zip文件解压到安装目录
		File presetDir = new Assembler(HybridEnv.getAppContext(), CompManager.getInstance()).assemblePresetComponent(component);

		// 将预置资源包入库
		if (presetDir != null && presetDir.exists()) {
			final boolean result = CompManager.getInstance().saveCompToLocal(component);
			if (syncListener != null) {
				// After unpacking, the code depends on the save: 1 when the record was stored and
				// 2 when it was not.
				int resultCode = (result ? 1 : 2);
				syncListener.onSyncComplete(compID, result, new SyncResult(resultCode));
			}
			return result;
		}

		// 同步失败
		if (syncListener != null) {
			// Reached when Assembler returned null or a directory that does not exist.
			syncListener.onSyncComplete(compID, false, new SyncResult(4));
		}

		return Boolean.FALSE;
	}
}
