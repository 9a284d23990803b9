/*
 * Handles the score dialog's menu button: plays a click sound if enabled, clears the score, and
 * moves to SatgeActivity.
 */
package com.cylelia.yizhandaodi.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cylelia.yizhandaodi.R;
import com.cylelia.yizhandaodi.SatgeActivity;
import com.cylelia.yizhandaodi.YizhandaodiActivity;
import com.cylelia.yizhandaodi.common.GameState;

class MenuClickListener implements android.view.View.OnClickListener {

	private final Dialog dialog;
	private final Activity activity;

	MenuClickListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// Reads the preferences that showScoreDialog stored, so it depends on that call.
		if(DialogView.preferences.getInt("sound_isopen", 1) == 1){
			YizhandaodiActivity.soundPlayer.play(5,0);
		}
		// Only the score is cleared; question count and shuffled orders are left for the next
		// round to set.
		GameState.score = 0;
		Intent intent = new Intent(activity, SatgeActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoomin,  
				R.anim.zoomout);
		// Finishing after starting the new activity removes the score screen from the back stack.
		activity.finish();
	}
}
