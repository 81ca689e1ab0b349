/*
 * Drives QR-code login. requestLoginQrcode fetches a token and QR URL, sets a local expiry
 * deadline from the server time, and resets the poll bookkeeping. The caller must then call
 * pollQrLogin repeatedly, because each poll sends the token and the last seen status. loginState
 * holds 0 to 5, and a poll returns false once polling should stop.
 */
package com.calbedex.gzapp

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.AsyncCallback
import unnamed.BaseViewModel
import unnamed.JsonHolder
import unnamed.LoginQrcodeRequest
import unnamed.LoginQrcodeResponse
import unnamed.LoginResponse
import unnamed.LoginViewModel
import unnamed.QrcodeLoginRequest

class QrLoginManager : BaseViewModel() {

    // 0 就绪, 1 加载中, 2 已扫码, 3 已拒绝, 4 已过期, 5 出错
    val loginState  = mutableIntStateOf(4)
    /**
     * Holds the token returned by getLoginQrcode. Every later pollQrLogin request sends it back.
     */
    var token           = ""
    val qrcodeUrl       = mutableStateOf("")

    /**
     * Holds the deadline on the syncTime clock. Once syncTime reaches this value, polling reports
     * state 4.
     */
    private var qrExpireTime  = 0L      
    /**
     * Counts consecutive failed poll calls. Any successfully decoded reply resets it to 0.
     */
    private var pollFailures  = 0       
    /**
     * Holds the last status from the reply's extras, which the next poll request echoes.
     */
    private var lastStatus    = ""      

    suspend fun requestLoginQrcode(): Boolean {
        qrcodeUrl.value = "login://test"
        setLoginState(1)

        val jsonReq = JsonHolder.json.encodeToString(LoginQrcodeRequest())
        val (ok, jsonResp) = GZlib.callSuspend("accountCall", "getLoginQrcode", jsonReq)
        if (!ok) {
            setLoginState(5)
            return false
        }

        val resp = try {
            JsonHolder.json.decodeFromString<LoginQrcodeResponse>(jsonResp)
        } catch (e: Exception) {
            e.printStackTrace(); null
        } ?: run {
            setLoginState(5)
            return false
        }

        token          = resp.token
        qrcodeUrl.value = resp.qrcodeUrl
        //获取系统时间
        val syncTime = GZlib.syncCall("syncTime").toLong()
        // Only half the server's lifetime is used. For example, with expiresIn 120, 120 / 2 * 1000
        // = 60000, so the deadline is syncTime plus 60000.
        qrExpireTime = syncTime + resp.expiresIn / 2 * 1000
        lastStatus     = ""
        pollFailures   = 0
        setLoginState(0)
        return true
    }

    /**
     * Returns true to keep polling and false to stop. A false result leaves the state as 3, 4 or
     * 5, or closes the activity after a login.
     */
    suspend fun pollQrLogin(activity: LoginQrcodeActivity): Boolean {
        val jsonReq = JsonHolder.json.encodeToString(QrcodeLoginRequest(token, lastStatus))
        val (ok, jsonResp) = GZlib.callSuspend("accountCall", "qrcodeLogin", jsonReq, false)

        if (!ok) {
            // Call failures are tolerated: the first and second consecutive failures return true.
            // The third sets state 5 and stops.
            pollFailures++
            if (pollFailures >= 3) {
                setLoginState(5)
                return false
            }
            return true
        }

        val resp = try {
            JsonHolder.json.decodeFromString<LoginResponse>(jsonResp)
        } catch (e: Exception) {
            e.printStackTrace(); null
        } ?: run {
            setLoginState(5)
            return false
        }
        pollFailures = 0

        if (resp.token.isEmpty()) {
            // An empty token means the login is not confirmed yet. A missing status counts as "".
            lastStatus = (resp.extras["status"] ?: "")

            // "refuse" stops polling with state 3, and "scan" moves to state 2 and keeps going.
            // Any other status leaves loginState as it was.
            when (lastStatus) {
                "refuse" -> {
                    setLoginState(3)
                    return false
                }
                "scan"   -> {
                    setLoginState(2)
                }
            }

            val syncTime = GZlib.syncCall("syncTime").toLong()
            //syncTime毫秒时间戳
            if (syncTime < qrExpireTime) return true

            setLoginState(4)
            return false
        }

        // A non-empty token means the login succeeded. stopService is called, finishRequested is
        // set, and the activity closes.
        val reply = AsyncCallback()
        GZlib.asyncCall("stopService", "", "", reply)
        LoginViewModel.finishRequested = true
        activity.finish()
        return false
    }

    private fun setLoginState(state: Int) {
        loginState.intValue = state
    }
}
