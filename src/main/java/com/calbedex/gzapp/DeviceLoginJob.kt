/*
 * Logs in with only the device: run encodes a default DeviceLoginRequest, sends it through
 * GZlib.callSuspend as accountCall/deviceLogin2 and decodes the reply as a LoginResponse. Only a
 * reply with a non-empty token reaches the stopService call. Every other outcome ends at the login
 * screen.
 */
package com.calbedex.gzapp

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.AsyncCallback
import unnamed.DeviceLoginRequest
import unnamed.JsonHolder
import unnamed.LoginResponse
import unnamed.SnackbarState

class DeviceLoginJob(private val activity: MainActivity) {

    suspend fun run() {
        val jsonReq = JsonHolder.json.encodeToString(DeviceLoginRequest())
        val (ok, jsonResp) = GZlib.callSuspend("accountCall", "deviceLogin2", jsonReq)

        // Call failure, undecodable reply and empty token all fall back the same way: a network
        // error plus the login screen with no identity.
        if (!ok) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            // The empty string opens the login screen with no identity filled in. The later
            // failure branches pass the same value.
            activity.startLoginWithIdentity("")
            return
        }

        val resp = try {
            JsonHolder.json.decodeFromString<LoginResponse>(jsonResp)
        } catch (e: Exception) {
            e.printStackTrace(); null
        }

        if (resp == null) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            activity.startLoginWithIdentity("")
            return
        }

        if (resp.token.isEmpty()) {
            SnackbarState.showMessage(activity.getString(R.string.network_error))
            activity.startLoginWithIdentity("")
            return
        }

        // Only a decoded reply with a non-empty token gets here. A new AsyncCallback is passed,
        // and nothing here reads its result.
        GZlib.asyncCall("stopService", "", "", AsyncCallback())
    }
}
