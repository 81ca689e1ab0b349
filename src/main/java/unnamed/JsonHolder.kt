package unnamed

import kotlinx.serialization.json.Json

/** The one Json instance of the app: unknown keys in replies are skipped, defaults are sent. */
object JsonHolder {
    @JvmField
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    @JvmField
    val jsonBuilder = json
}

/** The same Json instance, for Kotlin callers that import it as a top-level value. */
val json: Json get() = JsonHolder.json
