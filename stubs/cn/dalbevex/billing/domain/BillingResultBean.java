/*
 * Stand-in for the own billing SDK's bean: a payment's result; status 1 is paid.
 */
package cn.dalbevex.billing.domain;

public class BillingResultBean {
	public PayChannelType from;
	public int status;
	public String action;
	public String payCode;
}
