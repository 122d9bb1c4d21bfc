/*
 * Embeds a TextureView in Compose and passes its drawing surface to the caller through two
 * callbacks. When the texture becomes available, the listener wraps it in a Surface, keeps that
 * Surface, and reports it with its width and height. On resize it reports the same Surface again
 * with the new size. On destroy it hands the Surface to the destroy callback, forgets it, and
 * returns true, which tells TextureView to release the SurfaceTexture itself.
 */
package com.pririlin.fields.feature.survey

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun FpvVideoView(
    onSurfaceAvailable: (Surface, Int, Int) -> Unit,
    onSurfaceDestroyed: (Surface) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The factory runs only when the view is created, so the callbacks captured here stay the ones
    // passed at that time.
    AndroidView(
        factory = { context -> createTextureView(onSurfaceAvailable, onSurfaceDestroyed, context) },
        modifier = modifier,
    )
}

private fun createTextureView(
    onSurfaceAvailable: (Surface, Int, Int) -> Unit,
    onSurfaceDestroyed: (Surface) -> Unit,
    context: Context,
): TextureView {
    val textureView = TextureView(context)
    // Shared by the listener methods. It is null before the texture is available and after it is
    // destroyed, so resize or destroy events in those states do nothing.
    var currentSurface: Surface? = null

    textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(st: SurfaceTexture, w: Int, h: Int) {
            val surface = Surface(st)
            currentSurface = surface
            onSurfaceAvailable(surface, w, h)
        }
        override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, w: Int, h: Int) {
            currentSurface?.let { onSurfaceAvailable(it, w, h) }
        }
        override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
            currentSurface?.let { onSurfaceDestroyed(it) }
            currentSurface = null
            return true
        }
        override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
    }

    return textureView
}
