/*
 * Stand-in for the 360 game platform SDK (its sign-in, billing and dialogs), which cannot be had
 * here. It keeps what the game hands it and each call it makes, plays offline, and answers each
 * request by the intent's function_code as the platform's screens would: pay (1025) unpaid unless
 * a test sets paid, switch account (258) by signing in a new user with a new access token, quit
 * (2050) with the player's choice, 0 (stay) unless a test sets another. Other requests go
 * unanswered.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfo;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Matrix {
	/** What setActivity handed in; destroy releases both. */
	public static Activity activity;
	public static CPCallBackMgr.MatrixCallBack callBack;
	/** The name of each call the game made, oldest first. */
	public static final List<String> calls = new ArrayList<String>();
	/** Each request intent the game sent, oldest first. */
	public static final List<Intent> requests = new ArrayList<Intent>();
	/** Whether the player pays in the pay screen. */
	public static boolean paid = false;
	/** The player's choice in the quit dialog: 0 keeps playing. */
	public static int quitChoice = 0;

	private static final Map<String, QihooUserInfo> users = new HashMap<String, QihooUserInfo>();

	public static void setActivity(Activity a, CPCallBackMgr.MatrixCallBack cb, boolean debug) {
		activity = a;
		callBack = cb;
		calls.add("setActivity");
	}

	public static void destroy(Context context) {
		activity = null;
		callBack = null;
		calls.add("destroy");
	}

	public static boolean isOnline() {
		return false;
	}

	/** The app key from the manifest's QHOPENSDK_APPKEY meta-data, or null. */
	public static String getAppKey(Context context) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return meta == null ? null : meta.getString("QHOPENSDK_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The user signed in with this access token, or null. */
	public static QihooUserInfo userOf(String accessToken) {
		return users.get(accessToken);
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		requests.add(intent);
		String answer = null;
		try {
			answer = answer(intent.getIntExtra("function_code", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (callback != null && answer != null) {
			callback.onFinished(answer);
		}
	}

	private static String answer(int functionCode) throws JSONException {
		JSONObject json = new JSONObject();
		switch (functionCode) {
		case 1025:
			json.put("error_code", paid ? 0 : 1);
			json.put("error_msg", paid ? "支付成功" : "未支付");
			return json.toString();
		case 258:
			String token = UUID.randomUUID().toString();
			String id = String.valueOf(users.size() + 1);
			users.put(token, new QihooUserInfo(id, "player" + id, ""));
			json.put("errno", 0);
			json.put("data", new JSONObject().put("access_token", token));
			return json.toString();
		case 2050:
			json.put("which", quitChoice);
			json.put("label", quitChoice == 0 ? "继续游戏" : "退出游戏");
			return json.toString();
		default:
			return null;
		}
	}

	public static void statEventInfo(Context context, HashMap<String, String> eventParams) {
		calls.add("statEventInfo");
	}

	public static void onStart(Activity a) {
		calls.add("onStart");
	}

	public static void onResume(Activity a) {
		calls.add("onResume");
	}

	public static void onPause(Activity a) {
		calls.add("onPause");
	}

	public static void onStop(Activity a) {
		calls.add("onStop");
	}

	public static void onRestart(Activity a) {
		calls.add("onRestart");
	}

	public static void onNewIntent(Activity a, Intent intent) {
		calls.add("onNewIntent");
	}

	public static void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}
}
