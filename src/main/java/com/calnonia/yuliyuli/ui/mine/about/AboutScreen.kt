/*
 * About page showing a back button, the launcher icon and the app name. Below them comes either a
 * progress spinner while loading or the version line once a version name is known.
 */
package com.calnonia.yuliyuli.ui.mine.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import mvi.ViewState

/** 软件介绍页：返回按钮、图标、应用名与版本号 */
@Composable
fun AboutScreen(state: ViewState, onBack: () -> Any?) {
    // Any ViewState that is not an AboutState leaves about null, which shows neither the spinner
    // nor the version.
    val about = state as? AboutState
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The back icon is aligned to the start even though the column centres its other children.
        Image(
            painterResource(R.drawable.common_ic_toolbar_back),
            null,
            Modifier.align(Alignment.Start).size(36.dp).clickable { onBack() },
        )
        Spacer(Modifier.height(48.dp))
        Image(painterResource(R.mipmap.xinyu_ic_launcher), null, Modifier.size(72.dp))
        Spacer(Modifier.height(12.dp))
        Text(stringResource(R.string.app_name), fontSize = 18.sp)
        if (about?.loading == true) {
            CircularProgressIndicator(Modifier.padding(top = 12.dp).size(20.dp))
        } else if (about != null && about.versionName.isNotEmpty()) {
            // The version is shown as the name followed by the code in brackets, e.g. "1.2.0
            // (120)". An empty name hides the line even when loading has finished.
            Text("${about.versionName} (${about.versionCode})", Modifier.padding(top = 8.dp), fontSize = 13.sp)
        }
    }
}
