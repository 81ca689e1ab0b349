/*
 * Global static holder for a dialog-style snackbar and a toast. Compose MutableState fields carry
 * what the UI observes, while plain static fields hold labels, callbacks and timing. show fills
 * them all and then makes the snackbar visible, and showMessage sets the toast text with a 3000 ms
 * duration.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class SnackbarState {
    public static String cancelText;
    public static Function0<Unit> onCancel;
    public static boolean dismissible;
    public static int duration;
    public static Function0<Unit> onOk;
    public static long toastMillis;
    public static String okText = "";
    /**
     * structuralEqualityPolicy treats setting an equal value as no change, so readers are not
     * recomposed for it.
     */
    public static final MutableState<String> title = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<String> message = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<Boolean> visible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<String> toastText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<Boolean> loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public static final void setVisible(boolean isVisible) {
        visible.setValue(Boolean.valueOf(isVisible));
    }

    public static final void showMessage(String text) {
        // toastMillis is set first, so code reacting to the text change already reads 3000.
        toastMillis = 3000L;
        toastText.setValue(text);
    }

    // Bits of mask select the default values of the optional arguments.
    public static void show(String titleText, String messageText, int durationValue, String cancelLabel, String okLabel, Function0<Unit> cancelAction, Function0<Unit> okAction, int mask) {
        // Bit 4 forces duration 0, bit 16 drops the cancel label, and bits 64 and 128 drop the
        // cancel and ok actions, so mask 20 gives duration 0 and no cancel label. dismissible is
        // true only when bit 8 is set, and okLabel is used as passed.
        int resolvedDuration = (mask & 4) != 0 ? 0 : durationValue;
        boolean isDismissible = (mask & 8) != 0;
        String resolvedLabel = (mask & 16) != 0 ? null : cancelLabel;
        Function0<Unit> resolvedCancel = (mask & 64) != 0 ? null : cancelAction;
        Function0<Unit> resolvedOk = (mask & 128) != 0 ? null : okAction;
        // A null message throws NullPointerException here, before any state changes.
        messageText.getClass();
        title.setValue(titleText);
        message.setValue(messageText);
        duration = resolvedDuration;
        dismissible = isDismissible;
        cancelText = resolvedLabel;
        okText = okLabel;
        onCancel = resolvedCancel;
        onOk = resolvedOk;
        // Visibility is set last, after every field, so the UI finds the snackbar complete when it
        // appears.
        setVisible(true);
    }
}
