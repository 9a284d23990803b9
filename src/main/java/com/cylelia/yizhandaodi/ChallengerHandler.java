/*
 * Steps a highlight across the ten challenger buttons of ChallengerActivity, taking one entry of
 * GameState.challengers for each message whose what is 0. The handler keeps no position of its
 * own. It reads and advances the activity's lastIndex and writes the activity's selectedIndex, so
 * those two fields and the shared challengers list are the state it works on. Each matching entry
 * gives one layout the pressed background and the other nine the plain one. Because every step
 * changes views, messages must be handled on the thread that owns those views.
 */
package com.cylelia.yizhandaodi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cylelia.yizhandaodi.common.GameState;

/**
 * 依次模拟选中挑战按钮的Handler
 */
class ChallengerHandler extends Handler {

    //持有一个外部引用
	final ChallengerActivity activity;
	
	/**
	 * Each message with what 0 moves one step through GameState.challengers and highlights the
	 * challenger button whose number is stored at that step. Repeated messages therefore walk the
	 * buttons in list order.
	 */
	ChallengerHandler(ChallengerActivity activity){
		// The class relies on the implicit no-argument Handler constructor, so it is bound to the
		// Looper of the thread that creates it. That thread must be the activity's UI thread for
		// the view calls below to be legal.
		this.activity = activity;
	}
	
	//重写Handler类中handleMessage方法
	@Override
    public void handleMessage(Message msg) {
 		
    	// Only what 0 is acted on; any other message code falls through the switch and leaves
    	// lastIndex, selectedIndex and all backgrounds unchanged.
    	switch(msg.what){
    		// Case 0 is the single step message; this class only reacts to each arrival and
    		// neither sends nor schedules the next one.
    		case 0: 
    			  // While lastIndex is below the list size, the message reads one more entry. Once
    			  // lastIndex reaches the size, the message only resets it to 0 and highlights
    			  // nothing. With [3, 5], message one highlights 3 and message two highlights 5.
    			  // Message three resets the index while 5 stays pressed, and message four
    			  // highlights 3 again. An empty list makes every message a reset.
    			  if(activity.lastIndex < GameState.challengers.size()){
    				  
    				// A value is shown only if it is 1 to 10 and its button image is visible.
    				// Otherwise no branch runs, and selectedIndex and all backgrounds keep their
    				// previous state. lastIndex still advances, so that entry is skipped. For
    				// example, with challengers [3, 12, 5] the first message highlights button 3,
    				// the second changes nothing and the third highlights button 5.
    				if(GameState.challengers.get(activity.lastIndex)==1 && activity.challengerImage1.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 1;
      					
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg_press);
        			    
    				    // The other nine layouts are reset so that only one pressed background
    				    // remains, whichever button the previous message had highlighted.
    				    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				else  if(GameState.challengers.get(activity.lastIndex)==2 && activity.challengerImage2.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 2;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg_press);
        			    // If button 7 was highlighted by the previous step, the layout7 call in
        			    // this block is what clears it; together the nine resets cover every
        			    // button other than 2.
        			    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				else  if(GameState.challengers.get(activity.lastIndex)==3 && activity.challengerImage3.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 3;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg_press);
        			    // The order of these resets does not matter, since all nine receive the
        			    // same challengerbg drawable; only the set of layouts, every one but
        			    // layout3, is significant.
        			    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				
    				else  if(GameState.challengers.get(activity.lastIndex)==4 && activity.challengerImage4.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 4;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg_press);
        			    
    				    // These resets pair with the press above. A layout added to the activity
    				    // would have to be reset in every block, or its pressed look would survive
    				    // the next step.
    				    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				else  if(GameState.challengers.get(activity.lastIndex)==5 && activity.challengerImage5.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 5;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg_press);
        			    
    				    // selectedIndex is set to 5 before the backgrounds change, so after this
    				    // branch the stored choice and the single pressed layout match.
    				    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				else  if(GameState.challengers.get(activity.lastIndex)==6 && activity.challengerImage6.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 6;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg_press);
        			    
    				    // All nine non-pressed layouts are written on every hit, even ones already
    				    // plain, so the result does not depend on which button was highlighted
    				    // earlier.
    				    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				else  if(GameState.challengers.get(activity.lastIndex)==7 && activity.challengerImage7.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 7;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg_press);
        			    
    				    // For challengers [7] with challengerImage7 visible, the first message
    				    // sets selectedIndex to 7 and presses layout7, and these lines clear
    				    // layouts 1 to 6 and 8 to 10.
    				    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				else  if(GameState.challengers.get(activity.lastIndex)==8 && activity.challengerImage8.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 8;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg_press);
        			    
    				    // Here layout2 is reset in the middle of the list, as in the neighbouring
    				    // blocks. What keeps a single highlight is the full set: layouts 1 to 10
    				    // except 8.
    				    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				else  if(GameState.challengers.get(activity.lastIndex)==9 && activity.challengerImage9.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 9;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg_press);
        			    
    				    // A hit on 9 replaces any earlier selection. For example, after button 4
    				    // was pressed, this block changes selectedIndex from 4 to 9, and the
    				    // layout4 reset removes its pressed look.
    				    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg);
    				}
    				else  if(GameState.challengers.get(activity.lastIndex)==10 && activity.challengerImage10.getVisibility() == View.VISIBLE){
    				    //记录选中的按钮
      					activity.selectedIndex = 10;
    					//模拟当前选中事件，改变按钮背景
    				    activity.challengerLayout10.setBackgroundResource(R.drawable.challengerbg_press);
        			    
    				    // 10 is the highest value any branch accepts. It still needs
    				    // challengerImage10 to be visible, and its resets cover layouts 1 to 9.
    				    activity.challengerLayout1.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout3.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout4.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout5.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout6.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout7.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout8.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout9.setBackgroundResource(R.drawable.challengerbg);
        			    activity.challengerLayout2.setBackgroundResource(R.drawable.challengerbg);
    				}
    			    // The index advances after the branch chain whether or not a branch matched,
    			    // so each message uses up exactly one list entry until the end of the list is
    			    // reached.
    			    activity.lastIndex ++;
    			    
    			  }else{
    				//计数器已经执行到末尾，则重头开始
    				activity.lastIndex = 0;
    			  }
    			  break;
    	}
      }
}
