/*
 * Runs a Unity game activity that hosts the Matrix platform SDK and the DalbevexBilling SDK, and
 * turns purchase requests from the game into Matrix pay screens. A purchase goes pay(action) →
 * handler message HANDLER_BILLING_PAY_OTHER → doSdkPay → mPayCallback → billResultSuccess →
 * handler message HANDLER_BILLING_RESULT → UnityPlayer.UnitySendMessage. Login and account-switch
 * callbacks store mAccessToken and then fetch mQihooUserInfo, whose id is later sent as the payer.
 * All steps share billTempAction, the product maps filled by initBillCode, and the static token
 * flags. Every lifecycle callback is also forwarded to Matrix.
 */
package com.vellalia.daybrook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.dalbevex.billing.OnPayCallback;
import cn.dalbevex.billing.DalbevexBilling;
import cn.dalbevex.billing.domain.BillingPayBean;
import cn.dalbevex.billing.domain.BillingResultBean;
import cn.dalbevex.billing.domain.PayChannelType;
import cn.dalbevex.billing.utils.LogUtils;

import com.vellalia.daybrook.qihu360.R;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.demosp.payment.QihooPayInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.ProgressUtil;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfoListener;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfoTask;
import com.qihoo.gamecenter.sdk.demosp.utils.Utils;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.dalbevex.Analyze.api.DalbevexAnalyze;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UnityPlayerActivity, so the Unity player lifecycle runs through the super calls that
 * each override makes before notifying Matrix.
 */
public class GameActivity extends UnityPlayerActivity {
	private final static String TAG = "SdkUserBaseActivity";
	/**
	 * These flags are static, so every instance shares them. mPayCallback clears them on the
	 * token-invalid error codes and sets them again on other errors, and getUserInfo also sets
	 * them. doSdkPay refuses to pay while either one is false and Matrix is online.
	 */
	protected static boolean isAccessTokenValid = true;
	protected static boolean isQTValid = true;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity. Billing
	 * steps and SDK result callbacks therefore all run there in the order they were posted, which
	 * keeps billTempAction consistent between a pay request and its result.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Log.i("Testi", "msg.what：" + msg.what);

			// This branch is for the DalbevexBilling path. The listener is set again before every
			// pay call and turns each billing result into a HANDLER_BILLING_RESULT message, so
			// both payment paths end in the same result branch.
			if (msg.what == HANDLER_BILLING_PAY) { // 自有支付
				BillingPayBean payBean = (BillingPayBean) msg.obj;
				DalbevexBilling.getInstance().setOnPayListener(
						new OnPayCallback() {
							@Override
							public void onPayResult(BillingResultBean result) {
								mHandler.obtainMessage(HANDLER_BILLING_RESULT, result)
										.sendToTarget();
							}

						});
				DalbevexBilling.getInstance().pay(payBean);

			} else if (msg.what == HANDLER_BILLING_PAY_OTHER) { // 第三方支付（360支付）
				// The action is saved in billTempAction before doSdkPay. getQihooPay reads it as
				// the product id, and the billResult* methods copy it into the result bean. An
				// action that is not in the maps has no price, so getBillPriceFloat throws here.
				BillingPayBean payBean = (BillingPayBean) msg.obj;
				String billAction = payBean.action;
				billTempAction = payBean.action;
				String billNames = getBillName(billAction);
				float price = getBillPriceFloat(billAction);
				String priceStr = getBillPriceString(billAction);
				// The amount is the price string with "00" appended, so action "3" with price "10"
				// is sent as "1025"-coded pay with amount "1000", and action "10" with price "1"
				// is sent as "100". The pay is shown in portrait (false) and uses whatever user
				// info the last login fetched.
				doSdkPay(mQihooUserInfo, false,
						1025, priceStr + "00", billNames);
			} else if (msg.what == HANDLER_BILLING_RESULT) {// 支付回调
				// status is 1, 2 or 3 when the bean comes from billResultSuccess, billResultFailed
				// or billResultCancelled.
				BillingResultBean result = (BillingResultBean) msg.obj;
				LogUtils.i("handleMessage--payCode:" + result.payCode
						+ "  action:" + result.action + "");
				// Only status 1 reaches the game: the Unity object "Hegemon" gets
				// "PurchaseCallBack" with the purchased action as its argument. Other statuses are
				// dropped without notice.
				switch (result.status) {
				case 1: // 支付成功
					UnityPlayer.UnitySendMessage("Hegemon",
							"PurchaseCallBack", result.action);
					break;
				default:
					break;
				}
				// The action is cleared after every result, success or not, so a later result with
				// no pending pay carries an empty action.
				billTempAction = "";
			}

		};
	};

	public static final String SHOW_CHAT_FROM_QINJIA = "show_im_from_qinjia";
	/**
	 * These values are the message.what codes that mHandler dispatches on. HANDLER_BILLING_PAY
	 * goes to DalbevexBilling, HANDLER_BILLING_PAY_OTHER goes to the Matrix pay screen, and
	 * HANDLER_BILLING_RESULT delivers the outcome to Unity.
	 */
	public static final int HANDLER_BILLING_RESULT = 0;
	public static final int HANDLER_BILLING_PAY = 1;// 自有的支付
	public static final int HANDLER_BILLING_PAY_OTHER = 2;// 第三方的支付

	/**
	 * Holds this activity so that toasts in anonymous callbacks have a Context. It is set in
	 * onCreate before any SDK call can return.
	 */
	Activity activity;
	/**
	 * Written by the login and switch-account callbacks from the SDK result JSON, and null when
	 * parsing fails. getUserInfo reads it to fetch the profile.
	 */
	protected String mAccessToken = null;// demo所使用的access_token
	private boolean mIsInOffline = false;// 是否处于离线模式
	/**
	 * Stays null until getUserInfo succeeds, and the login callback resets it to null. Its id
	 * becomes the payer id in getQihooPay, and checkLoginInfo rejects it while online when it is
	 * null or invalid.
	 */
	protected QihooUserInfo mQihooUserInfo;// 用户所授权信息，如nickname,avatar等等

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must come first so that the Unity player exists before the SDKs are given
		// this activity.
		super.onCreate(savedInstanceState);
		activity = this;
		init();
		DalbevexAnalyze.setChannelID("360");
	}

	public void init() {
		initBillCode();
		// initBillCode runs before the SDKs are set up, so the lookup maps are full before any pay
		// request can come in.
		DalbevexBilling.getInstance().initBillingSDK(this); // 初始化自有支付SDK
		// mSDKCallback is registered here, and that is how the platform can ask the game to switch
		// accounts later.
		Matrix.setActivity(this, mSDKCallback, false);// 初始化360平台
	}

	/**
	 * These are parallel arrays: billnames[i], billPrices[i] and billCodeParam[i] describe the
	 * same product, and initBillCode joins them by index. For example, key "6" maps to "55张票券" at
	 * price "30". Every array must keep the same length and order.
	 */
	private String[] billnames = new String[] { "1张票券", "5张票券", "12张票券",
			"20张票券", "30张票券", "55张票券", "鞋传奇", "衣服传奇", "护腿碎片", "新手礼包", "超值礼包" };

	private String[] billPrices = new String[] { "2", "5", "10", "15", "20",
			"30", "20", "20", "30", "1", "6" };

	private String[] billCodeParam = new String[] { "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "10", "11" };

	/**
	 * Each map is keyed by an action string from billCodeParam ("1" to "11"), and initBillCode
	 * fills all five in one pass.
	 */
	private HashMap<String, String> billPriceMaps = new HashMap<String, String>();
	private HashMap<String, String> billNameMaps = new HashMap<String, String>();
	private HashMap<String, String> billCodeCMCCMaps = new HashMap<String, String>();
	private HashMap<String, String> billCodeUnicomMaps = new HashMap<String, String>();
	private HashMap<String, String> billCodeEgameMaps = new HashMap<String, String>();

	/**
	 * 微支付计费
	 * 
	 * @param action
	 */
	public void pay(String action) {
		// The three carrier codes are looked up by action and are null for an unknown action. The
		// call then falls through the overloads with an empty MM code.
		String cmCode = billCodeCMCCMaps.get(action);// 移动话费的计费代码
		String uniCode = billCodeUnicomMaps.get(action);// 联通话费的计费代码
		String eGameCode = billCodeEgameMaps.get(action);// 电信话费的计费代码
		pay(action, cmCode, uniCode, eGameCode);
	}

	/**
	 * This and the two methods below build an OTHER-channel result with status 1 (success), 2
	 * (failed) or 3 (cancelled) for the pending billTempAction. They post it to mHandler, so the
	 * result is handled on the handler thread after any message already queued.
	 */
	public void billResultSuccess() {
		BillingResultBean result = new BillingResultBean();
		result.from = PayChannelType.OTHER;
		result.status = 1;
		result.action = billTempAction;
		mHandler.obtainMessage(HANDLER_BILLING_RESULT, result).sendToTarget();
	}

	public void billResultFailed() {
		BillingResultBean result = new BillingResultBean();
		result.from = PayChannelType.OTHER;
		result.status = 2;
		result.action = billTempAction;
		mHandler.obtainMessage(HANDLER_BILLING_RESULT, result).sendToTarget();
	}

	public void billResultCancelled() {
		BillingResultBean result = new BillingResultBean();
		result.from = PayChannelType.OTHER;
		result.status = 3;
		result.action = billTempAction;
		mHandler.obtainMessage(HANDLER_BILLING_RESULT, result).sendToTarget();
	}

	/**
	 * Forwards to the five-argument overload and passes "" as the MM code.
	 */
	public void pay(String action, String cmCode, String uniCode,
	                String phoneCode) {
		pay(action, "", cmCode, uniCode, phoneCode);
	}

	/**
	 * 微支付计费
	 * 
	 * @param action
	 *            内部商品标识
	 * @param mMCode
	 *            MM计费代码
	 * @param cmCode
	 *            移动计费代码
	 * @param uniCode
	 *            联通计费代码
	 * @param eGamecode
	 *            电信计费代码
	 */
	public void pay(String action, String mMCode, String cmCode,
	                String uniCode, String eGamecode) {
		// The bean carries only the action, and the charge itself is chosen later in the handler
		// from the name and price maps. Posting instead of paying at once moves the work onto the
		// handler's thread.
		BillingPayBean payBean = new BillingPayBean();
		payBean.action = action;
		mHandler.obtainMessage(HANDLER_BILLING_PAY_OTHER, payBean).sendToTarget();
	}

	/**
	 * 调出SDK的退出dialog
	 * 
	 * @param sdk
	 */
	public void exit(String sdk) {
		// Always opens the quit screen in portrait. What happens next is decided by mQuitCallback.
		doSdkQuit(false);
	}

	// 获取360用户信息后保存，之后的支付带上该用户的id
	public void onGotUserInfo(QihooUserInfo userInfo) {
		// Stores the profile that getUserInfo fetched, so that later pay requests carry this
		// user's id.
		mQihooUserInfo = userInfo;
	}

	/**
	 * 退出回调，调用SDK的退出接口后，SDK会回调onFinished方法。
	 */
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// 结果返回
			try {
				JSONObject json = new JSONObject(data);
				// A "which" of 0 keeps the game running. Any other value, including -1 when the
				// key is missing, finishes the activity and kills the process. Data that is not
				// JSON is caught and nothing happens.
				int which = json.optInt("which", -1);
				switch (which) {
				case 0:
					break;
				default:
					GameActivity.this.finish();
					// 关闭游戏时结束进程
					android.os.Process.killProcess(android.os.Process.myPid());
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 通过access_token获取用户信息
	 */
	private void getUserInfo() {
		// Both token flags are set to true before each fetch, so a fresh login clears an earlier
		// token-invalid block on paying.
		isAccessTokenValid = true;
		isQTValid = true;
		final QihooUserInfoTask userInfoTask = QihooUserInfoTask
				.newInstance();
		// The progress dialog can be cancelled by the user, and cancelling it stops the pending
		// user-info request.
		final ProgressDialog progress = ProgressUtil.show(this,
				R.string.get_user_title, R.string.get_user_message,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// 给用户取消选项的回调
						if (userInfoTask != null) {
							userInfoTask.doCancel();
						}
					}
				});
		// The request is made with the access token from the last login and the app key from
		// Matrix. The listener below closes the dialog when the answer arrives.
		userInfoTask.doRequest(this, mAccessToken, Matrix.getAppKey(this),
				new QihooUserInfoListener() {
					@Override
					public void onGotUserInfo(final QihooUserInfo userInfo) {
						if (progress != null) {
							progress.dismiss();
						}
						// A null or invalid profile only shows a toast and leaves mQihooUserInfo
						// as it was. That is null after a login, because mLoginCallback clears it.
						if (userInfo == null || !(userInfo.isValid())) {
							Toast.makeText(activity,
									"从应用服务器获取用户信息失败",
									Toast.LENGTH_LONG).show();
						} else {
							GameActivity.this.onGotUserInfo(userInfo);
						}
					}
				});
	}

	protected String getLoginResultText() {
		// Returns "" unless a valid profile is stored. Otherwise it returns the token followed by
		// JSON shaped as {"data":{"name","id","avatar"},"error_code":0}.
		String result = "";
		try {
			if (mQihooUserInfo != null && mQihooUserInfo.isValid()) {
				JSONObject joUserInfo = new JSONObject();
				JSONObject joUserInfoData = new JSONObject();
				joUserInfo.put("data", joUserInfoData);
				joUserInfoData.put("name", mQihooUserInfo.getName());
				joUserInfoData.put("id", mQihooUserInfo.getId());
				joUserInfoData.put("avatar", mQihooUserInfo.getAvatar());
				joUserInfo.put("error_code", 0);
				result = "TokenInfo=" + mAccessToken + "\n\n" + "QihooUserInfo="
						+ joUserInfo.toString();
			}
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
		return result;
	}

	protected boolean mIsLandscape;

	protected boolean getLandscape(Context context) {
		if (context == null) {
			return false;
		} else {
			// Only a null check is made on context. The orientation comes from this activity's own
			// resources, not from the context passed in.
			return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		}
	}

	protected CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
		@Override
		public void execute(Context context, int functionCode,
		                    String functionParams) {
			// Only function code 258 is acted on; it opens the switch-account screen in the
			// current orientation. Every other code is ignored.
			switch (functionCode) {
			case 258: // 切换帐号
				doSdkSwitchAccount(getLandscape(context));
			}
		}
	};

	// 当你调用SDK的登录接口时，回调在这里
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// Results with no errno, or with errno -1, count as a cancel and are ignored before
			// any state changes.
			if (isCancelLogin(data)) {
				return;
			}
			Toast.makeText(activity, data, Toast.LENGTH_LONG).show();// 登录成功和失败都会将返回结果展现在UI上
			mIsInOffline = false;
			// The old profile is cleared before the new token is parsed. Until getUserInfo
			// finishes, checkLoginInfo therefore blocks online actions.
			mQihooUserInfo = null;
			// 登录或切换账号成功后，需要解析access_token，供接口调用使用
			mAccessToken = parseAccessTokenFromLoginResult(data);
			if (!TextUtils.isEmpty(mAccessToken)) {
				getUserInfo();// get the userinfo with the access_token
			} else {
				Toast.makeText(activity, "get access_token failed!",
						Toast.LENGTH_LONG).show();
			}
		}
	};
	// 当你调用SDK的切换帐号接口时，回调在这里
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// Unlike the login callback, this path leaves mIsInOffline and the previous profile
			// alone until a new profile is fetched, and it shows no toast when the token cannot be
			// parsed.
			if (isCancelLogin(data)) {
				return;
			}

			if (data != null) {
				Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
			}
			// 登录或切换账号成功后，需要解析access_token
			mAccessToken = parseAccessTokenFromLoginResult(data);
			if (!TextUtils.isEmpty(mAccessToken)) {
				getUserInfo();// get the userinfo with the access_token
			}
		}
	};
	protected boolean mGetUserInfoFlag = false;

	protected void onDemoActivityDestroy(boolean isQuitSdk) {

		// Matrix is released before super.onDestroy, while the activity is still valid. This
		// helper is also where the required super call happens.
		if (isQuitSdk) {
			// 释放SDK
			Matrix.destroy(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onDestroy() {
		// The override does not call super itself; onDemoActivityDestroy makes that call after
		// destroying Matrix.
		onDemoActivityDestroy(true);
	}

	// 调用登录的按钮相关逻辑
	protected void doSdkLogin(boolean isLandScape) {
		// Login uses Matrix.execute with mLoginCallback, which parses the token and starts the
		// profile fetch.
		mIsInOffline = false;
		Intent intent = getLoginIntent(isLandScape);
		Matrix.execute(this, intent, mLoginCallback);
	}

	protected void doOpenSdkRealName(QihooUserInfo usrinfo, boolean isLandScape) {
		if (!checkLoginInfo(usrinfo)) {
			return;
		}

		// When offline, checkLoginInfo can pass with a null profile, so the user id may be null
		// here.
		String qihooUserId = usrinfo != null ? usrinfo.getId() : null;
		Intent intent = getRealNameRegisterIntent(isLandScape, qihooUserId);

		Matrix.invokeActivity(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String result) {

			}
		});

	}

	private Intent getRealNameRegisterIntent(boolean isLandScape,
	                                         String qihooUserId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("qihoo_user_id", qihooUserId);
		// 下面这行代码设置SDK界面背景图。
		bundle.putString("ui_background_pictrue",
				"");
		bundle.putInt("function_code", 260);
		boolean hasClose = getCheckBoxBoolean(R.id.hasCloseForRealname);
		// smrzCode_ is 3 when the hasCloseForRealname box is checked and 2 otherwise, or when that
		// view is missing.
		bundle.putInt("smrzCode_", hasClose ? 3 : 2);

		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	// 调用切换帐号的按钮相关逻辑
	protected void doSdkSwitchAccount(boolean isLandScape) {
		Intent intent = getSwitchAccountIntent(isLandScape);
		Matrix.invokeActivity(this, intent, mAccountSwitchCallback);
	}

	private boolean getCheckBoxBoolean(int id) {
		CheckBox cb = findViewById(id);
		// Returns false when the id is not in the current layout, so every option read this way
		// defaults to off.
		return cb != null ? cb.isChecked() : false;
	}

	private Intent getLoginIntent(boolean isLandScape) {
		Intent intent = new Intent(this, ContainerActivity.class);// 启动360SDK的容器Activity
		intent.putExtra("screen_orientation", isLandScape);// 是否展现横屏界面
		intent.putExtra("function_code", 257);// 调用sdk登录接口

		// 是否显示360切换账号的按钮
		intent.putExtra("show_autologin_switch",
				getCheckBoxBoolean(R.id.isShowSwitchButton));
		// Both login options come from checkboxes, so in a layout without them the switch button
		// and the no-UI auto-login are both off.
		intent.putExtra("autologin_noui", getCheckBoxBoolean(R.id.isAutoLoginHideUI));
		return intent;
	}

	private Intent getSwitchAccountIntent(boolean isLandScape) {
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("show_autologin_switch",
				getCheckBoxBoolean(R.id.isShowSwitchButton));
		intent.putExtra("screen_orientation", isLandScape);
		intent.putExtra("function_code", 258);
		return intent;
	}

	/**
	 * Returns true only when errno is missing or is -1. Any other errno, and any data that fails
	 * to parse (including null), returns false. For example, {"errno":0} is not a cancel, and {}
	 * is.
	 */
	private boolean isCancelLogin(String data) {
		try {
			JSONObject jObj = new JSONObject(data);
			int errno = jObj.optInt("errno", -1);
			if (-1 == errno) {
				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}

	protected void doSdkUploadScore(QihooUserInfo usrInfo) {
		if (!checkLoginInfo(usrInfo)) {
			return;
		}

		Intent intent = getUploadScoreIntent();

		Matrix.execute(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
	}

	private Intent getUploadScoreIntent() {
		Intent intent = new Intent();
		EditText et = findViewById(R.id.edit_upload_score);
		EditText etTopnid = findViewById(R.id.edit_score_topnid);
		String strScore = et.getText().toString();
		String topnid = etTopnid.getText().toString();

		intent.putExtra("function_code", 516); // 调用SDK的分数上报接口

		intent.putExtra("score", strScore); // 需要进行上报的分数。
		intent.putExtra("topnid", topnid); // 排行榜ID
		return intent;
	}

	/*
	 * 用户邀请接口-发送邀请
	 */
	protected void doSdkInviteFriend(QihooUserInfo usrInfo, boolean bLandScape) {

		if (!checkLoginInfo(usrInfo)) {
			return;
		}
		Intent intent = getInviteFriendIntent(bLandScape);
		Matrix.execute(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
	}

	private Intent getInviteFriendIntent(boolean bLandScape) {
		Intent intent = new Intent();
		EditText et = findViewById(R.id.edit_invite_phone);
		String strPhone = et.getText().toString();
		EditText et1 = findViewById(R.id.edit_invite_qid);
		String strQid = et1.getText().toString();
		EditText et2 = findViewById(R.id.edit_invite_sms);
		String strSMS = et2.getText().toString();
		EditText et3 = findViewById(R.id.edit_invite_nick);
		String strNick = et3.getText().toString();

		intent.putExtra("function_code", 517); // 调用SDK的邀请好友接口
		intent.putExtra("nick_name", strNick); // 邀请人的昵称
		intent.putExtra("phone", strPhone); // 需要邀请的人手机号码
		intent.putExtra("qid", strQid); // 被邀请人的QID
		intent.putExtra("sms", strSMS); // 邀请人的短信
		intent.putExtra("screen_orientation", bLandScape); // 是否展现横屏界面
		return intent;
	}

	/*
	 * 获取联系人内容
	 */

	private EditText mEditGetcontactStart = null;
	private EditText mEditGetcontactCount = null;

	protected void doSdkGetContactContent(QihooUserInfo usrInfo,
	                                      boolean isLandScape) {
		if (!checkLoginInfo(usrInfo)) {
			return;
		}
		mEditGetcontactStart = findViewById(R.id.edit_getcontact_start);
		mEditGetcontactCount = findViewById(R.id.edit_getcontact_count);

		Intent intent = getGetContactContentIntent(isLandScape);

		Matrix.execute(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
	}

	private Intent getGetContactContentIntent(boolean isLandScape) {
		Intent intent = new Intent();

		intent.putExtra("screen_orientation", isLandScape); // 是否展现横屏界面

		intent.putExtra("function_code", 518); // 调用SDK的联系人内容接口
		intent.putExtra("start", mEditGetcontactStart.getText().toString()); // 起始偏移

		intent.putExtra("count", mEditGetcontactCount.getText().toString()); // 请求条数
		return intent;
	}

	protected void doSdkLogout(QihooUserInfo usrInfo) {

		Intent intent = getLogoutIntent();
		Matrix.execute(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
	}

	private Intent getLogoutIntent() {
		Intent intent = new Intent();
		intent.putExtra("function_code", 265); // 调用SDK的注销接口
		return intent;
	}

	private boolean checkLoginInfo(QihooUserInfo info) {
		// The profile is checked only while Matrix reports being online. Offline, every caller
		// goes ahead even with a null profile.
		if (Matrix.isOnline() && (info == null || !(info.isValid()))) {
			Toast.makeText(this, "需要登录才能执行此操作", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private boolean checkLoginInfo(QihooUserInfo info, String errMsg) {
		// Same rule as the overload above; an empty errMsg falls back to the default
		// login-required text.
		if (Matrix.isOnline() && (info == null || !(info.isValid()))) {
			Toast.makeText(this,
					TextUtils.isEmpty(errMsg) ? "需要登录才能执行此操作" : errMsg,
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	protected void doSdkGetRankFriend(QihooUserInfo usrInfo) {

		if (!checkLoginInfo(usrInfo)) {
			return;
		}
		Intent intent = getGetGameTopFriendIntent();
		Matrix.execute(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
	}

	protected void doSdkGetGlobalRankList(QihooUserInfo usrInfo) {

		if (!checkLoginInfo(usrInfo)) {
			return;
		}
		Intent intent = getGetGameGlobleRankListIntent();
		Matrix.execute(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
	}

	private Intent getGetGameGlobleRankListIntent() {
		Intent intent = new Intent();
		EditText et = findViewById(R.id.edit_getgame_topnid);
		String strTopNID = et.getText().toString();
		EditText et1 = findViewById(R.id.edit_getgame_orderby);
		String strOrderby = et1.getText().toString();

		intent.putExtra("function_code", 521); // 调用SDK的全局排行榜接口
		intent.putExtra("topnid", strTopNID);
		intent.putExtra("orderby", strOrderby);
		return intent;
	}

	private Intent getGetGameTopFriendIntent() {
		Intent intent = new Intent();
		EditText et = findViewById(R.id.edit_getgamefrient_top_start);
		String strStart = et.getText().toString();
		EditText et1 = findViewById(R.id.edit_getgamefrient_top_count);
		String strCount = et1.getText().toString();
		EditText et2 = findViewById(R.id.edit_getgamefrient_topnid);
		String strTopNID = et2.getText().toString();
		EditText et3 = findViewById(R.id.edit_getgamefrient_orderby);
		String strOrderby = et3.getText().toString();

		intent.putExtra("function_code", 522); // 调用SDK的好友排行榜接口
		intent.putExtra("start", strStart);
		intent.putExtra("count", strCount);
		intent.putExtra("topnid", strTopNID);
		intent.putExtra("orderby", strOrderby);
		return intent;
	}

	/**
	 * 通过SDK邀请好友
	 * 
	 * @param usrinfo
	 * @param bLandScape
	 */
	protected void doSdkInviteFriendBySdk(QihooUserInfo usrinfo,
	                                      boolean bLandScape) {
		if (!checkLoginInfo(usrinfo)) {
			return;
		}

		Intent intent = getInviteFriendBySdkIntent(bLandScape);
		Matrix.invokeActivity(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
	}

	private Intent getInviteFriendBySdkIntent(boolean bLandScape) {
		EditText et = findViewById(R.id.et_invite_msg);
		String inviteMsg = et.getText().toString();

		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("function_code", 526); // 调用SDK的邀请好友界面
		intent.putExtra("screen_orientation", bLandScape); // 是否展现横屏界面
		intent.putExtra("sms", inviteMsg);
		return intent;
	}

	/**
	 * 显示游戏好友排行
	 * 
	 * @param usrInfo
	 * @param bLandScape
	 */
	protected void doSdkDisplayGameFriendRank(QihooUserInfo usrInfo,
	                                          boolean bLandScape) {
		if (!checkLoginInfo(usrInfo)) {
			return;
		}
		Intent intent = getDisplayGameFriendRankIntent(bLandScape);
		Matrix.invokeActivity(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
			}
		});
	}

	private Intent getDisplayGameFriendRankIntent(boolean bLandScape) {
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtra("function_code", 527); // 调用SDK的好友排行界面
		String topnId = ((EditText) findViewById(R.id.et_rank_id)).getText()
				.toString();
		// The topnid extra is added only when the field is not empty, so an empty field leaves the
		// choice of list to the SDK.
		if (!TextUtils.isEmpty(topnId)) {
			intent.putExtra("topnid", topnId);
		}
		intent.putExtra("screen_orientation", bLandScape); // 是否展现横屏界面
		return intent;
	}

	private String parseAccessTokenFromLoginResult(String loginRes) {
		String access_token = null;
		try {
			JSONObject jObj = new JSONObject(loginRes);
			JSONObject jObjData = jObj.getJSONObject("data");
			// Any missing "data" object or "access_token" string, and any non-JSON input, is
			// caught here and gives null. Callers test the result with TextUtils.isEmpty.
			access_token = jObjData.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return access_token;
	}

	/**
	 * 论坛调用
	 */
	protected void doSdkBBS(QihooUserInfo usrinfo, boolean isLandScape) {
		if (!checkLoginInfo(usrinfo, "登录后才能使用论坛功能")) {
			return;
		}

		// The login check runs before the network check, so a user who is not logged in sees the
		// login message even when offline.
		if (!Utils.isNetAvailable(this)) {
			Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = getBBSIntent(isLandScape);
		Matrix.invokeActivity(this, intent, null);
	}

	/**
	 * 客服调用
	 * 
	 * @param usrinfo
	 * @param isLandScape
	 */
	protected void doOpenKefu(QihooUserInfo usrinfo, boolean isLandScape) {
		if (!checkLoginInfo(usrinfo, "登录后才能使用客服功能")) {
			return;
		}

		if (!Utils.isNetAvailable(this)) {
			Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = getKefuIntent(isLandScape);
		Matrix.invokeActivity(this, intent, null);
	}

	private Intent getBBSIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 2049);

		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	private Intent getKefuIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 2090);

		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * 调用SDK的退出界面
	 * 
	 * @param isLandScape
	 */
	protected void doSdkQuit(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		// Function code 2050 opens the quit screen, and its result goes to mQuitCallback, which
		// may end the process.
		bundle.putInt("function_code", 2050);
		bundle.putString("ui_background_pictrue",
				"");// 退出界面的背景图
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(this, intent, mQuitCallback);
	}

	/**
	 * 游戏防沉迷接口
	 */
	protected void doSdkAntiAddictionQuery(String accessToken,
	                                       QihooUserInfo userInfo) {

		if (!checkLoginInfo(userInfo)) {
			return;
		}

		String qihooUserId = userInfo != null ? userInfo.getId() : null;
		Intent intent = getAntAddictionIntent(accessToken, qihooUserId);
		Matrix.execute(this, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				if (!TextUtils.isEmpty(data)) {
					try {
						JSONObject resultJson = new JSONObject(data);
						// A missing error_code reads as 0 and continues. A nonzero code shows
						// error_msg and stops.
						int errorCode = resultJson.optInt("error_code");
						if (errorCode != 0) {
							Toast.makeText(activity,
									resultJson.optString("error_msg"),
									Toast.LENGTH_SHORT).show();
							return;
						}

						JSONObject contentData = resultJson
								.getJSONObject("content");
						if (contentData != null) {
							// getJSONObject and getJSONArray throw when "content" or "ret" is
							// missing, which ends in the exception toast below. Only the first
							// entry of ret is read.
							JSONArray retData = contentData.getJSONArray("ret");
							if (retData != null && retData.length() > 0) {
								int status = retData.getJSONObject(0).optInt(
										"status");
								switch (status) {
								case 0:
									Toast.makeText(
											activity,
											getString(R.string.anti_addiction_query_result_0),
											Toast.LENGTH_LONG).show();
									break;
								case 1:
									Toast.makeText(
											activity,
											getString(R.string.anti_addiction_query_result_1),
											Toast.LENGTH_LONG).show();
									break;
								case 2:
									Toast.makeText(
											activity,
											getString(R.string.anti_addiction_query_result_2),
											Toast.LENGTH_LONG).show();
									break;
								}
								// This returns after any non-empty ret, so a status outside 0 to 2
								// shows nothing. An empty ret falls through to the exception
								// toast.
								return;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// This toast is reached either after a JSONException or after a reply that had
					// no usable ret data. Empty data skips everything.
					Toast.makeText(activity,
							getString(R.string.anti_addiction_query_exception),
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	private Intent getAntAddictionIntent(String accessToken, String qihooUserId) {
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 2052);
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * CP传参接口
	 */
	protected void doSdkGetUserInfoByCP() {
		// Builds one fixed enterServer event from constant sample values. The balance, friend and
		// rank lists are serialized to JSON strings because the event map only holds strings.
		JSONArray balancelist = new JSONArray();
		JSONObject balance1 = new JSONObject();
		JSONObject balance2 = new JSONObject();

		JSONArray friendlist = new JSONArray();
		JSONObject friend1 = new JSONObject();
		JSONObject friend2 = new JSONObject();

		JSONArray ranklist = new JSONArray();
		JSONObject rank1 = new JSONObject();
		JSONObject rank2 = new JSONObject();

		try {
			balance1.put("balanceid", "1");
			balance1.put("balancename", "bname1");
			balance1.put("balancenum", "200");

			balance2.put("balanceid", "2");
			balance2.put("balancename", "bname2");
			balance2.put("balancenum", "300");
			balancelist.put(balance1).put(balance2);// 拼接到list

			friend1.put("roleid", "1");
			friend1.put("intimacy", "0");
			friend1.put("nexusid", "300");
			friend1.put("nexusname", "情侣");

			friend2.put("roleid", "2");
			friend2.put("intimacy", "0");
			friend2.put("nexusid", "600");
			friend2.put("nexusname", "情侣");
			friendlist.put(friend1).put(friend2);// 拼接到list

			rank1.put("listid", "1");
			rank1.put("listname", "listname1");
			rank1.put("num", "num1");
			rank1.put("coin", "coin1");
			rank1.put("cost", "cost1");

			rank2.put("listid", "2");
			rank2.put("listname", "listname2");
			rank2.put("num", "num2");
			rank2.put("coin", "coin2");
			rank2.put("cost", "cost2");
			ranklist.put(rank1).put(rank2);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		HashMap<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("type", "enterServer");
		eventParams.put("zoneid", "2");
		eventParams.put("zonename", "测试服");
		eventParams.put("roleid", "123456");
		eventParams.put("rolename", "冷雨夜风");
		eventParams.put("professionid", "1");
		eventParams.put("profession", "战士");
		eventParams.put("gender", "男");
		eventParams.put("professionroleid", "0");
		eventParams.put("professionrolename", "无");
		eventParams.put("rolelevel", "30");
		eventParams.put("power", "120000");
		eventParams.put("vip", "5");
		eventParams.put("balance", balancelist.toString());
		eventParams.put("partyid", "100");
		eventParams.put("partyname", "王者依旧");
		eventParams.put("partyroleid", "1");
		eventParams.put("partyrolename", "会长");
		eventParams.put("friendlist", friendlist.toString());
		eventParams.put("ranking", ranklist.toString());
		Matrix.statEventInfo(getApplicationContext(), eventParams);

	}

	/**
	 * 生成360支付信息
	 * 
	 * @param moneyAmount
	 * @param productName
	 * @return
	 */
	private QihooPayInfo getQihooPay(String moneyAmount, String productName) {

		// This is null when no profile has been fetched, which can only get this far while
		// offline.
		final String qihooUserId = mQihooUserInfo != null ? mQihooUserInfo
				.getId() : null;
		QihooPayInfo qihooPay = new QihooPayInfo();
		qihooPay.setQihooUserId(qihooUserId);
		qihooPay.setMoneyAmount(moneyAmount);
		qihooPay.setExchangeRate("1");
		qihooPay.setProductName(productName);
		// The product id is the pending action in billTempAction, so the handler must set it
		// before doSdkPay builds this object.
		qihooPay.setProductId(billTempAction);
		qihooPay.setNotifyUri("http://mgame.360.cn/gamecp/status");
		qihooPay.setAppName(getString(com.dalbevex.redeem.sdk.R.string.app_name));
		qihooPay.setAppExt1(getString(R.string.demo_pay_app_ext1));
		qihooPay.setAppExt2(getString(R.string.demo_pay_app_ext2));
		// The app order id is always empty and the exchange rate is always "1".
		qihooPay.setAppOrderId("");

		return qihooPay;
	}

	protected QihooPayInfo getQihooPayInfo(boolean isFixed, int functionCode,
	                                       String amount, String productName) {
		QihooPayInfo payInfo = null;

		// Pay info is built only for function code 1025, the code the handler passes; any other
		// code gives null.
		if (functionCode == 1025) {
			payInfo = getQihooPay(amount, productName);

		}
		return payInfo;
	}

	protected Intent getPayIntent(boolean isLandScape, QihooPayInfo pay,
	                              int functionCode) {
		Bundle bundle = new Bundle();

		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("qihoo_user_id", pay.getQihooUserId());
		bundle.putString("amount", pay.getMoneyAmount());
		bundle.putString("product_name", pay.getProductName());
		bundle.putString("product_id", pay.getProductId());
		bundle.putString("notify_uri", pay.getNotifyUri());
		bundle.putString("app_name", pay.getAppName());

		// A non-empty appUserNameEdit field takes precedence over the name in the pay info.
		if (appUserNameEdit != null
				&& !TextUtils.isEmpty(appUserNameEdit.getEditableText()
				.toString())) {
			bundle.putString("app_user_name", appUserNameEdit
					.getEditableText().toString());
		} else {
			bundle.putString("app_user_name", pay.getAppUserName());
		}

		bundle.putString("app_user_id", pay.getAppUserId());

		bundle.putString("app_ext_1", pay.getAppExt1());
		bundle.putString("app_ext_2", pay.getAppExt2());
		bundle.putString("app_order_id", pay.getAppOrderId());
		bundle.putInt("function_code", functionCode);

		// 商品及服务器信息
		bundle.putInt("PRODUCT_COUNT", 100);
		// Every value from here on is fixed, so each pay sends the same product count, server and
		// role details whatever the purchase.
		bundle.putString("SERVER_ID", "1025");
		bundle.putString("SERVER_NAME", "火烧赤壁");
		bundle.putInt("EXCHANGE_RATE", 10);
		bundle.putString("GAMEMONEY_NAME", "钻石");
		// 玩家信息
		bundle.putString("ROLE_ID", "888888");
		bundle.putString("ROLE_NAME", "孙悟空");
		bundle.putInt("ROLE_GRADE", 100);
		bundle.putInt("ROLE_BALANCE", 10000);
		bundle.putString("ROLE_VIP", "10");
		bundle.putString("ROLE_USERPARTY", "幽灵大师");

		Intent intent = new Intent(this, ContainerActivity.class);

		intent.putExtras(bundle);
		return intent;
	}

	protected String getPayAmountForAliOrWeiXin() {
		EditText et_input_amount = findViewById(R.id.et_input_amount);
		return et_input_amount.getEditableText().toString();
	}

	/**
	 * 调用支付接口
	 * 
	 * @param usrinfo
	 * @param isLandScape
	 * @param functionCode
	 * @param amount
	 * @param productName
	 */
	protected void doSdkPay(QihooUserInfo usrinfo, boolean isLandScape,
	                        int functionCode, String amount, String productName) {
		// Login is checked before the token flags, so a missing profile shows the login message
		// even when a token flag is false.
		if (!checkLoginInfo(usrinfo)) {
			return;
		}

		// The token flags matter only while Matrix is online. mPayCallback sets them to false, and
		// getUserInfo or a non-token error sets them back to true.
		if (Matrix.isOnline()) {
			if (!isAccessTokenValid) {
				Toast.makeText(activity, R.string.access_token_invalid,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!isQTValid) {
				Toast.makeText(activity, R.string.qt_invalid,
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// isFixed is read from a checkbox and passed on, but getQihooPayInfo builds the same pay
		// info either way.
		boolean isFixed = getCheckBoxBoolean(R.id.isPayFixed);
		QihooPayInfo payInfo = getQihooPayInfo(isFixed, functionCode, amount,
				productName);

		Intent intent = getPayIntent(isLandScape, payInfo, functionCode);
		intent.putExtra("function_code", functionCode);

		// The outcome comes back in mPayCallback, which is the only way a Matrix payment reaches
		// billResultSuccess.
		Matrix.invokeActivity(activity, intent, mPayCallback);
	}

	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// An empty result is ignored: no toast, no result message, and billTempAction stays
			// set.
			if (TextUtils.isEmpty(data)) {
				return;
			}

			boolean isCallbackParseOk = false;
			JSONObject jsonRes;
			try {
				jsonRes = new JSONObject(data);

				// optInt gives 0 when error_code is missing, so such a reply is treated as success
				// and reported to the game.
				int errorCode = jsonRes.optInt("error_code");
				isCallbackParseOk = true;
				// Only 0 posts a result to the handler. Codes 1, -1 and -2 show error_msg through
				// the pay_callback_toast format and set both flags to true. The two token codes
				// block later pays until a new login. Any other code does nothing.
				switch (errorCode) {
				case 0:
					// 支付成功
					billResultSuccess();
					break;
				case 1:
				case -1:
				case -2:
					isAccessTokenValid = true;
					isQTValid = true;
					String errorMsg = jsonRes.optString("error_msg");
					String txt = getString(R.string.pay_callback_toast,
							errorCode, errorMsg);
					Toast.makeText(GameActivity.this.activity,
							txt, Toast.LENGTH_SHORT).show();
					break;
				case 4010201: // access token invalid
					isAccessTokenValid = false;
					Toast.makeText(GameActivity.this.activity,
							R.string.access_token_invalid, Toast.LENGTH_SHORT)
							.show();
					break;
				case 4009911: // Qihoo Token invalid
					isQTValid = false;
					Toast.makeText(GameActivity.this.activity,
							R.string.qt_invalid, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The flag is set only after the JSON parses, so this toast appears just for data that
			// cannot be parsed.
			if (!isCallbackParseOk) {
				Toast.makeText(GameActivity.this.activity,
						getString(R.string.data_format_error), Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	@Override
	protected void onResume() {
		// Each lifecycle override calls super first and then passes the same event to Matrix, so
		// the SDK's screens follow the activity's state.
		super.onResume();
		Matrix.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Matrix.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Matrix.onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Matrix.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Matrix.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Matrix.onStop(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Matrix.onNewIntent(this, intent);
	}

	protected EditText appUserNameEdit;

	public String getBillName(String index) {
		return billNameMaps.get(index);
	}

	public float getBillPriceFloat(String index) {
		// Float.parseFloat throws when the action has no price entry or the price is not a number,
		// for example a null lookup for action "12".
		return Float.parseFloat(billPriceMaps.get(index));
	}

	public String getBillPriceString(String index) {
		return billPriceMaps.get(index);
	}

	public String getCodeCMCC(String index) {
		return billCodeCMCCMaps.get(index);
	}

	public String getCodeBillPrice(String index) {
		return billPriceMaps.get(index);
	}

	public void initBillCode() {
		// The loop takes its length from billCodeParam, so BillCodeConstant's three arrays,
		// billPrices and billnames must each have at least that many entries in the same order. A
		// duplicate key would let the later index overwrite the earlier one.
		for (int i = 0; i < billCodeParam.length; i++) {
			billCodeCMCCMaps.put(billCodeParam[i], BillCodeConstant.billCMCCCode[i]);
			billCodeUnicomMaps
					.put(billCodeParam[i], BillCodeConstant.billCodeUnicom[i]);
			billCodeEgameMaps.put(billCodeParam[i], BillCodeConstant.billCodeEgame[i]);
			billPriceMaps.put(billCodeParam[i], billPrices[i]);
			billNameMaps.put(billCodeParam[i], billnames[i]);
		}
	}

	/**
	 * Holds the action of the pay in progress, from the handler's HANDLER_BILLING_PAY_OTHER branch
	 * until the next result message clears it to "". Only one purchase is tracked at a time.
	 */
	String billTempAction;
}
