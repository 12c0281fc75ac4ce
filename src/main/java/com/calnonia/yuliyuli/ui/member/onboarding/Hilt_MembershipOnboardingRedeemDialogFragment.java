/*
 * Hilt base for the redeem bottom-sheet fragment: each onAttach overload builds a Hilt context
 * wrapper around the host context, then injects the user repository into the subclass from the
 * fragment component. getContext and the layout inflater hand out wrapped contexts, so code under
 * the fragment resolves through that component. The component manager is created lazily with
 * double-checked locking, and view models use Hilt's fragment factory.
 */
package com.calnonia.yuliyuli.ui.member.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calnonia.yuliyuli.FragmentComponentImpl;
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MembershipOnboardingRedeemDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once; the wrapper and the fix flag are set together, both from the same host
            // context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads call inject, and the framework can run both for a single attach,
        // so this flag limits injection to one pass.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast to the entry point and then to its implementation to fetch the
        // singleton user repository into the subclass field.
        RedeemDialogEntryPoint entryPoint = (RedeemDialogEntryPoint) generatedComponent();
        ((MembershipOnboardingRedeemDialogFragment) UnsafeCasts.unsafeCast(this)).userRepository = (UserRepositoryImpl) ((FragmentComponentImpl) entryPoint).singletonComponent.userRepository.get();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned, as for a detached fragment, unless the fix is
        // disabled; in that case the wrapper path runs even without a host.
        if (super.getContext() == null && !this.disableGetContextFix) {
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
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext gives the inflater the wrapped context, so views it inflates see the Hilt
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the same activity: the check fails if an existing wrapper
        // leads to a different one, because the injected objects belong to the first host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
