/*
 * Stand-in for the 360 platform SDK's helper: told the user's info, or null, for an access token.
 */
package com.qihoo.gamecenter.sdk.demosp.utils;

public interface QihooUserInfoListener {
	void onGotUserInfo(QihooUserInfo userInfo);
}
