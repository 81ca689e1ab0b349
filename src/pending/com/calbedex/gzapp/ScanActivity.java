package com.calbedex.gzapp;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

import com.king.logx.LogX;
import com.king.view.viewfinderview.ViewfinderView;

import java.util.concurrent.ExecutorService;

import unnamed.ActivityContract;
import unnamed.AppUtils;
import unnamed.BaseCompatActivity;
import unnamed.BeepPlayer;
import unnamed.CameraProviderFuture;
import unnamed.CameraProviderHolder;
import unnamed.CameraScanner;
import unnamed.CodeReader;
import unnamed.ContextAvailableDelegate;
import unnamed.ContextPermissions;
import unnamed.DecodeHints;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.LightSensorManager;
import unnamed.ResultLauncher;
import unnamed.SavedStateDelegate;
import unnamed.ScanClickListener;
import unnamed.ScanOptions;
import unnamed.ScanResultCallback;
import unnamed.ScanResultHolder;

public final class ScanActivity extends BaseCompatActivity {
  public static final int STABLE_FLAG;

  public CameraScanner cameraScan;

  public ResultLauncher cameraPermissionLauncher;

  public PreviewView previewView;

  public View flashlightView;

  public final ResultLauncher galleryLauncher;

  static {
    STABLE_FLAG = 0;
  }

  public ScanActivity() {
    // These registrations happen in the constructor so they are in place before onCreate runs.
    this.getSavedStateRegistry().registerProvider("androidx:appcompat", new SavedStateDelegate(this));
    this.addOnContextAvailableListener(new ContextAvailableDelegate(this));
    this.galleryLauncher = this.registerForActivityResult(new ActivityContract(0), new ScanResultCallback(this, 1));
  }

  @Override
  public final void attachBaseContext(Context context) {
    super.attachBaseContext(AppUtils.applyAppLocale(context));
  }

  /**
   * Calls super.onCreate itself, so onCreate must not call it again. The permission launcher is
   * registered here, during onCreate, before the activity starts.
   */
  public final void initCamera(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.cameraPermissionLauncher = this.registerForActivityResult(new ActivityContract(2), new ScanResultCallback(this, 0));
    this.setContentView(R.layout.zxl_camera_scan);
    ViewfinderView viewfinderView = (ViewfinderView) this.findViewById(R.id.viewfinderView);
    this.previewView = (PreviewView) this.findViewById(R.id.previewView);
    View flashlight = this.findViewById(R.id.ivFlashlight);
    this.flashlightView = flashlight;
    if (flashlight != null) {
      flashlight.setOnClickListener(new ScanClickListener(this, 0));
    }

    PreviewView preview = this.previewView;
    CameraScanner scanner = new CameraScanner(this, preview);
    this.cameraScan = scanner;
    ScanOptions options = new ScanOptions();
    boolean enabled = true;
    options.areaScan = true;
    options.areaRatio = 0.8F;
    options.hints = DecodeHints.DEFAULT;
    options.reader = new CodeReader();
    scanner.decodeOptions = options;
    View torchView = scanner.flashlightView = this.flashlightView;
    LightSensorManager lightManager = scanner.lightManager;
    if (lightManager != null) {
      // The light sensor is only used when there is a flashlight button.
      lightManager.lightSensorEnabled = torchView == null ? false : enabled;
    }

    scanner.resultCallback = this;
    if (this.cameraScan != null) {
      // 0 is PackageManager.PERMISSION_GRANTED. Without it, permission is requested and
      // ScanResultCallback(this, 0) handles the answer.
      if (ContextPermissions.check(this, "android.permission.CAMERA") == 0) {
        this.cameraScan.startCamera();
        return;
      }
      LogX.d("Camera permission not granted, requesting permission.");
      this.cameraPermissionLauncher.launch("android.permission.CAMERA", null);
      return;
    }
    LogX.w("startCamera failed: mCameraScan is null");
  }

  public final void showNoQrcodeDialog() {
    DialogBuilder builder = new DialogBuilder(this);
    String title = this.getString(R.string.tips);
    DialogParams params = (DialogParams) builder.params;
    params.title = title;
    params.message = this.getString(R.string.nofind_qrcode);
    params.positiveText = this.getString(R.string.ok);
    builder.create().show();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    this.initCamera(savedInstanceState);
    Button button = new Button(this);
    button.setText(this.getString(R.string.select_qrcode));
    button.setOnClickListener(new ScanClickListener(this, 1));
    // A black background with alpha 0x88.
    button.setBackgroundColor(Color.parseColor("#88000000"));
    // -1 is Color.WHITE, and -2 below is WRAP_CONTENT.
    button.setTextColor(-1);
    button.setAllCaps(false);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
    // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1). The 200 margin is in pixels.
    params.gravity = 81;
    params.bottomMargin = 200;
    this.addContentView(button, params);
  }

  @Override
  public final void onDestroy() {
    // Stops analysis and releases the sensor listener, the beep player, the executor and the
    // camera bindings. The sensor is unregistered only when both the manager and the sensor exist.
    CameraScanner scanner = this.cameraScan;
    if (scanner != null) {
      scanner.analyzeEnabled = false;
      scanner.flashlightView = null;
      LightSensorManager lightManager = scanner.lightManager;
      if (lightManager != null) {
        SensorManager sensorManager = lightManager.sensorManager;
        if (sensorManager != null && lightManager.lightSensor != null) {
          sensorManager.unregisterListener(lightManager);
        }
      }

      BeepPlayer beepPlayer = scanner.beepManager;
      if (beepPlayer != null) {
        beepPlayer.close();
      }

      ExecutorService executor = scanner.executor;
      if (executor != null) {
        executor.shutdown();
      }

      CameraProviderFuture providerFuture = scanner.cameraProviderFuture;
      if (providerFuture != null) {
        // An exception from get() or unbindAll is logged so that super.onDestroy still runs.
        try {
          ((CameraProviderHolder) providerFuture.get()).cameras.unbindAll();
        } catch (Exception e) {
          LogX.e(e);
        }
      }
    }

    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Clears the previous scan so MainActivity does not act on an old result.
    ScanResultHolder.result = "";
  }
}
