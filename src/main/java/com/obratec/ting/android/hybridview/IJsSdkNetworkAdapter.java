/*
 * Network hooks the bridge calls out to: checking a page's allowed JsSdk API list, uploading a
 * file to a server, locating the asset JS file, reporting action errors, and deciding whether a
 * URL is internal.
 */
package com.obratec.ting.android.hybridview;

import com.obratec.ting.android.hybridview.model.AuthorizedResult;
import com.obratec.ting.android.hybridview.model.ConfigArgs;

public interface IJsSdkNetworkAdapter {
    void requestCheckJsSdkApiList(ConfigArgs configArgs, IJsSdkCallback<AuthorizedResult> iJsSdkCallback);

    void doStaticUpload(IJsSdkContainer iJsSdkContainer, String serverUrl, String filePath, String fileName, long fileSize, NativeResponse nativeResponse);

    String getAssetJsFilePath();

    void postJsSdkActionError(String action, String message);

    boolean isInternalUrl(IJsSdkContainer iJsSdkContainer, String url);
}
