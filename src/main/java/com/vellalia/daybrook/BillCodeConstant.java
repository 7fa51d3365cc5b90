/*
 * Three parallel arrays of eleven codes each, so one product position picks the matching code for
 * every operator. GameActivityTest's billLookUps shows product "11" giving "CMCC011".
 */
package com.vellalia.daybrook;

/**
 * The operators' bill codes, one per entry of GameActivity's billCodeParam, in its order.
 */
public class BillCodeConstant {
	public static final String[] billCMCCCode = new String[] { "CMCC001", "CMCC002",
			"CMCC003", "CMCC004", "CMCC005", "CMCC006", "CMCC007", "CMCC008", "CMCC009",
			"CMCC010", "CMCC011" };

	public static final String[] billCodeUnicom = new String[] { "UNICOM001", "UNICOM002",
			"UNICOM003", "UNICOM004", "UNICOM005", "UNICOM006", "UNICOM007", "UNICOM008",
			"UNICOM009", "UNICOM010", "UNICOM011" };

	public static final String[] billCodeEgame = new String[] { "EGAME001", "EGAME002",
			"EGAME003", "EGAME004", "EGAME005", "EGAME006", "EGAME007", "EGAME008",
			"EGAME009", "EGAME010", "EGAME011" };
}
