/*
 * Draws a role's detail header as a vertical stack: the name, an optional creator tag, a tappable
 * location chip, a row of chips for level, relation, personality and occupation, and a dark
 * description box. The composable keeps no state. Every string comes from its parameters, and the
 * two tap callbacks are passed straight to the location chip and the level chip. A preview renders
 * it inside the app theme with sample values.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.DrawableRes
import app.ui.theme.AppFonts
import app.ui.theme.XinYuTheme

/**
 * The caller's modifier is applied first and then given 16dp of end padding, so any width the
 * caller sets includes that gap.
 */
@Composable
fun RoleDetailInfoCard(
    name: String,
    creatorNickname: String,
    location: String,
    level: Int,
    relationLabel: String,
    personalityType: String,
    occupation: String,
    description: String,
    onLocationClick: () -> Unit,
    onBondageClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(end = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = name,
            fontSize = 28.sp,
            fontFamily = AppFonts.alibabaSansFamily,
            color = Color.White,
        )

        // The tag uses isNotBlank, so a nickname made only of spaces hides it. The occupation
        // check below uses isNotEmpty, so an occupation of " " still shows a chip.
        if (creatorNickname.isNotBlank()) {
            Text(
                text = "作者：@$creatorNickname",
                fontSize = 10.sp,
                color = Color(0xFFBC92FF),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0x80000000))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // The clickable is added after the inner padding, so the touch area and ripple cover only
        // the region inside the 4dp by 2dp padding, not the chip's padded edge.
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0x80000000))
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .clickable(onClick = onLocationClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(DrawableRes.role_detail_ic_location),
                contentDescription = "location",
                modifier = Modifier.size(12.dp),
            )
            Text(
                text = location,
                fontSize = 10.sp,
                color = Color.White,
                modifier = Modifier.padding(start = 2.dp),
            )
        }

        // spacedBy puts a fixed 2dp gap between each pair of chips in this row.
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The level number and the relation label share one chip, and a tap anywhere on it
            // calls onBondageClick.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0x80000000))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
                    .clickable(onClick = onBondageClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(DrawableRes.role_detail_level_icon),
                    contentDescription = "role level",
                    modifier = Modifier.size(14.dp),
                )
                // The level is shown as plain decimal text with no clamping or formatting, so 99
                // becomes "99" and a negative value keeps its minus sign.
                Text(
                    text = level.toString(),
                    fontSize = 10.sp,
                    color = Color.White,
                    modifier = Modifier.padding(start = 2.dp),
                )
                // The 6dp start padding separates the label from the level number, which sits only
                // 2dp after the icon.
                Text(
                    text = relationLabel,
                    fontSize = 10.sp,
                    color = Color.White,
                    modifier = Modifier.padding(start = 6.dp),
                )
            }

            Text(
                text = personalityType,
                fontSize = 10.sp,
                color = Color.White,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0x80000000))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
            )

            // The chips before this one are sized to their content. With weight(1f), the
            // occupation chip takes whatever row width is left and cuts its single line with an
            // ellipsis.
            if (occupation.isNotEmpty()) {
                Text(
                    text = occupation,
                    fontSize = 10.sp,
                    color = Color.White,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0x80000000))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // The box stretches to the column's full width, which is already reduced by the outer 16dp
        // end padding.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color(0xFF111111))
                .padding(horizontal = 10.dp, vertical = 3.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The text is capped at two 16sp lines, so a longer description ends in an ellipsis
            // and the box stays at a fixed maximum height.
            Text(
                text = description,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                color = Color.White,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * A dark background is set because every text in the card is white and would not show on the
 * default preview background.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1A1A1A)
@Composable
private fun RoleDetailInfoCardPreview() {
    // The arguments are positional. The creator nickname is empty, so the tag is hidden in this
    // preview, and both click callbacks do nothing.
    XinYuTheme { RoleDetailInfoCard("角色名称", "", "晓柠中大", 99, "月老你好 ❤️ 可恶柠渊 ❤️‍🩹 女主保镖", "ENFP", "未填写", "未填写", {}, {},) }
}
