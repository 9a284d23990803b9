/*
 * Runs a full-screen screen of ten challenger slots and a start button. onCreate sets the window
 * flags, loads the challenger_main layout, reads the SETTING_style preferences and the intent
 * extras, starts a background thread running a ChallengerTickRunnable, and then calls setupViews.
 * setupViews looks up each slot's layout and image, gives each slot its own listener, and marks
 * the slots listed in GameState.challengers. The handler field is shared with the helper classes,
 * and onStop clears its queued messages with code 0.
 */
package com.cylelia.yizhandaodi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylelia.yizhandaodi.common.GameState;

/**
 * Screen for picking a challenger slot; slots whose number appears in GameState.challengers are
 * shown marked when it opens.
 */
public class ChallengerActivity extends Activity {
	
	// 配置
	SharedPreferences prefs;
	
	/**
	 * Set in onCreate from the launching intent; getExtras returns null when that intent carried
	 * no extras.
	 */
	Bundle extras;
	
	/**
	 * Slot n is a pair: the clickable LinearLayout and the ImageView inside it, which setupViews
	 * shows when GameState.challengers contains n. Slots 1 to 10 all follow this pattern.
	 */
	LinearLayout challengerLayout1;
	ImageView challengerImage1;
	
	LinearLayout challengerLayout2;
	ImageView challengerImage2;
	
	LinearLayout challengerLayout3;
	ImageView challengerImage3;
	
	LinearLayout challengerLayout4;
	ImageView challengerImage4;
	
	LinearLayout challengerLayout5;
	ImageView challengerImage5;
	
	LinearLayout challengerLayout6;
	ImageView challengerImage6;
	
	LinearLayout challengerLayout7;
	ImageView challengerImage7;
	
	LinearLayout challengerLayout8;
	ImageView challengerImage8;
	
	LinearLayout challengerLayout9;
	ImageView challengerImage9;
	
	LinearLayout challengerLayout10;
	ImageView challengerImage10;
	
	// 开始按钮
	private Button startButton;
	
	/**
	 * Both start at 0 and are package-private, so helper classes in this package that receive this
	 * activity can read and change them.
	 */
	int selectedIndex = 0;
	int lastIndex = 0;


	/**
	 * Built around this activity. onStop removes its pending messages whose what code is 0.
	 */
	Handler handler = new ChallengerHandler(this);

	private ChallengerTickRunnable challengerLoader;
	// 加载线程
	private Thread loaderThread;

	// 初始化视图
	private void setupViews() {
		// These lookups only work after setContentView in onCreate. Before that, findViewById
		// returns null and the setOnClickListener calls below would throw.
		challengerLayout1 = (LinearLayout)findViewById(R.id.challenger1);
		challengerLayout2 = (LinearLayout)findViewById(R.id.challenger2);
		challengerLayout3 = (LinearLayout)findViewById(R.id.challenger3);
		challengerLayout4 = (LinearLayout)findViewById(R.id.challenger4);
		challengerLayout5 = (LinearLayout)findViewById(R.id.challenger5);
		challengerLayout6 = (LinearLayout)findViewById(R.id.challenger6);
		challengerLayout7 = (LinearLayout)findViewById(R.id.challenger7);
		challengerLayout8 = (LinearLayout)findViewById(R.id.challenger8);
		challengerLayout9 = (LinearLayout)findViewById(R.id.challenger9);
		challengerLayout10 = (LinearLayout)findViewById(R.id.challenger10);
		
		challengerImage1 = (ImageView)findViewById(R.id.challengerImage1);
		challengerImage2 = (ImageView)findViewById(R.id.challengerImage2);
		challengerImage3 = (ImageView)findViewById(R.id.challengerImage3);
		challengerImage4 = (ImageView)findViewById(R.id.challengerImage4);
		challengerImage5 = (ImageView)findViewById(R.id.challengerImage5);
		challengerImage6 = (ImageView)findViewById(R.id.challengerImage6);
		challengerImage7 = (ImageView)findViewById(R.id.challengerImage7);
		challengerImage8 = (ImageView)findViewById(R.id.challengerImage8);
		challengerImage9 = (ImageView)findViewById(R.id.challengerImage9);
		challengerImage10 = (ImageView)findViewById(R.id.challengerImage10);

		// Each slot has its own listener class, constructed with this activity so it can reach the
		// fields above.
		challengerLayout1.setOnClickListener(new ChallengerSlot1Listener(this));
		challengerLayout2.setOnClickListener(new ChallengerSlot2Listener(this));
		challengerLayout3.setOnClickListener(new ChallengerSlot3Listener(this));
		challengerLayout4.setOnClickListener(new ChallengerSlot4Listener(this));
		challengerLayout5.setOnClickListener(new ChallengerSlot5Listener(this));
		challengerLayout6.setOnClickListener(new ChallengerSlot6Listener(this));
		challengerLayout7.setOnClickListener(new ChallengerSlot7Listener(this));
		challengerLayout8.setOnClickListener(new ChallengerSlot8Listener(this));
		challengerLayout9.setOnClickListener(new ChallengerSlot9Listener(this));
		challengerLayout10.setOnClickListener(new ChallengerSlot10Listener(this));
		
		startButton = (Button)findViewById(R.id.btnChallengerStart);
		startButton.setOnClickListener(new ChallengerNextListener(this));

		// Each value 1–10 in GameState.challengers marks the matching slot. Values outside that
		// range are skipped, duplicates repeat the same settings, and an empty list leaves every
		// slot unmarked.
		for(int i=0;i<GameState.challengers.size();i++){
			if(GameState.challengers.get(i) == 1){
				
				// Marking a slot means showing its image and switching its layout background to
				// challengerbg. Slots not in the list are left as the layout defines them.
				challengerImage1.setVisibility(View.VISIBLE);
				challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
				
			}else if(GameState.challengers.get(i) == 2){
				
				challengerImage2.setVisibility(View.VISIBLE);
				challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
			}else if(GameState.challengers.get(i) == 3){
				
				challengerImage3.setVisibility(View.VISIBLE);
				challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
			}else if(GameState.challengers.get(i) == 4){
				
				challengerImage4.setVisibility(View.VISIBLE);
				challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
			}else if(GameState.challengers.get(i) == 5){
				
				challengerImage5.setVisibility(View.VISIBLE);
				challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
			}else if(GameState.challengers.get(i) == 6){
				
				challengerImage6.setVisibility(View.VISIBLE);
				challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
			}else if(GameState.challengers.get(i) == 7){
				
				challengerImage7.setVisibility(View.VISIBLE);
				challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
			}else if(GameState.challengers.get(i) == 8){
				
				challengerImage8.setVisibility(View.VISIBLE);
				challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
			}else if(GameState.challengers.get(i) == 9){
				
				challengerImage9.setVisibility(View.VISIBLE);
				challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
			}else if(GameState.challengers.get(i) == 10){
				
				challengerImage10.setVisibility(View.VISIBLE);
				challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
			}
		}

	}

	/**
	 * requestWindowFeature must run before any content is added, so both window settings come
	 * before super.onCreate and setContentView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		// 初始化视图
		setContentView(R.layout.challenger_main);
		
		// 配置
		prefs = getSharedPreferences("SETTING_style", Activity.MODE_PRIVATE);
		
		extras = this.getIntent().getExtras(); 
		
		// 开启计时任务
		challengerLoader = new ChallengerTickRunnable(this);
		// The runnable gets this activity and runs on a separate thread, started before setupViews
		// assigns the view fields.
		loaderThread = new Thread(challengerLoader);
		loaderThread.start();
		
		// 初始化视图
		setupViews();
		
	}
	
	@Override
	   protected void onStop() {
	      super.onStop();
	      // Queued messages with code 0 are dropped once the screen is no longer visible, so they
	      // are not delivered while it is stopped. Messages with other codes stay queued.
	      handler.removeMessages(0);
	   }

}
