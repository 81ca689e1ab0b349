package com.calbedex.gzapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import unnamed.AsyncCallback;
import unnamed.BoundCallback;
import unnamed.IntStateHolder;
import unnamed.MutableIntState;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.ServiceStateCompanion;
import unnamed.SnackbarState;
import unnamed.StartForegroundCompat;
import unnamed.StopForegroundCompat;
import unnamed.StringEqualityKt;

/**
 * VPN service driven by ServiceStateCompanion states (0 disconnected, 1 connecting, 2 connected, 3
 * disconnecting). The static service field is set only after startService succeeds and cleared on
 * disconnect or revoke.
 */
public final class GZservice extends VpnService {
  public static final int $stable = 8;
  static long connectStart;
  static GZservice service;
  public static final ServiceStateCompanion Companion = new ServiceStateCompanion();
  public static final IntStateHolder connectState$delegate = new MutableIntState(0);
  static String connectLine = "";
  /**
   * A copy of connectLine taken when the service is created. check() compares the two and rebuilds
   * the notification only when the line has changed.
   */
  private String notificationLine = GZservice.connectLine;

  public static void checkStopCallback(String result, boolean success) {
    check$lambda$0(success, result);
  }

  public static final String access$getConnectLine$cp() {
    return connectLine;
  }

  public static final void access$setConnectStart$cp(long connectStart) {
    GZservice.connectStart = connectStart;
  }

  public static final void access$setService$cp(GZservice service) {
    GZservice.service = service;
  }

  public static void startServiceCallback(GZservice target, boolean success, String result) {
    onStartCommand$lambda$0(target, success, result);
  }

  private static final void check$lambda$0(boolean success, String result) {
    // The stopService result is not used.
  }

  private final Notification createNotification() {
    if (Build.VERSION.SDK_INT >= 26) {
      // Notification channels exist from API 26 on. The channel must be registered before a
      // notification is built for the "gzapp_vpn_service" id used below.
      NotificationChannels.prepare();
      NotificationChannel channel = NotificationChannels.create(this.getString(R.string.vpn_channel_name));
      channel.setDescription(this.getString(R.string.vpn_channel_desc));
      Object systemService = this.getSystemService("notification");
      ((NotificationManager) systemService).createNotificationChannel(channel);
    }

    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
    NotificationBuilder builder = new NotificationBuilder(this, "gzapp_vpn_service");
    builder.notification.icon = R.drawable.logo_round;
    builder.contentTitle = NotificationBuilder.limitText(this.getString(R.string.vpn_notify_title));
    builder.contentText = NotificationBuilder.limitText(this.getString(R.string.vpn_notify_body, this.notificationLine));
    builder.priority = Notification.PRIORITY_LOW;
    builder.category = "service";
    builder.contentIntent = contentIntent;
    builder.addFlag(2);
    return builder.build();
  }

  public static void revokeStopCallback(String result, boolean success) {
    onRevoke$lambda$0(success, result);
  }

  private static final void onRevoke$lambda$0(boolean success, String result) {
    // The stopService result is not used.
  }

  /**
   * The startService result can arrive on a library thread, so state and UI updates are posted to
   * the main looper.
   */
  private static final void onStartCommand$lambda$0(GZservice target, boolean success, String result) {
    // Continue on the main thread.
    new Handler(Looper.getMainLooper()).post(() -> onStartCommand$lambda$0$0(success, target));
  }

  private static final void onStartCommand$lambda$0$0(boolean success, GZservice target) {
    // On failure the state returns to 0 and the foreground notification is removed.
    if (!success) {
      ServiceStateCompanion.setState(0);
      String message = target.getString(R.string.start_vpn_failed);
      SnackbarState.showMessage(message);
      if (Build.VERSION.SDK_INT >= 24) {
        StopForegroundCompat.stop(target);
        return;
      }
      target.stopForeground(true);
      return;
    }
    GZservice.service = target;
    // syncTime must return a decimal number, otherwise Long.parseLong throws here.
    connectStart = Long.parseLong(GZlibUtils.syncCall$default(GZlib.Companion, "syncTime", null, 6));
    ServiceStateCompanion.setState(2);
  }

  /**
   * Posts under id 1000, the same id passed to startForeground, so this replaces the foreground
   * notification instead of adding a second one.
   */
  private final void updateNotification() {
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
    NotificationBuilder builder = new NotificationBuilder(this, "gzapp_vpn_service");
    builder.notification.icon = R.drawable.logo_round;
    builder.contentTitle = NotificationBuilder.limitText(this.getString(R.string.vpn_notify_title));
    builder.contentText = NotificationBuilder.limitText(this.getString(R.string.vpn_notify_body, this.notificationLine));
    builder.priority = Notification.PRIORITY_LOW;
    builder.addFlag(2);
    builder.contentIntent = contentIntent;
    Notification notification = builder.build();
    Object systemService = this.getSystemService("notification");
    ((NotificationManager) systemService).notify(1000, notification);
  }

  /**
   * Called repeatedly. If the library reports "1" for isDisconnected, this tears down the
   * connection; otherwise it only refreshes the notification text.
   */
  public final void check() {
    GZlibUtils lib = GZlib.Companion;
    if (StringEqualityKt.equal(GZlibUtils.syncCall$default(lib, "isDisconnected", null, 6), "1")) {
      ServiceStateCompanion.setState(0);
      // Cleared before stopService so onRevoke's null check will not request a second stop.
      service = null;
      // The reason is read before stopService is requested.
      String reason = GZlibUtils.syncCall$default(lib, "disconnectReason", null, 6);
      GZlib.asyncCall("stopService", "", "", new AsyncCallback(16));
      if (StringEqualityKt.equal(reason, "kickoff")) {
        String title = this.getString(R.string.tips);
        String message = this.getString(R.string.kickoff_reason);
        String okText = this.getString(R.string.ok);
        SnackbarState.showDialog(title, message, 0, null, okText, null, null, 220);
      }

      if (Build.VERSION.SDK_INT >= 24) {
        StopForegroundCompat.stop(this);
      } else {
        this.stopForeground(true);
      }

      this.stopSelf();
    } else if (!StringEqualityKt.equal(this.notificationLine, connectLine)) {
      this.notificationLine = connectLine;
      this.updateNotification();
    }
  }

  @Override
  public void onRevoke() {
    super.onRevoke();
    // Only a started and still connected service is stopped here; after check() has cleared the
    // field, this does nothing.
    if (service != null) {
      service = null;
      ServiceStateCompanion.setState(0);
      AsyncCallback callback = new AsyncCallback(15);
      GZlib.asyncCall("stopService", "", "", callback);
      if (Build.VERSION.SDK_INT >= 24) {
        StopForegroundCompat.stop(this);
        return;
      }
      this.stopForeground(true);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Notification notification = this.createNotification();
    // From API 34 on the compat helper is used; below that the notification is posted under id
    // 1000.
    if (Build.VERSION.SDK_INT >= 34) {
      StartForegroundCompat.start(this, notification);
    } else {
      this.startForeground(1000, notification);
    }

    GZlibUtils lib = GZlib.Companion;
    // Both objects are registered with the library before startService is requested.
    GZlib.setObject("VpnService", this);
    GZlib.setObject("VpnBuilder", new VpnService.Builder());
    GZlibUtils.asyncCall$default(lib, "startService", null, new BoundCallback(6, this), 6);
    // 1 is START_STICKY.
    return 1;
  }
}
