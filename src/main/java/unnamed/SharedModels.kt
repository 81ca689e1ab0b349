/*
 * Declares models for the JSON request and reply bodies. Every reply field has a default, so a
 * reply that omits a field still decodes, to an empty string, false, zero or an empty map for it.
 * The request classes have no defaults, so every value must be given when one is built.
 */
package unnamed

import kotlinx.serialization.Serializable

// Request and reply bodies of the library's accountCall/orderCall calls that several screens share.

/** Reply of the login calls (deviceLogin1/2, identityLogin2, qrcodeLogin). */
@Serializable
class LoginResponse(
    val token: String = "",
    val errorCode: String = "",
    val fields: Map<String, String> = emptyMap(),
    val extras: Map<String, String> = emptyMap(),
)

/**
 * Carries only the identity; which reply fields come back depends on the call it is sent with.
 */
@Serializable
class CheckIdentityRequest(val identity: String)

/** Reply of checkIdentity and checkLoginIdentity; each call fills the fields it knows. */
@Serializable
class CheckIdentityResponse(
    val valid: Boolean = false,
    val exists: Boolean = false,
    val hasPasswd: Boolean = false,
    val identity: String = "",
)

/**
 * scene names the purpose of the code, such as securityCheck, and travels with the identity and
 * language.
 */
@Serializable
class SendVerifyCodeRequest(val identity: String, val language: String, val scene: String)

/** An empty codeId means "wait waitSeconds (cooldownSeconds) before asking again". */
@Serializable
class SendVerifyCodeResponse(
    val codeId: String = "",
    val waitSeconds: Int = 0,
)

/** Body of calls that send no parameters of their own (getProducts, requireFree, requireDelete). */
@Serializable
class EmptyRequest

/** A line: its id and address "name:icon". */
@Serializable
class LineInfo(val id: String = "", val address: String = "")
