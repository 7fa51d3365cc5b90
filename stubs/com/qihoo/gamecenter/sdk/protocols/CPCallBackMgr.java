/*
 * Stand-in for the 360 platform SDK's callback holder: MatrixCallBack is how the platform calls
 * the game, for example with 258 when the player asks to switch account.
 */
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {
	public interface MatrixCallBack {
		void execute(Context context, int functionCode, String functionParams);
	}
}
