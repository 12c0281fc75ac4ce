/*
 * Hilt base for MineFragment. On attach it wraps the host context, creates the component manager
 * lazily and runs the injection step once. getContext, onGetLayoutInflater and the view-model
 * factory all route through that wrapper or through Hilt factories, so views and view models
 * created by the fragment can reach the component. ensureContextWrapper is called only after
 * super.onAttach, because it reads the host context from the superclass.
 */
package com.calnonia.yuliyuli.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MineFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextWrapper, then reused by getContext and by the attach check
     * against the activity.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager cachedComponentManager;
    /**
     * Read from the host context together with the wrapper. While it is false, getContext returns
     * null whenever the superclass has no context.
     */
    public boolean contextFixDisabled = false;
    public final Object componentLock = new Object();
    /**
     * Keeps the injection block to at most one run per instance, even when both onAttach overloads
     * are called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MineFragmentEntryPoint injector = (MineFragmentEntryPoint) generatedComponent();
            MineFragment fragment = (MineFragment) UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // A first attach, with no wrapper yet, always passes; a later attach to a different
        // activity fails with this message.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            MineFragmentEntryPoint injector = (MineFragmentEntryPoint) generatedComponent();
            MineFragment fragment = (MineFragment) UnsafeCasts.unsafeCast(this);
            injector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Example: before attach, the superclass context is null and the flag is still false, so this
     * returns null. Otherwise it returns the wrapper, creating it if needed.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock after the first call, and the
        // inner check stops two threads from each building a manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Clones the inflater with a component-aware wrapper, so views inflated by this fragment
        // see the fragment component.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
