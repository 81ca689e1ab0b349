/*
 * Gathers the customer-service helpers. ResultCallback turns picked or captured images into
 * temporary files and hands them to sendNewMessage, and CustomerServicePoll checks for new
 * messages every three seconds. The filter, decoder, file and suffix helpers serve image handling
 * and agreement file names. The temporary files share the upload_ prefix that TempFileFilter
 * matches.
 */
package unnamed

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.calbedex.gzapp.CustomerServiceActivity
import com.calbedex.gzapp.CustomerServiceViewModel
import com.calbedex.gzapp.GZlib
import java.io.File
import java.io.FileFilter
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The customer-service activity's result callbacks: 0 an image picked (Uri, null when cancelled),
 * 1 the camera's picture taken (Boolean) into pendingUri, 2 the CAMERA permission answer (Boolean).
 */
class ResultCallback<O>(val activity: CustomerServiceActivity, val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            // Each kind tests the result's type, so a cancelled pick (null) or a refused camera or
            // permission (false) does nothing.
            0 -> if (result is Uri) sendImage(result)
            // Kind 1 relies on pendingUri having been set before the camera launched; when it is
            // null, nothing is sent.
            1 -> if (result == true) activity.pendingUri?.let { sendImage(it) }
            else -> if (result == true) activity.launchCamera()
        }
    }

    /** Copies the image into a temporary upload file (scaled down when large) and sends it. */
    private fun sendImage(uri: Uri) {
        // The name is the prefix followed by the current time in milliseconds, which
        // TempFileFilter can match later.
        val name = TempFileFilter.PREFIX + System.currentTimeMillis()
        val extension = AndroidCompatUtils.saveUriToFile(activity, uri, name)
        // An empty extension sends nothing; otherwise the file's path is rebuilt as name.extension
        // inside filesDir.
        if (extension.isNotEmpty()) {
            activity.viewModel.sendNewMessage(extension, File(activity.filesDir, "$name.$extension").path)
        }
    }
}

/** The upload copies of images that saveUriToFile leaves in the files dir. */
class TempFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.name.startsWith(PREFIX)

    companion object {
        const val PREFIX = "upload_"
    }
}

/** Agreement files are named "<type>_<suffix>.md"; the suffix is the app's language code. */
object FileNameParts {
    @JvmStatic
    val suffix: String get() = AppUtils.languageCode
}

/** The chat's poll: while the view model lives, the messages are read again when new ones arrive. */
class CustomerServicePoll(
    val viewModel: CustomerServiceViewModel,
    val activity: CustomerServiceActivity,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        while (coroutineContext.isActive) {
            delay(3000L)
            // After each three-second wait, the flag from GZlib triggers a reload only when it is
            // exactly "1".
            if (GZlib.syncCall("hasNewMessage") == "1") viewModel.loadMessages(activity)
        }
        return Unit
    }
}

/** Decodes [file] with the given options (the decoder of AndroidCompatUtils.decodeScaledBitmap). */
class FileDecodeRequest(val kind: Int, val file: File) : (BitmapFactory.Options) -> Any? {
    override fun invoke(options: BitmapFactory.Options): Any? = BitmapFactory.decodeFile(file.path, options)
}

object FileUtils {
    /** Puts [from]'s bytes in place of [to]. */
    @JvmStatic
    fun move(from: File, to: File) {
        // copyTo with overwrite replaces any existing target, and the source file is left in
        // place.
        from.copyTo(to, overwrite = true)
    }
}

/** ImageCompressor's result: a re-encoded image is sent. */
fun applyCompressResult(ok: Boolean, image: ImageItem, path: String, viewModel: CustomerServiceViewModel) {
    if (ok) viewModel.sendNewMessage(image.format, path)
}
