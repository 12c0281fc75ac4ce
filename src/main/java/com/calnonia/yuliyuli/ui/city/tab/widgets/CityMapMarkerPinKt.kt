/*
 * Draws a map location marker as a fixed-size box that holds an optional tilted name label and a
 * coordinate icon. When placeholder is true, it draws an empty spacer of the placeholder size
 * instead. Both children are placed from the box centre with fixed offsets, and they are allowed
 * to spill past the box edges. The preview functions render a short name, a long name that is cut
 * off with an ellipsis, and an icon-only variant on a light-blue background, all built through
 * createMarker.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.data.bean.NormalizedPoint
import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.ui.widgets.view.HdMapMarker

@Composable
fun MapDefaultMarkerPin(
    marker: HdMapMarker,
    placeholder: Boolean,
    modifier: Modifier = Modifier,
    placeholderWidth: Dp = 126.dp,
    placeholderHeight: Dp = 42.dp,
    width: Dp = 126.dp,
    height: Dp = 42.dp,
    highlighted: Boolean = false,
    onPress: (() -> Unit)? = null,
    showName: Boolean = true,
) {
    // The placeholder branch takes up layout space without drawing anything, and return skips the
    // rest of the body. Its default size of 126x42dp matches the default marker size, so both
    // states occupy the same footprint unless the caller passes different sizes.
    if (placeholder) {
        Spacer(
            modifier.size(width = placeholderWidth, height = placeholderHeight),
        )
        return
    }
    // TopStart is only the default alignment here, because both children set align(Center) and
    // then shift themselves with offsets.
    Box(
        modifier = modifier.size(width = width, height = height),
        contentAlignment = Alignment.TopStart,
    ) {
        // 地点名称标签：背景图与文字整体旋转 -5°
        if (showName) {
            // The label is 101x23dp, centred, then moved 30dp right. In the default 126dp box it
            // spans about 42.5dp to 143.5dp, so it overhangs the right edge by 17.5dp, and Box
            // does not clip it. The -5° rotation only affects drawing, not the measured bounds.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(x = 30.dp, y = 2.dp)
                    .size(width = 101.dp, height = 23.dp)
                    .rotate(-5f),
            ) {
                // matchParentSize stretches the background to the label's 101x23dp area, and
                // FillBounds ignores the image's own aspect ratio.
                Image(
                    painter = painterResource(DrawableRes.planet_bg_map_location_name),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                )
                // After padding, the text has 101 - 16 - 9 = 76dp of width on a single line. A
                // long name, as in the long-name preview, ends in an ellipsis instead of wrapping.
                Text(
                    text = marker.name,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp, end = 9.dp, bottom = 1.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.W600,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }

        // The content description carries the marker name, so the name stays available to
        // accessibility services even when the label is hidden.
        Image(
            painter = painterResource(DrawableRes.planet_ic_map_coordinate),
            contentDescription = marker.name,
            modifier = Modifier
                .size(width = 21.dp, height = 24.dp)
                .align(Alignment.Center)
                .then(
                    if (showName) {
                        // With the label shown, the 21dp icon is centred 12dp left of the box
                        // centre. In the default box it spans about 40.5dp to 61.5dp, overlapping
                        // the label's left end.
                        Modifier.offset(x = (-12).dp, y = 4.dp)
                    } else {
                        // Without the label, the icon stays exactly centred in the box.
                        Modifier
                    },
                ),
            contentScale = ContentScale.FillBounds,
        )
    }
}

@Preview(
    showBackground = true,
    name = "地图地点标记",
    backgroundColor = 0xFF79C9FF,
)
@Composable
private fun MapDefaultMarkerPinPreview() {
    MapDefaultMarkerPin(
        marker = createMarker(name = "富人生活区"),
        placeholder = false,
    )
}

@Preview(
    showBackground = true,
    name = "地图地点标记 · 长名称",
    backgroundColor = 0xFF79C9FF,
)
@Composable
private fun MapDefaultMarkerPinLongNamePreview() {
    MapDefaultMarkerPin(
        marker = createMarker(name = "云顶庄园西侧观景平台"),
        placeholder = false,
    )
}

@Preview(
    showBackground = true,
    name = "地图地点标记 · 仅坐标",
    backgroundColor = 0xFF79C9FF,
)
@Composable
private fun MapDefaultMarkerPinCoordinateOnlyPreview() {
    MapDefaultMarkerPin(
        marker = createMarker(name = "富人生活区"),
        placeholder = false,
        showName = false,
    )
}

/**
 * Builds a marker with fixed id 1, the normalized centre 0.5/0.5, no hit radius, and the same name
 * on the marker and on its PlanetLocation payload.
 */
fun createMarker(name: String): HdMapMarker {
    return HdMapMarker(
        markerId = 1L,
        normalizedX = 0.5f,
        normalizedY = 0.5f,
        hitRadiusDp = null,
        name = name,
        payload = PlanetLocation(
            id = 1L,
            name = name,
            location = NormalizedPoint(0.5, 0.5),
        ),
    )
}
