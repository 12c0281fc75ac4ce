/*
 * Downloads, MD5-checks and installs one component as a Callable run on the sync executor's worker
 * thread, and returns whether it ended up installed. call skips the network when a valid local
 * record is the same version or newer, or when the component's files already sit in its install
 * directory. Otherwise it downloads through Downloader up to three times, verifies the file with
 * checkMD5, and hands the zip to CompManager for assembly. Progress reaches the listener through
 * onProgressChanged and the final outcome through onSyncComplete, and a summary of the networked
 * path is sent with LogUploader.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.compmanager.CompSynchronizer;
import com.obratec.ting.android.hybridview.compmanager.repository.CompPersistenceException;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.log.LogUploader;
import com.obratec.ting.android.hybridview.utils.FileUtils;
import com.obratec.ting.android.hybridview.utils.MD5Tool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 缓冲包下载任务对象，Callable加入线程池执行后返回缓冲包是否下载、校验并安装成功<br>
 */
public class CompDownloadCall extends CompBaseCall<Component> implements Downloader.DownloadProgressListener {

	public CompDownloadCall(Component component, CompSynchronizer.SyncListener listener, int priority) {
		super(component, listener, priority);
	}

	@Override
	public Boolean call() throws Exception {

		final long startTime = System.currentTimeMillis();

		final File installDir = new File(component.getInstallDir());
		final CompManager compManager = CompManager.getInstance();

		final SyncResult result;

		// 判断应用内是否有该缓冲包。情况分为：
		// 1.没有 —— 继续下载
		// 2.有，并且和服务器版本一致 —— 不用下载
		// 3.有，然而比服务器的新 —— 不用下载
		Component localComp = compManager.queryComp(component.getID());
		// The skip applies only when the stored copy passes validate(); an invalid local record
		// falls through to the install-dir check and then to a download.
		if (localComp != null && localComp.validate() && (localComp.equals(component) || localComp.isNewerThan(component))) {
			result = new SyncResult(0);

			if (syncListener != null) {
				syncListener.onSyncComplete(component.getID(), true, result);
			}

			return true;
		}

		// 当前管理器中不存在该版本的缓冲包
		// 然而本地内容已经准备好，那只要存入本地文件即可
		if (component.validate() && installDir.exists()) {
			// The files are already on disk but the manager has no matching record, so only the
			// record is saved; the save result is not checked and success is reported.
			compManager.saveCompToLocal(component);
			result = new SyncResult(0);

			if (syncListener != null) {
				syncListener.onSyncComplete(component.getID(), true, result);
			}

			return true;
		}

		final Downloader downloader = new Downloader();

		// 重试次数
		final int maxTryCount = 3;

		File zipFile = null;

		boolean downloadCompletely = false;
		boolean verifySuccessfully = false;
		boolean assembleCompletely = false;

		int count = maxTryCount;

		// 日志描述
		StringBuilder description = null;

		// 文件大小
		long fileSize = -1;

		// Each pass deletes the previous attempt's zip and starts a fresh description, so the note
		// logged on failure covers only the last attempt. Only a failed download or a failed MD5
		// check costs a retry, so with count starting at 3 there are at most three downloads.
		while (count > 0) {

			if (zipFile != null) {
				FileUtils.deleteFile(zipFile);
				zipFile = null;
			}

			description = new StringBuilder();

			try {
				// An exception from download leaves zipFile null; one from checkMD5 keeps the file
				// but leaves verifySuccessfully false. Either way the message goes into
				// description and the loop retries.
				zipFile = downloader.download(component, this);
				verifySuccessfully = checkMD5(component, zipFile);
				if (!verifySuccessfully) {
					description.append("invalid md5！！！");
				}
			} catch (Exception e) {
				description.append(e.getMessage());
				description.append("\n");
				description.append(Log.getStackTraceString(e));
				Log.e(HybridView.TAG, e.getMessage(), e);
			}

			downloadCompletely = zipFile != null;
			fileSize = zipFile == null ? -1 : zipFile.length();

			// Assembly runs at most once: every outcome, success or any exception, breaks the
			// loop, so a failed install never triggers a new download.
			if (downloadCompletely && verifySuccessfully) {
				try {
					assembleCompletely = CompManager.getInstance().assemblerComponent(zipFile, component);

					break;
				} catch (AssemblerException e) {
					assembleCompletely = false;
					description.append(e.getMessage());
					description.append("\n");
					description.append(Log.getStackTraceString(e));
					break;
				} catch (CompPersistenceException e) {
					assembleCompletely = false;
					new AssemblerException(112);
					description.append(e.getMessage());
					description.append("\n");
					description.append(Log.getStackTraceString(e));
					break;
				} catch (IOException e) {
					assembleCompletely = false;
					new AssemblerException(110);
					description.append(e.getMessage());
					description.append("\n");
					description.append(Log.getStackTraceString(e));
					break;
				} catch (Exception e) {
					assembleCompletely = false;
					new AssemblerException(110);
					description.append(e.getMessage());
					description.append("\n");
					description.append(Log.getStackTraceString(e));
					break;
				}
			}
			count--;
		}

		boolean result_success = false;

		if (downloadCompletely && verifySuccessfully && assembleCompletely) {
			result_success = true;
		}

		// The zip is removed whether or not assembly succeeded; only the installed result is kept.
		if (zipFile != null) {
			FileUtils.deleteFile(zipFile);
		}

		final long runTime = System.currentTimeMillis() - startTime;

		final CompSynchronizer.SyncListener listener = syncListener;

		SyncResult result_ = null;
		// The first failing stage picks the code: success gives 1 and no file gives 2. Otherwise
		// assembly not completing gives 4, which also covers an MD5 mismatch, because assembly is
		// then never attempted.
		if (result_success) {
			result_ = new SyncResult(1);
		} else if (!downloadCompletely) {
			result_ = new SyncResult(2);
		} else if (!assembleCompletely) {
			result_ = new SyncResult(4);
		} else {
			result_ =  new SyncResult(5);
		}
		if (listener != null) {
			listener.onSyncComplete(component.getID(), result_success, result_);
		}

		// Only this networked path sends a log record; the early returns above send none. fileSize
		// is -1 when the last attempt produced no file.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("compid", component.getID());
		params.put("compv", component.getVersion());
		params.put("compurl", component.getUrl());
		params.put("size", fileSize);
		params.put("downsuc", downloadCompletely);
		params.put("verifysuc", verifySuccessfully);
		params.put("assemblesuc", assembleCompletely);
		params.put("suc", result_success);
		params.put("runloop", runTime);
		params.put("jsv", HybridAPI.jsVersion());
		if (!result_success) {
			params.put("note", description.toString());
		}

		LogUploader.getInstance().sendCompDown(component.getUrl(), params);

		return result_success;
	}

	/**
	 * 校验文件下载的MD5值
	 * 
	 * @param component 目标缓冲包
	 * @param file 下载得到的文件
	 * @return 校验结果，成功& {@code true}，失败 & {@code false}
	 */
	public boolean checkMD5(Component component, File file) throws Exception {
		// Null arguments throw IllegalArgumentException, while an empty file or a component with
		// no expected MD5 gives false rather than an error.
		if (file == null || component == null) {
			throw new IllegalArgumentException();
		}
		if ((file.length() <= 0) || TextUtils.isEmpty(component.getMD5())) {
			// 文件无效
			return false;
		} else {
			// 计算文件的MD5值
			final String md5 = MD5Tool.md5(file);
			if (md5 == null) {
				throw new Exception("fail to verify file:" + file.getAbsolutePath());
			}

			// The comparison is exact String equality, so the expected value must match MD5Tool's
			// output in case and format.
			final boolean verify = component.getMD5().equals(md5);
			if (!verify) {
				Log.e(HybridView.TAG,
						"[down] fail to match " + component.getID() + " md5, " + md5 + " / " + component.getMD5());
			}
			return verify;
		}
	}

	@Override
	public void onProgressChanged(final int percentage, final long speedPerSec, final long totalBytes) {
		// Progress is forwarded tagged with the component ID, and the listener is read once into a
		// local before the null check.
		final CompSynchronizer.SyncListener listener = syncListener;
		if (listener != null) {
			listener.onSyncProgressChanged(component.getID(), percentage, speedPerSec, totalBytes);
		}
	}
}
