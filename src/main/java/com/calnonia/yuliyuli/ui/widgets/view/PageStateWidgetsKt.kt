/*
 * Composable page-state widgets: CommonPageState takes a PageState and fills a full-size box with
 * a centred loading image, an empty placeholder, an error placeholder with a refresh button, or
 * the caller's body. The three placeholder composables are public and can also be used alone;
 * CommonPageState hands each a modifier that centres it in the box. Hint texts default to string
 * resources read during composition, so callers pass their own only to override them. The loading
 * image depends on ImageLoaderHolder and creates its loader from the current context if none
 * exists yet.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import app.compose.ext.GroupChatClickAction
import app.compose.ext.PressGestureHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 页面通用状态
 *
 * @param modifier Modifier
 * @param emptyHint String 空态提示语
 * @param onRefreshClicked Function0<Unit> 刷新按钮点击回调
 * @param body BoxScope.() -> Unit
 */
@Composable
fun CommonPageState(
    modifier: Modifier = Modifier,
    pageState: PageState,
    emptyHint: String = stringResource(id = StringResources.page_state_default_empty_hint),
    errorHint: String = stringResource(id = StringResources.page_state_default_error_hint),
    onRefreshClicked: () -> Unit,
    body: @Composable BoxScope.() -> Unit,
) {
    // TopStart alignment applies only to the body; each placeholder overrides it with its own
    // align(Center) modifier.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only one branch is drawn per composition, so the body is removed entirely while the
        // state is LOADING, EMPTY or ERROR, and it is composed again when the state returns to
        // SUCCESS.
        when (pageState) {
            PageState.LOADING -> PageStateLoading(
                modifier = Modifier.align(Alignment.Center),
            )

            PageState.EMPTY -> PageStateEmpty(
                modifier = Modifier.align(Alignment.Center),
                hint = emptyHint,
            )

            PageState.ERROR -> PageStateError(
                modifier = Modifier.align(Alignment.Center),
                errorHint = errorHint,
                onRefreshClicked = onRefreshClicked,
            )

            // The body gets this BoxScope as its receiver, so it can call align and
            // matchParentSize against the full-size box.
            PageState.SUCCESS -> body.invoke(this)
        }
    }
}

/**
 * 空页面状态
 *
 * @param modifier Modifier
 * @param hint String
 */
@Composable
fun PageStateEmpty(
    modifier: Modifier = Modifier,
    hint: String = stringResource(id = StringResources.page_state_default_empty_hint),
) {
    // wrapContentSize keeps the column as small as its content, so an incoming align(Center)
    // modifier centres the image and hint as one block.
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(width = 76.dp, height = 120.dp),
            painter = painterResource(DrawableRes.common_ic_page_state_empty),
            contentDescription = null,
        )
        // The 2.dp gap is kept the same in PageStateError, so switching between empty and error
        // states does not shift the image or the hint text.
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = hint,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                color = Color.White,
            ),
        )
    }
}

/**
 * 错误
 *
 * @param modifier Modifier
 * @param errorHint String
 * @param onRefreshClicked Function0<Unit>
 */
@Composable
fun PageStateError(
    modifier: Modifier = Modifier,
    errorHint: String = stringResource(id = StringResources.page_state_default_error_hint),
    onRefreshClicked: () -> Unit,
) {
    val btnShape = RoundedCornerShape(8.dp)
    // The layout matches PageStateEmpty: the same image, gap and hint style, followed by the
    // refresh button.
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(width = 76.dp, height = 120.dp),
            painter = painterResource(DrawableRes.common_ic_page_state_empty),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = errorHint,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                color = Color.White,
            ),
        )
        // The 9.dp gap separates the hint from the refresh button.
        Spacer(modifier = Modifier.height(9.dp))
        // The flag, scope and interaction source are remembered, so recompositions pass the same
        // instances to PressGestureHandler instead of creating new ones.
        val isClickable = remember { AtomicBoolean(true) }
        val coroutineScope = remember { CoroutineScope(Dispatchers.Main) }
        val interaction = remember { MutableInteractionSource() }
        // Modifier order matters here: background and border are drawn before padding, so they
        // cover the padded area, and clickable comes last, so its hit area also includes that
        // padding.
        Box(
            modifier = Modifier
                .background(color = Color(0xFF7C2AFF), shape = btnShape)
                .border(
                    width = 0.2.dp,
                    color = Color.White.copy(alpha = 0.6f),
                    shape = btnShape,
                )
                .padding(horizontal = 18.dp, vertical = 6.dp)
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = PressGestureHandler(
                        GroupChatClickAction,
                        isClickable,
                        onRefreshClicked,
                        coroutineScope,
                        500L,
                    )
                )
        ) {
            Text(
                text = stringResource(id = StringResources.page_state_default_error_refresh_btn),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                ),
            )
        }
    }
}

/**
 * 加载中
 *
 * @param modifier Modifier
 */
@Composable
fun PageStateLoading(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val desc = stringResource(id = StringResources.loading_dialog_default_message)
    // Keying on context rebuilds the request only when the context changes, not on every
    // recomposition.
    val imageRequest = remember(context) {
        ImageRequest.Builder(context)
            .data(DrawableRes.common_ic_loading)
            .crossfade(false)
            .build()
    }
    // 图片加载器未创建时先用当前 context 初始化
    val imageLoader = ImageLoaderHolder.instance
        ?: run {
            ImageLoaderHolder.initialize(context)
            ImageLoaderHolder.instance
        }
        ?: throw IllegalStateException("ImageLoader not initialized")
    // The 30.dp size is added to the caller's modifier, so a centring modifier from
    // CommonPageState still applies. desc is used as the content description, which gives
    // accessibility services a loading message.
    AsyncImage(
        modifier = modifier.size(30.dp),
        contentScale = ContentScale.Fit,
        model = imageRequest,
        imageLoader = imageLoader,
        contentDescription = desc,
    )
}
