/*
 * Builds two full-screen translucent dialogs, an exit confirmation and an end-of-round score
 * result, and hands their buttons to the listener classes in this package. The score dialog reads
 * the round totals from GameState and stores the settings preferences in a static field that the
 * menu and restart listeners read later, so those listeners only work after showScoreDialog has
 * run.
 */
package com.cylelia.yizhandaodi.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylelia.yizhandaodi.PkActivity;
import com.cylelia.yizhandaodi.R;
import com.cylelia.yizhandaodi.common.GameState;

public class DialogView extends Activity {
	/**
	 * Set only by showScoreDialog; MenuClickListener and RestartClickListener read it when their
	 * buttons are clicked.
	 */
	static SharedPreferences preferences;
	public static void showExitDialog(final Activity activity)
	{
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		// Window features must be requested before setContentView adds the content, so this order
		// matters.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialog.setContentView(R.layout.exit_dialog_main);
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		cancel.setOnClickListener(new DismissClickListener(dialog));
		ok.setOnClickListener(new ExitClickListener(dialog));
		dialog.show();
	}
	/**
	 * The stage is not used for display; it is passed through to the restart button so the new
	 * round starts on the same stage.
	 */
	public static void showScoreDialog(final Activity activity, final int stage)
	{
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.score_result);
		TextView textView = (TextView) dialog.findViewById(R.id.scoreText);
		textView.setText(String.valueOf(GameState.score));

		TextView textView1 = (TextView) dialog.findViewById(R.id.scoreQuestionText);
		textView1.setText(String.valueOf(GameState.questionCount));
		preferences = activity.getSharedPreferences("SETTING_style",
				Activity.MODE_PRIVATE);
		// A score from 1 to 10 shows the matching title image, numbered one lower (score 3 shows
		// title2); any other score, including 0, leaves the image the layout defines.
		if(GameState.score == 1){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title0);
		}else if(GameState.score == 2){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title1);
		}else if(GameState.score == 3){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title2);
		}else if(GameState.score == 4){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title3);
		}else if(GameState.score == 5){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title4);
		}else if(GameState.score == 6){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title5);
		}else if(GameState.score == 7){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title6);
		}else if(GameState.score == 8){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title7);
		}else if(GameState.score == 9){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title8);
		}else if(GameState.score == 10){
			ImageView image = (ImageView) dialog.findViewById(R.id.prizeImage);
			image.setBackgroundResource(R.drawable.title9);
		}
		
		// The setting defaults to 1 when it was never saved, so the countdown sound is stopped
		// unless media was explicitly switched off.
		if(preferences.getInt("media_isopen", 1) == 1){
			PkActivity.leftTimeSound.stop();
		}
		Button menuButton = (Button) dialog.findViewById(R.id.menuButton);
		Button restartButton = (Button) dialog.findViewById(R.id.restartButton);
		menuButton.setOnClickListener(new MenuClickListener(dialog, activity));
		restartButton.setOnClickListener(new RestartClickListener(dialog, activity, stage));
		dialog.show();
	}	
}
