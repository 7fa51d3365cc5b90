/*
 * Stand-in for the 360 platform SDK's screen: the game names it in each request intent; the
 * Matrix stand-in answers those requests itself.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
