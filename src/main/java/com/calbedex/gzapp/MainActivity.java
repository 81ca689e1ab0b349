/*
 * Hosts the main screen and reacts to returns from other screens through one-shot static flags
 * checked in onResume. loginDone triggers a login-state check, appSelectionOpened turns the app
 * selection into GZlib filter settings, and scanOpened dispatches a scanned QR code.
 * toggleConnection drives ServiceState from 0 to 1 or from 2 to 3 and launches the matching
 * coroutine. A coroutine tracked in job runs while the activity is resumed and is cancelled on
 * pause.
 */
package com.calbedex.gzapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

import unnamed.Action;
import unnamed.AppEntry;
import unnamed.BaseActivity;
import unnamed.ConnectCallback;
import unnamed.CoroutineTask;
import unnamed.Coroutines;
import unnamed.DisconnectBlock;
import unnamed.InstalledApps;
import unnamed.LoginViewModel;
import unnamed.MainScreenKt;
import unnamed.QrScanJob;
import unnamed.ScanResultHolder;
import unnamed.ServiceState;
import unnamed.SnackbarState;
import unnamed.ToggleConnectionBlock;
import unnamed.ViewModelStoreSupplier;

public final class MainActivity extends BaseActivity {
  /**
   * Coroutine started by the latest onResume; cancelled in onPause and before each relaunch.
   */
  public Job job;

  public final ViewModelLazy viewModelLazy;

  /**
   * Analytics instance built by Action on first getValue(); onCreate forces it.
   */
  public final Lazy analyticsLazy;

  /**
   * Registered in the constructor because registerForActivityResult must be called before the
   * activity is started.
   */
  public final ActivityResultLauncher<Intent> resultLauncher;

  public MainActivity() {
    ViewModelStoreSupplier factory = new ViewModelStoreSupplier(this, 0);
    this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ViewModelStoreSupplier(this, 1), factory, new ViewModelStoreSupplier(this, 2));
    Action analyticsInit = new Action(this, 0);
    this.analyticsLazy = LazyKt.lazy(analyticsInit);
    this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConnectCallback(13, this));
  }

  /**
   * An empty identity makes LoginActivity's onResume skip the handover, but loginDone is still
   * set.
   */
  public static void openLoginPage(MainActivity activity) {
    activity.startLoginWithIdentity("");
  }

  /**
   * Calls in state 1 or 3 are ignored, so taps during a transition do nothing. The new state is
   * set before the coroutine launches, so a second call sees it.
   */
  public final void toggleConnection(boolean reconnect) {
    // States: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting.
    if (ServiceState.getState() == 0) {
      ServiceState.setState(1);
      Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ToggleConnectionBlock(reconnect, this), 3);
    } else if (ServiceState.getState() == 2) {
      ServiceState.setState(3);
      Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new DisconnectBlock(2), 3);
    }
  }

  public final AccountViewModel getViewModel() {
    return (AccountViewModel) this.viewModelLazy.getValue();
  }

  /**
   * loginDone makes onResume check the login state on return. The identity reaches LoginActivity
   * through static fields that its onResume consumes.
   */
  public final void startLoginWithIdentity(String identity) {
    AccountViewModel.loginDone = true;
    Intent intent = new Intent(this, LoginActivity.class);
    LoginViewModel.pendingIdentity = identity;
    LoginViewModel.pendingAutoLogin = true;
    this.startActivity(intent);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FirebaseAnalytics analytics = (FirebaseAnalytics) this.analyticsLazy.getValue();
    EdgeToEdge.enable(this);
    ComponentActivityKt.setContent(this, null, MainScreenKt.content);
  }

  @Override
  public final void onPause() {
    Job running = this.job;
    if (running != null) {
      running.cancel(null);
    }

    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // One-shot flag: it is cleared before the check, so a later resume does not repeat it. A "2"
    // from loginState finishes the activity and removes its task.
    if (AccountViewModel.loginDone) {
      AccountViewModel.loginDone = false;
      if (Objects.equals(GZlib.syncCall("loginState"), "2")) {
        this.finishAndRemoveTask();
        return;
      }
    }

    if (AccountViewModel.appSelectionOpened) {
      AccountViewModel.appSelectionOpened = false;
      this.getViewModel();
      List apps = InstalledApps.getAll();
      int selectedCount;
      // Counts selected entries; the overflow check follows Kotlin's count() and cannot trigger
      // for a realistic list.
      if (apps != null && apps.isEmpty()) {
        selectedCount = 0;
      } else {
        Iterator iterator = apps.iterator();
        selectedCount = 0;
        while (iterator.hasNext()) {
          if (((AppEntry) iterator.next()).isSelected() && ++selectedCount < 0) {
            throw new ArithmeticException("Count overflow has happened.");
          }
        }
      }

      // Only a partial selection becomes an app filter; none or all selected clears it.
      if (selectedCount != InstalledApps.getAll().size() && selectedCount != 0) {
        GZlib.syncCall("setFilterMode", "1");
        ArrayList<String> selected = new ArrayList<>();
        for (Object app : InstalledApps.getAll()) {
          if (((AppEntry) app).isSelected()) {
            selected.add(((AppEntry) app).packageName);
          }
        }

        // Package names are joined with ";". For example, selecting 3 of 10 apps gives mode "1"
        // and a list of three names, while 10 of 10 gives mode "0" with an empty list.
        GZlib.syncCall("setFilterApps", String.join(";", selected));
      } else {
        GZlib.syncCall("setFilterMode", "0");
        GZlib.syncCall("setFilterApps", "");
        // With none selected the filter is cleared and every entry is marked selected, so the list
        // again shows all apps as included.
        if (selectedCount == 0) {
          Iterator iterator = InstalledApps.getAll().iterator();
          while (iterator.hasNext()) {
            ((AppEntry) iterator.next()).setSelected(true);
          }
        }
      }
    }

    if (AccountViewModel.scanOpened) {
      AccountViewModel.scanOpened = false;
      // An empty result means the scan screen closed without reading a code, because ScanActivity
      // clears it on each resume.
      if (ScanResultHolder.result.length() != 0) {
        String scanned = ScanResultHolder.result;
        if (scanned.startsWith("qrlogin://")) {
          Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new QrScanJob(scanned, this, 0), 3);
        } else if (scanned.startsWith("qrorder://")) {
          Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new QrScanJob(scanned, this, 1), 3);
        } else {
          SnackbarState.showMessage(this.getString(R.string.qrcode_invalid));
        }
      }
    }

    Job running = this.job;
    if (running != null) {
      running.cancel(null);
    }

    // Restarted on every resume, after the flags above have been handled.
    this.job = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineTask(this, 4), 3);
  }
}
