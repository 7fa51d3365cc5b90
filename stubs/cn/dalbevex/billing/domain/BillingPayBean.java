/*
 * Stand-in for the own billing SDK's bean: what to pay for.
 */
package cn.dalbevex.billing.domain;

public class BillingPayBean {
	public String action;
}
