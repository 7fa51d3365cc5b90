/*
 * Stand-in for the 360 platform SDK's helper: a signed-in 360 user.
 */
package com.qihoo.gamecenter.sdk.demosp.utils;

import android.text.TextUtils;

/**
 * Immutable user record, valid only with a non-empty id.
 */
public class QihooUserInfo {
	private final String id;
	private final String name;
	private final String avatar;

	public QihooUserInfo(String id, String name, String avatar) {
		this.id = id;
		this.name = name;
		this.avatar = avatar;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(id);
	}
}
