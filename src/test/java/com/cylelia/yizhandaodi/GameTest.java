/*
 * Plays stage one from end to end under Robolectric. It opens the stage pages from the main
 * screen, lets the challenger highlight walk, starts a round in PkActivity and answers it, then
 * checks the result and score dialogs and where their buttons lead. The helpers chain screens by
 * taking each started intent and building the next activity from it, so each step needs the step
 * before it to have started its activity. Time moves in two ways: idle advances the paused main
 * looper's clock, while waitFor sleeps for real so that work from other threads can post back.
 * GameState is static and shared, so tests set its score, answer counts and question ids directly.
 */
package com.cylelia.yizhandaodi;

import static android.os.Looper.getMainLooper;
import static com.cylelia.yizhandaodi.StartTest.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylelia.yizhandaodi.common.ActivityRegistry;
import com.cylelia.yizhandaodi.common.CountdownTimer;
import com.cylelia.yizhandaodi.common.GameState;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * 玩一关：关卡页、挑战者、对战回合、结果与得分对话框，以及它们依靠的计时和抽题规则。
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * JUnit does not reset static fields between tests, so the score, question count, answer
	 * counts and activity registry are cleared before each test.
	 */
	@Before
	public void resetGame() {
		GameState.score = 0;
		GameState.questionCount = 0;
		GameState.answerCounts.clear();
		ActivityRegistry.activities.clear();
		// 倒计时音乐：时长足够长，测试里不会循环
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/**
	 * The tests write settings here before launching screens and read them after actions, so
	 * assertions see what the app stored.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SETTING_style", Activity.MODE_PRIVATE);
	}

	/**
	 * Moves the paused main looper's clock forward by millis and runs each message that falls due,
	 * which drives animations, delays and timers without real waiting.
	 */
	static void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// 延迟线程先真实睡 800 ms 再发消息：等到它到达主线程
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 400 polls of 25 ms, about 10 s of real time; idle() runs only messages that are
		// already due and never moves the clock.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// 挑战者回合推进到剩 15 秒，也就是挑战者作答的那一刻
	static void untilChallengerAnswers(PkActivity pk) {
		// Steps simulated time 100 ms at a time, at most 100 steps or 10 s, until the challenger's
		// timer reads 15.
		for (int i = 0; i < 100 && !"15".equals(pk.secondTimerText.getText().toString()); i++) {
			idle(100);
		}
		assertEquals("15", pk.secondTimerText.getText().toString());
	}

	// 用上一个界面发出的 intent 建下一个界面
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Taking the next started intent also removes it from the queue, so a later call sees only
		// activities started after this one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs create, start, resume and visible, so the returned activity has its views
		// laid out.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static SatgeActivity stagePages() {
		YizhandaodiActivity main = StartTest.launch();
		main.findViewById(R.id.startButton).performClick();
		return next(main, SatgeActivity.class);
	}

	// 第一关，高亮已走到第一位挑战者
	static ChallengerActivity challengers() throws InterruptedException {
		SatgeActivity stage = stagePages();
		// The shown stage listeners start the next screen only from the press animation's end
		// callback, so a second of looper time passes before the intent is read.
		stage.findViewById(R.id.stageButton1).performClick();
		idle(1000);
		ChallengerActivity activity = next(stage, ChallengerActivity.class);
		waitFor(() -> activity.lastIndex > 0);
		return activity;
	}

	// 已赢 beaten 位之后开始挑战，本场要答到 answerCount
	static PkActivity pk(int beaten, String answerCount) throws InterruptedException {
		ChallengerActivity challenger = challengers();
		// Start reads the answer count at index score and then adds one, so pk(9, "2") faces the
		// tenth challenger with a count of 2 and ends with score 10.
		GameState.score = beaten;
		GameState.answerCounts.set(beaten, answerCount);
		challenger.findViewById(R.id.btnChallengerStart).performClick();
		return next(challenger, PkActivity.class);
	}

	static Button answer(PkActivity pk, boolean right) {
		// A wrong answer takes the next button round the ring: correct C at index 2 gives D, and
		// correct D at index 3 wraps to A.
		int index = "ABCD".indexOf(pk.correctAnswer);
		Button[] buttons = { pk.answerAButton, pk.answerBButton, pk.answerCButton, pk.answerDButton };
		return buttons[right ? index : (index + 1) % 4];
	}

	static String question(PkActivity pk) {
		return ((TextView) pk.findViewById(R.id.answerText)).getText().toString();
	}

	static boolean challengersTurn(PkActivity pk) {
		// The tests take the challenger's visible timer to mean it is the challenger's turn.
		return pk.secondTimerText.getVisibility() == View.VISIBLE;
	}

	static Dialog dialogWith(int viewId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null unless the newest dialog is showing and holds the view, so it can be polled
		// in waitFor and tells the score dialog, which has scoreText, from the result dialog,
		// which lacks it.
		return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
	}

	static String text(Dialog dialog, int viewId) {
		return ((TextView) dialog.findViewById(viewId)).getText().toString();
	}

	@Test
	public void stagePagesShowStarsAndOpenStages() {
		// one_start 3 lights three stars of stage 1, and stage1_open makes stage 2 playable while
		// stage 3 stays locked; t8_start and t15_start are read on later pages.
		prefs().edit().putInt("one_start", 3).putInt("stage1_open", 1).putInt("t8_start", 5).putInt("t15_start", 1).commit();
		SatgeActivity stage = stagePages();
		assertEquals(R.drawable.stage_star, background(stage.findViewById(R.id.stage1_star3)));
		assertEquals(R.drawable.stage_star_off, background(stage.findViewById(R.id.stage1_star4)));
		assertEquals(R.drawable.stage5, background(stage.stage2Button));
		assertEquals(R.drawable.stage_lock, background(stage.stage3Button));
		assertEquals(View.INVISIBLE, stage.previousButton.getVisibility());

		// The first press of next stores page 1, which shows the stars of stage 8.
		stage.nextButton.performClick();
		assertEquals(1, prefs().getInt("stage_main", 0));
		assertEquals(R.drawable.stage_star, background(stage.findViewById(R.id.stage8_star5)));
		assertEquals(View.VISIBLE, stage.previousButton.getVisibility());

		stage.nextButton.performClick();
		assertEquals(R.drawable.stage_star, background(stage.findViewById(R.id.stage15_star1)));
		assertEquals(R.drawable.stage_star_off, background(stage.findViewById(R.id.stage15_star2)));
		// On the last page next is hidden, as previous is on the first page.
		assertEquals(View.INVISIBLE, stage.nextButton.getVisibility());

		stage.previousButton.performClick();
		assertEquals(1, prefs().getInt("stage_main", 0));
		assertEquals(View.VISIBLE, stage.nextButton.getVisibility());
		assertTrue(stage.findViewById(R.id.stageButton7) != null);
	}

	@Test
	public void challengerHighlightWalksAndStartOpensPk() throws InterruptedException {
		ChallengerActivity challenger = challengers();
		assertEquals(1, challenger.extras.getInt("stagekey"));
		// challengers() waits only for the first move; one more 800 ms step puts the highlight on
		// the challenger at list position 1, which is shown on the second layout.
		idle(800);
		int shown = challenger.selectedIndex;
		assertEquals((int) GameState.challengers.get(1), shown);
		assertEquals(R.drawable.challengerbg_press, background(challenger.challengerLayout2));
		assertEquals(R.drawable.challengerbg, background(challenger.challengerLayout1));

		// Read before start, because start raises the score from 0 to 1.
		String answerCount = GameState.answerCounts.get(0).toString();
		challenger.findViewById(R.id.btnChallengerStart).performClick();
		Intent intent = shadowOf(challenger).getNextStartedActivity();
		assertEquals(PkActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getExtras().getInt("stagekey"));
		assertEquals(shown, intent.getExtras().getInt("challenger"));
		assertEquals(answerCount, intent.getExtras().getString("answercount"));
		// Start takes the sent challenger out of the list and adds one to the score before the
		// round is played.
		assertEquals(9, GameState.challengers.size());
		assertFalse(GameState.challengers.contains(shown));
		assertEquals(1, GameState.score);
		assertTrue(challenger.isFinishing());
	}

	@Test
	public void startAfterFullPassRemovesTheChallengerItSends() throws InterruptedException {
		ChallengerActivity challenger = challengers();
		// 高亮走完十位，再空走一步：lastIndex 回到 0，第 10 位仍亮着
		idle(10 * 800);
		assertEquals(0, challenger.lastIndex);
		assertEquals(10, challenger.selectedIndex);
		challenger.findViewById(R.id.btnChallengerStart).performClick();
		Intent intent = shadowOf(challenger).getNextStartedActivity();
		// The sent challenger is 10 even though lastIndex is 0, and the list keeps 1 to 9 in
		// order; removing position 0 would have dropped 1.
		assertEquals(10, intent.getExtras().getInt("challenger"));
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9]", GameState.challengers.toString());
		assertEquals(View.GONE, challenger.challengerImage10.getVisibility());
		assertEquals(View.VISIBLE, challenger.challengerImage1.getVisibility());
	}

	@Test
	public void secondVisitToStagePagesKeepsTheTenDesignedAnswerCounts() {
		stagePages();
		stagePages();
		List<String> counts = new ArrayList<String>(GameState.answerCounts);
		Collections.sort(counts);
		// Opening the pages twice must not add a second set of counts. String sorting puts "10" to
		// "16" before "2".
		assertEquals("[10, 12, 14, 16, 2, 4, 6, 6, 8, 8]", counts.toString());
	}

	@Test
	public void rightAnswersWinRoundThroughChallengersTurn() throws InterruptedException {
		PkActivity pk = pk(0, "4");
		// The countdown player is a static field that is replaced each turn, so the first one is
		// kept to check later that it was released.
		MediaPlayer leftPlayer = PkActivity.leftTimeSound;
		String first = question(pk);
		Button right = answer(pk, true);
		right.performClick();
		assertEquals(R.drawable.pk_button_right, background(right));
		waitFor(() -> challengersTurn(pk));
		assertEquals(R.drawable.pkpage_frame_bg, background(pk.rightLayout));
		assertNotEquals(first, question(pk));
		assertFalse(pk.answerAButton.isClickable());
		MediaPlayer rightPlayer = PkActivity.rightTimeSound;

		// 挑战者在剩 15 秒时答对，交回给玩家
		untilChallengerAnswers(pk);
		waitFor(() -> !challengersTurn(pk));
		assertEquals(R.drawable.pkpage_frame_bg, background(pk.leftLayout));
		// Two questions so far: the player's first and the challenger's first.
		assertEquals(2, GameState.questionCount);
		// 每回合换倒计时音乐，上一回合的播放器已释放
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(leftPlayer).getState());

		answer(pk, true).performClick();
		waitFor(() -> challengersTurn(pk));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(rightPlayer).getState());
		// 答满四题，挑战者答错，玩家赢下这一位
		untilChallengerAnswers(pk);
		// 结果对话框的动画播完，换下一位挑战者
		waitFor(() -> pk.isFinishing());
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result.findViewById(R.id.prizeImage) != null && result.findViewById(R.id.scoreText) == null);
		assertFalse(result.isShowing());
		// Four questions in all, two each, which reaches the answer count of 4 set for this round.
		assertEquals(4, GameState.questionCount);
		Intent intent = shadowOf(pk).getNextStartedActivity();
		assertEquals(ChallengerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getExtras().getInt("stagekey"));
	}

	@Test
	public void tenthChallengerBeatenShowsScoreDialogAndFiveStars() throws InterruptedException {
		PkActivity pk = pk(9, "2");
		// The score rose from 9 to 10 at start, and stage 1's five stars are already stored before
		// any answer is given.
		assertEquals(5, prefs().getInt("one_start", 0));
		answer(pk, true).performClick();
		waitFor(() -> challengersTurn(pk));
		untilChallengerAnswers(pk);
		waitFor(() -> dialogWith(R.id.scoreText) != null);
		Dialog score = dialogWith(R.id.scoreText);
		assertEquals("10", text(score, R.id.scoreText));
		assertEquals("2", text(score, R.id.scoreQuestionText));
		assertEquals(R.drawable.title9, background(score.findViewById(R.id.prizeImage)));
		// Beating the tenth challenger ends on the score dialog and starts no next screen.
		assertNull(shadowOf(pk).getNextStartedActivity());
	}

	@Test
	public void wrongAnswerShowsScoreDialogWhoseMenuGoesToStages() throws InterruptedException {
		PkActivity pk = pk(0, "4");
		Button wrong = answer(pk, false);
		wrong.performClick();
		assertEquals(R.drawable.pk_button_wrong, background(wrong));
		assertFalse(pk.expertButton.isClickable());
		waitFor(() -> dialogWith(R.id.scoreText) != null);
		Dialog score = dialogWith(R.id.scoreText);
		// pk(0, …) leaves the score at 1, so a wrong first answer scores 1 with one question asked
		// and the lowest prize image.
		assertEquals("1", text(score, R.id.scoreText));
		assertEquals("1", text(score, R.id.scoreQuestionText));
		assertEquals(R.drawable.title0, background(score.findViewById(R.id.prizeImage)));

		// Menu closes the dialog, resets the score and returns to the stage pages.
		score.findViewById(R.id.menuButton).performClick();
		assertFalse(score.isShowing());
		assertEquals(0, GameState.score);
		assertEquals(SatgeActivity.class.getName(), shadowOf(pk).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pk.isFinishing());
	}

	@Test
	public void timeOutShowsScoreDialogWhoseRestartPlaysStageAgain() throws InterruptedException {
		PkActivity pk = pk(2, "4");
		idle(18000);
		// No dialog after 18 s, but one by 21 s with the timer at 0; the score of 3 comes from
		// pk(2, …) and no question was answered.
		assertNull(dialogWith(R.id.scoreText));
		idle(3000);
		assertEquals("0", pk.timerText.getText().toString());
		Dialog score = dialogWith(R.id.scoreText);
		assertEquals("3", text(score, R.id.scoreText));
		assertEquals("0", text(score, R.id.scoreQuestionText));
		assertFalse(pk.answerAButton.isClickable());
		assertFalse(pk.expertButton.isClickable());

		// Restart plays stage 1 from the beginning again, with the score at 0 and all ten
		// challengers back in the list.
		score.findViewById(R.id.restartButton).performClick();
		Intent intent = shadowOf(pk).getNextStartedActivity();
		assertEquals(ChallengerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getExtras().getInt("stagekey"));
		assertEquals(0, GameState.score);
		assertEquals(10, GameState.challengers.size());
		assertTrue(pk.isFinishing());
	}

	@Test
	public void hintMarksRightAnswerAndChallengerGetsNextQuestion() throws InterruptedException {
		ChallengerActivity challenger = challengers();
		// 第一关第 1、2 题的题目不同
		GameState.questionIds[0] = "1";
		GameState.questionIds[1] = "2";
		GameState.answerCounts.set(0, "4");
		challenger.findViewById(R.id.btnChallengerStart).performClick();
		PkActivity pk = next(challenger, PkActivity.class);
		String first = question(pk);

		pk.expertButton.performClick();
		// The hint count reads as 5 when unset, so one use stores 4 and the button shows 4.
		assertEquals(4, prefs().getInt("zhuanjia_isopen", 5));
		assertEquals("4", pk.expertButton.getText().toString());
		assertEquals(R.drawable.pk_button_right, background(answer(pk, true)));
		// The hint counts as the player's answered question.
		assertEquals(1, GameState.questionCount);
		// 这一题已用过免答：按钮不再响应，不会再扣道具、再推进
		assertFalse(pk.expertButton.isClickable());
		waitFor(() -> challengersTurn(pk));
		assertNotEquals(first, question(pk));
	}

	@Test
	public void roundWithoutQuestionDatabaseSaysSoAndCloses() throws Exception {
		ChallengerActivity challenger = challengers();
		// 存储卡上放题库的目录被一个文件占了：题库复制不了
		File dir = new File(Environment.getExternalStorageDirectory(), "yizhandaodi");
		// The old database is deleted first because delete() on a directory only succeeds when it
		// is empty; a plain file then sits where the directory must be.
		new File(dir, "yizhandaodi.sqlite").delete();
		dir.delete();
		assertTrue(dir.createNewFile());
		challenger.findViewById(R.id.btnChallengerStart).performClick();
		PkActivity pk = next(challenger, PkActivity.class);
		assertEquals("题库无法打开，请检查存储卡", ShadowToast.getTextOfLatestToast());
		assertTrue(pk.isFinishing());
	}

	@Test
	public void hintWithNoneLeftOnlySaysSo() throws InterruptedException {
		prefs().edit().putInt("zhuanjia_isopen", 0).commit();
		PkActivity pk = pk(0, "4");
		// With zero hints stored the press only shows a toast: the stored count, question count,
		// button background and clickability stay unchanged.
		pk.expertButton.performClick();
		assertEquals("免答道具不足，请到商店补充", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getInt("zhuanjia_isopen", 5));
		assertEquals(0, GameState.questionCount);
		assertEquals(R.drawable.pk_button, background(answer(pk, true)));
		assertTrue(pk.answerAButton.isClickable());
	}

	// 记下每次回调
	static class RecordingTimer extends CountdownTimer {
		/**
		 * Each callback is recorded as remaining/percent, so a whole sequence compares as one
		 * string.
		 */
		final List<String> events = new ArrayList<String>();

		RecordingTimer(long total, long interval) {
			super(total, interval);
		}

		/**
		 * Percent is the elapsed share, truncated: 1000 of 3000 ms gone gives 2000/33, and 2000
		 * gone gives 1000/66.
		 */
		public void onTick(long remaining, int percent) {
			events.add(remaining + "/" + percent);
		}

		public void onFinish() {
			events.add("finish");
		}
	}

	@Test
	public void countdownTimerTicksFinishesStopsAndResumes() {
		RecordingTimer timer = new RecordingTimer(3000, 1000);
		timer.start();
		idle(1000);
		assertEquals("[2000/33]", timer.events.toString());
		// stop freezes the timer, so 5 s of looper time add nothing, and start resumes with 2000
		// ms left instead of restarting at 3000.
		timer.stop();
		idle(5000);
		assertEquals("[2000/33]", timer.events.toString());
		timer.start();
		idle(2000);
		assertEquals("[2000/33, 1000/66, finish]", timer.events.toString());

		// 剩余不足一个间隔时，按剩余的时间结束
		RecordingTimer odd = new RecordingTimer(1500, 1000);
		odd.start();
		idle(1499);
		// No tick is expected before the 1500 ms finish: nothing at 1499 ms, then only finish.
		assertEquals("[]", odd.events.toString());
		idle(1);
		assertEquals("[finish]", odd.events.toString());
	}

	@Test
	public void shuffleQuestionIdsDrawsEveryQuestionOnce() {
		GameState.shuffleQuestionIds();
		TreeSet<Integer> drawn = new TreeSet<Integer>();
		for (String number : GameState.questionIds) {
			drawn.add(Integer.valueOf(number));
		}
		// 86 distinct values whose smallest is 1 and largest is 86 can only be every whole number
		// from 1 to 86.
		assertEquals(86, drawn.size());
		assertEquals(1, (int) drawn.first());
		assertEquals(86, (int) drawn.last());
	}
}
