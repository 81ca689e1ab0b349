/*
 * Declares the data the help screens share. ChatMessage and FaqItem are kotlinx.serialization
 * records, and the two view models hold the FAQ list and the agreement text.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.serialization.Serializable

/**
 * One record of the customer-service chat (readMessages). status: 0 settled, 1 in transfer, 3 failed
 * download, 4 failed upload. showTime and selected are the screen's marks.
 */
@Serializable
data class ChatMessage(
    @JvmField val id: Long,
    @JvmField val time: Long,
    @JvmField val sender: String,
    @JvmField val type: String,
    @JvmField val content: String = "",
    @JvmField val localPath: String = "",
    @JvmField var status: Int = 0,
    @JvmField var showTime: Boolean = false,
    @JvmField var selected: Boolean = false,
)

/** One FAQ entry of readSubFile("faq.<lang>"). */
@Serializable
data class FaqItem(val question: String = "", val answer: String = "")

/**
 * Keeps the FAQ entries in a plain list, so assigning items does not by itself recompose the
 * screen.
 */
class FaqViewModel : ViewModel() {
    @JvmField
    var items: List<FaqItem> = emptyList()
}

/** The agreement screen's state: the agreement's type ("privacy" or "service") and its text. */
class AgreementViewModel : ViewModel() {
    @JvmField
    var agreementType = ""

    /**
     * content is Compose state, so the screen redraws whenever the text is set.
     */
    @JvmField
    val content = mutableStateOf("")
}

/** An image to be sent; format is its file type (jpg, png, webp). */
class ImageItem(val format: String)
