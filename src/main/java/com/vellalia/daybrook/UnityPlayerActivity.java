/*
 * Gives subclasses the Unity player through the protected mUnityPlayer. It stays null until
 * onCreate runs, so a subclass must call super.onCreate before using it.
 */
package com.vellalia.daybrook;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's base activity: it creates the Unity player and shows it as its content.
 */
public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}
}
