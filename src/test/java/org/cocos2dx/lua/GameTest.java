/*
 * Shared base for the Robolectric tests. Its helpers drain the paused main looper and turn
 * ShadowLog entries for a tag into a list of messages. lua() reads the bridge's tag and debug()
 * reads DouzhiUtils.TAG.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import loginserver.LoginServer;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.platform.DouzhiUtils;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the login server stand-in and the game as the launcher does; reads what Lua receives.
 * HTTPS goes through the JVM's own TLS: Conscrypt as a provider breaks its curve setup.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class GameTest {

	@BeforeClass
	public static void startLoginServer() throws Exception {
		LoginServer.start();
	}

	static AppActivity launch() {
		AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Drops the splash intent started in onCreate, so a test that reads the next started
		// activity sees only its own.
		shadowOf(game).clearNextStartedActivities();
		return game;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart (about 5 s plus idle time), for background work such
		// as HTTP tasks; on timeout it returns quietly and leaves the caller's assertion to fail.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static List<String> lua() {
		return logs(Cocos2dxLuaJavaBridge.TAG);
	}

	static List<String> debug() {
		return logs(DouzhiUtils.TAG);
	}
}
