/*
 * Base fragment that wires SessionFragment into Dagger Hilt. On either onAttach overload it first
 * makes sure a Hilt context wrapper exists and then injects reportRepository once from the
 * fragment component. The component manager is created lazily under a lock. getContext returns the
 * wrapper rather than the raw context, and the layout inflater is cloned onto a Hilt wrapper. The
 * Activity overload also checks that a repeat attach comes from the same activity.
 */
package com.calnonia.yuliyuli.ui.session;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SessionFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so the unlocked null check in componentManager sees a manager that
     * another thread has finished publishing.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() becomes
     * null.
     */
    public boolean contextWrapperInitialized = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up first and injection second. Each step checks its own state, so a
        // repeat attach does neither step twice.
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach is allowed only when the existing wrapper resolves to the same activity;
        // a different activity fails this precondition.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // This returns null only when the fragment has no context and the flag is unset. Otherwise
        // the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.contextWrapperInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so view models requested through this
        // fragment go through Hilt first.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the first check avoids the lock once a manager exists, and the
        // second check under componentManagerLock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag comes from FragmentGetContextFix for the current context and decides
            // whether getContext may outlive super.getContext().
            this.contextWrapperInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // injected limits injection to once per instance, even though both onAttach overloads call
        // it.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast to the entry point type and then to FragmentComponentImpl to read
        // reportRepository from its singleton component. get() then supplies the object stored on
        // SessionFragment.
        SessionFragmentEntryPoint entryPoint = (SessionFragmentEntryPoint) generatedComponent();
        ((SessionFragment) UnsafeCasts.unsafeCast(this)).reportRepository = (com.calnonia.yuliyuli.data.report.ReportPageUrlProvider) ((com.calnonia.yuliyuli.FragmentComponentImpl) entryPoint).singletonComponent.reportRepository
                .get();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a copy of the default inflater whose context is a Hilt wrapper built around the
        // original inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
