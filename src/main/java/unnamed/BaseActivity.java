/*
 * Every subclass gets its base context wrapped by AppUtils.applyAppLocale before the framework
 * attaches it.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;

/** The app's base activity: a Compose host whose resources follow the app's language. */
public class BaseActivity extends ComponentActivity {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(AppUtils.applyAppLocale(base));
    }
}
