/*
 * Base fragment that connects ComposeSampleFragment to Hilt. On attach it first builds a context
 * wrapper, then obtains the generated component, once only. That same wrapper is what getContext
 * returns and what layout inflation uses. The component manager is created lazily under a lock,
 * and view model creation goes through Hilt's factory.
 */
package com.calnonia.yuliyuli.ui.compose_sample;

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

public abstract class Hilt_ComposeSampleFragment extends Fragment implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Read once, when the wrapper is first created, and decides how getContext behaves while
     * detached.
     */
    public boolean fragmentGetContextFixDisabled = false;
    public final Object lock = new Object();
    /**
     * Guards the one-time component lookup shared by both onAttach overloads, so a second attach
     * does not repeat it.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before the component is first requested below.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ComposeSampleFragmentEntryPoint entryPoint = (ComposeSampleFragmentEntryPoint) generatedComponent();
            ComposeSampleFragment fragment = (ComposeSampleFragment) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach is accepted only if it targets the same activity as the existing
        // wrapper. Otherwise the check fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ComposeSampleFragmentEntryPoint entryPoint = (ComposeSampleFragmentEntryPoint) generatedComponent();
            ComposeSampleFragment fragment = (ComposeSampleFragment) UnsafeCasts.unsafeCast(this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // When detached with the fix on, this returns null. With the fix disabled, the existing
        // wrapper is returned even while detached.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapper that points back to this
        // fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Same double-checked locking as the activity base, giving one manager per fragment even
        // under concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void ensureContextWrapper() {
        // Runs only once. Later calls keep the first wrapper and flag, even if the base context
        // has changed since.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
