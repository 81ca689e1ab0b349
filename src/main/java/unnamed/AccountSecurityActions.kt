/*
 * Turns clicks from the account screens into work. Each class is a no-argument function that holds
 * its activity and a kind code, and invoke chooses what to do by that kind. Suspend work is
 * launched in the activity's lifecycleScope, agreement links start AgreementActivity, and back
 * finishes the activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.calbedex.gzapp.AgreementActivity
import com.calbedex.gzapp.BindEmailActivity
import com.calbedex.gzapp.BindPhoneActivity
import com.calbedex.gzapp.DeleteAccountActivity
import kotlinx.coroutines.launch

/** Opens the agreement of [type] ("service" or "privacy"). */
internal fun openAgreement(activity: Activity, type: String) {
    // AgreementActivity receives the type under the extra key agreementType.
    activity.startActivity(Intent(activity, AgreementActivity::class.java).putExtra("agreementType", type))
}

/** Clicks of the bind-email screen: 0 submit the code, 1 privacy, 2 back, 3 get a code, 4 service. */
class BindEmailAction(val activity: BindEmailActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        // A kind outside 0 to 4 matches no branch, so invoke does nothing.
        when (kind) {
            0 -> activity.lifecycleScope.launch { BindEmailCoroutine(activity, 0).run() }
            1 -> openAgreement(activity, "privacy")
            2 -> activity.finish()
            3 -> activity.lifecycleScope.launch { BindEmailCoroutine(activity, 1).run() }
            4 -> openAgreement(activity, "service")
        }
    }
}

/** Clicks of the bind-phone screen: 0 service, 1 privacy, 2 back, 3 get a code, 4 submit the code. */
class BindPhoneAction(val activity: BindPhoneActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> openAgreement(activity, "service")
            1 -> openAgreement(activity, "privacy")
            2 -> activity.finish()
            3 -> activity.lifecycleScope.launch { activity.checkIdentityAndSendCode() }
            4 -> activity.lifecycleScope.launch { activity.bindPhoneCoroutine() }
        }
    }
}

/** 0: delete the account (after the security check); 1: close the screen once it is deleted. */
class DeleteAccountCallback(val activity: DeleteAccountActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 finishes the activity.
        if (kind == 0) {
            activity.lifecycleScope.launch { DeleteAccountJob(activity).confirmDelete() }
        } else {
            activity.finish()
        }
    }
}
