/*
 * Handles the two results ScanActivity registers, told apart by the kind fixed at construction. A
 * permission result starts the camera. A picked image is opened through the content resolver,
 * decoded to a bitmap and scanned. Found text is handed over through the static
 * ScanResultHolder.result before the activity finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.calbedex.gzapp.ScanActivity;
import com.king.zxing.util.CodeUtils;

import java.io.InputStream;

/** ScanActivity's results: 0 the camera permission (granted → start the camera), 1 the picked image (decoded). */
@SuppressWarnings("rawtypes")
public final class ScanResultCallback implements ActivityResultCallback {
    public final ScanActivity activity;
    public final int kind;

    public ScanResultCallback(ScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (this.kind == 0) {
            // Boolean.TRUE.equals is false for a null or non-Boolean result, so a denied or
            // cancelled request leaves the camera off; cameraScan may also not be set yet.
            if (Boolean.TRUE.equals(result) && this.activity.cameraScan != null) {
                this.activity.cameraScan.startCamera();
            }
            return;
        }
        // No image picked: nothing to do.
        if (result == null) {
            return;
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream whether or not decoding throws; any failure leaves
        // bitmap null.
        try (InputStream in = this.activity.getContentResolver().openInputStream((Uri) result)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image is decoded with ZXing (MultiFormatReader); an unreadable image or one without
        // a code shows the "no QR code found" dialog.
        String text = bitmap == null ? null : CodeUtils.parseCode(bitmap);
        if (text == null) {
            this.activity.showNoQrcodeDialog();
        } else {
            // The holder is written before finish, so the text is in place by the time the earlier
            // screen resumes.
            ScanResultHolder.result = text;
            this.activity.finish();
        }
    }
}
