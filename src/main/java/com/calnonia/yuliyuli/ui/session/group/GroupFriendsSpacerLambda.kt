package com.calnonia.yuliyuli.ui.session.group

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer item at the edge of the friend selection list.
internal val GroupFriendsSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
