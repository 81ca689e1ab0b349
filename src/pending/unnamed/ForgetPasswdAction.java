package unnamed;

import com.calbedex.gzapp.ForgetPasswd1Activity;
import com.calbedex.gzapp.R;

public final class ForgetPasswdAction implements Action2 {
    public final int index;
    public final ForgetPasswd1Activity activity;

    public ForgetPasswdAction(ForgetPasswd1Activity forgetPasswd1Activity, int i) {
        this.index = i;
        this.activity = forgetPasswd1Activity;
    }

    @Override
    public final Object invoke() {
        ForgetPasswd1Activity activity = this.activity;
        switch (this.index) {
            case 0:
                // Verify the entered code once the form is valid and idle
                if (activity != null && activity.getViewModel().phoneNumber.length() != 0
                        && ((String) activity.getViewModel().phoneError.getValue()).length() == 0
                        && ((String) activity.getViewModel().verifyCode.getValue()).length() != 0
                        && activity.getViewModel().loadingState.getLongValue() <= 0L
                        && ((String) activity.getViewModel().codeError.getValue()).length() == 0) {
                    if (((String) activity.getViewModel().verifyCode.getValue()).length() != 6) {
                        ForgetPasswdViewModel viewModel = activity.getViewModel();
                        String string = activity.getString(R.string.verifycode_invalid);
                        viewModel.codeError.setValue(string);
                    } else if (activity.getViewModel().codeSessionId.length() == 0) {
                        String string = activity.getString(R.string.please_get_verifycode);
                        ToastHelper.show(string);
                    } else {
                        CoroutineLauncher.launch(LifecycleScopes.of(activity), null, null, new ForgetPasswdRequest(activity, null, 0), 3);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                // Request a verification code for the entered phone number
                if (activity != null && ((String) activity.getViewModel().phoneInput.getValue()).length() != 0
                        && ((String) activity.getViewModel().phoneError.getValue()).length() == 0
                        && activity.getViewModel().loadingState.getLongValue() <= 0L) {
                    CoroutineLauncher.launch(LifecycleScopes.of(activity), null, null, new ForgetPasswdRequest(activity, null, 1), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
