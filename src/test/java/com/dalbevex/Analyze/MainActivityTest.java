/*
 * Robolectric tests that start MainActivity with xUtils and SDK statics reset, press its buttons
 * by id, and check the results. They look at the event database, the preferences, toasts, the log
 * and a local HTTP server. Starting the screen already stores one login and one device event, so
 * counts and upload reports include those two rows. Uploads answer on the main looper, which await
 * keeps running. A test that starts an AnalyticsServer has it stopped in stopServer.
 */
package com.dalbevex.Analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;

import com.dalbevex.Analyze.api.DalbevexAnalyze;
import com.dalbevex.Analyze.api.STGAAccount;
import com.dalbevex.Analyze.api.STGAMission;
import com.dalbevex.Analyze.bean.entity.User;
import com.dalbevex.Analyze.bean.events.BaseEvent;
import com.dalbevex.Analyze.bean.events.BillingEvent;
import com.dalbevex.Analyze.bean.events.CheckpointEvent;
import com.dalbevex.Analyze.bean.events.DeviceEvent;
import com.dalbevex.Analyze.bean.events.GradeEvent;
import com.dalbevex.Analyze.bean.events.LoginEvent;
import com.dalbevex.Analyze.bean.events.LogoutEvent;
import com.dalbevex.Analyze.bean.events.PropEvent;
import com.dalbevex.Analyze.bean.events.RegisterEvent;
import com.dalbevex.Analyze.bean.events.VirtualCoinEvent;
import com.dalbevex.Analyze.manager.DalbevexDbManager;
import com.dalbevex.Analyze.manager.GlobalParams;
import com.dalbevex.Analyze.manager.OperatorUtils;
import com.dalbevex.Analyze.manager.SharedPreferencesUtils;
import com.dalbevex.Analyze.manager.Utiles;
import com.dalbevex.Analyze.net.NetConstants;
import com.vellalia.daybrook.qihu360.R;

import analytics.AnalyticsServer;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.db.DbManagerImpl;
import org.xutils.x;

/**
 * The analytics SDK's test screen, driven by its buttons and lifecycle as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AnalyticsServer server;

	/** xUtils and the SDK keep state in statics; each test starts from a clean one. */
	@Before
	public void startScreen() {
		// Clearing x.Ext.app and the DAO map lets xUtils set itself up again for this test's
		// Application instead of keeping a DbManager from an earlier test.
		ReflectionHelpers.setStaticField(x.Ext.class, "app", null);
		((Map<?, ?>) ReflectionHelpers.getStaticField(DbManagerImpl.class, "DAO_MAP")).clear();
		// A null singleton makes DalbevexDbManager create a fresh instance on the new database.
		ReflectionHelpers.setStaticField(DalbevexDbManager.class, "instance", null);
		// Without these resets, the device id, the account's user and any open checkpoint would
		// carry over from the previous test. Empty or fresh values match a first start.
		ReflectionHelpers.setStaticField(Utiles.class, "deviceId", "");
		ReflectionHelpers.setStaticField(STGAAccount.class, "user", new User());
		ReflectionHelpers.setStaticField(STGAMission.class, "checkpoinEvent", null);
		// Set before the activity starts, so every saved event carries "default" unless a test
		// changes it.
		GlobalParams.DALBEVEX_CHANNEL = "default";
		// An installed app has a signing certificate; Robolectric's package has none.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.signatures = new Signature[] { new Signature("abc".getBytes()) };
		// setup runs create, start, postCreate and resume. The certificate therefore has to be in
		// place before this line, and the start rows already exist when a test body begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private void startServer() throws Exception {
		// Listening on the port of NetConstants.BASE_URI lets the SDK's own upload address reach
		// this server unchanged.
		server = new AnalyticsServer(URI.create(NetConstants.BASE_URI).getPort());
	}

	private void click(int id) {
		// performClick runs the button's listener synchronously on the test thread, so its saves
		// are visible right after.
		activity.findViewById(id).performClick();
	}

	private static <T extends BaseEvent> List<T> rows(Class<T> type) {
		@SuppressWarnings("unchecked")
		List<T> list = (List<T>) DalbevexDbManager.getInstance().find(type);
		return list;
	}

	private static int count(Class<? extends BaseEvent> type) {
		List<?> list = DalbevexDbManager.getInstance().find(type);
		// A null list counts as zero, as well as an empty one.
		return list == null ? 0 : list.size();
	}

	/** Runs the main looper, where xUtils answers, until the condition holds. */
	private static void await(Callable<Boolean> condition) throws Exception {
		// At most 200 rounds of 25 ms, about five seconds, before the assertion below fails with
		// "timed out". The sleep gives the HTTP thread time between looper runs.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue("timed out", condition.call());
	}

	private static boolean logged(String start) {
		// Only the tag "Testi" is searched, so failedUploadKeepsTheEvents passes only if LogUtils
		// writes under that tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Testi")) {
			if (item.msg.startsWith(start)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startInitsSdkAndShowsSignature() {
		// These values are set by the SDK start-up inside setup. getNextStartedService shows that
		// starting the screen also started DalbevexService.
		assertEquals("xingji", GlobalParams.DALBEVEX_GAME_ID);
		assertEquals("default", GlobalParams.DALBEVEX_CHANNEL);
		assertEquals(DalbevexService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		// MD5 of the certificate bytes "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72",
				((EditText) activity.findViewById(R.string.gc_billing_is_no_sound)).getText().toString());
	}

	@Test
	public void sessionSavesLoginDeviceOnceAndLogout() {
		// Setup gives one login and one device event. Pausing saves a logout with a play time in
		// seconds, under a minute. Resuming adds a second login but no second device event.
		assertEquals(1, count(LoginEvent.class));
		assertEquals(1, count(DeviceEvent.class));
		controller.pause();
		LogoutEvent logout = rows(LogoutEvent.class).get(0);
		assertTrue("gameTime " + logout.gameTime, logout.gameTime >= 0 && logout.gameTime < 60);
		assertEquals("android", logout.deviceType);

		controller.resume();
		assertEquals(2, count(LoginEvent.class));
		assertEquals(1, count(DeviceEvent.class));
	}

	@Test
	public void loginKeepsTheLevel() {
		click(R.string.gc_billing_info_sms_2);
		controller.pause().resume();
		// Index 1 is the login saved by this resume; index 0 is setup's. It carries level 10, set
		// by the button.
		LoginEvent login = rows(LoginEvent.class).get(1);
		assertEquals(Integer.valueOf(10), login.currentLevel);
		assertEquals("android", login.deviceType);
	}

	@Test
	public void registerSavesTheAccount() {
		// The same click saves a RegisterEvent and sets the name on STGAAccount's static user,
		// which startScreen replaces with a new User.
		click(R.string.gc_billing_title);
		RegisterEvent event = rows(RegisterEvent.class).get(0);
		assertEquals("23", event.uid);
		assertEquals("大陆服", event.server);
		assertEquals("北京", event.area);
		assertEquals(2, event.gender);
		assertEquals(18, event.age);
		assertEquals("玩家李小明", STGAAccount.getUser().name);
	}

	@Test
	public void levelRetainTimeIsZeroFirstThenSecondsSinceLastChange() {
		click(R.string.gc_billing_info_sms_2);
		// Moving the stored change time back 5000 ms makes the second grade event's retainTime at
		// least 5 seconds. The first event, with no earlier change, has 0.
		SharedPreferencesUtils.saveLong(activity, "currentLevel", Utiles.getCurrentTime() - 5000);
		click(R.string.gc_billing_info_sms_2);
		List<GradeEvent> grades = rows(GradeEvent.class);
		assertEquals(Integer.valueOf(0), grades.get(0).retainTime);
		assertEquals(Integer.valueOf(10), grades.get(0).currentLevel);
		int retain = grades.get(1).retainTime;
		assertTrue("retainTime " + retain, retain >= 5 && retain < 60);
	}

	@Test
	public void billingSavesAndUploadsAtOnce() throws Exception {
		startServer();
		click(R.string.gc_billing_title_2);
		// Saved at once; the reply clears it later, on the main looper.
		BillingEvent billing = rows(BillingEvent.class).get(0);
		assertEquals(100, billing.money);
		assertEquals("计费事件1111", billing.event);
		await(() -> !server.received.isEmpty());
		assertEquals("xingji 4:1 2:1 5:1", server.received.get(0));
		await(() -> DalbevexDbManager.getInstance().getEventSize() == 0);
	}

	@Test
	public void checkpointSavesOnePairOnly() {
		// Pressed before the start button, this saves nothing. After a start, the first press
		// saves one event, and a second press without a new start saves none.
		click(R.string.gc_billing_info_sms_1);
		assertEquals(0, count(CheckpointEvent.class));

		click(R.string.gc_billing_sending);
		click(R.string.gc_billing_info_sms_1);
		click(R.string.gc_billing_info_sms_1);
		List<CheckpointEvent> events = rows(CheckpointEvent.class);
		assertEquals(1, events.size());
		assertEquals("第一关", events.get(0).pointname);
		assertEquals("失败", events.get(0).result);
		assertEquals("陷阱死亡", events.get(0).reason);
		int gameTime = events.get(0).gameTime;
		assertTrue("gameTime " + gameTime, gameTime >= 0 && gameTime < 60);
	}

	@Test
	public void propAndVirtualCoinAreSaved() {
		click(R.string.gc_billing_info_sms_3);
		PropEvent prop = rows(PropEvent.class).get(0);
		assertEquals("道具名称：爆菊枪", prop.propName);
		assertEquals(Integer.valueOf(1), prop.tradeType);
		assertEquals(Integer.valueOf(6), prop.price);

		click(R.string.gc_billing_info_sms_4);
		VirtualCoinEvent coin = rows(VirtualCoinEvent.class).get(0);
		assertEquals(Integer.valueOf(2), coin.changeType);
		assertEquals(Integer.valueOf(10), coin.num);
		assertEquals(Integer.valueOf(90), coin.coin);
	}

	@Test
	public void queryToastsCountPerType() {
		// The button id comes from another module's R class. The toast lists a count per type for
		// the two start rows.
		click(com.dalbevex.redeem.sdk.R.string.app_name);
		assertEquals("结果:\ntype:2  num:1\ntype:5  num:1", ShadowToast.getTextOfLatestToast());
		assertEquals(2, DalbevexDbManager.getInstance().getEventSize());
		assertEquals(2, DalbevexDbManager.getInstance().getEventTypeSize());
	}

	@Test
	public void clearDropsEveryTableAndSavingWorksAgain() {
		// After the clear, findAll is empty, yet the next save still succeeds and is counted.
		click(R.string.g_class_name);
		assertTrue(DalbevexDbManager.getInstance().findAll().isEmpty());
		click(R.string.gc_billing_info_sms_3);
		assertEquals(1, DalbevexDbManager.getInstance().getEventSize());
	}

	@Test
	public void uploadButtonSendsEverythingAndClearsOn200() throws Exception {
		startServer();
		click(R.string.gc_billing_islow_version);
		// The report is read only after the rows are cleared, because the clear proves the request
		// was handled and answered "200".
		await(() -> DalbevexDbManager.getInstance().getEventSize() == 0);
		assertEquals("xingji 2:1 5:1", server.received.get(0));
	}

	@Test
	public void serviceUploadsWhenStarted() throws Exception {
		startServer();
		// startCommand runs onStartCommand. An upload arriving shows that
		// GlobalParams.is_auto_upload is true after setup.
		Robolectric.buildService(DalbevexService.class).create().startCommand(0, 1);
		await(() -> !server.received.isEmpty());
	}

	@Test
	public void failedUploadKeepsTheEvents() throws Exception {
		// No server is started, so the connection fails. onError logs it, and the two start rows
		// stay.
		click(R.string.gc_billing_islow_version);
		await(() -> logged("upload failed"));
		assertEquals(2, DalbevexDbManager.getInstance().getEventSize());
	}

	@Test
	public void nothingStoredSendsNothing() throws Exception {
		startServer();
		click(R.string.g_class_name);
		click(R.string.gc_billing_islow_version);
		// Nothing signals a request that was never sent, so the test sleeps briefly and runs the
		// looper once before checking that none arrived.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.received.isEmpty());
	}

	@Test
	public void channelIsStampedOnEveryEvent() {
		assertEquals("default", rows(LoginEvent.class).get(0).channel);
		// The next saved event carries "360", so the channel is read when an event is saved, not
		// when the screen starts.
		DalbevexAnalyze.setChannelID("");
		DalbevexAnalyze.setChannelID("360");
		click(R.string.gc_billing_info_sms_3);
		assertEquals("360", rows(PropEvent.class).get(0).channel);
	}

	@Test
	public void channelReadersAnswerWithoutMetaData() {
		// The app's manifest declares no meta-data.
		assertEquals("", OperatorUtils.getCmChannel(activity));
		assertEquals("", OperatorUtils.getGlChannel(activity));
		assertEquals("0", OperatorUtils.getUtChannel(activity));
	}

	@Test
	public void timeDifferenceIgnoresTheTimeZone() {
		TimeZone zone = TimeZone.getDefault();
		// With the zone at UTC+8, a formatter in the default zone would print 08:01:30 for a
		// 90-second difference. The expected 00:01:30 rules that out.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			assertEquals("1970-01-01 00:01:30", Utiles.getTimeDifference(Utiles.getCurrentTime() - 90000));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
