/*
 * Shop screen with a back button, an expert button, a coin panel and an unlock-all button, each
 * handled by a listener built with this activity. setupViews shows the zhuanjia_isopen count from
 * SETTING_style and uses the shop_open image once duizhang_isopen is 1. The activity implements
 * com.waps.d. Both a callbacks post refreshRunnable to handler, and the two-argument one first
 * stores total in pointCount, so the updater can read the latest value. The activity registers
 * itself with com.waps.b.c in onCreate and again in onResume.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShopActivity extends Activity implements View.OnClickListener, com.waps.d {

	// 退出按钮
	private Button backButton;
	
	// 专家按钮
	private Button zhuanjiaButton;
	
	// 金币按钮
	private RelativeLayout moneyButton;
	
	// 支付按钮
	Button duizhangButton;
	
	TextView jingbiView;
	
	TextView zhuanjiaCountView;

	//配置
	SharedPreferences prefs;
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from the
	 * callbacks run on that thread, where views may be changed.
	 */
	final Handler handler = new Handler();
	
	// 刷新积分用的任务
	final Runnable refreshRunnable = new ShopCoinTextUpdater(this);
	
	/**
	 * Stays 0 until the two-argument callback stores the points total.
	 */
	int pointCount;

	// 初始化视图
	private void setupViews() {
		
		// 配置
		prefs = getSharedPreferences("SETTING_style", Activity.MODE_PRIVATE);
		
		// 退出
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new ShopCloseClickListener(this));

		//专家按钮
		zhuanjiaButton = (Button)findViewById(R.id.shopzhuanjiaButton);
		zhuanjiaButton.setOnClickListener(new ShopExpertClickListener(this));
		
		//金币按钮
		moneyButton = (RelativeLayout)findViewById(R.id.shopMoneyButton);
		moneyButton.setOnClickListener(new ShopOffersClickListener(this));

		//支付按钮
		duizhangButton = (Button)findViewById(R.id.shopdaduizhangButton);
		duizhangButton.setOnClickListener(new ShopUnlockAllClickListener(this));
		
		//精币文本
		jingbiView = (TextView)findViewById(R.id.jingbiText);
		
		//专家文本显示
		zhuanjiaCountView = (TextView)findViewById(R.id.zhuanjiaText);
		// An unset count shows as 5.
		zhuanjiaCountView.setText(String.valueOf(prefs.getInt("zhuanjia_isopen", 5)));

		// 是否已经解锁？
		if (prefs.getInt("duizhang_isopen", 0) == 1) {
			duizhangButton.setBackgroundResource(R.drawable.shop_open);
		}else{
			duizhangButton.setOnClickListener(new ShopUnlockAllClickListener(this));
		}

	}

	 /**
     * 兑换
     * @param points  兑换的积分
     */
   void redeemPoints(int points) {
	  // Passes the amount together with this activity, which implements the com.waps.d callbacks
	  // below.
	  com.waps.b.c(this).a(points, this);
   }
   
   
   /**
    * 积分回调，刷新显示
    */
   @Override
   public void a(String error) {
       handler.post(refreshRunnable);
       
   }

   /**
    * 积分回调，记录积分数并刷新显示
    */
   @Override
   public void a(String currency, int total) {
    	// The total is stored before the post, so the refresh that runs later sees it. For
    	// example, a total of 120 makes pointCount 120 before refreshRunnable runs.
    	this.pointCount = total;
        handler.post(refreshRunnable);
    }
	   
   @Override
   public void onClick(View v) {
   }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		// 初始化视图
		setContentView(R.layout.shop_main);
		com.waps.b.c(ShopActivity.this);
        com.waps.b.c(this).a(this);
		
		// 初始化视图
		setupViews();
		
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.waps.b.c(this).finalize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.waps.b.c(this).a(this);
    }
	
}
