/*
 * Scans a QR code with the camera, or offers a button that picks an image from the gallery.
 * onCreate delegates to initCamera, which calls super.onCreate, inflates the scan layout and
 * configures a BaseCameraScan with a multi-format analyzer. It starts the camera, or first
 * requests the camera permission. A camera read stores the text in ScanResultHolder.result and
 * finishes, and MainActivity reads it on its next resume. onResume clears the holder, and
 * onDestroy releases the scanner.
 */
package com.calbedex.gzapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.BaseCameraScan;
import com.king.camera.scan.CameraScan;
import com.king.logx.LogX;
import com.king.view.viewfinderview.ViewfinderView;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import unnamed.AppUtils;
import unnamed.ScanClickListener;
import unnamed.ScanResultCallback;
import unnamed.ScanResultHolder;

/** ZXing-lite's BarcodeCameraScanActivity, inlined: camera scan, flashlight and a gallery button. */
public final class ScanActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback<Result> {
  /**
   * Assigned in initCamera; it stays null if onCreate fails earlier, which is why onDestroy checks
   * it.
   */
  public CameraScan<Result> cameraScan;

  /**
   * Registered in initCamera, which runs during onCreate and so before the activity is started, as
   * registerForActivityResult requires.
   */
  public ActivityResultLauncher<String> cameraPermissionLauncher;

  public PreviewView previewView;

  public View flashlightView;

  public final ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;

  public ScanActivity() {
    // Registered in the constructor so it is in place before onCreate runs.
    this.galleryLauncher = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ScanResultCallback(this, 1));
  }

  @Override
  public final void attachBaseContext(Context context) {
    // The locale is applied to the base context, so every getString call in this activity uses the
    // app's chosen language.
    super.attachBaseContext(AppUtils.applyAppLocale(context));
  }

  /**
   * Calls super.onCreate itself, and onCreate does not call it, so onCreate must run this first
   * before adding any views.
   */
  public final void initCamera(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.cameraPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ScanResultCallback(this, 0));
    this.setContentView(R.layout.zxl_camera_scan);
    ViewfinderView viewfinderView = (ViewfinderView) this.findViewById(R.id.viewfinderView);
    this.previewView = (PreviewView) this.findViewById(R.id.previewView);
    // The flashlight view may be missing from the layout, so the click listener is set only when
    // it is found.
    View flashlight = this.findViewById(R.id.ivFlashlight);
    this.flashlightView = flashlight;
    if (flashlight != null) {
      flashlight.setOnClickListener(new ScanClickListener(this, 0));
    }

    PreviewView preview = this.previewView;
    CameraScan<Result> scanner = new BaseCameraScan<>(this, preview);
    this.cameraScan = scanner;
    DecodeConfig options = new DecodeConfig();
    // Multi-decode with the default format hints lets the analyzer try several barcode formats.
    // The 0.8 ratio limits analysis to part of the frame rather than the whole preview.
    options.setMultiDecode(true);
    options.setAreaRectRatio(0.8F);
    options.setHints(DecodeFormatManager.DEFAULT_HINTS);
    scanner.setAnalyzer(new MultiFormatAnalyzer(options));
    // The light sensor is only used when there is a flashlight button.
    scanner.bindFlashlightView(this.flashlightView);
    // Results come back to this activity's onScanResultCallback.
    scanner.setOnScanResultCallback(this);
    if (this.cameraScan != null) {
      // Without the permission, it is requested and ScanResultCallback(this, 0) handles the answer.
      if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
        this.cameraScan.startCamera();
        return;
      }
      LogX.d("Camera permission not granted, requesting permission.");
      this.cameraPermissionLauncher.launch("android.permission.CAMERA");
      return;
    }
    LogX.w("startCamera failed: mCameraScan is null");
  }

  /**
   * Informational dialog whose single OK button has no listener and only dismisses it.
   */
  public final void showNoQrcodeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    String title = this.getString(R.string.tips);
    builder.setTitle(title);
    builder.setMessage(this.getString(R.string.nofind_qrcode));
    builder.setPositiveButton(this.getString(R.string.ok), null);
    builder.create().show();
  }

  /** A code read by the camera: its text is the result, and the screen closes. */
  @Override
  public final void onScanResultCallback(AnalyzeResult<Result> result) {
    ScanResultHolder.result = result.getResult().getText();
    this.finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Must come first: it performs super.onCreate and setContentView, which addContentView below
    // needs.
    this.initCamera(savedInstanceState);
    Button button = new Button(this);
    button.setText(this.getString(R.string.select_qrcode));
    button.setOnClickListener(new ScanClickListener(this, 1));
    // "#88000000" is black with partial alpha, so the preview stays visible behind the button.
    button.setBackgroundColor(Color.parseColor("#88000000"));
    button.setTextColor(Color.WHITE);
    // Keeps the button text as written instead of upper-casing it.
    button.setAllCaps(false);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // The 200 margin is in pixels.
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    params.bottomMargin = 200;
    this.addContentView(button, params);
  }

  @Override
  public final void onDestroy() {
    // Stops analysis and releases the sensor listener, the beep player, the executor and the
    // camera bindings (CameraScan.release).
    CameraScan<Result> scanner = this.cameraScan;
    // release() is skipped when the scanner was never created.
    if (scanner != null) {
      scanner.release();
    }

    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Cleared on every resume, including a return from the permission prompt or the gallery
    // picker. A value is left behind only when a scan completes after this.
    ScanResultHolder.result = "";
  }
}
