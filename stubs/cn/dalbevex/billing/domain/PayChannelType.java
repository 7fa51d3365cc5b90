/*
 * Stand-in for the own billing SDK's channel type: OTHER is a third party's pay, such as 360's.
 */
package cn.dalbevex.billing.domain;

public enum PayChannelType {
	OTHER
}
