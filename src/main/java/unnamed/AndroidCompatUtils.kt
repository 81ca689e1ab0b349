package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.preference.PreferenceManager
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.webkit.MimeTypeMap
import org.xmlpull.v1.XmlPullParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class AndroidCompatUtils {
    companion object {
        @JvmStatic
        fun isSmallEnoughToDecode(options: BitmapFactory.Options): Boolean {
            val w = options.outWidth
            val h = options.outHeight
            return w > 0 && h > 0 && w <= 1600 && h <= 1200 && w.toLong() * h * 4L <= 7680000L
        }

        @JvmStatic
        fun compressBitmap(bitmap: Bitmap, extension: String): ByteArray {
            val format = if (extension == "png") Bitmap.CompressFormat.PNG
            else if (extension == "webp") if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
            else Bitmap.CompressFormat.JPEG
            val baos = ByteArrayOutputStream()
            var quality = 70
            bitmap.compress(format, quality, baos)
            if (format != Bitmap.CompressFormat.PNG) {
                // Lower the quality until the output is under 256 KiB
                while (baos.size() >= 262144 && quality > 40) {
                    baos.reset()
                    quality -= 10
                    bitmap.compress(format, quality, baos)
                }
            }
            return baos.toByteArray()
        }

        @JvmStatic
        fun decodeScaledBitmap(options: BitmapFactory.Options, decoder: (BitmapFactory.Options) -> Any?): Bitmap? {
            var w = options.outWidth
            var h = options.outHeight
            if (w <= 0 || h <= 0) return null
            options.inSampleSize = 1
            while (w >= 3200 || h >= 2400) {
                options.inSampleSize *= 2
                w /= 2; h /= 2
            }
            options.inJustDecodeBounds = false
            val bitmap = decoder.invoke(options) as Bitmap? ?: return null
            if (w <= 1600 && h <= 1200) return bitmap
            val sw: Int
            val sh: Int
            if (w * 1200L >= h * 1600L) {
                sw = 1600
                sh = (h * 1600.0f / w).toInt().coerceAtLeast(1)
            } else {
                sh = 1200
                sw = (w * 1200.0f / h).toInt().coerceAtLeast(1)
            }
            val scaled = Bitmap.createScaledBitmap(bitmap, sw, sh, true)
            if (scaled != bitmap) bitmap.recycle()
            return scaled
        }

        @JvmStatic
        fun saveUriToFile(context: Context, uri: Uri, name: String): String {
            val cr: ContentResolver
            val opts1: BitmapFactory.Options
            try {
                cr = context.contentResolver
                opts1 = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                cr.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts1) }
            } catch (e: Exception) {
                return ""
            }
            try {
                val type = cr.getType(uri) ?: "image/jpeg"
                val extension = (MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "jpg").lowercase(Locale.getDefault())
                val descriptor = cr.openAssetFileDescriptor(uri, "r") ?: return ""
                val length = descriptor.use { it.length }
                val file = File(context.filesDir, "$name.$extension")
                // Small images are copied as they are, larger ones are scaled and recompressed
                if (length < 65536L && isSmallEnoughToDecode(opts1)) {
                    val stream = cr.openInputStream(uri) ?: return ""
                    stream.use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }
                    return extension
                }
                val bitmap = decodeScaledBitmap(opts1) { opts -> cr.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) } } ?: return ""
                val bytes = try {
                    compressBitmap(bitmap, extension)
                } finally {
                    bitmap.recycle()
                }
                FileOutputStream(file).use { it.write(bytes) }
                return extension
            } catch (e: Exception) {
                return ""
            }
        }
    }
}
