/*
 * Stand-in for the Unity engine's player, which is not part of this project: a plain view for the
 * game's activity to show, and UnitySendMessage, which keeps and logs each message that the Java
 * side sends to the game's C# objects.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	/** Each message sent, as {gameObject, method, argument}, oldest first. */
	public static final List<String[]> messages = new ArrayList<String[]>();

	public UnityPlayer(Context context) {
		super(context);
	}

	/**
	 * Unlike Unity, which delivers the message to the named game object's method, this only logs
	 * and records it.
	 */
	public static void UnitySendMessage(String gameObject, String method, String argument) {
		Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + argument + ")");
		messages.add(new String[] { gameObject, method, argument });
	}
}
