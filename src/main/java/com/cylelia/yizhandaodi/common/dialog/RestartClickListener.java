/*
 * Handles the score dialog's restart button: plays a click sound if enabled, resets GameState, and
 * reopens ChallengerActivity on the same stage.
 */
package com.cylelia.yizhandaodi.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylelia.yizhandaodi.ChallengerActivity;
import com.cylelia.yizhandaodi.R;
import com.cylelia.yizhandaodi.YizhandaodiActivity;
import com.cylelia.yizhandaodi.common.GameState;

class RestartClickListener implements android.view.View.OnClickListener {

	private final Dialog dialog;
	private final Activity activity;
	private final int stage;

	RestartClickListener(Dialog dialog, Activity activity, int stage) {
		this.dialog = dialog;
		this.activity = activity;
		this.stage = stage;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if(DialogView.preferences.getInt("sound_isopen", 1) == 1){
			YizhandaodiActivity.soundPlayer.play(5,0);
		}
		// All shared state is reset before the intent is sent.
		GameState.score = 0;
		GameState.questionCount = 0;
		// Order among these three does not matter: they fill separate fields with ten shuffled
		// answer counts, question ids 1 to 86 in random order, and challengers 1 to 10.
		GameState.shuffleAnswerCounts();
		GameState.shuffleQuestionIds();
		GameState.initChallengers();
		Intent intent = new Intent(activity, ChallengerActivity.class);
		Bundle bundle = new Bundle();
		// ChallengerActivity receives the stage under this key.
		bundle.putInt("stagekey", stage);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoomin,  
				R.anim.zoomout);
		// Finishing the current activity keeps the old round off the back stack.
		activity.finish();
	}
}
