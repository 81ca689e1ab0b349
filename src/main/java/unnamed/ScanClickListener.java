/*
 * One listener class serves two ScanActivity buttons, chosen by kind. Kind 0 flips the camera
 * torch and shows the new state as the button's selected flag. Any other kind opens the system
 * photo picker, limited to images, through the activity's galleryLauncher. The picked image
 * arrives in the callback that launcher was registered with.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calbedex.gzapp.ScanActivity;

/** ScanActivity's buttons: 0 the flashlight, 1 "select_qrcode" (pick an image from the gallery). */
public final class ScanClickListener implements View.OnClickListener {
    public final ScanActivity activity;
    public final int kind;

    public ScanClickListener(ScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            // Toggles the torch; the button shows its state as selected.
            if (this.activity.cameraScan != null) {
                // The new state comes from the torch, not from the button, so the two can't drift
                // apart.
                boolean on = !this.activity.cameraScan.isTorchEnabled();
                this.activity.cameraScan.enableTorch(on);
                view.setSelected(on);
            }
        } else {
            // Every kind other than 0 reaches this branch, not only 1.
            this.activity.galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        }
    }
}
