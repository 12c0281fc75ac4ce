/*
 * Base dialog fragment that supplies Hilt injection for ShellRechargeDialogFragment. Both onAttach
 * overloads make sure a Hilt context wrapper exists and then inject once, setting
 * billingRepository from the singleton component's billingManager. getContext and
 * onGetLayoutInflater hand out wrapped contexts so that lookups reach this fragment's component.
 * The component manager is created lazily under a lock, and the injected flag stops repeated
 * attaches from injecting again.
 */
package com.calnonia.yuliyuli.ui.shell;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.calnonia.yuliyuli.FragmentComponentImpl;
import com.calnonia.yuliyuli.core.billing.BillingRepository;

public abstract class Hilt_ShellRechargeDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag. When it is true, getContext keeps returning the
     * wrapper even after the base context becomes null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock;
    public boolean injected;

    public Hilt_ShellRechargeDialogFragment() {
        this.contextInjected = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once, and later calls keep the first one. This is why the
        // Activity overload checks it against the new activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper built for a different activity fails here, so a retained fragment reattached
        // elsewhere does not reuse a stale wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // The flag is set before the lookup, so a re-entrant or second attach returns early
        // instead of injecting twice.
        this.injected = true;
        // The component is cast to the entry point, then read through FragmentComponentImpl's
        // singletonComponent to get the billing provider's current instance.
        ShellRechargeDialogEntryPoint entryPoint = (ShellRechargeDialogEntryPoint) generatedComponent();
        ((ShellRechargeDialogFragment) UnsafeCasts.unsafeCast(this)).billingRepository = (BillingRepository) ((FragmentComponentImpl) entryPoint).singletonComponent.billingManager.get();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext makes views inflated for this fragment see the wrapped context and its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context and the fix flag off, this returns null. Otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
