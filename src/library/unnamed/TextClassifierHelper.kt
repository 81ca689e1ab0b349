/*
 * Classifies text through a platform TextClassifier and keeps the last result in observable state.
 * A repeat request for the same text and packed range does no work. The mutex guards only the
 * cache read and the cache write. The classification call runs outside it, between those two
 * locked sections.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier

class TextClassifierHelper(
    val scope: ClassifierScope, val context: Context,
    val repository: ClassifierSource, val localeSet: LocaleSpecList?
) {
    var classifier: TextClassifier? = null
    val mutex = SuspendLock()
    val cachedResult = StateFactory.create<CachedClassification?>(null)
    val lock = Any()

    /** Classifies [text] in [textRange] unless the cached result already covers the same text and range. */
    suspend fun classifyTextCached(
        text: CharSequence, textRange: Long, textClassifier: TextClassifier
    ) {
        mutex.lock()
        try {
            val cached = cachedResult.value
            // A skip needs both the packed range and the text to match. A match on only one of
            // them classifies again.
            if (cached != null && PackedTextRange.isSame(textRange, cached.range) && text == cached.text) return
        } finally {
            mutex.unlock(null)
        }

        // Start and end are unpacked from the Long range. The locales come from localeList, which
        // falls back to the single current locale when localeSet or its locales are null.
        val result = textClassifier.classifyText(
            TextClassification.Request.Builder(text, PackedTextRange.start(textRange), PackedTextRange.end(textRange))
                .setDefaultLocales(localeList).build()
        )
        mutex.lock()
        try {
            cachedResult.value = CachedClassification(text, textRange, result)
        } finally {
            mutex.unlock(null)
        }
    }

    /** The configured locales, or else the current one. */
    val localeList: LocaleList
        get() = localeSet?.locales?.map { it.platformLocale }?.toTypedArray()?.let { LocaleList(*it) }
            ?: LocaleList(AppLocales.instance.current().primary().platformLocale)
}
