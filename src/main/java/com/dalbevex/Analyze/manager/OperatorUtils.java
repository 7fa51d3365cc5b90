/*
 * Static helpers that read the SIM operator and the app's channel identifiers from telephony,
 * manifest meta-data and an asset file. Nothing is cached, so every call queries the system again.
 * The channel readers never throw for missing data: each catches its lookup failure, prints the
 * stack trace and falls back to an empty string. getUtChannel instead turns an absent integer into
 * "0".
 */
package com.dalbevex.Analyze.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class OperatorUtils
{



	public static final String UM_CONFIG_PARAMS_VALUE_DEFAULT = "default";
	public static final String UM_CONFIG_PARAMS_VALUE_JD = "jd";
	public static final String UM_CONFIG_PARAMS_VALUE_3RD = "3rd";

	/**
	 * Maps the SIM's MCC+MNC string from getSimOperator to an OperatorType. Codes not listed here
	 * fall through to NONE.
	 */
	public static OperatorType getOperator(Context context)
	{
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The value is the MCC followed by the MNC: "46001" is MCC 460 with MNC 01 and lands in
		// the UNICOM branch.
		String operator = telManager.getSimOperator();
		// An empty string matches none of the codes and also yields NONE.
		if (operator != null)
		{
			// Codes are compared as whole strings, so an unlisted code such as "46009" returns
			// NONE.
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46020"))
			{
				return OperatorType.CMCC;
			} else if (operator.equals("46001") || operator.equals("46006"))
			{
				return OperatorType.UNICOM;
			} else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011"))
			{
				return OperatorType.TELECOM;
			}
		}
		return OperatorType.NONE;
	}

	
	/**
	 * These three checks ignore the context: MM always returns false, while Un and Ct always
	 * return true.
	 */
	public static boolean isCanOnMM(Context context)
	{
		return false;
	}

	public static boolean isCanOnUn(Context context)
	{
		return true;
	}

	public static boolean isCanOnCt(Context context)
	{
		return true;
	}

	/**
	 * Reads MM_CHANNEL from the application meta-data. No meta-data, a missing or empty value, or
	 * a lookup failure, returns an empty string.
	 */
	public static String getCmChannel(Context context)
	{
		try
		{
			// GET_META_DATA is what makes metaData filled in. Without the flag it would be null
			// and every key would fall back to "".
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getString gives null both for an absent key and for a value of another type,
			// such as a number written in the manifest. Both cases end in the empty-string
			// fallback.
			String MM_CHANNEL = appInfo.metaData == null ? null : appInfo.metaData.getString("MM_CHANNEL");
			if (!TextUtils.isEmpty(MM_CHANNEL))
			{
				return MM_CHANNEL;
			}
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Joins every line of the asset premessable.txt without separators. If any read fails, it
	 * returns whatever was read up to that point.
	 */
	public static String getUnChannel(Context context)
	{
		String Result = "";
		// Try-with-resources closes both readers even when a read throws. A missing asset throws
		// from open, and the method then returns "".
		try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open("premessable.txt"));
			 BufferedReader bufReader = new BufferedReader(inputReader))
		{
			String line = null;
			while ((line = bufReader.readLine()) != null)
			{
				// Lines are concatenated without their breaks: lines "ab" and "cd" give "abcd".
				Result += line;
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return Result;
	}

	/**
	 * Same lookup as getCmChannel, but for the GL_CHANNEL meta-data key.
	 */
	public static String getGlChannel(Context context)
	{
		try
		{
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String GL_CHANNEL = appInfo.metaData == null ? null : appInfo.metaData.getString("GL_CHANNEL");
			if (!TextUtils.isEmpty(GL_CHANNEL))
			{
				return GL_CHANNEL;
			}
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Reads EGAME_CHANNEL like getCmChannel, but with getInt. A string-typed value also reads as
	 * 0. String.valueOf of an int is never empty, so "" comes back only when the package lookup
	 * throws.
	 */
	public static String getUtChannel(Context context)
	{
		try
		{

			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Reads the value as an int. A missing key, or no meta-data at all, gives 0, which comes
			// back as the string "0".
			String EGAME_CHANNEL = String.valueOf(appInfo.metaData == null ? 0 : appInfo.metaData.getInt("EGAME_CHANNEL"));
			if (!TextUtils.isEmpty(EGAME_CHANNEL))
			{
				return EGAME_CHANNEL;
			}
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return "";
	}
}
