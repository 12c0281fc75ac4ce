/*
 * Supplies the Hilt setup for a fragment that is cast to RoleAboutFragment during attach. One
 * FragmentComponentManager is created lazily per instance, and a context wrapper is built around
 * the host context. On attach, the wrapper is created first, and then the component is cast to
 * RoleAboutFragmentEntryPoint at most once, guarded by the injected flag. getContext, the default
 * ViewModel factory and the layout inflater all go through Hilt, so code in the fragment sees the
 * component-backed versions rather than the plain ones.
 */
package com.calnonia.yuliyuli.ui.roledetail;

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

public abstract class Hilt_RoleAboutFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Set from the Hilt flag check when the wrapper is built. When it is true, getContext keeps
     * returning the wrapper even after the base fragment's context has become null.
     */
    public boolean contextReady;
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that the unsynchronized first null check in componentManager sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    public final Object lock;
    /**
     * Makes the entry-point step run at most once per instance, even when both onAttach overloads
     * run.
     */
    public boolean injected;

    public Hilt_RoleAboutFragment() {
        super();
        this.contextReady = false;
        this.lock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper only on the first call, and later calls keep that first wrapper. The
     * Activity overload of onAttach compares the wrapper against the newly attaching activity.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base fragment has no context and contextReady is false.
        // Otherwise it returns the wrapper, creating it on demand.
        if (super.getContext() == null) {
            if (!this.contextReady) {
                return null;
            }
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (this.cachedComponentManager == null) {
            final Object lock = this.lock;
            synchronized (lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate to Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Placed after super.onAttach, which sets the base context that ensureContextWrapper
        // reads.
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // RoleAboutFragmentEntryPoint.
            final RoleAboutFragmentEntryPoint entryPoint = (RoleAboutFragmentEntryPoint) this.generatedComponent();
            final RoleAboutFragment roleAboutFragment = UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(final Activity contextWrapper) {
        super.onAttach(contextWrapper);
        final ContextWrapper contextWrapper2 = this.contextWrapper;
        // Throws IllegalStateException when a wrapper already exists and its activity differs from
        // the one now attaching, that is, when one instance is attached to a second activity.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == contextWrapper, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final RoleAboutFragmentEntryPoint entryPoint = (RoleAboutFragmentEntryPoint) this.generatedComponent();
            final RoleAboutFragment roleAboutFragment = UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a context wrapper built from the original inflater
        // and this fragment, instead of the host's plain context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
