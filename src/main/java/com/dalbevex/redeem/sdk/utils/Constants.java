/*
 * Holds three public static final string constants shared by the redeem SDK utilities.
 */
package com.dalbevex.redeem.sdk.utils;

public class Constants {

	public static final String DALBEVEX_REDEEM_APP_ID_META = "DALBEVEX_REDEEM_APP_ID";

	public static final String DALBEVEX_REDEEM_APP_SECRET_META = "DALBEVEX_REDEEM_APP_SECRET";

	public static final String check_key = "ong";
}
