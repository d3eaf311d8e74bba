// Stand-in for the Unity engine's player view: the engine itself is not here. It logs each call under the tag
// "Unity", one line each, where runs and tests read them.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

public class UnityPlayer extends View {

	private final Bundle settings = new Bundle();

	public UnityPlayer(Context context) {
		super(context);
		setFocusable(true);
	}

	/** Sends a message to a method of a GameObject in the game's scripts. */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Only logs here; Unity's own passes the message to the engine.
		Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}

	/** The engine takes every event that it is given. */
	public boolean injectEvent(InputEvent event) {
		Log.i("Unity", "injectEvent " + event);
		return true;
	}

	public Bundle getSettings() {
		return settings;
	}

	public void pause() {
		Log.i("Unity", "pause");
	}

	public void resume() {
		Log.i("Unity", "resume");
	}

	public void quit() {
		Log.i("Unity", "quit");
	}

	public void configurationChanged(Configuration configuration) {
		Log.i("Unity", "configurationChanged " + configuration.orientation);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i("Unity", "windowFocusChanged " + hasFocus);
	}
}
