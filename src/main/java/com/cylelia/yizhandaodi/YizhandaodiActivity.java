/*
 * Runs the main menu. setupViews wires the start, shop and settings buttons, spins the start
 * button's backdrop, pulses the start button's opacity and sets frame-animation backgrounds.
 * onWindowFocusChanged starts or stops those frame animations. onCreate registers the activity in
 * ActivityRegistry.activities, builds the views, makes sure the SQLite file exists under external
 * storage, and loads seven sounds into the static soundPlayer. onStop resets the question count
 * and score in GameState.
 */
package com.cylelia.yizhandaodi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.cylelia.yizhandaodi.sound.SoundPlayer;
import com.cylelia.yizhandaodi.common.ActivityRegistry;
import com.cylelia.yizhandaodi.common.GameState;
import com.cylelia.yizhandaodi.common.dialog.DialogView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class YizhandaodiActivity extends Activity {
	
	// 开始按钮
	private Button startButton;
	private ImageView startButtonBg;
	private ImageView manImage;
	private ImageView girlImage;
	
	private Button shopButton;
	
	private Button settingButton;
	
	// 音乐播放器
	public static SoundPlayer soundPlayer;
	
	// 配置信息
	SharedPreferences prefs;
	
	// 初始化视图
	private void setupViews() {
		
		// 配置
		prefs = getSharedPreferences("SETTING_style", Activity.MODE_PRIVATE);
		
		// 开始按钮
		startButton = (Button) findViewById(R.id.startButton);
		startButton.setOnClickListener(new StageStartListener(this));
				
		// 背景旋转按钮
		startButtonBg = (ImageView) findViewById(R.id.startButtonBg);
		Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.main_button_rotate);
		startButtonBg.startAnimation(mAnimation);
		
		// 创建透明度动画
		AlphaAnimation mHiddenToShowAction = new AlphaAnimation(0.1f, 1.0f);
		// The opacity goes from 0.1 to 1.0 over 1000 ms, then REVERSE plays it back. One fade out
		// and back takes 2000 ms, and it repeats without end.
		mHiddenToShowAction.setDuration(1000);
		mHiddenToShowAction.setRepeatCount(Animation.INFINITE);
		mHiddenToShowAction.setRepeatMode(Animation.REVERSE); 
		// 设置透明度动画 
		startButton.startAnimation(mHiddenToShowAction);
		// 启动透明度动画循环
		mHiddenToShowAction.start();

		// 配置主题动画
		manImage = (ImageView)findViewById(R.id.manImage);
		// onWindowFocusChanged casts these three backgrounds to AnimationDrawable, so any other
		// drawable type here makes that cast throw.
		manImage.setBackgroundResource(R.drawable.main_man_anim);
		
		girlImage = (ImageView)findViewById(R.id.girlImage);
		girlImage.setBackgroundResource(R.drawable.main_girl_anim);
		
		shopButton = (Button)findViewById(R.id.mainShop);
		shopButton.setBackgroundResource(R.drawable.loading_animation_shop);
		shopButton.setOnClickListener(new MainShopClickListener(this));

		settingButton = (Button) findViewById(R.id.mainSetting);
		settingButton.setOnClickListener(new MainSettingClickListener(this));
	}

	/**
	 * 初始化音效播放器
	 */
	public static void initSounds(Context context) {
		// The method is static and takes a context, and each call replaces the shared soundPlayer
		// with a new instance.
		soundPlayer = new SoundPlayer();

		soundPlayer.init(context);

		// 加载音效
		soundPlayer.load(context, R.raw.sound_great, 0);
		// Each sound is loaded with its own integer, 0 to 6 in the order listed.
		soundPlayer.load(context, R.raw.pk_right, 1);
		soundPlayer.load(context, R.raw.pk_wrong, 2);
		soundPlayer.load(context, R.raw.sound_time, 3);
		soundPlayer.load(context, R.raw.sound_timenear, 4);
		soundPlayer.load(context, R.raw.sound_click, 5);
		soundPlayer.load(context, R.raw.disappear1, 6);

	}

	// 创建数据库
	private final String dataDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/yizhandaodi";
	/**
	 * Together with dataDir, this gives the path <external storage>/yizhandaodi/yizhandaodi.sqlite
	 * used by openDatabase.
	 */
	private final String dbFileName = "yizhandaodi.sqlite";

	/**
	 * Makes sure the database file exists. It returns a closed handle, or null on any exception,
	 * and onCreate ignores the result: a failed copy leaves no file under the database's name, so
	 * PkActivity copies it again before a round.
	 */
	private SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;

		try {
			String filePath = this.dataDir + "/" + this.dbFileName;
			// 创建sdcard中存放sqlite文件的目录
			File dir = new File(this.dataDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// 是否为第一次
			if (prefs.getInt("is_first", 0) == 0
					&& new File(filePath).exists()) {
				// The flag only turns to 1 on a launch that finds the file, which is then deleted
				// and copied fresh below. If the file is absent while the flag is 0, the flag
				// stays 0, so a later launch that finds the file still deletes and recopies it
				// once. After that, the existing file is kept.
				prefs.edit().putInt("is_first", 1).commit();
				new File(filePath).delete();
			}
			// 判断sqlite文件是否存在
			if (!new File(filePath).exists()) {
				// 从res/raw中读取sqlite文件，先写入临时文件，复制完整后才改名
				String tempPath = filePath + ".tmp";
				// try-with-resources closes both streams even when a read or write throws.
				try (InputStream is = this.getResources().openRawResource(
						R.raw.yizhandaodi);
						FileOutputStream fos = new FileOutputStream(tempPath)) {
					// read returns -1 at the end of the resource, so the loop stops there. Each
					// pass writes only the count bytes actually read, up to 8192.
					byte[] buffer = new byte[8192];
					int count = 0;

					// 开始导入
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				}
				// If the rename fails, the thrown IOException lands in the catch below, and the
				// .tmp file is left behind while the target path stays absent.
				if (!new File(tempPath).renameTo(new File(filePath))) {
					throw new IOException(filePath);
				}
			}
			// 打开数据库
			db = SQLiteDatabase.openOrCreateDatabase(filePath, null);

			// 关闭数据库
			db.close();
		} catch (Exception e) {
			db = null;
		}

		return db;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// setupViews must run before openDatabase, because openDatabase reads prefs and setupViews
		// is what assigns it.
		super.onCreate(savedInstanceState);

		// 初始化视图
		setContentView(R.layout.main);

		// 将当前页的引用加入到注册表
		ActivityRegistry.activities.add(this);

		// 初始化视图
		setupViews();

		// 创建数据库
		openDatabase();

		// 初始化音效播放器
		initSounds(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键或主页键时弹出退出对话框
		if (KeyEvent.KEYCODE_BACK == keyCode
				|| KeyEvent.KEYCODE_HOME == keyCode) {
			// Back and Home both open the exit dialog. Other keys get no handling here.
			DialogView.showExitDialog(this);
		}

		// false is returned for every key, including the two above, so none is reported as
		// handled.
		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the menu clears the shared question count and score.
		GameState.questionCount = 0;
		GameState.score = 0;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The frame animations are started here, once the window has focus, because
		// AnimationDrawable.start can have no effect while the activity is still being created.
		// They stop whenever focus moves away, for example to the exit dialog.
		AnimationDrawable mAnimationDrawable1 = (AnimationDrawable) manImage.getBackground();
		AnimationDrawable mAnimationDrawable2 = (AnimationDrawable) girlImage.getBackground();
		AnimationDrawable mAnimationDrawable3 = (AnimationDrawable) shopButton.getBackground();
		if (hasFocus) {
			mAnimationDrawable1.start();
			mAnimationDrawable2.start();
			mAnimationDrawable3.start();
		} else {
			mAnimationDrawable1.stop();
			mAnimationDrawable2.stop();
			mAnimationDrawable3.stop();
		}
	}

}
