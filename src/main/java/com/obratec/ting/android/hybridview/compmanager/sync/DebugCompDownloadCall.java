/*
 * A download task for debug components: it deletes the component's install root, runs the normal
 * download flow with MD5 checking switched off, and shows a short toast with the outcome on the
 * main thread. Components that are not DebugComponent take the plain download path with no toast.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.compmanager.CompSynchronizer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;
import com.obratec.ting.android.hybridview.utils.FileUtils;

import java.io.File;

/**
 * 调试缓冲包下载任务对象，返回调试包是否下载安装成功<br>
 * 调试包不校验MD5；<br>
 * DebugCompDownloadCall会删除已下载的调试组件、重新下载调试组件并安装，根据下载结果提示用户
 */
public class DebugCompDownloadCall extends CompDownloadCall {

	/**
	 * %1$s takes the component ID and %2$s the success or failure word.
	 */
	private static final String FORMAT_RESULT = "测试包%1$s下载安装%2$s";

	public DebugCompDownloadCall(Component component, CompSynchronizer.SyncListener listener,
			int priority) {
		super(component, listener, priority);
	}

	@Override
	public Boolean call() throws Exception {

		if (component instanceof DebugComponent) {

			final Component comp = component;

			// The directory is removed before super.call, so the local checks there run against an
			// install root that is now gone.
			FileUtils.deleteFile(new File(comp.getInstallRootDir()));

			final boolean succeeded = super.call();

			// call runs on the executor's worker thread, so the toast is posted to a Handler on
			// the main looper.
			final Handler handler = new Handler(Looper.getMainLooper());
			
			handler.post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(
							HybridEnv.getAppContext(),
							String.format(DebugCompDownloadCall.FORMAT_RESULT, comp.getID(),
									succeeded ? "成功" : "失败"),
									Toast.LENGTH_SHORT).show();
				}
			});

			return succeeded;
		} else {
			return super.call();
		}
	}

	@Override
	public boolean checkMD5(Component component, File file) throws Exception {
		// 不需要对调试组件校验MD5
		if (this.component instanceof DebugComponent) {
			return true;
		} else {
			return super.checkMD5(component, file);
		}
	}
}
