/*
 * Reads one file into an oe2 through vd4.s and refuses to read after close, which only sets the
 * shared closed flag.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileReadScope(
    val file: File,
) : h90 {
    val closed = AtomicBoolean(false)

    open suspend fun readFile(): oe2 {
        check(!closed.get()) { "This scope has already been closed." }

        try {
            return file.inputStream().use { input ->
                vd4.s(input)
            }
        } catch (e: FileNotFoundException) {
            // Handled below: read again if the file exists, else use the empty default.
        }

        // FileNotFoundException is also thrown when a file exists but cannot be opened, so
        // existence decides between one retry and the default oe2(true). A failure on the retry
        // propagates.
        return if (file.exists()) {
            file.inputStream().use { input ->
                vd4.s(input)
            }
        } else {
            oe2(true)
        }
    }

    final override fun close() {
        closed.set(true)
    }
}
