/*
 * Base dialog fragment that connects the fragment to Hilt. It lazily creates one
 * FragmentComponentManager and wraps the host context, so getContext and the layout inflater hand
 * out a Hilt-aware context. It also supplies Hilt's view model factory. Both onAttach overloads
 * build the context wrapper first and then run a one-time entry point step guarded by injected.
 * generatedComponent always goes through componentManager, so the manager exists before the
 * component is read.
 */
package com.calnonia.yuliyuli.ui.member.subscriptionreminder;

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

public abstract class Hilt_SubscriptionExpiryReminderDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled = false;
    /**
     * Marked volatile so the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManagerField;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach so the entry point step runs once per fragment instance, even if
     * attach happens again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and null is returned. If the fix is disabled,
        // the wrapper built earlier is returned even after the fragment has lost its context.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's default factory is passed in so Hilt's factory can fall back on it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first check avoids locking once the manager exists. The second check, under the
        // lock, stops two threads from each creating one.
        if (componentManagerField == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManagerField == null) {
                    componentManagerField = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerField;
    }

    public final void ensureContextWrapper() {
        // The wrapper is built only once. contextFixDisabled is read from the same context at that
        // moment and never refreshed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a Hilt-aware wrapper, so views inflated for this fragment
        // receive that context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message when a wrapper already exists for a different activity,
        // which happens when the same fragment instance is attached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SubscriptionReminderEntryPoint entryPoint = (SubscriptionReminderEntryPoint) generatedComponent();
            SubscriptionExpiryReminderDialogFragment fragment = (SubscriptionExpiryReminderDialogFragment) UnsafeCasts.unsafeCast(this);
            // The entry point is only null-checked through getClass. The cast to
            // SubscriptionExpiryReminderDialogFragment throws if this object is not that subclass.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SubscriptionReminderEntryPoint entryPoint = (SubscriptionReminderEntryPoint) generatedComponent();
            SubscriptionExpiryReminderDialogFragment fragment = (SubscriptionExpiryReminderDialogFragment) UnsafeCasts.unsafeCast(this);
            // This overload does not run the activity check of the other one; it only builds the
            // wrapper and performs the same one-time step.
            entryPoint.getClass();
        }
    }
}
