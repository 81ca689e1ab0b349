package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.calbedex.gzapp.CustomerServiceActivity;
import com.calbedex.gzapp.CustomerServiceViewModel;
import com.calbedex.gzapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * One class serves several actions of the customer service screen, chosen by actionId. 0 finishes
 * the activity, 1 sends typed text, 2 picks an image, 3 handles the camera, 4 deletes the
 * selected messages (SuspendBlock 6), and any other value shares selected messages. Every branch
 * does nothing when activity is null.
 */
public final class ClickAction implements Function0<Unit> {
	public final int actionId;
	public final CustomerServiceActivity activity;

	public ClickAction(CustomerServiceActivity customerServiceActivity, int actionId) {
		this.actionId = actionId;
		this.activity = customerServiceActivity;
	}

	@Override
	public final Unit invoke() {
		int id = this.actionId;
		Unit unit = Unit.INSTANCE;
		CustomerServiceActivity customerServiceActivity = this.activity;
		switch (id) {
			case 0:
				if (customerServiceActivity != null) {
					customerServiceActivity.finish();
				}
				return unit;
			case 1:
				// Sends only non-empty text, then clears title so the same text is not sent twice.
				if (customerServiceActivity != null && customerServiceActivity.getViewModel().inputText.getValue().length() != 0) {
					customerServiceActivity.getViewModel().sendNewMessage("text", customerServiceActivity.getViewModel().inputText.getValue());
					customerServiceActivity.getViewModel().inputText.setValue("");
				}
				return unit;
			case 2:
				if (customerServiceActivity != null) {
					customerServiceActivity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build(), null);
				}
				return unit;
			case 3:
				if (customerServiceActivity != null) {
					// Without the permission, CAMERA is requested through cameraPermissionLauncher
					// instead of opening the camera.
					if (ContextCompat.checkSelfPermission(customerServiceActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
						customerServiceActivity.launchCamera();
					} else {
						customerServiceActivity.cameraPermissionLauncher.launch("android.permission.CAMERA", null);
					}
				}
				return unit;
			case 4:
				if (customerServiceActivity != null) {
					Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(customerServiceActivity), null, null, new SuspendBlock(customerServiceActivity, 6), 3);
				}
				return unit;
			default:
				// share the selected messages as plain text
				if (customerServiceActivity != null) {
					CustomerServiceViewModel viewModel = customerServiceActivity.getViewModel();
					StringBuilder sb = new StringBuilder();
					// Messages are ordered by id, and only selected ones become lines
					// such as "[time] sender: text". Messages that are not text show the image
					// label in brackets.
					Iterable entries = CollectionsKt.sortedWith(viewModel.messages.entrySet(), Map.Entry.<Long, ChatMessage>comparingByKey());
					ArrayList sorted = new ArrayList();
					for (Object entry : entries) {
						sorted.add((ChatMessage) ((Map.Entry) entry).getValue());
					}
					String serviceLabel = customerServiceActivity.getString(R.string.kefu);
					String meLabel = customerServiceActivity.getString(R.string.me);
					String imageLabel = customerServiceActivity.getString(R.string.image);
					Iterator it = sorted.iterator();
					while (it.hasNext()) {
						ChatMessage message = (ChatMessage) it.next();
						if (message.selected) {
							String time = AppUtils.formatRelativeTime(message.time, "", false);
							// The sender is labelled with R.string.me when it matches userId, and
							// with R.string.kefu otherwise.
							String senderLabel = Objects.equals(message.sender, viewModel.userId) ? meLabel : serviceLabel;
							String text = Objects.equals(message.type, "text") ? message.content : "[" + imageLabel + "]";
							sb.append("[" + time + "] " + senderLabel + ": " + text + "\n");
						}
					}
					String shareText = sb.toString();
					// With nothing selected, neither the chooser nor the follow-up coroutine runs.
					if (shareText.length() != 0) {
						Intent intent = new Intent("android.intent.action.SEND");
						intent.setType("text/plain");
						intent.putExtra("android.intent.extra.TEXT", shareText);
						customerServiceActivity.startActivity(Intent.createChooser(intent, customerServiceActivity.getString(R.string.share_to)));
						Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendBlock(viewModel, 7), 3);
					}
				}
				return unit;
		}
	}
}
