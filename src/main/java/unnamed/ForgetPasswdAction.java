/*
 * Runs one of three password-reset screen actions, chosen by the index fixed at construction.
 * Index 0 checks and submits the verification code, 1 closes the screen, and any other value
 * requests a new code. Both form actions need the activity present, the identity filled in without
 * error and resendAvailableAt at zero or below. Their requests run as coroutines on the activity's
 * lifecycle scope, and every path returns Unit.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.calbedex.gzapp.ForgetPasswd1Activity;
import com.calbedex.gzapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForgetPasswdAction implements Function0<Unit> {
    public final int index;
    public final ForgetPasswd1Activity activity;

    public ForgetPasswdAction(ForgetPasswd1Activity forgetPasswd1Activity, int index) {
        this.index = index;
        this.activity = forgetPasswd1Activity;
    }

    @Override
    public final Unit invoke() {
        ForgetPasswd1Activity activity = this.activity;
        switch (this.index) {
            case 0:
                // Verify the entered code once the form is valid and idle
                if (activity != null && activity.getViewModel().identity.length() != 0
                        && activity.getViewModel().loginIdentityError.getValue().length() == 0
                        && activity.getViewModel().verifyCode.getValue().length() != 0
                        && activity.getViewModel().resendAvailableAt.getLongValue() <= 0L
                        && activity.getViewModel().verifyCodeError.getValue().length() == 0) {
                    // Only a six-character code is submitted; any other length sets an error on
                    // the code field instead.
                    if (activity.getViewModel().verifyCode.getValue().length() != 6) {
                        ForgetPasswd1ViewModel viewModel = activity.getViewModel();
                        String message = activity.getString(R.string.verifycode_invalid);
                        viewModel.verifyCodeError.setValue(message);
                    } else if (activity.getViewModel().verifyId.length() == 0) {
                        String message = activity.getString(R.string.please_get_verifycode);
                        SnackbarState.showMessage(message);
                    } else {
                        // The request gets mode 0 here, while the code request below uses mode 1.
                        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ForgetPasswdRequest(activity, 0), 3);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                // Request a verification code for the entered login identity
                if (activity != null && activity.getViewModel().loginIdentity.getValue().length() != 0
                        && activity.getViewModel().loginIdentityError.getValue().length() == 0
                        && activity.getViewModel().resendAvailableAt.getLongValue() <= 0L) {
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ForgetPasswdRequest(activity, 1), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
