/*
 * Drives the shop and the stage 2 unlock dialog after setPoints is called before each test. The
 * tests then check the coin text, toasts, stored flags and button images. Screens are reached
 * through the GameTest helpers, which build each activity from the intent the one before it
 * started.
 */
package com.cylelia.yizhandaodi;

import static android.os.Looper.getMainLooper;
import static com.cylelia.yizhandaodi.GameTest.idle;
import static com.cylelia.yizhandaodi.GameTest.next;
import static com.cylelia.yizhandaodi.GameTest.prefs;
import static com.cylelia.yizhandaodi.GameTest.stagePages;
import static com.cylelia.yizhandaodi.StartTest.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.cylelia.yizhandaodi.common.ActivityRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 积分：商店的购买和关卡解锁，经 com.waps 替身扣积分。
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

	@Before
	public void unpaid() {
		// The registry is static, so it is emptied before each test.
		ActivityRegistry.activities.clear();
		com.waps.b.setPoints(0);
	}

	static ShopActivity shop() {
		YizhandaodiActivity main = StartTest.launch();
		main.findViewById(R.id.mainShop).performClick();
		ShopActivity shop = next(main, ShopActivity.class);
		// Idling runs the work posted while the shop opens, so the coin text is filled in before
		// it is read.
		shadowOf(getMainLooper()).idle();
		return shop;
	}

	static String coins(ShopActivity shop) {
		return ((TextView) shop.findViewById(R.id.jingbiText)).getText().toString();
	}

	// 点关卡 2 按钮，动画播完弹出解锁对话框
	static Dialog unlockDialog(SatgeActivity stage) {
		// Stage 2 is locked while stage1_open is unset, so the dialog opens instead of the stage.
		stage.stage2Button.performClick();
		idle(1000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void shopRefusesPurchasesWithoutPoints() {
		ShopActivity shop = shop();
		assertEquals("0金币", coins(shop));
		// With the hint key unset, the shop shows 5.
		assertEquals("5", shop.zhuanjiaCountView.getText().toString());

		shop.findViewById(R.id.shopzhuanjiaButton).performClick();
		assertEquals("金币不足请先获取金币", ShadowToast.getTextOfLatestToast());
		shop.duizhangButton.performClick();
		// Both presses show a toast, which gives a count of 2, and neither one writes a key.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("金币不足请先获取金币", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().contains("zhuanjia_isopen"));
		assertFalse(prefs().contains("duizhang_isopen"));
		assertFalse(prefs().contains("stage1_open"));
		assertEquals("5", shop.zhuanjiaCountView.getText().toString());
	}

	@Test
	public void shopSpendsPointsOnHintAndUnlockAll() {
		com.waps.b.setPoints(21);
		ShopActivity shop = shop();
		assertEquals("21金币", coins(shop));

		shop.findViewById(R.id.shopzhuanjiaButton).performClick();
		shadowOf(getMainLooper()).idle();
		// With 21 coins a hint costs 1: the count goes from 5 to 6 and the coins from 21 to 20.
		assertEquals(6, prefs().getInt("zhuanjia_isopen", 5));
		assertEquals("6", shop.zhuanjiaCountView.getText().toString());
		assertEquals("20金币", coins(shop));

		shop.duizhangButton.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, prefs().getInt("duizhang_isopen", 0));
		// Flag N gates stage N+1, so stage1_open to stage14_open open stages 2 to 15, using the
		// remaining 20 coins.
		for (int stage = 1; stage <= 14; stage++) {
			assertEquals(1, prefs().getInt("stage" + stage + "_open", 0));
		}
		assertEquals(R.drawable.shop_open, background(shop.duizhangButton));
		assertEquals("0金币", coins(shop));

		shop.findViewById(R.id.backButton).performClick();
		assertTrue(shop.isFinishing());
	}

	@Test
	public void stageUnlockRefusedWithoutPointsAndCancelOnlyCloses() {
		SatgeActivity stage = stagePages();
		Dialog dialog = unlockDialog(stage);
		// Cancel only closes the dialog: no toast and nothing stored.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, ShadowToast.shownToastCount());

		dialog = unlockDialog(stage);
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("金币不足请先获取金币", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().contains("stage1_open"));
		assertEquals(R.drawable.stage_lock, background(stage.stage2Button));
	}

	@Test
	public void stageUnlockStoresFlagAndSpendsTwoPoints() {
		com.waps.b.setPoints(2);
		SatgeActivity stage = stagePages();
		shadowOf(getMainLooper()).idle();
		// OK writes stage1_open, one below the button's stage, and spends both coins, so
		// lastPoints reads 0.
		unlockDialog(stage).findViewById(R.id.ok).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, prefs().getInt("stage1_open", 0));
		// The button changes from the lock to its open image without the page being reopened.
		assertEquals(R.drawable.stage5, background(stage.stage2Button));
		assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, stage.lastPoints);
	}
}
