package com.dalbevex.Analyze.manager;

/**
 * Returned by OperatorUtils.getOperator; NONE covers unrecognised operator codes.
 */
public enum OperatorType
{	
	UNICOM,
	CMCC,
	TELECOM,
	NONE
}
