/*
 * Serializable bodies for the account calls. kotlinx.serialization generates their encoders and
 * decoders. Default values let a reply that lacks a field still decode, with the field taking its
 * default. Request fields without defaults must be supplied by the caller.
 */
package unnamed

import kotlinx.serialization.Serializable

// Request and reply bodies of the login, QR and password-reset calls (accountCall/orderCall).
// identityLogin1 replies with a LoginResponse (token, extras["reason"]); checkLoginIdentity takes a
// CheckIdentityRequest and replies with a CheckIdentityResponse; sendVerifyCode takes a
// SendVerifyCodeRequest and replies with a SendVerifyCodeResponse (SharedModels.kt).

/** identityLogin1 sends identity and passwd; identityLogin2 adds the code sent for "login". */
@Serializable
class IdentityLoginRequest(
    val identity: String,
    val passwd: String,
    val verifyId: String = "",
    val verifyCode: String = "",
)

/**
 * Carries no fields, so it serializes as an empty object.
 */
@Serializable
class LoginQrcodeRequest

/** expiresIn is in seconds. */
@Serializable
class LoginQrcodeResponse(val token: String = "", val qrcodeUrl: String = "", val expiresIn: Long = 0L)

/** status is the last status seen ("" at first, then "scan"). */
@Serializable
class QrcodeLoginRequest(val token: String, val status: String)

@Serializable
class CheckVerifyCodeReq(val identity: String, val verifyId: String, val verifyCode: String)

/**
 * The nullable fields let the second reset step pass on values that ForgetPasswd2ViewModel may
 * hold as null.
 */
@Serializable
class ResetPasswdRequest(val identity: String?, val passwd: String, val verifyId: String?, val verifyCode: String?)

@Serializable
class ScanLoginRequest(val qrcode: String)

/** The device that asks to log in ("android/…", "ios/…" or a computer) and the QR code scanned. */
@Serializable
class ScanLoginInfo(val device: String = "", val qrcode: String = "")

/** Accepts (true) or refuses (false) the login that a scanned QR code asks for. */
@Serializable
class ScanLoginConfirmRequest(val qrcode: String, val accept: Boolean)

@Serializable
class ScanOrderRequest(val qrcode: String)
