/*
 * Shrinks an attached image in place and then reports the outcome to the customer-service view
 * model on the main thread. run reads only the bounds first and keeps small files as they are.
 * Otherwise it decodes a scaled bitmap, re-encodes it in the item's format and swaps it in through
 * a temporary sibling file. Every failure path, including a caught exception, ends with ok false,
 * and applyCompressResult is called exactly once per run.
 */
package unnamed

import android.graphics.BitmapFactory
import com.calbedex.gzapp.CustomerServiceViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片压缩协程。
 * 需要时将较大的图片按 [ImageItem.format] 重新编码并覆盖原文件，然后在主线程回传结果。
 */
internal class ImageCompressor(
    val compress: Boolean,
    val image: ImageItem,
    val path: String,
    val viewModel: CustomerServiceViewModel,
) {
    /**
     * The file work runs on whatever dispatcher the caller uses; only the hand-off of the result
     * switches to Main.
     */
    suspend fun run() {
        var ok = false
        if (compress) {
            val format = image.format
            val source = File(path)
            // Any exception from reading, decoding, writing or moving is caught at the end and
            // becomes false instead of propagating.
            ok = try {
                when {
                    // A missing file counts as a failure, not as a skip.
                    !source.exists() -> false
                    else -> {
                        // 先只读取尺寸，避免整图解码
                        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        source.inputStream().use { BitmapFactory.decodeStream(it, null, opts) }

                        // Files under 64 KiB whose bounds also pass the size check are left
                        // untouched and still count as success.
                        if (source.length() < 65536 && AndroidCompatUtils.isSmallEnoughToDecode(opts)) {
                            true
                        } else {
                            // The decode is driven by the bounds read above. A null bitmap means
                            // the file could not be decoded, and the result is failure.
                            val bmp = AndroidCompatUtils.decodeScaledBitmap(opts, FileDecodeRequest(14, source))
                            when {
                                bmp == null -> false
                                else -> {
                                    // The temp file sits in the same directory under the original
                                    // name plus .tmp, so photo.jpg becomes photo.jpg.tmp.
                                    val tmpFile = File(source.parentFile, source.name + ".tmp")
                                    // Recycle in finally so the bitmap memory is released even if
                                    // encoding throws.
                                    val bytes = try {
                                        AndroidCompatUtils.compressBitmap(bmp, format)
                                    } finally {
                                        bmp.recycle()
                                    }
                                    // The new bytes go to a sibling temp file first, so the
                                    // original is only replaced once they are fully written.
                                    tmpFile.outputStream().use { it.write(bytes) }
                                    // 用临时文件替换原图
                                    try {
                                        FileUtils.move(tmpFile, source)
                                        // If the move already took the temp file, delete just
                                        // returns false and the result is still success.
                                        tmpFile.delete()
                                        true
                                    } catch (e: Exception) {
                                        // If the move fails, the temp file is removed and the
                                        // original stays in place.
                                        tmpFile.delete()
                                        false
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) { false }
        }
        // The result is always delivered on the main thread. That includes when compression is off
        // (ok stays false) or a step threw.
        withContext(Dispatchers.Main) {
            applyCompressResult(ok, image, path, viewModel)
        }
    }
}
