/*
 * Packs several unrelated click handlers into one Function0. kind picks the branch, and target and
 * argument carry the objects that branch needs. Kinds 5, 10, 13, 14, 19 and 20 are handled; any
 * other throws IllegalArgumentException when invoked, not when built. Branches can chain: kind 14
 * shows a confirm dialog whose ok button is a new TapAction of kind 13, so deletion runs only
 * after the user confirms. Library work either runs within invoke (GZlib.syncCall in kind 14) or
 * is launched in an activity's lifecycleScope (kinds 13 and 19).
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calbedex.gzapp.CustomerServiceViewModel;
import com.calbedex.gzapp.DeviceActivity;
import com.calbedex.gzapp.GZlib;
import com.calbedex.gzapp.LoginQrcodeActivity;
import com.calbedex.gzapp.MainActivity;
import com.calbedex.gzapp.QrLoginManager;
import com.calbedex.gzapp.R;

import androidx.compose.runtime.MutableIntState;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.DisposableHandle;

import java.util.Objects;

/**
 * Runs one of several small actions chosen by kind. Each branch casts target and argument to its
 * own types, so a kind paired with the wrong objects throws ClassCastException.
 */
public final class TapAction implements Function0<Unit> {
   public final int kind;
   public final Object target;
   public final Object argument;

   public TapAction(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Unit invoke() {
      Unit unit = Unit.INSTANCE;
      Object argument = this.argument;
      Object target = this.target;
      // Every case ends in a return, so none falls through to the next.
      switch (this.kind) {
         case 5: {
            BuyViewModel viewModel = (BuyViewModel) target;
            Product product = (Product) argument;
            // Tier 0 fills the VIP fields; any other tier value fills the SVIP fields.
            if (viewModel.tierState.getIntValue() == 0) {
               String name = product.getTitle();
               // Throws NullPointerException here if the product has no title.
               name.getClass();
               viewModel.vipTitleState.setValue(name);
               viewModel.vipPriceState.setFloatValue(product.getPrice());
               // The label goes through AppUtils.localizedString before the tier prefix is added;
               // the title is stored as it stands.
               viewModel.vipLabel = "VIP - " + AppUtils.localizedString(product.getLabel());
            } else {
               String name = product.getTitle();
               name.getClass();
               viewModel.svipTitleState.setValue(name);
               viewModel.svipPriceState.setFloatValue(product.getPrice());
               viewModel.svipLabel = "SVIP - " + AppUtils.localizedString(product.getLabel());
            }

            return unit;
         }
         case 10: {
            // Casting null succeeds in Java, so a null disposable reaches the check below instead
            // of failing here.
            DisposableHandle disposable = (DisposableHandle) target;
            CustomerServiceViewModel viewModel = (CustomerServiceViewModel) argument;
            // The disposable may be null; the deleting flag is cleared either way.
            if (disposable != null) {
               disposable.dispose();
            }

            viewModel.setDeleting(false);
            return unit;
         }
         case 13: {
            DeviceActivity activity = (DeviceActivity) target;
            String deviceId = (String) argument;
            // Launching in the activity's lifecycleScope ties the coroutine to the activity, which
            // cancels it when the activity is destroyed; the device id and activity travel
            // together as one Pair.
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new MultiCaseSuspendLambda(new Pair(deviceId, activity), 26), 3);
            return unit;
         }
         case 14: {
            // Typed as a Context because only getString is needed here, but the cast still
            // requires a DeviceActivity, which kind 13 needs again.
            Context context = (DeviceActivity) target;
            DeviceRequest request = (DeviceRequest) argument;
            // A null activity makes this a no-op.
            if (context != null) {
               String deviceId = request.deviceId;
               // As with the product title, getClass throws NullPointerException on a null id
               // before any call is made.
               deviceId.getClass();
               // Only a "1" from isManager allows deletion; any other reply only shows the
               // need_manager message.
               if (!Objects.equals(GZlib.syncCall("isManager"), "1")) {
                  String message = context.getString(R.string.need_manager);
                  SnackbarState.showMessage(message);
               } else {
                  String title = context.getString(R.string.delete_device_title);
                  // The device id is formatted into the body text, so the dialog names the device
                  // it is about to delete.
                  String body = context.getString(R.string.delete_device_body, deviceId);
                  String cancel = context.getString(R.string.cancel);
                  String confirm = context.getString(R.string.delete);
                  // Confirming runs kind 13 with the same activity and device id, which
                  // launches the delete coroutine.
                  SnackbarState.show(title, body, 0, cancel, confirm, null, new TapAction(13, context, deviceId), 76);
               }
            }

            return unit;
         }
         case 19: {
            QrLoginManager manager = (QrLoginManager) target;
            LoginQrcodeActivity activity = (LoginQrcodeActivity) argument;
            int state = manager.getLoginState().getIntValue();
            // The login coroutine starts only for states 3, 4 or 5 and only with a live
            // activity.
            if ((state == 3 || state == 4 || state == 5) && activity != null) {
               Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new CoroutineTask(activity, 2), 3);
            }

            return unit;
         }
         case 20: {
            MainActivity activity = (MainActivity) target;
            ((MutableIntState) argument).setIntValue(5);
            // The argument state is already set to 5 above; only the prompt flag, the message and
            // the store launch need the activity.
            if (activity != null) {
               activity.getViewModel().ratePromptShown.setValue(Boolean.FALSE);
               String message = activity.getString(R.string.thanks_5star);
               SnackbarState.showMessage(message);

               try {
                  // Tries the Play Store app first. The catch below falls back to the web page
                  // in a browser when that app is missing.
                  Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                  Intent intent = new Intent("android.intent.action.VIEW", uri);
                  intent.setPackage("com.android.vending");
                  // FLAG_ACTIVITY_NEW_TASK opens the store in its own task rather than on top of
                  // this one.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  activity.startActivity(intent);
               } catch (ActivityNotFoundException e) {
                  // The fallback intent names no package, so any app that handles the web link may
                  // open it.
                  Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                  activity.startActivity(new Intent("android.intent.action.VIEW", uri));
               }
            }

            return unit;
         }
         default:
            throw new IllegalArgumentException("kind " + this.kind);
      }
   }
}
