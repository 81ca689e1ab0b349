/*
 * Runs the app's VPN as a foreground service and keeps the shared connection state in step with
 * the native library behind GZlib. onStartCommand posts the ongoing notification, passes this
 * service and a fresh VpnService.Builder to GZlib, then starts "startService" asynchronously. The
 * result comes back through startServiceCallback, which moves to the main thread before it records
 * the service and start time or rolls back to state 0. After that, check() is polled to catch a
 * disconnect reported by the library and to refresh the notification when connectLine changes.
 * onRevoke handles the system taking the VPN away.
 */
package com.calbedex.gzapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import java.util.Objects;

import unnamed.AsyncCallback;
import unnamed.ConnectCallback;
import unnamed.ServiceState;
import unnamed.SnackbarState;

/**
 * VPN service driven by ServiceState states (0 disconnected, 1 connecting, 2 connected, 3
 * disconnecting). The static service field is set only after startService succeeds and cleared on
 * disconnect or revoke.
 */
public final class GZservice extends VpnService {
  /**
   * Start time of the current connection, parsed from the library's "syncTime" reply once a start
   * succeeds; a non-numeric reply throws NumberFormatException there.
   */
  static long connectStart;
  /**
   * Non-null only between a successful start and a disconnect or revoke; onRevoke uses it as a
   * guard, so stopService is requested once even if check() already tore the connection down.
   */
  static GZservice service;
  public static final MutableIntState connectState = SnapshotIntStateKt.mutableIntStateOf(0);
  /**
   * Text of the current line, written by other code; check() compares it with notificationLine to
   * decide whether the notification needs reposting.
   */
  static String connectLine = "";
  /**
   * Snapshot of connectLine taken when the instance is created; it stays behind connectLine until
   * check() notices a difference.
   */
  private String notificationLine = GZservice.connectLine;

  public static void startServiceCallback(GZservice target, boolean success, String result) {
    postStartResult(target, success, result);
  }

  /**
   * On API 26+ the channel must exist before startForeground posts on it; updateNotification posts
   * on the same channel id and depends on this having run first.
   */
  private final Notification createNotification() {
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationChannel channel = new NotificationChannel("gzapp_vpn_service", this.getString(R.string.vpn_channel_name), NotificationManager.IMPORTANCE_LOW);
      channel.setDescription(this.getString(R.string.vpn_channel_desc));
      Object systemService = this.getSystemService("notification");
      ((NotificationManager) systemService).createNotificationChannel(channel);
    }

    // Tapping the notification opens MainActivity; FLAG_IMMUTABLE is required for PendingIntents
    // on recent API levels.
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gzapp_vpn_service");
    builder.setSmallIcon(R.drawable.logo_round);
    builder.setContentTitle(this.getString(R.string.vpn_notify_title));
    // The body string is formatted with the line name held in notificationLine.
    builder.setContentText(this.getString(R.string.vpn_notify_body, this.notificationLine));
    builder.setPriority(Notification.PRIORITY_LOW);
    builder.setCategory("service");
    builder.setContentIntent(contentIntent);
    // Ongoing, so the user cannot swipe the notification away while the service is in the
    // foreground.
    builder.setOngoing(true);
    return builder.build();
  }

  /**
   * The result string is dropped; only success is forwarded, and it is handled on the main looper
   * whatever thread the callback arrives on.
   */
  private static final void postStartResult(GZservice target, boolean success, String result) {
    // Continue on the main thread.
    new Handler(Looper.getMainLooper()).post(() -> applyStartResult(success, target));
  }

  private static final void applyStartResult(boolean success, GZservice target) {
    // On failure the state goes back to 0, a message is shown and the foreground notification is
    // removed. ServiceCompat handles API 24+, and the boolean overload covers older releases.
    if (!success) {
      ServiceState.setState(0);
      String message = target.getString(R.string.start_vpn_failed);
      SnackbarState.showMessage(message);
      if (Build.VERSION.SDK_INT >= 24) {
        ServiceCompat.stopForeground(target, ServiceCompat.STOP_FOREGROUND_REMOVE);
        return;
      }
      target.stopForeground(true);
      return;
    }
    // service is set before state 2 is published, so anything reacting to "connected" already sees
    // the service.
    GZservice.service = target;
    connectStart = Long.parseLong(GZlib.syncCall("syncTime"));
    ServiceState.setState(2);
  }

  /**
   * Reposts under id 1000, the same id used by startForeground, so the existing foreground
   * notification is replaced rather than a second one added.
   */
  private final void updateNotification() {
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gzapp_vpn_service");
    builder.setSmallIcon(R.drawable.logo_round);
    builder.setContentTitle(this.getString(R.string.vpn_notify_title));
    builder.setContentText(this.getString(R.string.vpn_notify_body, this.notificationLine));
    builder.setPriority(Notification.PRIORITY_LOW);
    builder.setOngoing(true);
    builder.setContentIntent(contentIntent);
    Notification notification = builder.build();
    Object systemService = this.getSystemService("notification");
    ((NotificationManager) systemService).notify(1000, notification);
  }

  /**
   * Polled from elsewhere. A "1" from isDisconnected resets the state and clears service, reads
   * the disconnect reason, requests stopService, then removes the notification and stops the
   * service.
   */
  public final void check() {
    if (Objects.equals(GZlib.syncCall("isDisconnected"), "1")) {
      ServiceState.setState(0);
      service = null;
      String reason = GZlib.syncCall("disconnectReason");
      GZlib.asyncCall("stopService", "", "", new AsyncCallback(16));
      // Only the "kickoff" reason produces a dialog; any other reason ends silently.
      if (Objects.equals(reason, "kickoff")) {
        String title = this.getString(R.string.tips);
        String message = this.getString(R.string.kickoff_reason);
        String okText = this.getString(R.string.ok);
        SnackbarState.show(title, message, 0, null, okText, null, null, 220);
      }

      if (Build.VERSION.SDK_INT >= 24) {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
      } else {
        this.stopForeground(true);
      }

      this.stopSelf();
    } else if (!Objects.equals(this.notificationLine, connectLine)) {
      this.notificationLine = connectLine;
      this.updateNotification();
    }
  }

  @Override
  public void onRevoke() {
    super.onRevoke();
    // If check() has already cleared service, a revoke does nothing more.
    if (service != null) {
      service = null;
      ServiceState.setState(0);
      AsyncCallback callback = new AsyncCallback(15);
      GZlib.asyncCall("stopService", "", "", callback);
      if (Build.VERSION.SDK_INT >= 24) {
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        return;
      }
      this.stopForeground(true);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The notification is built and startForeground is called first, as a started foreground
    // service must do promptly. On API 34+ a foreground service type has to be given.
    Notification notification = this.createNotification();
    if (Build.VERSION.SDK_INT >= 34) {
      ServiceCompat.startForeground(this, 1000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED);
    } else {
      this.startForeground(1000, notification);
    }

    // Both objects are registered before "startService" so the library side can use them when it
    // starts.
    GZlib.setObject("VpnService", this);
    GZlib.setObject("VpnBuilder", new VpnService.Builder());
    GZlib.asyncCall("startService", new ConnectCallback(6, this));
    // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
    // ignores the intent, so a redelivered null intent is handled the same way.
    return START_STICKY;
  }
}
