/*
 * Holds the shared Json configuration that request and reply bodies are encoded and decoded with.
 */
package unnamed

import kotlinx.serialization.json.Json

/** The one Json instance of the app: unknown keys in replies are skipped, defaults are sent. */
object JsonHolder {
    @JvmField
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
