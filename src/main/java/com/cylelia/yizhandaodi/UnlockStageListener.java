/*
 * On click, checks that the activity's lastPoints is at least 2. If so, it stores 1 under
 * stageN_open for the given stage, refreshes the matching group of stage buttons and charges 2
 * points through unlockWithPoints. Otherwise it shows a not-enough-coins toast. The dialog is
 * dismissed in both cases.
 */
package com.cylelia.yizhandaodi;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class UnlockStageListener implements View.OnClickListener {
	
	//持有一个外部对象的引用
	final SatgeActivity activity;
	
    //要解锁的关卡编号
	private final int stage;
	private final Dialog dialog;

	UnlockStageListener(SatgeActivity activity, int stage, Dialog dialog){
	   this.activity = activity;
       this.stage = stage;
	   this.dialog = dialog;	   
	}

	public void onClick(View v) {
		
		// The cost of 2 is checked here and charged only at the end; with 1 point nothing is
		// written or charged and only the toast appears.
		if(activity.lastPoints >= 2){
			
		  // These ifs are independent, but stage can match at most one of them. A stage outside 1
		  // to 14 writes no flag and refreshes nothing, yet unlockWithPoints(2) still runs.
		  if(stage == 1){
    			 activity.settings.edit().putInt("stage1_open", 1).commit();
    			 
    			 activity.refreshUnlockedStages1To6();
    		}
    		if(stage == 2){
    			 activity.settings.edit().putInt("stage2_open", 1).commit();
    			 activity.refreshUnlockedStages1To6();
    		}
    		if(stage == 3){
    			 activity.settings.edit().putInt("stage3_open", 1).commit();
    			 activity.refreshUnlockedStages1To6();
    		}
    		if(stage == 4){
    			 activity.settings.edit().putInt("stage4_open", 1).commit();
    			 activity.refreshUnlockedStages1To6();
    		}
    		if(stage == 5){
    			 activity.settings.edit().putInt("stage5_open", 1).commit();
    			 activity.refreshUnlockedStages1To6();
    		}
    		// Stage 6 already refreshes the 7-to-12 group, and stage 12 the 13-to-15 group. In
    		// this document, stage9_open, stage11_open and stage12_open gate stagekeys 10, 12 and
    		// 13.
    		if(stage == 6){
    			 activity.settings.edit().putInt("stage6_open", 1).commit();
    			 activity.refreshUnlockedStages7To12();
    		}
    		if(stage == 7){
    			 activity.settings.edit().putInt("stage7_open", 1).commit();
    			 activity.refreshUnlockedStages7To12();
    		}
    		if(stage == 8){
    			 activity.settings.edit().putInt("stage8_open", 1).commit();
    			 activity.refreshUnlockedStages7To12();
    		}
    		
    		if(stage == 9){
    			 activity.settings.edit().putInt("stage9_open", 1).commit();
    			 activity.refreshUnlockedStages7To12();
    		}
    		if(stage == 10){
    			 activity.settings.edit().putInt("stage10_open", 1).commit();
    			 activity.refreshUnlockedStages7To12();
    		}
    		if(stage == 11){
    			 activity.settings.edit().putInt("stage11_open", 1).commit();
    			 activity.refreshUnlockedStages7To12();
    		}
    		
    		if(stage == 12){
    			 activity.settings.edit().putInt("stage12_open", 1).commit();
    			 activity.refreshUnlockedStages13To15();
    		}
    		if(stage == 13){
   			     activity.settings.edit().putInt("stage13_open", 1).commit();
   			     activity.refreshUnlockedStages13To15();
   		    }
   		    if(stage == 14){
   			    activity.settings.edit().putInt("stage14_open", 1).commit();
   			    activity.refreshUnlockedStages13To15();
   		    }
    		
    		activity.unlockWithPoints(2);
 		}
		else
		{
			Toast.makeText(activity, "金币不足请先获取金币", Toast.LENGTH_SHORT).show();
		}
		
		// Dismissing after either branch means a failed unlock also closes the dialog.
		dialog.dismiss();
	}
}
