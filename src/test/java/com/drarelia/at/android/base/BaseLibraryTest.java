/*
 * Calls the base library from a plain Robolectric Activity, as another app would. setUp first
 * loads the preferences into Statics and then starts a loopback HttpServer that serves fixed
 * bodies under three paths; any other path gets a 404. The handler keeps copies of the messages
 * that dialogs send, so a test can check which button reported what. Other tests check saved
 * files, toasts, started intents, persisted cookies and tracking log lines.
 */
package com.drarelia.at.android.base;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarelia.at.hybridtemplateapplication.R;
import com.drarelia.at.hybridtemplateapplication.statics.Statics;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.actionbarpulltorefresh.library.widget.PullToRefreshProgressBar;

/** The base library, called as another app calls it. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

	/**
	 * The bytes start with the PDF header and are later compared byte for byte with the saved
	 * file.
	 */
	private static final byte[] PDF = "%PDF-1.4 eins zwei".getBytes();
	private Activity activity;
	private HttpServer server;
	private final List<Message> received = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The looper recycles msg after handleMessage returns, so a copy is stored for later
			// checks.
			received.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Statics is filled first because library code reads its values.
		BaseUtils.load_preferences_to_statics(activity);
		// Port 0 lets the system pick a free port, bound to loopback only.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		serve("/doc.pdf", PDF);
		serve("/ad", "{\"querystring\":\"zone=3&size=banner\"}".getBytes());
		serve("/bad", "kein JSON".getBytes());
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			// The length is sent ahead, then the body, and closing the exchange ends the answer.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	private String url(String path) {
		// Reads the port actually bound, since it was chosen at start.
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void download(String path) throws Exception {
		DownloadPDFTask task = new DownloadPDFTask(activity);
		// get blocks until the background work ends, and idle then runs what the task posted to
		// the main looper, such as toasts or the viewer start.
		task.execute(url(path));
		task.get();
		idle();
	}

	@Test
	public void downloadPdfSavesItAndOpensItInAViewer() throws Exception {
		download("/doc.pdf");
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/pdf", viewer.getType());
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		// The file name is fixed, whatever the URL path.
		assertArrayEquals(PDF, Files.readAllBytes(activity.getFileStreamPath("3kundenzonen.pdf").toPath()));
		assertEquals(activity.getFileStreamPath("3kundenzonen.pdf").getPath(), viewer.getData().getPath());

		// The missing path gets a 404 from the server, which is expected to end in a save-failure
		// toast.
		download("/fehlt.pdf");
		assertEquals("PDF konnte nicht gespeichert werden.", ShadowToast.getTextOfLatestToast());

		// With this setting, starting an intent that no activity resolves fails, so the viewer
		// start fails and shows the no-viewer toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		download("/doc.pdf");
		assertEquals("Es ist kein PDF-Viewer installiert.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void filesStreamsAndMd5() throws Exception {
		FileUtils.writeFile(activity, "a.txt", "eins");
		FileUtils.appendFile(activity, "a.txt", "\r\nzwei");
		// The file holds "eins\r\nzwei", which is 4 + 2 + 4 = 10 bytes. readFile returns each line
		// ended by "\n", which also gives 10 characters.
		assertEquals("eins\nzwei\n", FileUtils.readFile(activity, "a.txt"));
		assertEquals(10, FileUtils.fileSize(activity, "a.txt"));
		FileUtils.deleteFile(activity, "a.txt");
		// A deleted file reads as an empty string and has size 0.
		assertEquals("", FileUtils.readFile(activity, "a.txt"));
		assertEquals(0, FileUtils.fileSize(activity, "a.txt"));

		ArrayList<String> list = new ArrayList<String>(Arrays.asList("eins", "zwei"));
		FileUtils.serializeObject(activity, "list.bin", list);
		assertEquals(list, FileUtils.deserializeObject(activity, "list.bin"));
		// A missing file deserializes to null and does not throw.
		assertNull(FileUtils.deserializeObject(activity, "fehlt.bin"));

		// The single byte 0xE4 decodes as ISO-8859-1 to "ä", followed by a line end.
		assertEquals("ä\n", StreamUtils.convertInputStreamToStringISO(new ByteArrayInputStream(new byte[] {(byte) 0xE4})));
		assertNull(StreamUtils.convertInputStreamToString(null));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", SecurityUtils.getMd5Hash("abc"));
		// The hash starts with "00", so this checks that leading zeros stay in the 32 hex digits.
		assertEquals("00411460f7c92d2124a67ea0f4cb5f85", SecurityUtils.getMd5Hash("363"));
	}

	@Test
	public void cookieStorePersistsLastingCookiesOnly() {
		// The expiry is one day ahead, cut to whole seconds.
		Date expiry = new Date((System.currentTimeMillis() / 1000 + 86400) * 1000);
		SelfcareCookieStore store = new SelfcareCookieStore();
		for (String name : new String[] {"lang", "sid", "session"}) {
			BasicClientCookie cookie = new BasicClientCookie(name, name + "-wert");
			cookie.setDomain("carrier.example");
			cookie.setPath(name.equals("sid") ? "/konto" : null);
			// Only "session" has no expiry date, and it is the cookie expected to be dropped on
			// persist.
			cookie.setExpiryDate(name.equals("session") ? null : expiry);
			store.addCookie(cookie);
		}
		store.persist(activity);

		SelfcareCookieStore loaded = new SelfcareCookieStore();
		loaded.init(activity);
		List<Cookie> cookies = loaded.getCookies();
		// Two of the three cookies come back, in the order lang then sid, with sid keeping its
		// path.
		assertEquals(2, cookies.size());
		assertEquals("lang=lang-wert carrier.example null " + expiry, describe(cookies.get(0)));
		assertEquals("sid=sid-wert carrier.example /konto " + expiry, describe(cookies.get(1)));
	}

	private static String describe(Cookie cookie) {
		return cookie.getName() + "=" + cookie.getValue() + " " + cookie.getDomain() + " " + cookie.getPath() + " " + cookie.getExpiryDate();
	}

	@Test
	public void adHelperReadsQueryStringsAndUrlData() throws Exception {
		assertEquals("zone=3&size=banner", H3GAdHelper.getBasisQueryString(url("/ad")));
		// Both a body that is not JSON and a 404 give an empty query string.
		assertEquals("", H3GAdHelper.getBasisQueryString(url("/bad")));
		assertEquals("", H3GAdHelper.getBasisQueryString(url("/fehlt")));
		String device = H3GAdHelper.getLocalDataQueryString();
		assertTrue(device.contains("&man=" + URLEncoder.encode(Build.MANUFACTURER)));
		assertTrue(device.contains("&dev=" + URLEncoder.encode(Build.DEVICE)));
		// The timeout -1 reads the body with a trailing line end, while a 404 with a 500 ms
		// timeout gives null.
		assertEquals("kein JSON\n", H3GAdHelper.convertInputStreamToString(H3GAdHelper.getUrlData(url("/bad"), -1)));
		assertNull(H3GAdHelper.getUrlData(url("/fehlt"), 500));
	}

	@Test
	public void headerTransformerShowsThePullOnTheProgressBar() {
		PullToRefreshProgressBar bar = new PullToRefreshProgressBar(activity, null);
		TextView caption = new TextView(activity);
		caption.setText("Meine Daten");
		H3GHeaderTransformer transformer = new H3GHeaderTransformer(bar, caption);
		transformer.onViewCreated(activity, null);
		assertEquals(View.GONE, bar.getVisibility());

		// A half pull is expected to show progress 25 and the pull hint in place of the caption.
		transformer.onPulled(0.5f);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(25, bar.getProgress());
		assertEquals("Zum Aktualisieren nach unten ziehen", caption.getText().toString());
		transformer.onReleaseToRefresh();
		assertEquals(100, bar.getProgress());
		transformer.onRefreshStarted();
		assertTrue(bar.isIndeterminate());
		assertEquals("Meine Daten", caption.getText().toString());

		// Hiding returns false and resets the bar to gone, 0 and determinate, with the caption
		// restored.
		assertFalse(transformer.hideHeaderView());
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(0, bar.getProgress());
		assertFalse(bar.isIndeterminate());
		assertEquals("Meine Daten", caption.getText().toString());
	}

	/** Shows the dialog, presses the button and returns the message that reached the handler. */
	private Message press(AlertDialog.Builder builder, int which) {
		// The list is cleared so that only this press counts, and null means the button sent
		// nothing.
		received.clear();
		builder.show().getButton(which).performClick();
		idle();
		return received.isEmpty() ? null : received.get(0);
	}

	@Test
	public void dialogsShowTheirTextsAndReportTheirButtons() throws Exception {
		assertEquals(InfoDialog.OK, press(new InfoDialog(activity, "Titel", "Text", handler), BUTTON_POSITIVE).what);
		assertEquals("Titel", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("Text", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(42, press(new InfoDialog(activity, "Titel", "Text", handler, "Weiter", 42), BUTTON_POSITIVE).what);
		// The dialog built without a handler sends nothing, and its long text sits in the scroll
		// view.
		assertNull(press(new InfoDialog(activity, "Titel", "Langer Text", "Schließen"), BUTTON_POSITIVE));
		assertEquals("Langer Text", ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()
				.findViewById(R.id.AlertScrollviewText1)).getText().toString());

		YesNoDialog yesNo = new YesNoDialog(activity, "Frage", "Beenden?", handler, "Ja", "Nein", 1, 2);
		assertEquals(1, press(yesNo, BUTTON_POSITIVE).what);
		assertEquals(2, press(yesNo, BUTTON_NEGATIVE).what);

		// Single quotes are swapped for double quotes so the JSON can be written inline. The third
		// action has a type that ENUM_action_types does not hold.
		Dialog dialog = Statics.jackson_object_mapper_object.readValue(("{'content':'Hallo','button_area':["
				+ "{'text':'Intern','action':{'actionTypeText':'OPEN_URL_INTERNAL','value':'https://intern.example/'}},"
				+ "{'text':'Mehr','action':{'actionTypeText':'NEXT_DIALOG','dialog':{'content':'Zwei'}}},"
				+ "{'text':'Anders','action':{'actionTypeText':'UNBEKANNT'}}]}").replace('\'', '"'), Dialog.class);
		// The three list entries map to the positive, neutral and negative buttons, in that order.
		Message internal = press(new DynamicDialog(activity, handler, dialog), BUTTON_POSITIVE);
		assertEquals(DynamicDialog.DYNAMIC_DIALOG_ACTION_OPEN_URL_INTERNAL, internal.what);
		assertEquals("https://intern.example/", internal.getData().get(Statics.HANDLER_OPEN_URL_INTERNAL));
		Message next = press(new DynamicDialog(activity, handler, dialog), BUTTON_NEUTRAL);
		assertEquals(DynamicDialog.DYNAMIC_DIALOG_ACTION_NEXT_DIALOG, next.what);
		assertEquals("Zwei", ((Dialog) next.getData().get(Statics.HANDLER_DIALOG)).getContent());
		// The unknown action type is expected to behave like CLOSE_DIALOG.
		assertEquals(DynamicDialog.DYNAMIC_DIALOG_ACTION_CLOSE_DIALOG, press(new DynamicDialog(activity, handler, dialog), BUTTON_NEGATIVE).what);

		// An empty checkbox is added. Once it is checked, the negative button is expected to
		// report do-not-show with the dialog content and not its own action.
		dialog.setCheckbox(new Dialog.Checkbox());
		DynamicDialog withCheckbox = new DynamicDialog(activity, handler, dialog);
		AlertDialog shown = withCheckbox.show();
		((CheckBox) shown.findViewById(R.id.checkbox)).setChecked(true);
		received.clear();
		shown.getButton(BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(DynamicDialog.DYNAMIC_DIALOG_ACTION_DO_NOT_SHOW_MESSAGE_AGAIN, received.get(0).what);
		assertEquals("Hallo", received.get(0).getData().get(Statics.HANDLER_DO_NOT_SHOW_MSG_AGAIN_TEXT));
	}

	@Test
	public void neighbourCellsAsJsonLikeString() {
		final List<NeighboringCellInfo> cells = new ArrayList<NeighboringCellInfo>();
		TelephonyManager device = new TelephonyManager(activity) {
			@Override
			public List<NeighboringCellInfo> getNeighboringCellInfo() {
				// An empty list is given as null, which is expected to yield an empty string.
				return cells.isEmpty() ? null : cells;
			}
		};
		assertEquals("", TelephonyUtils.getNeighbourCellInfoString(device));
		// "00010002" is expected as LAC 1 and CID 2, and signal 20 as -113 + 2·20 = -73 dBm. The
		// second cell, built with cid -1 and signal 10, is expected as CID 65535, LAC 0 and -93.
		cells.add(new NeighboringCellInfo(20, "00010002", TelephonyManager.NETWORK_TYPE_GPRS));
		cells.add(new NeighboringCellInfo(10, -1));
		assertEquals("[[{\"CID\":\"2\",\"LAC\":\"1\",\"RXL\":\"-73\"}],[{\"CID\":\"65535\",\"LAC\":\"0\",\"RXL\":\"-93\"}]]",
				TelephonyUtils.getNeighbourCellInfoString(device));
	}

	@Test
	public void trackingEventsReachTheClientOnlyWhenActive() throws Exception {
		OewaSpringSingleton tracking = OewaSpringSingleton.getInstance(activity.getApplicationContext());
		// Runs the same six calls with tracking on and then off, waiting up to 100 × 20 ms for six
		// log lines.
		for (boolean active : new boolean[] {true, false}) {
			tracking.setmActive(active);
			tracking.sendApplicationStart();
			tracking.sendApplicationBackground();
			tracking.sendApplicationForeground();
			tracking.sendApplicationClosed();
			tracking.sendContentPage();
			tracking.sendContentPage("Service/Seite");
			for (int i = 0; i < 100 && ShadowLog.getLogsForTag("SpringMobileOEWA").size() < 6; i++) {
				Thread.sleep(20);
			}
		}
		// This extra wait lets any line from the inactive pass show up before counting.
		Thread.sleep(300);
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpringMobileOEWA")) {
			// Keeps only the text after the "): " prefix of each log line.
			events.add(item.msg.substring(item.msg.indexOf("): ") + 3));
		}
		// Events are logged from other threads in any order, so they are sorted. Exactly six are
		// expected, all from the active pass, and the start event carries no fields.
		events.sort(null);
		assertEquals(Arrays.asList("{ac=spring.BACKGROUND}", "{ac=spring.CLOSED}", "{ac=spring.FOREGROUND}",
				"{cp=Service/Seite}", "{cp=" + Statics.OEWA_SPRING_CONTENT_PAGE + "}", "{}"), events);
	}
}
