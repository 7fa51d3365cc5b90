/*
 * Robolectric tests for GameActivity that call the methods Unity calls, such as pay and exit, and
 * feed the 360 callbacks JSON answers. They then check the request intents and lifecycle calls
 * recorded on Matrix, the messages sent through UnityPlayer, toasts, dialogs and the activity's
 * static token flags. Matrix keeps its records in static lists, and its paid and quitChoice fields
 * choose the answers, so startScreen resets them all. Answers that are posted to the main looper
 * are seen only after idle runs it.
 */
package com.vellalia.daybrook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;

import com.dalbevex.Analyze.manager.GlobalParams;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unity3d.player.UnityPlayer;
import com.vellalia.daybrook.qihu360.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game screen, driven as Unity's C# code and the 360 SDK call it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	/** The stand-ins and the screen keep state in statics; each test starts from a clean one. */
	@Before
	public void startScreen() {
		Matrix.calls.clear();
		Matrix.requests.clear();
		Matrix.paid = false;
		Matrix.quitChoice = 0;
		UnityPlayer.messages.clear();
		// Both flags are static and some tests set them false, so they are restored before the
		// next screen starts.
		GameActivity.isAccessTokenValid = true;
		GameActivity.isQTValid = true;
		// setup hands the activity to Matrix, which is why setActivity heads Matrix.calls in the
		// lifecycle test.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	private Intent lastRequest() {
		return Matrix.requests.get(Matrix.requests.size() - 1);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsUnityAndHandsTheActivityTo360() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertEquals("1张票券", activity.getBillName("1"));
		assertSame(activity, Matrix.activity);
		assertSame(activity.mSDKCallback, Matrix.callBack);
		// Starting the game screen also sets the analytics channel to "360".
		assertEquals("360", GlobalParams.DALBEVEX_CHANNEL);
	}

	@Test
	public void paidPurchaseTellsUnity() {
		Matrix.paid = true;
		// Given only a product id, pay fills in the price and name itself: product "2" goes out as
		// amount "500".
		activity.pay("2");
		idle();
		Intent pay = lastRequest();
		assertEquals(1025, pay.getIntExtra("function_code", 0));
		assertEquals("500", pay.getStringExtra("amount"));
		assertEquals("5张票券", pay.getStringExtra("product_name"));
		assertEquals("2", pay.getStringExtra("product_id"));
		assertEquals("Daybrook", pay.getStringExtra("app_name"));
		assertEquals(1, UnityPlayer.messages.size());
		// A paid answer sends Unity's Hegemon object PurchaseCallBack with the product id, and
		// billTempAction is emptied once it is handled.
		assertArrayEquals(new String[] { "Hegemon", "PurchaseCallBack", "2" },
				UnityPlayer.messages.get(0));
		assertEquals("", activity.billTempAction);
	}

	@Test
	public void unpaidPurchaseShowsTheAnswer() {
		// The five-argument pay still sends product "1" as amount "200". An unpaid answer shows a
		// toast with the product and its status, and tells Unity nothing.
		activity.pay("1", "", "CMCC001", "UNICOM001", "EGAME001");
		idle();
		assertEquals("200", lastRequest().getStringExtra("amount"));
		assertEquals(activity.getString(R.string.pay_callback_toast, 1, "未支付"),
				ShadowToast.getTextOfLatestToast());
		assertTrue(UnityPlayer.messages.isEmpty());
	}

	@Test
	public void payAnswersWithTokenErrorsBadOrNoData() {
		// Error code 4010201 clears isAccessTokenValid and 4009911 clears isQTValid, each with its
		// own toast. Text that is not JSON shows the format-error toast.
		activity.mPayCallback.onFinished("{\"error_code\":4010201}");
		assertFalse(GameActivity.isAccessTokenValid);
		assertEquals(activity.getString(R.string.access_token_invalid),
				ShadowToast.getTextOfLatestToast());

		activity.mPayCallback.onFinished("{\"error_code\":4009911}");
		assertFalse(GameActivity.isQTValid);
		assertEquals(activity.getString(R.string.qt_invalid), ShadowToast.getTextOfLatestToast());

		activity.mPayCallback.onFinished("not json");
		assertEquals(activity.getString(R.string.data_format_error),
				ShadowToast.getTextOfLatestToast());

		// An empty answer shows no toast at all, which the unchanged toast count proves.
		int shown = ShadowToast.shownToastCount();
		activity.mPayCallback.onFinished("");
		assertEquals(shown, ShadowToast.shownToastCount());
		assertTrue(UnityPlayer.messages.isEmpty());
	}

	@Test
	public void onlySuccessSendsPurchaseCallBack() {
		activity.billTempAction = "3";
		// Failure and success both empty billTempAction, but only success sends PurchaseCallBack
		// with the stored action.
		activity.billResultFailed();
		idle();
		assertTrue(UnityPlayer.messages.isEmpty());
		assertEquals("", activity.billTempAction);

		activity.billTempAction = "4";
		activity.billResultSuccess();
		idle();
		assertArrayEquals(new String[] { "Hegemon", "PurchaseCallBack", "4" },
				UnityPlayer.messages.get(0));
		assertEquals("", activity.billTempAction);
	}

	@Test
	public void quitStaysOnZeroAndEndsOtherwise() {
		// Quit choice 0 keeps the activity open. Choice 1 finishes it and kills the process, which
		// ShadowProcess records.
		activity.exit("360");
		assertEquals(2050, lastRequest().getIntExtra("function_code", 0));
		assertFalse(activity.isFinishing());

		Matrix.quitChoice = 1;
		activity.exit("360");
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void switchAccountFetchesTheUserForTheNextPay() {
		// Calling the callback registered with Matrix with 258 makes the activity send its own
		// request with that code and show a progress dialog. The dialog closes once the user
		// lookup finishes on the looper.
		Matrix.callBack.execute(activity, 258, "");
		assertEquals(258, lastRequest().getIntExtra("function_code", 0));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		idle();
		assertFalse(progress.isShowing());
		// The user id fetched after the switch goes into the next pay request as qihoo_user_id.
		String id = activity.mQihooUserInfo.getId();
		activity.pay("1");
		idle();
		assertEquals(id, lastRequest().getStringExtra("qihoo_user_id"));
	}

	@Test
	public void cancelledOrTokenlessSwitchFetchesNothing() {
		// The switch callback is private, so it is read by reflection. errno -1 and a reply
		// without a token both stop before any dialog or lookup, leaving the token and the user
		// null.
		IDispatcherCallback switched = ReflectionHelpers.getField(activity, "mAccountSwitchCallback");
		switched.onFinished("{\"errno\":-1}");
		switched.onFinished("{\"errno\":0,\"data\":{}}");
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(activity.mAccessToken);
		assertNull(activity.mQihooUserInfo);
	}

	@Test
	public void lifecycleIsPassedTo360AndDestroyReleasesIt() {
		// Each lifecycle step is forwarded to Matrix in order. destroy then releases the activity
		// and callback that were registered at start.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("setActivity", "onStart", "onResume", "onPause", "onStop",
				"onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult", "onPause",
				"onStop", "destroy"), Matrix.calls);
		assertNull(Matrix.activity);
		assertNull(Matrix.callBack);
	}

	@Test
	public void billLookUps() {
		// The highest id used, "11", maps to the last of the eleven CMCC codes in
		// BillCodeConstant.
		assertEquals("鞋传奇", activity.getBillName("7"));
		assertEquals(1f, activity.getBillPriceFloat("10"), 0f);
		assertEquals("30", activity.getBillPriceString("6"));
		assertEquals("6", activity.getCodeBillPrice("11"));
		assertEquals("CMCC011", activity.getCodeCMCC("11"));
	}
}
