/*
 * Receives WeChat Pay results through the WeChat open SDK and reports them to one static callback.
 * The static appId must be set before launch; while it is empty the activity closes at once.
 * onCreate and onNewIntent pass the incoming intent to IWXAPI.handleIntent, which calls back into
 * onReq or onResp. For a pay response, onResp maps the cancel, communication-error and success
 * codes to (false, "user-canceled"), (false, "inner-error") or (true, "success"). It then clears
 * pendingCallback and finishes.
 */
package com.calbedex.gzapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so every instance shares it and it outlives any one activity. It receives a success
     * flag and a reason string.
     */
    public static Function2<Boolean, String, Unit> pendingCallback;
    public IWXAPI api;
    /**
     * Starts empty, so onCreate finishes immediately until some caller assigns a value.
     */
    public static String appId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (WXPayEntryActivity.appId.length() == 0) {
            finish();
            return;
        }

        this.api = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.appId);
        IWXAPI api = this.api;
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // setIntent makes getIntent return the same intent that handleIntent receives next.
        setIntent(intent);
        
        IWXAPI api = this.api;
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only null-checked; nothing else is done with them.
        baseReq.getClass();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        baseResp.getClass();
        
        // Only pay responses are handled; any other type leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errorCode = baseResp.errCode;
            // Only these three codes invoke the callback; others drop it silently.
            if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Function2<Boolean, String, Unit> callback = WXPayEntryActivity.pendingCallback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, "user-canceled");
                }
            } else if (errorCode == BaseResp.ErrCode.ERR_COMM) {
                Function2<Boolean, String, Unit> callback = WXPayEntryActivity.pendingCallback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, "inner-error");
                }
            } else if (errorCode == BaseResp.ErrCode.ERR_OK) {
                Function2<Boolean, String, Unit> callback = WXPayEntryActivity.pendingCallback;
                if (callback != null) {
                    callback.invoke(Boolean.TRUE, "success");
                }
            }

            // Cleared after any pay response, so one callback fires at most once.
            WXPayEntryActivity.pendingCallback = null;
            finish();
        }
    }
}
