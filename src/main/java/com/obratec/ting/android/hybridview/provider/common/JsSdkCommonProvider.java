/*
 * Registers ConfigAction under the common config action name in its constructor, so the action is
 * available as soon as the provider exists.
 */
package com.obratec.ting.android.hybridview.provider.common;

import com.obratec.ting.android.hybridview.constant.JsSdkConstants;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

/**
 * The "common" JS SDK service: its config call verifies the page's app id and API list.
 */
public class JsSdkCommonProvider extends BaseJsSdkProvider {
    public JsSdkCommonProvider() {
        addAction(JsSdkConstants.ACTION_COMMON_CONFIG, ConfigAction.class);
    }
}
