/*
 * Keeps the customer-service chat as Compose state. Messages sit in a map keyed by message ID:
 * loadMessages reads them through GZlib, sendNewMessage adds them locally, and GZlib callbacks
 * update them as uploads and downloads report back. Each message carries a status that drives
 * retries. downloadImage sets 1 while fetching, 0 on success and 3 on failure, while uploads set 0
 * on success and 4 on failure, and dispatchMessage acts on these values. A deletion is itself sent
 * as a message of type delete, and loaded messages of that type are skipped.
 */
package com.calbedex.gzapp

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.serialization.builtins.ArraySerializer
import unnamed.ChatMessage
import unnamed.JsonHolder
import unnamed.SnackbarState

class CustomerServiceViewModel : ViewModel() {
    val loading = mutableStateOf(false)
    val deleting = mutableStateOf(false)
    val editing = mutableStateOf(false)
    val selected = mutableStateOf(false)
    @JvmField
    val inputText = mutableStateOf("")
    val imageUrl = mutableStateOf("")

    /**
     * 用户ID
     */
    @JvmField
    var userId = ""

    // 按消息ID索引的消息
    @JvmField
    val messages = mutableStateMapOf<Long, ChatMessage>()
    /**
     * ID of the last entry in the loaded list, deleted ones included, and -1 after a load with no
     * messages; sendNewMessage numbers new messages above it.
     */
    var latestMessageId : Long = 0

    // 上一个显示时间的时间戳
    var lastTimeMarker = 0L

    // 本地消息ID
    var nextLocalId : Long = 0

    /**
     * 下载消息文件
     */
    fun downloadImage(message: ChatMessage) {
        // Only jpg, png and webp messages are fetched; content holds the file ID, and the download
        // goes to the path GZlib resolves for that ID and type.
        val type = message.type
        if (type == "jpg" || type == "png" || type == "webp") {
            // Status 1 is written in place, so the map gets no new entry; success later replaces
            // the entry with a copy at status 0 with localPath set, and failure sets 3.
            message.status = 1
            val path = GZlib.syncCall(
                "getMessageFilePath", message.content,
                type
            )
            GZlib.asyncCall(
                "downloadMessageFile", message.content,
                path
            ) { success, _ ->
                if (success) messages.put(message.id, message.copy(status = 0, localPath = path))
                else updateMessageStatus(3, message.id)
            }
        }
    }

    /**
     * 载入消息
     */
    fun loadMessages(activity: CustomerServiceActivity) {
        // JSON that cannot be parsed is logged and treated as an empty list, which still resets
        // the state and adds the greeting.
        val json = GZlib.syncCall("readMessages")
        val loaded = try {
            JsonHolder.json.decodeFromString(ArraySerializer(ChatMessage.serializer()), json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: arrayOf<ChatMessage>()
        messages.clear()
        latestMessageId = -1
        lastTimeMarker = 0
        for (message in loaded) {
            latestMessageId = message.id
            // A time label is shown when more than an hour (3,600,000 ms) has passed since the
            // last labelled message, e.g. times 5,000,000, 6,000,000 and 8,700,000 label only the
            // first and third; deleted messages count too, since this runs before the type check.
            if (message.time - lastTimeMarker > 3600 * 1000) {
                message.showTime = true
                lastTimeMarker = message.time
            }
            if (message.type != "delete") {
                // 跳过已删除的消息
                messages.put(message.id, message)
                downloadImage(message)
            }
        }
        // Adds a system greeting under key -1, stamped with the synced time, when nothing was kept
        // or when a message with ID 0 exists.
        if (messages.isEmpty() || messages[0L] != null) messages.put(
            -1L, ChatMessage(
                -1L,
                GZlib.syncCall("syncTime").toLong(), "system", "text", activity.getString(
                    R.string.customer_hello
                )
            )
        )
    }

    /**
     * 新消息指令
     */
    fun dispatchMessage(message: ChatMessage) {
        when {
            // Status 0 or less means settled: an image exposes its local path through imageUrl,
            // and text does nothing.
            message.status <= 0 -> when (message.type) {
                "text" -> {

                }

                "jpg", "png", "webp" -> {
                    imageUrl.value = message.localPath
                }
            }

            // Statuses 3 and 4 are the failure marks set by download and upload, so dispatching
            // such a message retries the step that failed.
            message.status == 3 -> downloadImage(message)

            message.status == 4 -> uploadMessage(message)
        }
    }

    /**
     * 上传消息
     */
    fun uploadMessage(message: ChatMessage) {
        // Text, or a file message that already has a file ID in content, is sent directly;
        // otherwise the file is uploaded first and this method calls itself with content set to
        // the returned ID, e.g. a new png goes through uploadMessageFile, then sendMessage.
        if (message.type == "text" ||
            message.content.isNotEmpty()
        )
            GZlib.asyncCall(
                "sendMessage", message.type,
                message.content
            ) { success, _ ->
                updateMessageStatus(if (success) 0 else 4, message.id)
            }
        else
            GZlib.asyncCall(
                "uploadMessageFile", message.localPath,
                message.type
            ) { success, fileId ->
                if (success) uploadMessage(message.copy(content = fileId))
                else updateMessageStatus(4, message.id)
            }
    }

    /**
     * 发送新消息
     */
    fun sendNewMessage(type: String, content: String) {
        // New IDs start above latestMessageId: with latestMessageId 41 and nextLocalId 0 the
        // message gets 42, and the next send gets 43, because latestMessageId is not raised here.
        if (nextLocalId < latestMessageId) nextLocalId = latestMessageId
        nextLocalId += 1
        when (type) {
            "text" -> {
                // 文本消息类型：只发送内容
                val newMessage = ChatMessage(
                    nextLocalId,
                    GZlib.syncCall("syncTime").toLong(), userId, "text", content
                )
                // The message is shown at once, before the upload finishes; its status later moves
                // to 0 or 4.
                messages.put(nextLocalId, newMessage)
                uploadMessage(newMessage)
            }

            "jpg", "png", "webp" -> {
                // 图片消息类型：只发送路径
                val newMessage = ChatMessage(
                    nextLocalId,
                    GZlib.syncCall("syncTime").toLong(), userId, type, localPath = content
                )
                messages.put(nextLocalId, newMessage)
                uploadMessage(newMessage)
            }
        }
    }

    /**
     * 选择消息
     */
    fun selectMessage(message: ChatMessage) {
        // Only the given ID stays selected, and the flags are set in place on the stored messages.
        for (i in messages) {
            i.value.selected = i.key == message.id
        }
        editing.value = false
        selected.value = true
    }

    /**
     * 删除选中的消息
     */
    suspend fun deleteMessages(activity: CustomerServiceActivity) {
        val ids = ArrayList<String>()
        for (i in messages) {
            if (i.value.selected) {
                // Any selected message from another sender aborts the whole deletion with a
                // message, so nothing is sent.
                if (i.value.sender != userId) {
                    SnackbarState.showMessage(activity.getString(R.string.delete_peer_message))
                    return
                }
                ids.add(i.key.toString())
            }
        }
        if (ids.isEmpty()) return
        // The deletion is sent as a delete message whose content is the comma-separated IDs, e.g.
        // "12,15".
        val (success, _) = GZlib.callSuspend("sendMessage", "delete", ids.joinToString(","))
        if (success) {
            setDeleting(false)
            return
        }
        SnackbarState.showMessage(activity.getString(R.string.network_error))
    }

    /**
     * 更新消息状态
     */
    fun updateMessageStatus(status: Int, key: Long) {
        // Unknown keys are ignored, and an unchanged status skips the put so observers are not
        // notified for nothing; otherwise a copy replaces the entry.
        val message = messages[key] ?: return
        if (message.status == status) {
            return
        }
        messages.put(key, message.copy(status = status))
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun setDeleting(value: Boolean) {
        deleting.value = value
    }
}
