/*
 * Picks which copy of a component to open for a requested page and reports each stage through one
 * LoadingStateCallback, which may fire several times for one load. It tries these in order: a
 * debug copy in debug mode, an already active copy, the installed copy when the manifest has
 * nothing newer, and a preset package; otherwise it downloads the server version. load makes that
 * choice, syncServerComp refreshes the manifest when it has no entry for the id, and
 * synchronizerComp downloads and turns the sync result into a state code. A typical update run
 * reports SYNCING_AND_EXISTOLDVERSION with the old copy, then SYNCING progress, then SUCCESS or an
 * error. The handler field is replaced on each load and is shared by the download listeners to
 * post their callbacks to the main thread.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;

import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.RefreshResultListener;
import com.obratec.ting.android.hybridview.compmanager.CompManager;
import com.obratec.ting.android.hybridview.compmanager.CompSynchronizer;
import com.obratec.ting.android.hybridview.compmanager.sync.CompSyncExecutor;
import com.obratec.ting.android.hybridview.compmanager.sync.SyncResult;
import com.obratec.ting.android.hybridview.utils.ThreadUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 组件加载
 * <p>
 * 加载策略：
 * <p>
 * （1） 组件已经打开过，page 合法则直接打开，否则删除本地组件重新同步。
 * （2） 服务端有新版本：非强制更新且本地历史版本合法时，先返回历史版本，同时同步新版本。
 * （3） 服务端无新版本：本地组件合法则直接打开，否则删除本地组件重新同步。
 * （4） 本地无组件时加载预置组件，预置组件无法加载则同步服务端组件。
 */
public class ComponentLoader {
    /**
     * 成功
     */
    public static final int SUCCESS = 1;
    /**
     * 同步中
     */
    public static final int SYNCING = 1 << 1;
    /**
     * 刷新manifest后同步中
     */
    public static final int SYNCING_AFTER_REFRESHMANIFEST = 1 << 2;
    /**
     * 丢失page
     */
    public static final int ERROR_MISS_PAGE = 1 << 3;
    /**
     * 刷新manifest
     */
    public static final int REFRESH_MANIFEST = 1 << 4;
    /**
     * 刷新manifest服务在失败了
     */
    public static final int ERROR_REFRESH_MANIFEST_FAILED = 1 << 7;
    /**
     * 同步时服务器错误
     */
    public static final int ERROR_SYNCING_SERVER_ERROR = 1 << 5;
    /**
     * 同步时组件不存在
     */
    public static final int ERROR_SYNCING_SERVER_COMPUNEXIST = 1 << 6;
    /**
     * 下载失败
     */
    public static final int ERROR_SYNCING_FAIL_DOWNLOAD = 1 << 10;
    /**
     * 下载过程中因存储满了原因失败
     */
    public static final int ERROR_SYNCING_FAIL_DOWNLOAD_NOSPACE = 1 << 11;
    /**
     * 合并下载失败
     */
    public static final int ERROR_SYNCING_FAIL_ASSEMBLE = 1 << 12;
    /**
     * 合并下载因空间不足失败
     */
    public static final int ERROR_SYNCING_FAIL_ASSEMBLE_NOSPACE = 1 << 13;
    /**
     * 其他原因失败，建议重试
     */
    public static final int ERROR_SYNCING_FAIL_AND_RETRY = 1 << 14;
    /**
     * 同步失败，但存在可用的老版本
     */
    public static final int ERROR_SYNCING_EXISTOLDVERSION = 1 << 15;
    /**
     * 同时正在同步并且存在老版本
     */
    public static final int SYNCING_AND_EXISTOLDVERSION = 1 << 9;
    /**
     * 同步过程中失败原因未知
     */
    public static final int ERROR_SYNCING_FAIL_UNKNOWN = 1 << 8;
    /**
     * 打印
     */
    private static final String TAG = "srcomp";
    /**
     * 组建管理对象
     */
    private CompManager compManager = CompManager.getInstance();
    /**
     * 主线程的异步
     */
    private Handler handler;

    /**
     * 同步服务端组件，服务端组件信息不存在时先刷新
     *
     * @param compid              组件的id
     * @param page                打开的web
     * @param callback            回调
     * @param callbackCompOnFail  同步失败时可用的老组件
     * @param callbackCompPageonF 同步失败时可用的老组件page
     */
    private void syncServerComp(final String compid
            , final String page
            , final LoadingStateCallback callback
            , final Component callbackCompOnFail
            , final CompPage callbackCompPageonF) {
        // A manifest entry for the id means the download can start at once; without one the
        // manifest is refreshed first so the download has something to fetch.
        Component serverComp = CompManager.getInstance().queryServerComp(compid);
        if (serverComp != null) {
            synchronizerComp(compid, page, callback, callbackCompOnFail, callbackCompPageonF);
        } else {
            HybridAPI.refresh(new RefreshResultListener() {
                @Override
                public void onRefreshSuccess(List<Component> comps) {
                    CompManager.getInstance().refreshComp(comps);
                    // Reported with zero progress before the download starts, so the caller knows
                    // the manifest refresh finished and the sync stage has begun.
                    callback.onCallback(null, null, SYNCING_AFTER_REFRESHMANIFEST, 0, 0, 0);
                    // synchronizerComp queries the manifest again, so if the refreshed list still
                    // lacks this id the caller gets ERROR_SYNCING_SERVER_ERROR.
                    synchronizerComp(compid, page, callback, callbackCompOnFail, callbackCompPageonF);
                }

                @Override
                public void onRefreshFail(int errorCode, String message) {
                    Log.i(TAG, "同步失败了");
                    // The old copy is offered only when both it and its page are non-null and pass
                    // validate(); in every other case the caller gets
                    // ERROR_REFRESH_MANIFEST_FAILED with null component and page.
                    if (callbackCompOnFail == null
                            || callbackCompPageonF == null
                            || !callbackCompOnFail.validate()
                            || !callbackCompPageonF.validate()) {
                        callback.onCallback(null, null, ERROR_REFRESH_MANIFEST_FAILED, -1, -1, -1);
                    } else {
                        callback.onCallback(callbackCompOnFail, callbackCompPageonF, ERROR_SYNCING_EXISTOLDVERSION, -1, -1, -1);
                    }
                }
            });
        }
    }

    /**
     * 同步组件
     *
     * @param compid              组件id
     * @param page                页面
     * @param callback            加载回调
     * @param callbackCompOnFail  同步失败时可用的老组件
     * @param callbackCompPageonF 同步失败时可用的老组件page
     */
    private void synchronizerComp(final String compid, final String page
            , final LoadingStateCallback callback
            , final Component callbackCompOnFail
            , final CompPage callbackCompPageonF) {
        final Component serverComp = CompManager.getInstance().queryServerComp(compid);
        // This error is delivered directly on the calling thread, unlike the download results
        // below, which are posted through the handler.
        if (serverComp == null) {
            callback.onCallback(null, null, ERROR_SYNCING_SERVER_ERROR, -1, -1, -1);
            return;
        }
        CompSyncExecutor.getInstance().download(serverComp, new CompSynchronizer.SyncListener() {
            @Override
            public void onSyncProgressChanged(final String compId, final int progress, final long bytePeer, final long totalBytes) {
                Log.i(TAG, "compId: " + compId + " 进度同步: progress:" + progress + " totalBytes:" + totalBytes);
                // Progress values are passed through unchanged and posted to the main thread, so
                // the callback always runs there, whatever thread reports progress.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallback(null, null, SYNCING, progress, bytePeer, totalBytes);
                    }
                }, handler);
            }

            @Override
            public void onSyncComplete(final String compId, boolean success, final SyncResult syncResult) {
                if (success) {
                    // After a successful sync the installed copy is read back from CompManager,
                    // because the listener reports only an id and a flag.
                    final Component comp = compManager.queryComp(compId);
                    if (comp != null) {
                        final CompPage comppage = comp.getPage(page);
                        // A downloaded package that lacks the requested page is reported as
                        // ERROR_MISS_PAGE, and the old copy is not offered as a fallback.
                        if (comppage == null) {
                            Log.i(TAG, "同步完成,page 丢失");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onCallback(null, null, ERROR_MISS_PAGE, -1, -1, -1);
                                }
                            }, handler);
                        } else {
                            Log.i(TAG, "同步完成,page 正常");
                            // Activating the component makes the next load for this id take the
                            // isActive branch and reopen this copy without syncing.
                            compManager.activeComp(compId);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              callback.onCallback(comp,
                                                                      comppage, SUCCESS, -1, -1, -1);
                                                          }
                                                      },
                                    handler);
                        }
                    } else {
                        // The sync reported success, but no installed component was found, so the
                        // result is treated as an unknown failure.
                        Log.i(TAG, "同步完成,返回成功，但未找到组件包");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCallback(null, null,
                                        ERROR_SYNCING_FAIL_UNKNOWN, -1, -1, -1);
                            }
                        }, handler);
                    }
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int errorCode = 0;
                            //按同步状态映射错误码
                            switch (syncResult.getSyncState()) {
                                case 2:
                                    errorCode = ERROR_SYNCING_FAIL_DOWNLOAD;
                                    break;
                                case 3:
                                    Log.i(TAG, "同步失败了，准备重试");
                                    errorCode = ERROR_SYNCING_FAIL_AND_RETRY;
                                    break;
                                case 4:
                                case 5:
                                    Log.i(TAG, "同步失败了");
                                    errorCode = ERROR_SYNCING_FAIL_ASSEMBLE;
                                    break;
                                case 6:
                                    errorCode = ERROR_SYNCING_SERVER_COMPUNEXIST;
                                    break;
                                case 7:
                                    errorCode = ERROR_SYNCING_SERVER_ERROR;
                                    break;
                                default:
                                    errorCode = ERROR_SYNCING_FAIL_UNKNOWN;
                                    Log.i(TAG, "同步失败了 default");
                                    break;
                            }
                            // The retry case never falls back to the old copy, while every other
                            // error does when the old copy is valid. For example, state 2 with a
                            // valid old copy yields ERROR_SYNCING_EXISTOLDVERSION with that copy,
                            // but state 3 yields ERROR_SYNCING_FAIL_AND_RETRY with nulls.
                            if (errorCode != ERROR_SYNCING_FAIL_AND_RETRY) {
                                //存在可用的老版本时返回老版本
                                if (callbackCompOnFail != null
                                        && callbackCompPageonF != null
                                        && callbackCompOnFail.validate()
                                        && callbackCompPageonF.validate()) {
                                    callback.onCallback(callbackCompOnFail, callbackCompPageonF, ERROR_SYNCING_EXISTOLDVERSION, -1, -1, -1);
                                } else {
                                    callback.onCallback(null, null, errorCode, -1, -1, -1);
                                }
                            } else {
                                callback.onCallback(null, null, errorCode, -1, -1, -1);
                            }
                        }
                    }, handler);
                }
            }
        }, true);
    }

    /**
     * 提供给外部调用的
     *
     * @param compid   传进来的compid
     * @param page     传进来的 page的href
     * @param callback loading加载回调的接口
     */
    public void load(final String compid, final String page, final LoadingStateCallback callback) {
        // The handler is bound to the main looper, so later posts run on the UI thread even when
        // load is called elsewhere; it is created before argument checks, so a rejected call still
        // replaces it.
        handler = new Handler(Looper.getMainLooper());
        // TextUtils.isEmpty treats null and "" alike, so either argument missing throws instead of
        // reaching the callback.
        if (TextUtils.isEmpty(compid) || TextUtils.isEmpty(page)) {
            throw new IllegalArgumentException("compid or comppage is null");
        }
        // In debug mode a debug copy takes priority over every other source and is reported as
        // SUCCESS at once, without validate() checks or syncing.
        if (HybridEnv.isDebug()) {
            Component debugComp = compManager.queryDebugComp(compid);
            if (debugComp != null) {
                CompPage comppageDebugComp = debugComp.getPage(page);
                callback.onCallback(debugComp, comppageDebugComp, SUCCESS, -1, -1, -1);
                return;
            }
        }
        //本地已安装的版本
        Component concreteComp = compManager.queryComp(compid);
        //拿到manifest上的最新版本
        Component compLatest = compManager.queryServerComp(compid);
        //拿到预制包中的组件
        Component presetComp = compManager.queryPresetComp(compid);
        //是否是重复打开
        boolean isRepeat = false;
        // These hold the fallback copy for a failed sync; only the branch that hands out an old
        // version while updating sets them.
        Component comp = null;
        CompPage comppge = null;
        // Case 1: the component was opened before in this process, so the active copy is preferred
        // over both the installed and server versions.
        if (compManager.isActive(compid)) {
            Log.i(TAG, "组件已经打开过!");
            Component tempComp = compManager.queryActiveComp(compid);
            CompPage tempCompage = tempComp.getPage(page);
            // A missing page on an active component is reported with the component and a null
            // page, and no resync is attempted.
            if (tempCompage == null) {
                Log.i(TAG, "page 页面丢失!");
                callback.onCallback(tempComp, tempCompage, ERROR_MISS_PAGE, -1, -1, -1);
                return;
            }
            if (tempCompage.validate() && tempComp.validate()) {
                Log.i(TAG, "page 页面存在直接进入！");
                callback.onCallback(tempComp, tempCompage, SUCCESS, -1, -1, -1);
                return;
            }
            // The active copy failed validation, so it is removed and a fresh download runs below;
            // isRepeat makes that download run without a fallback copy.
            Log.i(TAG, "page或者comp 文件损坏了，删除本地组件，重新下载组件包！");
            compManager.removeComp(compid);
            concreteComp = null;
            isRepeat = true;
        } else if (compLatest == null || compLatest.equals(concreteComp)) {
            //服务端没有新版本
            if (concreteComp != null) {
                // Reaching this point means the manifest has no entry or its entry equals the
                // installed copy, so the installed copy is the newest one known.
                Log.i(TAG, "组件没有打开过且没有正在同步操作!");
                CompPage concreteCompPage = concreteComp.getPage(page);
                //page 丢失则删除本地组件重新同步
                if (concreteCompPage == null) {
                    // The installed copy is removed, and control falls through to the final
                    // download with no fallback and no SYNCING callback first.
                    Log.i(TAG, "组件没有打开过 组件本地存在，page丢失,删除组件包重新下载");
                    compManager.removeComp(compid);
                    concreteComp = null;
                } else {
                    if (!concreteCompPage.validate() || !concreteComp.validate()) {
                        Log.i(TAG, "page或者comp 文件损坏了，删除本地组件，重新下载组件包！");
                        compManager.removeComp(compid);
                        concreteComp = null;
                    } else {
                        if (HybridEnv.isDebug()) {
                            Log.i(TAG, "组件本地存在，直接进入组件" + concreteCompPage.getInstaledlFileUrl());
                        }
                        // The copy is activated before the success callback, so a later load
                        // reopens it through the isActive branch.
                        compManager.activeComp(compid);
                        callback.onCallback(concreteComp, concreteCompPage, SUCCESS, -1, -1, -1);
                        return;
                    }
                }

            } else {
                //本地不存在历史版本时候 就去检查预制包或者从http同步组件
                if (presetComp != null) {
                    // Nothing is installed yet, so the preset package is tried first; its progress
                    // events are ignored.
                    CompManager.getInstance().presetComp(compid, new CompSynchronizer.SyncListener() {
                        @Override
                        public void onSyncProgressChanged(String compId, int progress, long bytePeer, long totalBytes) {

                        }

                        @Override
                        public void onSyncComplete(String compId, boolean success, SyncResult result) {
                            // Success counts only if the installed copy exists and its page is
                            // present and valid; every other outcome falls through to a server
                            // sync with no fallback copy.
                            if (success) {
                                //预制成功
                                Component comp = compManager.queryComp(compId);
                                if (comp != null) {
                                    CompPage comppage = comp.getPage(page);
                                    if (comppage != null && comppage.validate()) {
                                        //预制组件成功，填充组件页面返回
                                        compManager.activeComp(compId);
                                        callback.onCallback(comp, comppage, SUCCESS, -1, -1, -1);
                                        return;
                                    }
                                }
                            }
                            //预制失败了，同步业务下最新版
                            syncServerComp(compId, page, callback, null, null);
                        }
                    });
                    // The return keeps the final download from running alongside the preset
                    // install; when there is no preset, control falls through to that download
                    // instead.
                    return;
                }
            }
        } else {
            //没有本地版本或强制更新时直接同步最新版本
            if (concreteComp == null || compLatest.isforce()) {
                // With no installed copy, or when the server marks the update as forced, SYNCING
                // with zero progress is reported, and the final download runs with no fallback.
                callback.onCallback(null, null, SYNCING, 0, 0, 0);
            } else {
                CompPage concreteCompPage = concreteComp.getPage(page);
                //page 丢失则直接同步
                if (concreteCompPage == null) {
                    // The old copy lacks the page, so it cannot be offered; the download runs with
                    // no fallback.
                    concreteComp = null;
                    callback.onCallback(null, null, SYNCING, 0, 0, 0);
                } else {
                    if (concreteComp.validate() && concreteCompPage.validate()) {
                        //先使用历史版本，同时同步新版本
                        Log.i(TAG, "有历史版本可以直接进入历史版本!");
                        // The old copy is handed out first so the page can open right away, and it
                        // is kept in comp and comppge as the fallback if the download fails.
                        callback.onCallback(concreteComp, concreteCompPage, SYNCING_AND_EXISTOLDVERSION, 0, 0, 0);
                        comp = concreteComp;
                        comppge = concreteCompPage;
                        isRepeat = false;
                    } else {
                        // An invalid old copy is dropped without any callback; the caller hears
                        // only from the download that follows.
                        concreteComp = null;
                    }
                }

            }
        }
        // A fallback is passed only when isRepeat is false and comp was set, which happens only in
        // the old-version-while-updating branch. For example, installed v1 is valid and the
        // manifest has a non-forced v2: the caller gets SYNCING_AND_EXISTOLDVERSION with v1, then
        // the v2 download starts, and a failure there returns v1 as ERROR_SYNCING_EXISTOLDVERSION.
        syncServerComp(compid, page, callback, isRepeat ? null : comp, isRepeat ? null : comppge);
    }

    /**
     * Each code is a distinct single bit, but every callback in this class passes exactly one of
     * them. SOURCE retention means the annotation only guides compile-time checks and does not
     * exist at runtime.
     */
    @IntDef(value = {SUCCESS, SYNCING, SYNCING_AFTER_REFRESHMANIFEST, ERROR_MISS_PAGE
            , ERROR_SYNCING_SERVER_ERROR, ERROR_SYNCING_SERVER_COMPUNEXIST, ERROR_SYNCING_FAIL_DOWNLOAD_NOSPACE
            , ERROR_REFRESH_MANIFEST_FAILED, ERROR_SYNCING_FAIL_ASSEMBLE, ERROR_SYNCING_FAIL_UNKNOWN
            , ERROR_SYNCING_FAIL_DOWNLOAD, ERROR_SYNCING_FAIL_ASSEMBLE_NOSPACE, ERROR_SYNCING_FAIL_AND_RETRY
            , SYNCING_AND_EXISTOLDVERSION, ERROR_SYNCING_EXISTOLDVERSION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoaderState {
    }

    /**
     * comp and page are null for progress and plain error states, and set for SUCCESS, the two
     * old-version states, and ERROR_MISS_PAGE on an active component (with a null page). progress,
     * bytePeer and totalBytes are 0 when a sync starts and -1 when they do not apply.
     */
    public interface LoadingStateCallback {
        void onCallback(Component comp, CompPage page, @LoaderState int state, final int progress
                , final long bytePeer, final long totalBytes);
    }

    public interface ResultCallback {
        /**
         * 成功
         */
        void onSuccess(Component comp, CompPage page, boolean isOldComp);

        /**
         * 失败
         */
        void onError(int retcode, String msg);

        /**
         * 正在同步
         */
        void onSyncing(int progress, long bytePeer, long totalBytes);

        /**
         * 同时正在同步并且存在老版本
         */
        void onSyncingAndExistOldComp(Component comp, CompPage page, int code, long bytePeer, long totalBytes);
    }
}
