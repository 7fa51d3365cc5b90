/*
 * Stand-in for the 360 platform SDK's helper that fetches a user's info for an access token. It
 * answers on the main thread, later, with the user the Matrix stand-in signed in with that token,
 * or null for a token it never issued; a cancelled request is not answered.
 */
package com.qihoo.gamecenter.sdk.demosp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

public class QihooUserInfoTask {
	private boolean cancelled;

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	public void doRequest(Context context, final String accessToken, String appKey,
			final QihooUserInfoListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					listener.onGotUserInfo(Matrix.userOf(accessToken));
				}
			}
		});
	}

	public void doCancel() {
		cancelled = true;
	}
}
