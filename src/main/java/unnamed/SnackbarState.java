package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class SnackbarState {
    public static String actionLabel;
    public static Function0<Unit> actionCallback;
    public static boolean dismissible;
    public static int duration;
    public static Function0<Unit> dismissCallback;
    public static long timeoutMillis;
    public static String tag = "";
    public static final MutableState<String> title = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<String> message = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<Boolean> visible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<String> statusText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<Boolean> indeterminate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public static final void setVisible(boolean isVisible) {
        visible.setValue(Boolean.valueOf(isVisible));
    }

    public static final void showMessage(String text) {
        timeoutMillis = 3000L;
        statusText.setValue(text);
    }

    // Bits of mask select the default values of the optional arguments.
    public static void show(String titleText, String messageText, int durationValue, String label, String tagValue, Function0<Unit> onAction, Function0<Unit> onDismiss, int mask) {
        int resolvedDuration = (mask & 4) != 0 ? 0 : durationValue;
        boolean isDismissible = (mask & 8) != 0;
        String resolvedLabel = (mask & 16) != 0 ? null : label;
        Function0<Unit> resolvedAction = (mask & 64) != 0 ? null : onAction;
        Function0<Unit> resolvedDismiss = (mask & 128) != 0 ? null : onDismiss;
        messageText.getClass();
        title.setValue(titleText);
        message.setValue(messageText);
        duration = resolvedDuration;
        dismissible = isDismissible;
        actionLabel = resolvedLabel;
        tag = tagValue;
        actionCallback = resolvedAction;
        dismissCallback = resolvedDismiss;
        setVisible(true);
    }
}
