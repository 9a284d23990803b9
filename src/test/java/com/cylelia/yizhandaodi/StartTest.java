/*
 * Robolectric tests of the start screen, its back-key exit dialog and the settings switches.
 * launch resolves the package's launcher intent, checks that it targets YizhandaodiActivity and
 * runs that activity through setup before each test acts on its views. ActivityRegistry.activities
 * is static state shared with the app, so it is emptied before each test. The settings test
 * captures the intent the start screen sent and builds SettingActivity from it.
 */
package com.cylelia.yizhandaodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cylelia.yizhandaodi.common.ActivityRegistry;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 开始界面：启动、退出对话框和设置。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	// 按清单声明的启动入口打开开始界面
	static YizhandaodiActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cylelia.yizhandaodi");
		// Fails early if the manifest's launcher entry names a different activity class.
		assertEquals(YizhandaodiActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(YizhandaodiActivity.class, intent).setup().get();
	}

	// 背景图来自哪个资源
	static int background(View view) {
		// The Robolectric drawable shadow records which resource it was inflated from, so
		// backgrounds can be compared with R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Before
	public void clearRegistry() {
		// Clearing here means the emptiness check in the exit test sees only activities registered
		// during that test.
		ActivityRegistry.activities.clear();
	}

	@Test
	public void startScreenShowsMenuAndCopiesDatabase() {
		YizhandaodiActivity activity = launch();
		assertEquals("开始", ((Button) activity.findViewById(R.id.startButton)).getText().toString());
		assertEquals("商店", ((Button) activity.findViewById(R.id.mainShop)).getText().toString());
		assertEquals("设置", ((Button) activity.findViewById(R.id.mainSetting)).getText().toString());

		File file = new File(Environment.getExternalStorageDirectory(), "yizhandaodi/yizhandaodi.sqlite");
		assertTrue(file.exists());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// One row of three aggregates; the expected numbers fit 15 distinct cid values times 86
		// stages, 15 * 86 = 1290 rows.
		Cursor cursor = db.rawQuery("Select count(*), count(distinct cid), max(stageid) From question", null);
		cursor.moveToNext();
		assertEquals(15 * 86, cursor.getInt(0));
		assertEquals(15, cursor.getInt(1));
		assertEquals(86, cursor.getInt(2));
		cursor.close();
		db.close();
	}

	@Test
	public void exitDialogCancelsOrFinishesRegisteredActivities() {
		YizhandaodiActivity activity = launch();
		// A back key press opens the exit dialog instead of finishing the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog again = ShadowDialog.getLatestDialog();
		// Each back press must build a fresh dialog, not reshow the cancelled one.
		assertNotSame(dialog, again);
		again.findViewById(R.id.ok).performClick();
		assertFalse(again.isShowing());
		assertTrue(activity.isFinishing());
		assertTrue(ActivityRegistry.activities.isEmpty());
	}

	// 开关从开（默认）按到关，再按回开：存的值和图都跟着变
	private static void assertFlips(SettingActivity activity, View button, String key) {
		assertEquals(R.drawable.set_on, background(button));
		button.performClick();
		// The default passed to getInt is the opposite of the expected value, 1 when expecting 0,
		// so the check only passes if the click stored the key.
		assertEquals(0, activity.prefs.getInt(key, 1));
		assertEquals(R.drawable.set_off, background(button));
		button.performClick();
		assertEquals(1, activity.prefs.getInt(key, 0));
		assertEquals(R.drawable.set_on, background(button));
	}

	@Test
	public void settingsFlipSwitchesAndClose() {
		YizhandaodiActivity main = launch();
		main.findViewById(R.id.mainSetting).performClick();
		// Robolectric records started intents rather than launching them; this takes the one the
		// settings button sent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

		assertFlips(activity, activity.findViewById(R.id.isOpenMediaButton), "media_isopen");
		assertFlips(activity, activity.findViewById(R.id.isOpenSoundButton), "sound_isopen");

		activity.findViewById(R.id.backButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
