/*
 * Stand-in for the 360 platform SDK's callback type: the platform answers a request with JSON text.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
