/*
 * Shows a city map image with one marker per distinct location and stacks a gradient shade over
 * it. Locations are deduplicated by scaled coordinates and turned into HdMapMarker entries. Those
 * entries go to HdMapViewer together with the image URL and the popup callbacks. When showOverlay
 * is true, the map group is blurred and a box on top consumes all pointer input.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream
import com.calnonia.yuliyuli.ui.widgets.view.HdMapMarker
import com.calnonia.yuliyuli.ui.widgets.view.HdMapViewer

/**
 * The caller holds all selection state. Here selectedId, selected and currentStarDream are only
 * read and passed down; the only thing kept across recompositions is the remembered tap wrapper.
 */
@Composable
fun CityMap(
    cityName: String,
    cityMapUrl: String,
    cityMapLocations: List<PlanetLocation>,
    showOverlay: Boolean = false,
    selectedId: Long? = null,
    currentStarDream: RoleCurrentStarDream? = null,
    selected: Boolean = false,
    subtitle: String = "",
    onFilterChanged: ((String?) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onLocationSelect: ((PlanetLocation) -> Unit)? = null,
    onDetailClick: (Int) -> Unit = {},
    onClick: (Int?) -> Unit = {},
    highlightSelected: Boolean = false,
    onConfirm: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // 包装 onDetailClick，将 Long? 类型的标记 id 转换为 Int
    val handleMarkerClick: (Long?) -> Unit = remember(onDetailClick) {
        { id: Long? -> id?.let { onDetailClick(it.toInt()) } }
    }

    // Child order sets the layering: the map group is drawn first and the optional input blocker
    // last, so the blocker sits above the map.
    Box(modifier = modifier.fillMaxSize()) {
        // 状态悬浮层显示时，对地图应用模糊效果
        Box(modifier = Modifier.matchParentSize().then(if (showOverlay) Modifier.blur(10.dp) else Modifier)) {
            // 按坐标（放大 1000 倍取整）去重，坐标相同的地点只保留第一个
            val seen = mutableSetOf<Pair<Long, Long>>()
            // The seen set is created during composition, so it starts empty on each
            // recomposition. filter keeps an item only when add returns true, which means the key
            // was new.
            val uniqueLocations = cityMapLocations.filter {
                // toLong truncates toward zero rather than rounding. For example, x = 0.1231 and x
                // = 0.1239 both give 123, so a second location with the same y key is dropped.
                seen.add(Pair((it.location.x * 1000).toLong(), (it.location.y * 1000).toLong()))
            }

            // 转换为 HdMapViewer 的 HdMapMarker
            val hdMapMarkers = uniqueLocations.map { location ->
                HdMapMarker(
                    markerId = location.id,
                    normalizedX = location.location.x.toFloat(),
                    normalizedY = location.location.y.toFloat(),
                    hitRadiusDp = 72.dp,
                    name = location.name,
                    payload = location,
                    content = { marker ->
                        MapDefaultMarkerPin(
                            marker = marker,
                            placeholder = false,
                            highlighted = highlightSelected && marker.markerId == selectedId,
                            onPress = onConfirm
                        )
                    }
                )
            }

            // Every popup is built from the same starDream, selected and subtitle arguments. The
            // popup's detail action goes to onFilterChanged, while marker taps go through
            // handleMarkerClick as Int ids.
            HdMapViewer(
                imageUrl = cityMapUrl,
                markers = hdMapMarkers,
                modifier = Modifier.matchParentSize(),
                scale = 1.5f,
                rotation= 10.dp,
                onMarkerClick = handleMarkerClick,
                markerPopupContent = { marker ->
                    MapMarkerPopupContent(
                        starDream = currentStarDream,
                        selected = selected,
                        subtitle = subtitle,
                        onDetailClick = { onFilterChanged?.invoke(it) },
                        onDismiss = { onDismiss?.invoke() },
                        onLocationSelect = { onLocationSelect?.invoke(it) }
                    ).invoke(marker)
                },
                selectedMarkerId = selectedId,
                onBackgroundClick = onClick
            )

            // 顶部和底部的渐变遮罩层
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.verticalGradient(
                            colorStops = arrayOf(
                                0.0f to Color.Black.copy(alpha = 0.9f),    // 顶部 90% 不透明黑色
                                0.33f to Color.Black.copy(alpha = 0f),     // 33% 处透明
                                0.68f to Color.Black.copy(alpha = 0f),     // 68% 处透明
                                1f to Color.Black.copy(alpha = 0.9f)    // 底部 90% 不透明黑色
                            )
                        )
                    )
            )
        }

        if (showOverlay) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // 拦截触摸事件，阻止与下方地图交互
                        awaitPointerEventScope {
                            // The loop ends only when the pointerInput coroutine is cancelled,
                            // which happens when the box leaves composition because showOverlay
                            // turned false.
                            while (true) {
                                // Every change in every event is consumed, including moves and
                                // releases as well as presses.
                                awaitPointerEvent().changes.forEach { it.consume() }
                            }
                        }
                    }
            )
        }
    }
}
