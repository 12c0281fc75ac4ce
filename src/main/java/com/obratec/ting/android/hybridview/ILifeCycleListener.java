/*
 * Callbacks for listeners registered on an IJsSdkContainer: activity results, back presses,
 * configuration changes, resume, pause, start, stop, visibility changes, reset and destroy.
 * DefaultLifeCycleListener implements every callback as a no-op, so a subclass overrides only the
 * events it needs.
 */
package com.obratec.ting.android.hybridview;

import android.content.Intent;
import android.content.res.Configuration;

public interface ILifeCycleListener extends NoProguard {
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    boolean onBack();

    void onConfigurationChanged(Configuration configuration);

    void onDestroy(IJsSdkContainer iJsSdkContainer);

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void reset(IJsSdkContainer iJsSdkContainer);

    void visibleToUserChanged(boolean isVisibleToUser);

    /**
     * No-op adapter; onBack answers false unless it is overridden.
     */
    public static class DefaultLifeCycleListener implements ILifeCycleListener {
        public void onDestroy(IJsSdkContainer mIJsSdkContainer) {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        public void onConfigurationChanged(Configuration newConfig) {
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public boolean onBack() {
            return false;
        }

        public void visibleToUserChanged(boolean isVisibleToUser) {
        }

        @Override
        public void reset(IJsSdkContainer iJsSdkContainer) {

        }
    }
}
