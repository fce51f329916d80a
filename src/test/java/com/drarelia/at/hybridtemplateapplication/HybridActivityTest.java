package com.drarelia.at.hybridtemplateapplication;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static com.drarelia.at.hybridtemplateapplication.HybridStart.describe;
import static com.drarelia.at.hybridtemplateapplication.HybridStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import hybridbackend.HybridBackend;

import java.io.File;
import java.net.ServerSocket;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher, started as Android starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {

	/**
	 * The describe output of a plain start: no dialog, the answer's URL given to the browser, and
	 * the app finished.
	 */
	private static final String BROWSER = "Opened: https://www.carrier.example/spotifyanmeldung/?hybrid=1\nFinished: true";
	private final ObjectMapper mapper = new ObjectMapper();
	private File data;
	private ObjectNode root;
	private ObjectNode app;
	private HybridBackend backend;

	@Before
	public void startBackend() throws Exception {
		// A fresh temp file per test keeps edits away from the default data file.
		data = File.createTempFile("backend", ".json");
		backend = new HybridBackend(data);
		HybridStart.useBackend(backend);
		root = (ObjectNode) mapper.readTree(new File(HybridBackend.DEFAULT_DATA_FILE));
		app = (ObjectNode) root.get(Statics.HYBRID_BACKEND_APPLICATION_NAME);
		// Saves the unchanged copy so the backend serves the default data from the start.
		save();
	}

	@After
	public void stopBackend() {
		backend.stop();
		data.delete();
	}

	private void save() throws Exception {
		mapper.writeValue(data, root);
	}

	private JsonNode json(String text) throws Exception {
		// Single quotes let the JSON be written inline in Java strings.
		return mapper.readTree(text.replace('\'', '"'));
	}

	/** Starts the app and presses the given buttons of the dialogs that it shows, one by one. */
	private static HybridActivity launchAndPress(int... buttons) throws Exception {
		HybridActivity activity = launch();
		for (int button : buttons) {
			// Takes the latest dialog on each press, so a NEXT_DIALOG chain is pressed through in
			// order.
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void offlineStartShowsNoInternetDialogWhoseButtonEndsTheApp() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// The dialog waits for input, so the app is not finished yet. Pressing OK on a new start
		// finishes it.
		assertEquals("Dialog: Keine Internetverbindung | Bitte prüfen Sie Ihre Internetverbindung und starten Sie die App erneut. | <OK>\nFinished: false",
				describe(launch()));
		assertEquals("Finished: true", describe(launchAndPress(BUTTON_POSITIVE)));
	}

	@Test
	public void onlineStartKeepsTheAnswerAndOpensItsUrlInTheBrowser() throws Exception {
		assertEquals(BROWSER, describe(launch()));
		// The web view timeout of the answer is stored.
		assertEquals(15000, preferences().getInt(Statics.PREF_NAME_TIMEOUT_WEBVIEW, 0));
		// An answer without a URL keeps the stored one.
		app.remove("ulr");
		save();
		// Without "ulr" in the answer, the URL stored by the first start is opened.
		assertEquals(BROWSER, describe(launch()));
	}

	@Test
	public void failedStartupCallShowsFailureDialogWhoseButtonEndsTheApp() throws Exception {
		String startUpCallUrl = Statics.START_UP_CALL_URL;
		// Closing the socket frees its port, so a connection to it is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Statics.START_UP_CALL_URL = "http://127.0.0.1:" + closed.getLocalPort() + HybridBackend.START_UP_PATH;
		assertStartUpCallFailed();
		Statics.START_UP_CALL_URL = startUpCallUrl;
		// A timeout that is not a number and a missing application node are both expected to give
		// the same failure dialog.
		app.put("webViewTimeoutMS", "kein Wert");
		save();
		assertStartUpCallFailed();
		root.remove(Statics.HYBRID_BACKEND_APPLICATION_NAME);
		save();
		assertStartUpCallFailed();
	}

	private void assertStartUpCallFailed() throws Exception {
		assertTrue(describe(launch()).startsWith("Dialog: Information | Der Dienst ist derzeit nicht erreichbar."));
		assertEquals("Finished: true", describe(launchAndPress(BUTTON_POSITIVE)));
	}

	@Test
	public void newMessagesVersionIsFetchedOnceAndUsedOnTheNextStart() throws Exception {
		ObjectNode messages = (ObjectNode) app.get("messages").get("values");
		messages.put("BTN_ok_text", "Verstanden");
		save();
		assertEquals(BROWSER, describe(launch()));
		// Waits for both background loads: messages stored at 1.1 and links at 1.0.
		HybridStart.await(() -> "1.1".equals(preferences().getString(Statics.PREF_NAME_MESSAGES_VERSION, null))
				&& "1.0".equals(preferences().getString(Statics.PREF_NAME_LINKS_VERSION, null)));
		assertEquals("1.1", preferences().getString(Statics.PREF_NAME_MESSAGES_VERSION, null));
		messages.put("BTN_ok_text", "Nicht geholt");
		save();
		assertEquals(BROWSER, describe(launch()));
		// Gives a fetch time to finish, if the second start began one.
		Thread.sleep(300);
		root.remove(Statics.HYBRID_BACKEND_APPLICATION_NAME);
		save();
		// This start fails and shows the failure dialog, whose button uses the stored text
		// "Verstanden". So the first fetch was kept and the second text was never fetched.
		assertTrue(describe(launch()).endsWith("<Verstanden>\nFinished: false"));
	}

	@Test
	public void backendDialogShowsAndEachButtonDoesItsAction() throws Exception {
		app.put("userMessageDialog", json("{'title':'Neu','content':'Hallo','icon_type':'INFO','button_area':["
				+ "{'text':'Ende','action':{'actionTypeText':'CLOSE_APPLICATION'}},"
				+ "{'text':'Weiter','action':{'actionTypeText':'CLOSE_DIALOG'}},"
				+ "{'text':'Mehr','action':{'actionTypeText':'NEXT_DIALOG','dialog':{'title':'Zwei','content':'Mehr?','button_area':["
				+ "{'text':'Markt','action':{'actionTypeText':'OPEN_MARKET','value':'market://details?id=a'}},"
				+ "{'text':'Link','action':{'actionTypeText':'OPEN_URL_EXTERNAL','value':'https://link.example/'}},"
				+ "{'text':'Merken','action':{'actionTypeText':'DO_NOT_SHOW_MESSAGE_AGAIN'}}]}}}]}"));
		save();
		assertEquals("Dialog: Neu | Hallo | <Ende> | <Weiter> | <Mehr>\nFinished: false", describe(launch()));
		// icon_type INFO selects the info drawable.
		assertEquals(R.drawable.dialog_info, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getIconId());
		// The first button, "Ende", has CLOSE_APPLICATION. The second, "Weiter", closes the dialog
		// and the start goes on to the browser.
		assertEquals("Finished: true", describe(launchAndPress(BUTTON_POSITIVE)));
		assertEquals(BROWSER, describe(launchAndPress(BUTTON_NEUTRAL)));
		assertEquals("Dialog: Zwei | Mehr? | <Markt> | <Link> | <Merken>\nFinished: false", describe(launchAndPress(BUTTON_NEGATIVE)));
		assertEquals("Opened: market://details?id=a\nFinished: true", describe(launchAndPress(BUTTON_NEGATIVE, BUTTON_POSITIVE)));
		assertEquals("Opened: https://link.example/\nFinished: true", describe(launchAndPress(BUTTON_NEGATIVE, BUTTON_NEUTRAL)));
		// "Merken" without a checkbox ends in the plain start.
		assertEquals(BROWSER, describe(launchAndPress(BUTTON_NEGATIVE, BUTTON_NEGATIVE)));

		app.put("userMessageDialog", json("{'content':'Einmal','checkbox':{'text':'Nicht mehr anzeigen'},'button_area':["
				+ "{'text':'OK','action':{'actionTypeText':'CLOSE_DIALOG'}}]}"));
		save();
		HybridActivity activity = launch();
		assertTrue(describe(activity).endsWith("Einmal | [ ] Nicht mehr anzeigen | <OK>\nFinished: false"));
		((CheckBox) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.checkbox)).setChecked(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With the box checked, OK goes on to the browser. The next start skips the dialog because
		// its hash is stored.
		assertEquals(BROWSER, describe(activity));
		assertEquals(BROWSER, describe(launch()));
	}
}
