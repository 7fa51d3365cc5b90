/*
 * Stand-in for the own billing SDK's callback: told each payment's result.
 */
package cn.dalbevex.billing;

import cn.dalbevex.billing.domain.BillingResultBean;

public interface OnPayCallback {
	void onPayResult(BillingResultBean result);
}
