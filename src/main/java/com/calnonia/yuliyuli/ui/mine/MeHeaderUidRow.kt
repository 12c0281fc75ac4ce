/*
 * Draws a header row with the user's UID followed by a small copy icon, centred vertically in a
 * Row. The UID text is shortened when long and kept to one line with an ellipsis. The icon has no
 * content description, and the row has no click handler of its own.
 */
package com.calnonia.yuliyuli.ui.mine

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R

@Composable
fun MeHeaderUidRow(
    state: MineUiState,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // UIDs longer than 7 characters are shown shortened behind an asterisk
        val text = if (state.uid.length > 7) "UID *" + state.uid.takeLast(7) else "UID ${state.uid}"
        // For the uid "123456789" (9 characters) the text becomes "UID *3456789". A 7-character
        // uid such as "1234567" stays as "UID 1234567".
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1,
        )
        // size comes before padding, so the 3 dp end padding falls inside the 12 dp box and makes
        // the drawn icon narrower.
        Image(
            painter = painterResource(R.drawable.icon_mine_copy),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .padding(end = 3.dp)
        )
        Spacer(Modifier.width(2.dp))
    }
}
