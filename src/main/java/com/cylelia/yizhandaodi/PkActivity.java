/*
 * Runs one head-to-head quiz screen in which the player's round and the challenger's round share
 * the pk_main layout. showLeftRound and showRightRound each reload that layout, call bindViews to
 * find every view again, restyle the answer buttons, restart that side's timer and load one
 * question. openDatabase copies the bundled question bank to external storage when needed, and
 * loadQuestion reads the row picked by the shared GameState fields and then closes the database.
 * highlightCorrect and highlightWrong color the buttons against correctAnswer, while
 * showResultDialog and showStageDialog show the outcome. onCreate must run initSounds before the
 * first showLeftRound, and showRightRound needs leftTimer, which only showLeftRound creates.
 */
package com.cylelia.yizhandaodi;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylelia.yizhandaodi.common.ActivityRegistry;
import com.cylelia.yizhandaodi.common.CountdownTimer;
import com.cylelia.yizhandaodi.common.GameState;
import com.cylelia.yizhandaodi.common.dialog.DialogView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PkActivity extends Activity {
	/**
	 * Evaluated when the instance is constructed; the question bank is copied into this folder on
	 * external storage, so the final path is that folder plus "/yizhandaodi.sqlite".
	 */
	private final String appDataDir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/" + "yizhandaodi";
	private final String databaseName = "yizhandaodi.sqlite";
	
	private TextView questionText;
	Button expertButton;
	
	TextView timerText;
	TextView secondTimerText;
	private TextView rightName;
	private TextView rightDesc;
	// Intent信息变量
	private Bundle intentExtras;
	/**
	 * Stage number from the "stagekey" extra; it sets the cid of every question query and, for 1
	 * to 15, which preference key bindViews writes.
	 */
	int stageKey;
	/**
	 * Parsed from the "answercount" string extra; Integer.parseInt throws NumberFormatException if
	 * that string is not a whole number.
	 */
	int answerCount;
	/**
	 * Challenger number from the "challenger" extra; bindViews only knows 1 to 10, and any other
	 * value keeps the layout's own picture and texts.
	 */
	private int challengerNo;
	// 创建活动次数和当前正确答案
	int createCount = 0;
	/**
	 * Letter read from the answer column by loadQuestion; the highlight methods only react to
	 * exactly "A", "B", "C" or "D".
	 */
	String correctAnswer;
	// 创建数据库连接对象
	private SQLiteDatabase database;
	// 设置布局变量
	private ImageView leftImage;
	private ImageView rightImage;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	LinearLayout answerBg;
	Button answerAButton;
	Button answerBButton;
	Button answerCButton;
	Button answerDButton;
	// PK倒计时变量
	CountdownTimer leftTimer;
	CountdownTimer rightTimer;
	/**
	 * Both created flags are set back to false right after each start, so every showLeftRound
	 * builds a new PkRoundTimer and every showRightRound a new PkQuestionTimer.
	 */
	private boolean leftTimerCreated = false;
	/**
	 * Set to true once a left timer has started; the next showLeftRound then cancels that timer
	 * before starting another.
	 */
	private boolean leftTimerRunning = false;
	private boolean rightTimerCreated = false;
	private boolean rightTimerRunning = false;
	/**
	 * True while the challenger's side is shown: showRightRound sets it, showLeftRound clears it,
	 * and onDestroy reads it to decide whether rightTimer must be stopped.
	 */
	private boolean isPkMode = false;
	/**
	 * Static, so these players outlive any one instance. Each round releases the old player and
	 * replaces the reference when media is enabled; onDestroy releases both.
	 */
	public static MediaPlayer leftTimeSound;//左边倒计时音乐
	public static MediaPlayer rightTimeSound;// 右边倒计时音乐	
	SharedPreferences settings;
	Handler handler=new PkMessageHandler(PkActivity.this);
	
	/**
	 * Creates both looping players up front, so onDestroy can stop and release them even when media
	 * is turned off and no round has replaced them.
	 */
	private void initSounds() {
		leftTimeSound = MediaPlayer.create(this, R.raw.sound_time);
		leftTimeSound.setLooping(true);

		rightTimeSound = MediaPlayer.create(this, R.raw.sound_time);
		rightTimeSound.setLooping(true);
	}
	
	// 绑定控件
	private void bindViews() {
		// Must run after setContentView, because each round loads a fresh pk_main layout and view
		// references from the previous round would point at replaced views.
		questionText = (TextView) findViewById(R.id.answerText);
		
		expertButton = (Button) findViewById(R.id.zhuanjiaText);
		// Shows the count stored under "zhuanjia_isopen", or 5 when nothing is stored yet.
		expertButton.setText(String.valueOf(settings.getInt("zhuanjia_isopen", 5)));
		expertButton.setOnClickListener(new PkExpertHintListener(PkActivity.this));

		timerText = (TextView) findViewById(R.id.timerText);
		secondTimerText = (TextView) findViewById(R.id.timerText1);

		rightName = (TextView) findViewById(R.id.pk_text_right);
		rightDesc = (TextView) findViewById(R.id.pk_name_text_right);

		leftLayout = (LinearLayout) findViewById(R.id.pklinearleft);
		// Clears any background on the player's panel; 0 means no resource.
		leftLayout.setBackgroundResource(0);

		rightLayout = (LinearLayout) findViewById(R.id.pklinearRight);
		
		answerBg = (LinearLayout) findViewById(R.id.answerBg);
		answerAButton = (Button) findViewById(R.id.answeraButton);
		answerBButton = (Button) findViewById(R.id.answerbButton);
		answerCButton = (Button) findViewById(R.id.answercButton);
		answerDButton = (Button) findViewById(R.id.answerdButton);

		
		answerAButton.setOnClickListener(new PkAnswerAListener(PkActivity.this));
		answerBButton.setOnClickListener(new PkAnswerBListener(PkActivity.this));
		answerCButton.setOnClickListener(new PkAnswerCListener(PkActivity.this));
		answerDButton.setOnClickListener(new PkAnswerDListener(PkActivity.this));
		
		rightImage = (ImageView) findViewById(R.id.imageRight);
		leftImage = (ImageView) findViewById(R.id.pkImageLeft);
		// Each challenger number from 1 to 10 selects its own picture, name and description; any
		// other number leaves what the layout defines.
		if (challengerNo == 1) {
			rightImage.setBackgroundResource(R.drawable.challenger01);
			rightName.setText(R.string.challenger_name1);
			rightDesc.setText(R.string.challenger_name_text1);

		} else if (challengerNo == 2) {
			rightImage.setBackgroundResource(R.drawable.challenger02);
			rightName.setText(R.string.challenger_name2);
			rightDesc.setText(R.string.challenger_name_text2);
		} else if (challengerNo == 3) {
			rightImage.setBackgroundResource(R.drawable.challenger03);
			rightName.setText(R.string.challenger_name3);
			rightDesc.setText(R.string.challenger_name_text3);
		} else if (challengerNo == 4) {
			rightImage.setBackgroundResource(R.drawable.challenger04);
			rightName.setText(R.string.challenger_name4);
			rightDesc.setText(R.string.challenger_name_text4);
		} else if (challengerNo == 5) {
			rightImage.setBackgroundResource(R.drawable.challenger05);
			rightName.setText(R.string.challenger_name5);
			rightDesc.setText(R.string.challenger_name_text5);
		}// 挑战第六方的图片还有资源文字
		else if (challengerNo == 6) {
			rightImage.setBackgroundResource(R.drawable.challenger06);
			rightName.setText(R.string.challenger_name6);
			rightDesc.setText(R.string.challenger_name_text6);
		} else if (challengerNo == 7) {
			rightImage.setBackgroundResource(R.drawable.challenger07);
			rightName.setText(R.string.challenger_name7);
			rightDesc.setText(R.string.challenger_name_text7);
		} else if (challengerNo == 8) {
			rightImage.setBackgroundResource(R.drawable.challenger08);
			rightName.setText(R.string.challenger_name8);
			rightDesc.setText(R.string.challenger_name_text8);
		} else if (challengerNo == 9) {
			rightImage.setBackgroundResource(R.drawable.challenger09);
			rightName.setText(R.string.challenger_name9);
			rightDesc.setText(R.string.challenger_name_text9);
		} else if (challengerNo == 10) {
			rightImage.setBackgroundResource(R.drawable.challenger10);
			rightName.setText(R.string.challenger_name10);
			rightDesc.setText(R.string.challenger_name_text10);
		}
		
		// Records a star rating for this stage from the shared score: 3 gives 1, 5 gives 2, 7
		// gives 3, 9 gives 4 and 10 gives 5, and any other score writes nothing. For example
		// stageKey 2 with score 7 stores two_start = 3. Stages 1 and 2 use one_start and
		// two_start, stages 3 to 15 use tN_start, and other stages write nothing. It runs in both
		// rounds and replaces whatever value was stored.
		if(stageKey==1){
			//第一題的分数
			if(GameState.score==3){
				// commit writes the preference synchronously before the round continues.
				settings.edit().putInt("one_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("one_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("one_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("one_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("one_start", 5).commit();
			}
			
		}
		else if(stageKey==2){
			//第二题的分数
			if(GameState.score==3){
				settings.edit().putInt("two_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("two_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("two_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("two_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("two_start", 5).commit();
			}
		}
		else if(stageKey==3){
			//第三题的分数
			if(GameState.score==3){
				settings.edit().putInt("t3_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t3_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t3_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t3_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t3_start", 5).commit();
			}
		}
		else if(stageKey==4){
			//第四题的分数
			if(GameState.score==3){
				settings.edit().putInt("t4_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t4_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t4_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t4_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t4_start", 5).commit();
			}
		}
		else if(stageKey==5){
			//第五题的分数
			if(GameState.score==3){
				settings.edit().putInt("t5_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t5_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t5_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t5_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t5_start", 5).commit();
			}
		}
		else if(stageKey==6){
			//第六题的分数
			if(GameState.score==3){
				settings.edit().putInt("t6_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t6_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t6_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t6_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t6_start", 5).commit();
			}
		}
		else if(stageKey==7){
			//第7题的分数
			if(GameState.score==3){
				settings.edit().putInt("t7_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t7_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t7_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t7_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t7_start", 5).commit();
			}
		}
		else if(stageKey==8){
			//第8题的分数
			if(GameState.score==3){
				settings.edit().putInt("t8_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t8_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t8_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t8_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t8_start", 5).commit();
			}
		}
		else if(stageKey==9){
			//第9题的分数
			if(GameState.score==3){
				settings.edit().putInt("t9_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t9_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t9_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t9_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t9_start", 5).commit();
			}
		}
		else if(stageKey==10){
			//第10题的分数
			if(GameState.score==3){
				settings.edit().putInt("t10_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t10_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t10_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t10_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t10_start", 5).commit();
			}
		}
		else if(stageKey==11){
			//第11题的分数
			if(GameState.score==3){
				settings.edit().putInt("t11_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t11_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t11_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t11_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t11_start", 5).commit();
			}
		}		
		else if(stageKey==12){
			//第12题的分数
			if(GameState.score==3){
				settings.edit().putInt("t12_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t12_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t12_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t12_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t12_start", 5).commit();
			}
		}	
		else if(stageKey==13){
			//第13题的分数
			if(GameState.score==3){
				settings.edit().putInt("t13_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t13_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t13_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t13_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t13_start", 5).commit();
			}
		}	
		else if(stageKey==14){
			//第14题的分数
			if(GameState.score==3){
				settings.edit().putInt("t14_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t14_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t14_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t14_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t14_start", 5).commit();
			}
		}			
		else if(stageKey==15){
			//第15题的分数
			if(GameState.score==3){
				settings.edit().putInt("t15_start", 1).commit();
			}
			else if	(GameState.score==5){
				settings.edit().putInt("t15_start", 2).commit();
			}
			else if	(GameState.score==7){
				settings.edit().putInt("t15_start", 3).commit();
			}
			else if	(GameState.score==9){
				settings.edit().putInt("t15_start", 4).commit();
			}
			else if	(GameState.score==10){
				settings.edit().putInt("t15_start", 5).commit();
			}
		}
	}

	// 显示左边的画面
	final void showLeftRound() {
		// Replacing the layout discards the previous round's views, which is why bindViews runs
		// again below.
		setContentView(R.layout.pk_main);
		// With media on (default 1), the old player is released and replaced by a new looping one;
		// initSounds guarantees a player exists to release on the first round.
		if(settings.getInt("media_isopen", 1)==1){
			leftTimeSound.release();
			leftTimeSound = MediaPlayer.create(this, R.raw.sound_time);
			leftTimeSound.setLooping(true);
			leftTimeSound.start();
		}	
		// bindViews must come before the styling below, since it assigns the view fields used
		// there.
		bindViews();
		expertButton.setVisibility(View.VISIBLE);
		
		leftImage.setBackgroundResource(R.drawable.challenger000);

		// Player's round: plain buttons that accept clicks.
		answerBg.setBackgroundResource(0);
		answerAButton.setBackgroundResource(R.drawable.pk_button);
		answerBButton.setBackgroundResource(R.drawable.pk_button);
		answerCButton.setBackgroundResource(R.drawable.pk_button);
		answerDButton.setBackgroundResource(R.drawable.pk_button);
		answerAButton.setClickable(true);
		answerBButton.setClickable(true);
		answerCButton.setClickable(true);
		answerDButton.setClickable(true);

		secondTimerText.setVisibility(View.GONE);

		// Coming from the challenger's round: stop its timer and show the player's timer text
		// again.
		if (isPkMode) {
			rightTimer.cancel();
			timerText.setVisibility(View.VISIBLE);
			secondTimerText.setVisibility(View.GONE);
			isPkMode = false;
		}

		// Cancels the earlier left timer so it does not keep ticking alongside the new one.
		if (leftTimerRunning) {
			leftTimer.cancel();
		}

		if (!leftTimerCreated) {
			// Passes 20000 and 1000, the same values the challenger's PkQuestionTimer receives.
			leftTimer = new PkRoundTimer(this, 20000L, 1000L);
		}
		leftTimer.start();
		leftTimerCreated = false;
		leftTimerRunning = true;
		// loadQuestion closes the database when done, so each round opens it again; on failure
		// openDatabase returns null and loadQuestion returns at once.
		database = openDatabase();
		loadQuestion();
	}

	// 显示右边的画面
	final void showRightRound() {
		setContentView(R.layout.pk_main);
		// Marks the challenger's round; the next showLeftRound and onDestroy read this to stop
		// rightTimer.
		isPkMode = true;
		// Same media handling as the player's round, using the right-hand player.
		if(settings.getInt("media_isopen", 1)==1){
			rightTimeSound.release();
			rightTimeSound = MediaPlayer.create(this, R.raw.sound_time);
			rightTimeSound.setLooping(true);
			rightTimeSound.start();
		}
		bindViews();
		// The hint button is hidden during the challenger's round.
		expertButton.setVisibility(View.INVISIBLE);
		
		leftImage.setBackgroundResource(R.drawable.challenger00);

		// Challenger's round: framed panel and buttons that ignore clicks, so the player cannot
		// answer.
		answerBg.setBackgroundResource(R.drawable.pkpage_frame_bg);
		answerAButton.setBackgroundResource(R.drawable.pk_button_bg);
		answerBButton.setBackgroundResource(R.drawable.pk_button_bg);
		answerCButton.setBackgroundResource(R.drawable.pk_button_bg);
		answerDButton.setBackgroundResource(R.drawable.pk_button_bg);
		answerAButton.setClickable(false);
		answerBButton.setClickable(false);
		answerCButton.setClickable(false);
		answerDButton.setClickable(false);

		timerText.setVisibility(View.GONE);
		secondTimerText.setVisibility(View.VISIBLE);

		// leftTimer must already exist, which holds because onCreate always runs showLeftRound
		// first; its display is then reset to 00.
		leftTimer.cancel();
		timerText.setText("00");

		if (rightTimerRunning) {
			rightTimer.cancel();
		}

		if (!rightTimerCreated) {
			rightTimer = new PkQuestionTimer(this, 20000L, 1000L);
		}

		rightTimer.start();
		rightTimerCreated = false;
		rightTimerRunning = true;
		// Reopened for the same reason as in showLeftRound.
		database = openDatabase();
		loadQuestion();
	}

	// 显示答案正确
	final void highlightCorrect() {
		// With sound on (default 1), the shared sound player is given 1 here and 0 in
		// highlightWrong.
		if(settings.getInt("sound_isopen", 1)==1){
			YizhandaodiActivity.soundPlayer.play(1, 0);
		}
		// Only the button for the correct letter changes; any other value in correctAnswer leaves
		// all four buttons as they are.
		if (correctAnswer.equals("A")) {
			answerAButton
					.setBackgroundResource(R.drawable.pk_button_right_press);
		} else if (correctAnswer.equals("B")) {
			answerBButton
					.setBackgroundResource(R.drawable.pk_button_right_press);
		} else if (correctAnswer.equals("C")) {
			answerCButton
					.setBackgroundResource(R.drawable.pk_button_right_press);
		} else if (correctAnswer.equals("D")) {
			answerDButton
					.setBackgroundResource(R.drawable.pk_button_right_press);
		}
	}

	// 显示答案错误
	final void highlightWrong() {
		if(settings.getInt("sound_isopen", 1)==1){
			YizhandaodiActivity.soundPlayer.play(0, 0);
		}
		// The button marked wrong is fixed by the correct letter, not by what was pressed: A pairs
		// with D, B with C, C with B and D with A. For example, answer "B" gives B the right style
		// and C the wrong style.
		if (correctAnswer.equals("A")) {
			answerAButton
					.setBackgroundResource(R.drawable.pk_button_right_press);
			answerDButton
					.setBackgroundResource(R.drawable.pk_button_wrong_press);
		} else if (correctAnswer.equals("B")) {
			answerBButton
					.setBackgroundResource(R.drawable.pk_button_right_press);
			answerCButton
					.setBackgroundResource(R.drawable.pk_button_wrong_press);
		} else if (correctAnswer.equals("C")) {
			answerCButton
					.setBackgroundResource(R.drawable.pk_button_right_press);
			answerBButton
					.setBackgroundResource(R.drawable.pk_button_wrong_press);
		} else if (correctAnswer.equals("D")) {
			answerDButton
					.setBackgroundResource(R.drawable.pk_button_right_press);
			answerAButton
					.setBackgroundResource(R.drawable.pk_button_wrong_press);
		}
	}


	/**
	 * On first use, copies the bundled raw resource to external storage, then opens the copy. Once
	 * the file exists it is never copied again. On any exception the player is told, this screen
	 * finishes and the method returns null.
	 */
	private SQLiteDatabase openDatabase() {

		// Shadows the field; the caller stores the result.
		SQLiteDatabase database = null;

		try {

			String databaseFilename = appDataDir + "/" + databaseName;
			File dir = new File(appDataDir);

			// mkdir creates only the last folder, so the storage root must already exist; if it
			// does not, the copy or open below throws and the catch handles it.
			if (!dir.exists())
				dir.mkdir();

			if (!(new File(databaseFilename)).exists()) {

				// 先复制到临时文件，复制完整后才改名，中断的复制不会留下残缺的数据库文件
				String tempFilename = databaseFilename + ".tmp";
				try (InputStream is = PkActivity.this.getResources()
						.openRawResource(R.raw.yizhandaodi);
						FileOutputStream fos = new FileOutputStream(tempFilename)) {
					// read returns -1 at end of stream, which ends the loop; try-with-resources
					// closes both streams before the rename, and a leftover temp file is truncated
					// by FileOutputStream on the next attempt.
					byte[] buffer = new byte[8192];
					int count = 0;

					while ((count = is.read(buffer)) > 0) {

						fos.write(buffer, 0, count);
					}
				}
				// A failed rename becomes an IOException, so the catch below treats it like a
				// failed copy.
				if (!new File(tempFilename).renameTo(new File(databaseFilename))) {
					throw new IOException(databaseFilename);
				}
			}

			// Opens the copied file for reading and writing; the null argument selects the default
			// cursor factory.
			database = SQLiteDatabase.openOrCreateDatabase(databaseFilename,
					null);

		} catch (Exception e) {
			// 题库无法复制或打开：提示玩家并关闭本页
			Toast.makeText(this, "题库无法打开，请检查存储卡", Toast.LENGTH_SHORT).show();
			// finish only asks for the screen to close; this method still returns null, which
			// loadQuestion checks.
			finish();
		}

		return database;
	}

	// 显示结果
	final void showResult() {
		// Forwards the current stage to the result dialog.
		showResultDialog(stageKey);
	}

	// 显示整关挑战结束
	final void showStageDialog() {
		// The player's timer is stopped before the stage score dialog appears.
		leftTimer.stop();
		DialogView.showScoreDialog(this, stageKey);
	}

	/**
	 * Picks the row whose stageid comes from the shuffled order at GameState.questionCount and
	 * whose cid is the current stage. questionCount must be a valid index into questionIds. If
	 * no row matches, the first getString throws, because moveToNext leaves the cursor past the
	 * end.
	 */
	public void loadQuestion() {
		// 题库没有打开，本页已在关闭
		if (database == null) {
			return;
		}
		// Builds the filter from the current question slot, so if questionIds[2] is 14,
		// questionCount is 2 and stageKey is 3, the clause reads "where stageid=14 and cid=3".
		String question_sql= "Select question From "+" question where stageid="+GameState.questionIds[GameState.questionCount]+" and cid="+stageKey;
		// Prints the question query to standard output.
		System.out.println(question_sql+"sql");
		String a_sql = "Select A From "+" question where stageid="+GameState.questionIds[GameState.questionCount]+" and cid="+stageKey;
		String b_sql = "Select B From "+" question where stageid="+GameState.questionIds[GameState.questionCount]+" and cid="+stageKey;
		String c_sql = "Select C From "+" question where stageid="+GameState.questionIds[GameState.questionCount]+" and cid="+stageKey;
		String d_sql = "Select D From "+" question where stageid="+GameState.questionIds[GameState.questionCount]+" and cid="+stageKey;
		String answer_sql = "Select answer From "+" question where stageid="+GameState.questionIds[GameState.questionCount]+" and cid="+stageKey;
		
		// Six queries share the same filter and each reads one column; the empty array means no
		// bound arguments.
		Cursor questionTextCursor=database.rawQuery(question_sql, new String[]{});
		Cursor answerACursor=database.rawQuery(a_sql, new String[]{});
		Cursor answerBCursor=database.rawQuery(b_sql, new String[]{});
		Cursor answerCCursor=database.rawQuery(c_sql, new String[]{});
		Cursor answerDCursor=database.rawQuery(d_sql, new String[]{});
		Cursor correctAnswerCursor=database.rawQuery(answer_sql, new String[]{});
		// Moves each cursor onto the first matching row; if several rows match, only the first is
		// used.
		questionTextCursor.moveToNext();
		answerACursor.moveToNext();
		answerBCursor.moveToNext();
		answerCCursor.moveToNext();
		answerDCursor.moveToNext();
		correctAnswerCursor.moveToNext();
				
		// Columns are looked up by name, so each cursor must carry the column its query selected.
		String question=questionTextCursor.getString(questionTextCursor.getColumnIndex("question"));
		String answerA=answerACursor.getString(answerACursor.getColumnIndex("A"));
		String answerB=answerBCursor.getString(answerBCursor.getColumnIndex("B"));
		String answerC=answerCCursor.getString(answerCCursor.getColumnIndex("C"));
		String answerD=answerDCursor.getString(answerDCursor.getColumnIndex("D"));
		correctAnswer=correctAnswerCursor.getString(correctAnswerCursor.getColumnIndex("answer"));
		
		questionText.setText(question);
		answerAButton.setText(answerA);
		answerBButton.setText(answerB);
		answerCButton.setText(answerC);
		answerDButton.setText(answerD);


		// Every cursor is closed before the database, which the next round reopens through
		// openDatabase.
		questionTextCursor.close();
		answerACursor.close();
		answerBCursor.close();
		answerCCursor.close();
		answerDCursor.close();		
		correctAnswerCursor.close();
		
		database.close();
	}
	
	public void showResultDialog(final int stageKey) {
		// Translucent full-screen theme without a title, so the result layout floats over the quiz
		// screen.
		Dialog answer_result_dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		// Window features must be requested before setContentView, which is why this comes first.
		answer_result_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);      
		answer_result_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,         
		WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		answer_result_dialog.setContentView(R.layout.answer_result);
		
		// Each pass of the shake lasts 300 ms; the reverse repeat mode only matters if the
		// animation resource sets a repeat count.
		Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.prize_image);
		shakeAnimation.setDuration(300L);
		shakeAnimation.setRepeatMode(Animation.REVERSE);
		// The listener receives this screen, the dialog and the stage key; stageKey here is the
		// parameter, which shadows the field.
		shakeAnimation.setAnimationListener(new PkTransitionAnimationListener(PkActivity.this, answer_result_dialog, stageKey));
		
		ImageView bigPrizeImage = (ImageView) answer_result_dialog.findViewById(R.id.prizeImage);
		bigPrizeImage.startAnimation(shakeAnimation);
		shakeAnimation.start();
		
		// The dialog is shown after the animation has been started on its image.
		answer_result_dialog.show();
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 无标题栏，全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		
		// 注册activity
		ActivityRegistry.activities.add(this);
		
		// Loaded first, since bindViews, both rounds, onResume and onDestroy read it; initSounds
		// must then run before showLeftRound, which releases the player it creates.
		settings = getSharedPreferences("SETTING_style", MODE_PRIVATE);
		// 初始化声音音乐
		initSounds();

		// getExtras returns null when the intent carries no extras, and the reads below would then
		// throw.
		intentExtras = getIntent().getExtras();
		stageKey = intentExtras.getInt("stagekey");
		challengerNo = intentExtras.getInt("challenger");
		// answercount arrives as a string and is parsed, while stagekey and challenger arrive as
		// ints; getInt gives 0 for a missing key.
		answerCount = Integer.parseInt(intentExtras.getString("answercount"));

		// createCount starts at 0 on each new instance, so it reads 1 after this line.
		createCount++;
		// The player's round always comes first, which creates leftTimer for later calls.
		showLeftRound();
	}
	
	/**
	 * The sounds are stopped only when the "media_isopen" setting is on; both players are released
	 * either way. The right timer is stopped only when the challenger's round was the last one
	 * shown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(settings.getInt("media_isopen", 1)==1){
			if (rightTimeSound.isPlaying()) {
				rightTimeSound.stop();
			}
			leftTimeSound.stop();
		}
		leftTimeSound.release();
		rightTimeSound.release();
		// leftTimer exists here because onCreate always runs showLeftRound.
		leftTimer.cancel();

		if (isPkMode) {
			// Prints a marker to standard output when the challenger's timer is being stopped.
			System.out.println("isPK");
			rightTimer.stop();
			rightTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home both open the exit dialog; every key, these included, returns false, so
		// the event is reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_HOME == keyCode) {
			DialogView.showExitDialog(this);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Looks the button up again in the current layout and refreshes its label from the stored
		// count, default 5, each time the screen resumes.
		expertButton = (Button) findViewById(R.id.zhuanjiaText);
		expertButton.setText(String.valueOf(settings.getInt("zhuanjia_isopen", 5)));

	}
}
