/*
 * Downloads and decodes an image on a new background thread, then posts it to the view's UI
 * thread. Any exception or undecodable data leaves the view unchanged.
 */
package lib.util.common.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

object ImageLoader {
    fun load(context: Context, url: String, imageView: ImageView) {
        thread {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            if (bitmap != null) imageView.post { imageView.setImageBitmap(bitmap) }
        }
    }
}
