package com.dalbevex.Analyze.manager;

/**
 * Returned by AssertCommentUtilt.getOperator; NONE covers unrecognised operator codes.
 */
public enum OperatorType
{	
	UNICOM,
	CMCC,
	TELECOM,
	NONE
}
