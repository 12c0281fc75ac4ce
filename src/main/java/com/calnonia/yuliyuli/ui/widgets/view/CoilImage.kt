/*
 * Compose and ImageView helpers that display images through a shared Coil ImageLoader, which is
 * read from ImageLoaderHolder or created from the current context when the holder is empty. The
 * simple overloads build a request and hand it straight to AsyncImage. The preview composable
 * first downloads a remote image into the app cache with OkHttp and reports progress into Compose
 * state. It then shows the cached file, with an optional thumbnail underneath and an overlay for
 * progress or failure. Downloaded files are named by the SHA-256 of the URL, with an extension
 * taken from Content-Type or from the URL.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.target
import coil3.size.Size
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import image.loadImageRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 预览图下载使用的 HTTP 客户端
 */
private val okHttpClient = lazy {
    // Created on the first download and shared by every later download in the process.
    OkHttpClient()
}

/**
 * Nothing is remembered here: the holder is read on every recomposition, initialized from
 * LocalContext only when empty, and an IllegalStateException is thrown if it is still empty
 * afterwards.
 */
@Composable
private fun rememberImageLoader(): ImageLoader {
    val context = LocalContext.current
    return ImageLoaderHolder.instance
        ?: context?.let {
            ImageLoaderHolder.initialize(it)
            ImageLoaderHolder.instance
        }
        ?: throw IllegalStateException("ImageLoader not initialized")
}

/**
 * Loading, success and error states are all routed to the single onSuccess callback, so the caller
 * receives every state, not only success. remember(onSuccess) keeps the lambdas stable while the
 * callback stays the same; the request itself is rebuilt on each recomposition.
 */
@Composable
fun CoilCacheAsyncImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null,
    error: Painter? = null,
    contentDescription: String? = null,
    onSuccess: ((AsyncImagePainter.State) -> Unit)? = null
) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .crossfade(true)
        .build()

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        imageLoader = rememberImageLoader(),
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onLoading = remember(onSuccess) { { onSuccess?.invoke(it) } },
        onSuccess = remember(onSuccess) { { onSuccess?.invoke(it) } },
        onError = remember(onSuccess) { { onSuccess?.invoke(it) } },
        contentScale = scale
    )
}

/**
 * 基础的 Coil 异步图片组件
 *
 * @param imageUrl 图片 URL 或 Uri
 * @param modifier 修饰符
 * @param onLoading 加载状态回调
 * @param scale 内容缩放方式
 * @param contentDescription 无障碍描述
 */
@Composable
fun CoilCacheAsyncImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    onLoading: ((AsyncImagePainter.State) -> Unit)? = null,
    scale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null
) {
    // onLoading is passed as onState, so it fires on every state change, including success and
    // error.
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .crossfade(true)
        .build()

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        imageLoader = rememberImageLoader(),
        modifier = modifier,
        onState = onLoading,
        contentScale = scale
    )
}

/**
 * 基础的 Coil 异步图片组件 - 带过渡动画
 *
 * @param imageUrl 图片 URL 或 Uri
 * @param modifier 修饰符
 * @param onLoading 加载状态回调
 * @param scale 内容缩放方式
 * @param contentDescription 无障碍描述
 * @param allowHardware 是否允许硬件加速
 * @param crossfade 是否启用淡入动画
 */
@Composable
fun CoilCacheAsyncImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    onLoading: ((AsyncImagePainter.State) -> Unit)? = null,
    scale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    allowHardware: Boolean = true,
    crossfade: Boolean = true
) {
    // Same as the previous overload, but hardware bitmaps and crossfade can be switched off per
    // call.
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .allowHardware(allowHardware)
        .crossfade(crossfade)
        .build()

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        imageLoader = rememberImageLoader(),
        modifier = modifier,
        onState = onLoading,
        contentScale = scale
    )
}

/**
 * 先下载原图到缓存再显示，下载期间可先显示 [previewUrl] 的缩略图并叠加进度层
 */
@Composable
fun CoilCacheAsyncImagePreview(
    imageUrl: String,
    previewUrl: String? = null,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    showOverlay: Boolean = true
) {
    val context = LocalContext.current

    // All three states are keyed on imageUrl, so a new URL starts again from the empty state with
    // loading true and failed false.
    val state = remember(imageUrl) { mutableStateOf<MapLoadState>(EmptyMapState.INSTANCE) }
    val loading = remember(imageUrl) { mutableStateOf(true) }
    val failed = remember(imageUrl) { mutableStateOf(false) }

    // Restarting on a new imageUrl cancels the previous download coroutine, which deletes its
    // partial temp file.
    LaunchedEffect(imageUrl) {
        loading.value = true
        failed.value = false
        state.value = EmptyMapState.INSTANCE

        val isRemote = imageUrl.startsWith("http://", ignoreCase = true) ||
            imageUrl.startsWith("https://", ignoreCase = true)

        if (!isRemote) {
            state.value = Ready(imageUrl)
            return@LaunchedEffect
        }

        // Progress 0 is set before any network work, so the overlay shows an empty ring instead of
        // an indeterminate spinner while the request starts.
        state.value = ProgressMapState(progress = 0f)

        // runCatching also catches cancellation, so it is rethrown below; otherwise leaving the
        // screen or changing the URL would be shown as a load failure.
        runCatching {
            // The download runs on Dispatchers.IO. Each progress value is written to Compose state
            // on Main.immediate.
            downloadImagePreviewToCache(context.applicationContext, imageUrl) { progress ->
                withContext(Dispatchers.Main.immediate) {
                    state.value = ProgressMapState(progress)
                }
            }
        }.onSuccess { file ->
            state.value = Ready(file)
        }.onFailure { t ->
            if (t is CancellationException) throw t
            state.value = FailedMapState
        }
    }

    // Either the cached File or, for non-remote input, the original string.
    val readyData = (state.value as? Ready)?.data
    // Size.ORIGINAL decodes at full resolution instead of the layout size. The request changes
    // only when the ready data changes.
    val fullRequest = remember(context, readyData) {
        if (readyData != null) {
            ImageRequest.Builder(context)
                .data(readyData)
                .size(Size.ORIGINAL)
                .allowHardware(false)
                .crossfade(false)
                .build()
        } else {
            null
        }
    }

    // No thumbnail is shown when previewUrl is null, blank, or the same as imageUrl.
    val previewRequest = remember(context, previewUrl) {
        previewUrl
            ?.takeIf { it.isNotBlank() && it != imageUrl }
            ?.let {
                ImageRequest.Builder(context)
                    .data(it)
                    .allowHardware(false)
                    .crossfade(false)
                    .build()
            }
    }

    // Layers are stacked in this order: thumbnail, then full image, then overlay on top.
    Box(modifier = modifier) {
        // 原图尚未就绪时先显示缩略图
        if (fullRequest == null && previewRequest != null) {
            AsyncImage(
                model = previewRequest,
                contentDescription = contentDescription,
                imageLoader = rememberImageLoader(),
                modifier = Modifier.fillMaxSize(),
                contentScale = scale
            )
        }

        // loading starts true, so the overlay stays up after the download until Coil reports
        // success; a decode error sets failed.
        if (fullRequest != null) {
            AsyncImage(
                model = fullRequest,
                contentDescription = contentDescription,
                imageLoader = rememberImageLoader(),
                modifier = Modifier.fillMaxSize(),
                onLoading = remember(loading, failed) {
                    {
                        loading.value = true
                        failed.value = false
                    }
                },
                onSuccess = remember(loading, failed) {
                    {
                        loading.value = false
                        failed.value = false
                    }
                },
                onError = remember(loading, failed) {
                    {
                        loading.value = false
                        failed.value = true
                    }
                },
                contentScale = scale
            )
        }

        // Null outside the download phase. Null progress also makes the overlay fall back to an
        // indeterminate spinner.
        val progress = (state.value as? ProgressMapState)?.progress
        val isError = state.value is FailedMapState
        // The spinner shows while empty, while downloading, and while Coil is still decoding a
        // ready file.
        val showing = state.value is EmptyMapState ||
            state.value is ProgressMapState ||
            (state.value is Ready && loading.value)

        // Failure can come from the download (isError) or from Coil decoding (failed). In both
        // cases showing is false, so the overlay shows the failure text.
        if (showOverlay && (showing || isError || failed.value)) {
            ImagePreviewLoadingOverlay(
                showing = showing,
                progress = progress,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * The request comes from loadImageRequest and is kept per imageUrl only, so a context change alone
 * does not rebuild it.
 */
@Composable
fun CoilCacheRegionSelectorThumbImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null
) {
    val context = LocalContext.current
    val request = remember(imageUrl) {
        loadImageRequest(context, imageUrl)
    }

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        imageLoader = rememberImageLoader(),
        modifier = modifier,
        contentScale = scale
    )
}

/**
 * Shows a determinate ring when progress is known, an indeterminate one when it is not, and no
 * ring on failure. The text below shows the loading message with a percentage, or the failure
 * message.
 */
@Composable
private fun ImagePreviewLoadingOverlay(
    showing: Boolean,
    progress: Float?,
    modifier: Modifier = Modifier
) {
    // Clamped so an out-of-range value cannot overfill the ring or print over 100%.
    val p = progress?.coerceIn(0f, 1f)
    Column(
        modifier = modifier
            .background(Color(0x99000000), RoundedCornerShape(12.dp))
            .padding(horizontal = 18.dp, vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showing && p != null) {
            CircularProgressIndicator(
                progress = remember<() -> Float>(p) { { p } },
                modifier = Modifier.size(32.dp),
                color = Color.White,
                strokeWidth = 3.dp,
                trackColor = Color(0x55FFFFFF)
            )
        } else if (showing) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // failed
        }

        val text = if (showing) {
            buildString {
                append(stringResource(R.string.loading_dialog_default_message))
                // Truncates rather than rounds: 0.456 becomes 45.6, then 45, giving " 45%".
                p?.let { append(" ${(it * 100).toInt()}%") }
            }
        } else {
            stringResource(R.string.load_failed_toast)
        }

        Text(
            text = text,
            modifier = Modifier.padding(top = if (showing) 8.dp else 0.dp),
            color = Color.White,
            fontSize = 13.sp
        )
    }
}

/**
 * Parameters and case are dropped, so "image/JPEG; charset=x" gives "jpg". Null, empty or unlisted
 * types give null.
 */
fun extensionFromContentType(contentType: String?): String? {
    val type = contentType?.substringBefore(";")?.trim()?.lowercase(Locale.US) ?: ""
    return when (type) {
        "image/jpeg", "image/jpg" -> "jpg"
        "image/png" -> "png"
        "image/webp" -> "webp"
        "image/gif" -> "gif"
        "image/heic" -> "heic"
        "image/heif" -> "heif"
        else -> null
    }
}

fun extensionFromUrl(url: String): String? {
    val cleaned = url.substringBefore("?").substringBefore("#")
    val ext = cleaned.substringAfterLast('.', "").lowercase(Locale.US)
    return when (ext) {
        "jpg", "jpeg" -> "jpg"
        "png" -> "png"
        "webp" -> "webp"
        "gif" -> "gif"
        "heic" -> "heic"
        "heif" -> "heif"
        else -> null
    }
}

/**
 * 下载图片到缓存目录，文件名为 URL 的 SHA-256，已有缓存时直接返回
 */
private suspend fun downloadImagePreviewToCache(
    context: Context,
    imageUrl: String,
    onProgress: suspend (Float?) -> Unit
): File = withContext(Dispatchers.IO) {
    // A fixed subfolder of the app cache dir. The mkdirs result is not checked.
    val cacheDir = File(context.cacheDir, "chat_image_preview")
    cacheDir.mkdirs()

    // A 64-character lowercase hex digest of the URL's bytes. The same URL always maps to the same
    // name prefix.
    val hash = MessageDigest.getInstance("SHA-256")
        .digest(imageUrl.toByteArray())
        .joinToString("") { "%02x".format(it) }

    // The extension is only known after the response arrives, so a cached file is found by its
    // hash prefix instead of by exact name. The ".tmp" check is needed because a partial file
    // "<hash>.<id>.tmp" also starts with "<hash>.". Zero-length files are ignored so an empty result is
    // downloaded again.
    val cached = cacheDir.listFiles()?.firstOrNull {
        it.isFile && it.length() > 0L && it.name.startsWith("$hash.") && !it.name.endsWith(".tmp")
    }
    // A cache hit skips the network and makes no progress calls.
    if (cached != null) return@withContext cached

    val request = Request.Builder().url(imageUrl).build()
    // execute blocks the IO thread until headers arrive, and use closes the response on every
    // path.
    okHttpClient.value.newCall(request).execute().use { response ->
        if (!response.isSuccessful) {
            throw IOException("Download image failed: HTTP ${response.code}")
        }

        val body = response.body ?: throw IOException("Download image failed: empty body")
        // contentLength is -1 when the server sends no length. Progress is then reported as null,
        // which shows an indeterminate spinner.
        val total = body.contentLength()
        // Content-Type wins over the URL suffix. If neither is recognized, the file is saved with
        // "img".
        val ext = extensionFromContentType(response.header("Content-Type"))
            ?: extensionFromUrl(imageUrl)
            ?: "img"

        val target = File(cacheDir, "$hash.$ext")
        // Catches a file with this exact name that another download finished after the directory
        // listing above.
        if (target.exists() && target.length() > 0L) return@withContext target

        // A random id per call means two concurrent downloads of the same URL never write to the
        // same temp file.
        val tmp = File(cacheDir, "$hash.${UUID.randomUUID()}.tmp")
        if (tmp.exists()) tmp.delete()

        var downloaded = 0L
        var lastReported = 0L
        onProgress(if (total > 0L) 0f else null)

        try {
            body.byteStream().use { input ->
                FileOutputStream(tmp).use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        // Cancellation is checked between blocking reads. The resulting exception
                        // reaches the catch below, which deletes the temp file.
                        currentCoroutineContext().ensureActive()
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        // 每下载 64KB 上报一次进度
                        if (total > 0L && downloaded - lastReported >= 65536L) {
                            lastReported = downloaded
                            // With total 1,000,000 and 131,072 bytes read, this reports about
                            // 0.131. The value is clamped in case the server sends more bytes than
                            // it declared.
                            onProgress((downloaded.toFloat() / total).coerceIn(0f, 1f))
                        }
                    }
                }
            }

            // The final report is sent before the rename, so the UI can show 100% just before
            // Ready.
            onProgress(if (total > 0L) 1f else null)
            // The old target is removed first so that copyTo, which fails when the target exists,
            // can succeed if renameTo fails.
            if (target.exists()) target.delete()
            if (!tmp.renameTo(target)) {
                tmp.copyTo(target)
                tmp.delete()
            }
            target
        } catch (t: Throwable) {
            // Any failure, including cancellation, removes the partial file and is rethrown to the
            // caller.
            tmp.delete()
            throw t
        }
    }
}

/**
 * 加载图片
 */
fun ImageView.loadImage(url: String) {
    // Uses the default crossfade and an empty builder block.
    loadImage(url) { }
}

/**
 * Gets the loader the same way as rememberImageLoader. The request targets this ImageView, and
 * block runs after the defaults, so it can override crossfade or anything else set above.
 */
fun ImageView.loadImage(
    url: String,
    crossfade: Boolean = true,
    block: ImageRequest.Builder.() -> Unit = {}
) {
    val imageLoader = ImageLoaderHolder.instance
        ?: context?.let {
            ImageLoaderHolder.initialize(it)
            ImageLoaderHolder.instance
        }
        ?: throw IllegalStateException("ImageLoader not initialized")

    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .crossfade(crossfade)
        .apply(block)
        .build()
    // enqueue returns at once; the result is delivered to the ImageView target, and the returned
    // disposable is not kept.
    imageLoader.enqueue(request)
}
