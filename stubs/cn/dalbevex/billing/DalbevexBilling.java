/*
 * Stand-in for the own billing SDK, a payment service that cannot be had here. Every payment
 * answers unpaid.
 */
package cn.dalbevex.billing;

import android.app.Activity;

import cn.dalbevex.billing.domain.BillingPayBean;
import cn.dalbevex.billing.domain.BillingResultBean;
import cn.dalbevex.billing.utils.LogUtils;

public class DalbevexBilling {
	private static DalbevexBilling instance;
	private OnPayCallback onPayCallback;

	public static DalbevexBilling getInstance() {
		if (instance == null) {
			instance = new DalbevexBilling();
		}
		return instance;
	}

	public void initBillingSDK(Activity activity) {
		LogUtils.i("initBillingSDK " + activity.getPackageName());
	}

	public void setOnPayListener(OnPayCallback callback) {
		onPayCallback = callback;
	}

	public void pay(BillingPayBean payBean) {
		BillingResultBean result = new BillingResultBean();
		result.action = payBean.action;
		result.status = 2;
		onPayCallback.onPayResult(result);
	}
}
