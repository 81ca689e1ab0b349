/*
 * Declares the JSON bodies of the account calls. Most use kotlinx.serialization's generated
 * serializers, and their reply fields have defaults, so a missing field decodes to an empty string
 * or zero. SecurityCheckRequest is a Java class, so it gets a hand-written KSerializer. A holder
 * class with a serializer() method returns that serializer, so callers can reach it the way they
 * reach the Kotlin models' serializers.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

// Request and reply bodies of the account-security calls (accountCall).

@Serializable
class BindIdentityRequest(val securityId: String, val identity: String, val codeId: String, val verifyCode: String)

/** Reply of bindIdentity and securityCheck: a securityId that stays valid for expireSeconds. */
@Serializable
class BindIdentityResponse(val securityId: String = "", val expireSeconds: Int = 0)

@Serializable
class ChangePasswdRequest(val securityId: String, val passwd: String)

@Serializable
class DeleteUserRequest(val token: String, val securityId: String)

/** Reply of requireDelete: the deletion token, or an empty token and the seconds to wait. */
@Serializable
class RequireDeleteResponse(val token: String = "", val waitSeconds: Int = 0)

@Serializable
class DeviceRequest(@JvmField val deviceId: String)

/** A device logged in to the account (getUserDevs). */
@Serializable
class DeviceItem(val id: String = "")

/** The Companion of the Java model SecurityCheckRequest. */
class SecurityCheckRequestCompanion {
    fun serializer(): KSerializer<SecurityCheckRequest> = SecurityCheckRequestSerializer
}

/** The serializer of SecurityCheckRequest ("securityCheckRequest": token, identity, verifyId, verifyCode). */
object SecurityCheckRequestSerializer : KSerializer<SecurityCheckRequest> {
    /**
     * The element order here fixes the indexes 0 to 3 that serialize and deserialize use;
     * reordering it changes which value goes under which key.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("securityCheckRequest") {
        element<String>("token", isOptional = true)
        element<String>("identity")
        element<String>("verifyId")
        element<String>("verifyCode")
    }

    override fun serialize(encoder: Encoder, value: SecurityCheckRequest) = encoder.encodeStructure(descriptor) {
        // All four values are always written, token included, even though the descriptor marks it
        // optional.
        encodeStringElement(descriptor, 0, value.token)
        encodeStringElement(descriptor, 1, value.identity)
        encodeStringElement(descriptor, 2, value.verifyId)
        encodeStringElement(descriptor, 3, value.verifyCode)
    }

    override fun deserialize(decoder: Decoder): SecurityCheckRequest = decoder.decodeStructure(descriptor) {
        // A field that never arrives stays null in the array and is passed on as null.
        val fields = arrayOfNulls<String>(4)
        var seen = 0
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            // A repeated key overwrites the earlier value; its bit is simply set again.
            fields[index] = decodeStringElement(descriptor, index)
            // seen records which fields arrived as bits. For example, token and verifyCode alone
            // give 1 + 8 = 9. The constructor receives this mask along with the four values.
            seen = seen or (1 shl index)
        }
        SecurityCheckRequest(seen, fields[0], fields[1], fields[2], fields[3])
    }
}
