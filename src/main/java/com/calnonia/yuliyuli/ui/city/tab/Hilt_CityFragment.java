/*
 * Base fragment that connects CityFragment to Hilt injection. On either onAttach overload, it
 * builds a context wrapper from the host context once, then injects once, filling
 * CityFragment.networkUtil from the singleton component's provider. getContext and the layout
 * inflater both hand out wrapped contexts. The default view model factory is routed through Hilt's
 * fragment factory. The component manager is created lazily with double-checked locking on
 * componentLock.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.calnonia.yuliyuli.core.util.net.NetworkUtil;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CityFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so that the unlocked null check in componentManager sees a fully built
     * instance once another thread has stored it.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Read in getContext. While it is false, a fragment whose host context is null reports null
     * instead of the wrapper.
     */
    public boolean contextFixDisabled = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // If the host context is null and the fix is enabled, null is returned. If the fix is
        // disabled, the cached wrapper is returned even after the host context is gone.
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
        // The second null check inside the lock prevents two threads that both passed the first
        // check from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper and the flag are set only once. Both read super.getContext(), so this
            // must run after the fragment is attached.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        // The flag is set before the component is resolved, so calling onAttach again never
        // injects a second time.
        if (!this.injected) {
            this.injected = true;
            CityFragmentEntryPoint injector = (CityFragmentEntryPoint) generatedComponent();
            ((CityFragment) UnsafeCasts.unsafeCast(this)).networkUtil = (NetworkUtil) ((com.calnonia.yuliyuli.FragmentComponentImpl) injector).singletonComponent.networkUtilProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater superOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context, so views inflated through it receive that
        // context rather than the plain one.
        return superOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach is accepted only for the same activity that the existing wrapper was
        // built from. A different activity fails this check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }
}
