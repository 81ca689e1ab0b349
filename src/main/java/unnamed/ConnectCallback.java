/*
 * Routes the two asynchronous answers of a connect back to the object that started it. One class
 * serves as both a GZlib result listener and an activity-result callback. The target is cast to
 * GZservice or to MainActivity, depending on which interface method fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calbedex.gzapp.GZlib;
import com.calbedex.gzapp.GZservice;
import com.calbedex.gzapp.MainActivity;

/**
 * The callbacks of a connect, bound to one object, chosen by kind: 6 the library's startService
 * result for the GZservice that asked, 13 MainActivity's VPN consent result.
 */
public final class ConnectCallback implements GZlib.ResultListener, ActivityResultCallback<ActivityResult> {
    private final int kind;
    private final Object target;

    public ConnectCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(boolean success, String result) {
        // Hands the success flag and text to GZservice's static handler; the target must be a
        // GZservice here, or the cast throws ClassCastException.
        GZservice.startServiceCallback((GZservice) target, success, result);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MainActivity activity = (MainActivity) target;
        // Consent given: the service starts; refused: the state goes back from connecting to 0.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.startService(new Intent(activity, GZservice.class));
        } else {
            ServiceState.setState(0);
        }
    }
}
