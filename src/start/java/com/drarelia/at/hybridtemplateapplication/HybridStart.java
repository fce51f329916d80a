package com.drarelia.at.hybridtemplateapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import hybridbackend.HybridBackend;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start of the program on this machine, where Robolectric stands in for Android. It runs the
 * backend stand-in on its data file, points the two backend URLs of Statics at it, starts
 * HybridActivity as the launcher does, and prints what the screen shows once the startup call has
 * finished. Run it with: mvn -q test -Dtest=HybridStart
 */
@RunWith(RobolectricTestRunner.class)
public class HybridStart {

	@Test
	public void start() throws Exception {
		// The backend is stopped in finally, so its port is freed even when the launch throws.
		HybridBackend backend = new HybridBackend(new File(HybridBackend.DEFAULT_DATA_FILE));
		try {
			useBackend(backend);
			System.out.println(describe(launch()));
		} finally {
			backend.stop();
		}
	}

	/** Loads StaticInitializer first, so that its values do not overwrite the backend's URLs. */
	public static void useBackend(HybridBackend backend) throws ClassNotFoundException {
		// Class.forName runs the static initializer now, before the URLs below are set.
		Class.forName("com.drarelia.at.hybridtemplateapplication.StaticInitializer");
		Statics.START_UP_CALL_URL = backend.url(HybridBackend.START_UP_PATH);
		Statics.GET_VALUES_CALL_URL = backend.url(HybridBackend.GET_VALUES_PATH);
	}

	/** Starts HybridActivity from the launcher and waits until it finishes or shows a dialog. */
	public static HybridActivity launch() throws InterruptedException {
		// The latest dialog survives across launches in one test, so a new dialog is told apart by
		// identity.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		HybridActivity activity = Robolectric.buildActivity(HybridActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// The startup call answers off the main thread. After about ten seconds the activity is
		// returned in any state.
		await(() -> activity.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != before);
		return activity;
	}

	/** Runs the main looper until the condition holds, about ten seconds at most. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// 1000 rounds of 10 ms give about ten seconds. The condition is checked first, so one that
		// already holds returns at once.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Idling runs what other threads posted to the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The shown dialog (title, text, checkbox, buttons), the URL handed on, and whether the app finished. */
	public static String describe(HybridActivity activity) {
		StringBuilder sb = new StringBuilder();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed earlier dialog stays "latest", so only a showing one is described.
		if (dialog != null && dialog.isShowing()) {
			sb.append("Dialog: ").append(shadowOf(dialog).getTitle()).append(" | ").append(shadowOf(dialog).getMessage());
			CheckBox checkbox = dialog.findViewById(R.id.checkbox);
			if (checkbox != null) {
				sb.append(" | [ ] ").append(checkbox.getText());
			}
			for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
				Button button = dialog.getButton(which);
				// A button slot without a label counts as absent.
				if (button != null && button.getText().length() > 0) {
					sb.append(" | <").append(button.getText()).append(">");
				}
			}
			sb.append("\n");
		}
		// getNextStartedActivity removes the intent it returns, so a second describe won't show it
		// again.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent != null) {
			sb.append("Opened: ").append(intent.getData()).append("\n");
		}
		return sb.append("Finished: ").append(activity.isFinishing()).toString();
	}
}
