/*
 * Runs component sync jobs (download, preset, delete and debug download) one at a time on a single
 * worker thread whose queue is ordered by a priority comparator. Callers register listeners per
 * component ID. Jobs report back through this object's SyncListener methods, which post to the
 * main thread and fan out to those listeners. beforeExecute and afterExecute track the running
 * future, so a high-priority request can skip a duplicate of the running job or preempt it by
 * cancelling it and resubmitting its call.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.hybridview.compmanager.CompSynchronizer;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;
import com.obratec.ting.android.hybridview.component.PresetComponent;
import com.obratec.ting.android.hybridview.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CompSyncExecutor extends ThreadPoolExecutor implements CompSynchronizer.SyncListener {

    /**
     * Queue priorities handed to each call; high is used for cache-first downloads and prioritized
     * presets.
     */
    private static final int PRIORITY_HIGH = 2;
    private static final int PRIORITY_NORMAL = 1;
    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM initializes this
     * class once.
     */
    public static class SingleTonHolder {
    	private static final CompSyncExecutor INSTANCE = new CompSyncExecutor();

    	private SingleTonHolder() {}
    }

    /**
     * Set on the worker thread in beforeExecute and cleared in afterExecute; read by download and
     * preset to find the running job.
     */
    private CompPriorityFuture executingFutrue;
    
    /**
     * Keyed by component ID, holding a list so every caller waiting on the same component is
     * notified.
     */
    private HashMap<String, List<CompSynchronizer.SyncListener>> syncLisnteners = new HashMap<String, List<CompSynchronizer.SyncListener>>();
    
    private Handler handler = new Handler(Looper.getMainLooper());

	public void download(Component component, CompSynchronizer.SyncListener listener, boolean useCacheFirst) {
		
        if (component == null) {
        	return;
        }
        
        // Listener is added before the duplicate check, so a caller joining a running download
        // still gets its callbacks.
        addListener(component, listener);
        
        // Local copy, because the worker thread can change the field between the check and its
        // use.
        CompPriorityFuture executing = executingFutrue;
        // Only the running job is compared; a call for the same component waiting in the queue
        // does not stop a new submission.
        if (executing != null && component.equals(executing.getCall().getComponent())) {
        	//目标正在被请求中
        	return;
        }

        CompDownloadCall downloadCall = new CompDownloadCall(component, this, useCacheFirst?PRIORITY_HIGH:PRIORITY_NORMAL);
        // submit passes through newTaskFor, which wraps the call in a comparable
        // CompPriorityFuture.
        this.submit(downloadCall);
        
        // Read again because the worker may have moved on since the first read.
        CompPriorityFuture current = executingFutrue;
        // Example: A runs at normal priority and B is requested cache-first; B is queued at 2, A
        // is interrupted and its call is queued again to rerun later.
        if (useCacheFirst && current != null && !component.equals(current.getCall().getComponent())) {
        	//该次请求并非正在进行的请求，取消并重新放入队列
        	current.cancel(true);
        	this.submit(current.getCall());
        }
	}
	
	/**
	 * 删除缓冲包
	 * 
	 * @param components 缓冲包列表
	 */
	public void deleteComp(List<Component> components) {
		if (components == null || components.size() == 0) {
			return;
		}

		for (final Component component : components) {
			delete(component, null);
		}
	}
	
	/**
	 * 删除指定的缓冲包
	 * 
	 * @param component 目标缓冲包
	 * @param listener 同步监听
	 */
	public void delete(final Component component, final CompSynchronizer.SyncListener listener) {
		if (component == null) {
			return;
		}

		addListener(component, listener);

		// Deletes skip the duplicate check and always use normal priority.
		submit(new CompDeleteCall(component, this, PRIORITY_NORMAL));
	}
	
	/**
	 * 下载指定的缓冲包
	 * 
	 * @param components 缓冲包列表
	 */
	public void download(List<Component> components) {
		for (final Component component : components) {
			// Each is queued at normal priority with no listener.
			download(component, null, false);
		}
	}
    
    public static CompSyncExecutor getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    private CompSyncExecutor() {
       // One core and one maximum thread keep jobs strictly sequential; the priority queue grows
       // past 11, so a full queue never rejects a submission.
       super(1, 1, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(11, new PriorityComparator()));
    }

    public void addListener(Component component, CompSynchronizer.SyncListener listener) {
        if (component == null || listener == null) {
            return;
        }
        // Callbacks look listeners up by compId, so they must report the same ID that getID
        // returns here.
        String compID = component.getID();
        List<CompSynchronizer.SyncListener> listenList = syncLisnteners.get(compID);
        if (listenList == null) {
        	listenList = new ArrayList<CompSynchronizer.SyncListener>();
        	syncLisnteners.put(compID, listenList);
        }
        listenList.add(listener);
    }

	@Override
    public void afterExecute(Runnable r, Throwable t) {
        // Cleared after every task, including cancelled ones, so no stale job blocks a later
        // request.
        executingFutrue = null;
        super.afterExecute(r, t);
    }
    
	@Override
	public void beforeExecute(Thread t, Runnable r) {
	    super.beforeExecute(t, r);
	    // Only wrapped calls are tracked; any other runnable leaves no running job recorded.
	    if (CompPriorityFuture.class.isInstance(r)) {
        	executingFutrue = (CompPriorityFuture)r;
        } else {
        	executingFutrue = null;
        }
	}
	
	/**
	 * 比较资源包版本，若本地无资源包则进行安装
	 * 
	 * @param component 预置资源包描述信息
	 * @param listener 同步监听
	 * @param priority 是否为高优先级任务
	 */
	public void preset(final PresetComponent component, final CompSynchronizer.SyncListener listener, final boolean priority) {
		
        if (component == null) {
        	return;
        }
        
        addListener(component, listener);
        
        CompPriorityFuture executing = executingFutrue;
        if (executing != null && component.equals(executing.getCall().getComponent())) {
        	//目标正在被请求中
        	return;
        }

        // Same duplicate and preemption rules as download, with the priority flag choosing high or
        // normal.
        CompPresetCall presetCall = new CompPresetCall(component, this, priority ? PRIORITY_HIGH : PRIORITY_NORMAL);
        this.submit(presetCall);
        
        CompPriorityFuture current = executingFutrue;
        if (priority && current != null && !component.equals(current.getCall().getComponent())) {
        	//该次请求并非正在进行的请求，取消并重新放入队列
        	current.cancel(true);
        	this.submit(current.getCall());
        }
	}
	
	/**
	 * 更新调试包资源
	 * 
	 * @param component 调试包描述信息
	 */
	public void debug(final DebugComponent component) {
		if (component == null) {
			return;
		}

		// Priority 1 equals PRIORITY_NORMAL, and no listener is registered.
		submit(new DebugCompDownloadCall(component, null, 1));
	}
    
    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        // Wrapping keeps the FutureTask behaviour while exposing the call, for the comparator and
        // for resubmission.
        RunnableFuture<T> future = super.newTaskFor(callable);
        // 对任务进行包装，使他们具有可比较性
        if(CompBaseCall.class.isInstance(callable)) {
        	CompBaseCall cpc = (CompBaseCall)callable;
            return new CompPriorityFuture<T>(future, cpc);   	
        } else {
        	return future;
        }
    }

	@Override
	public void onSyncComplete(final String compId, final boolean result,
			final SyncResult reason) {
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Removed, so each listener fires once and the next request for this ID starts
				// with an empty list.
				List<CompSynchronizer.SyncListener> listeners = syncLisnteners.remove(compId);
				if (listeners != null && listeners.size() > 0) {
					for (CompSynchronizer.SyncListener listener : listeners) {
						listener.onSyncComplete(compId, result, reason);
					}
				}
			}
		}, handler);
	}

	@Override
	public void onSyncProgressChanged(final String compId, final int progress,
			final long bytePerSeconds, final long totalBytes) {
		ThreadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// get rather than remove keeps the listeners for later progress updates and the
				// final completion.
				List<CompSynchronizer.SyncListener> listeners = syncLisnteners.get(compId);
				if (listeners != null && listeners.size() > 0) {
					for (CompSynchronizer.SyncListener listener : listeners) {
						listener.onSyncProgressChanged(compId, progress, bytePerSeconds, totalBytes);
					}
				}
			}
		}, handler);
	}
}
