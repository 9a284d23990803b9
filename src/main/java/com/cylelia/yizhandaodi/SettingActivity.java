/*
 * Shows the settings screen: a back button and toggle buttons for background music and game sound,
 * each handled by a listener built with this activity. When the screen opens, setupViews reads
 * media_isopen and sound_isopen from the SETTING_style preferences and picks each button's image
 * from them.
 */
package com.cylelia.yizhandaodi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class SettingActivity extends Activity {

	 // 退出按钮
	 private Button backButton;
     
	 // 背景音效按钮
	 Button mediaButton;
		
	// 游戏音效按钮
	 Button soundButton;
	
	// 配置
	SharedPreferences prefs;
	
	// 初始化
	private void setupViews() {
		
		// 配置
		prefs = getSharedPreferences("SETTING_style", Activity.MODE_PRIVATE);

		// 退出
		backButton = (Button)findViewById(R.id.backButton);
		backButton.setOnClickListener(new SettingBackClickListener(this));

	    //初始化背景音效按钮
		mediaButton = (Button)findViewById(R.id.isOpenMediaButton);
		
		//背景音效按钮监听
		mediaButton.setOnClickListener(new SettingMediaToggleListener(this));
	    
		//初始化游戏音效按钮
		soundButton = (Button)findViewById(R.id.isOpenSoundButton);
		
		//游戏音效按钮监听
		soundButton.setOnClickListener(new SettingSoundToggleListener(this));
		
		//初始化背景音效按钮图片
	    if(prefs.getInt("media_isopen", 1) == 1){
	    	// Only the value 1 shows set_on. A missing key also counts as on, because getInt falls
	    	// back to 1; any other value shows set_off.
	    	mediaButton.setBackgroundResource(R.drawable.set_on); 
	    }else{
	    	mediaButton.setBackgroundResource(R.drawable.set_off); 
	    }
	    
        //初始化游戏音效按钮图片
	    if(prefs.getInt("sound_isopen", 1) == 1){
	    	soundButton.setBackgroundResource(R.drawable.set_on);  
	    }else{
	    	soundButton.setBackgroundResource(R.drawable.set_off);  
	    }
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


		// The no-title feature and fullscreen flag are set before super.onCreate and
		// setContentView, as requestWindowFeature requires.
		super.onCreate(savedInstanceState);

		// 初始化视图
		setContentView(R.layout.set_main);
		
		// 初始化视图
		setupViews();
	}

}
