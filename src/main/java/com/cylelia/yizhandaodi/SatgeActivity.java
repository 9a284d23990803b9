/*
 * Shows a paged stage-selection screen: a stored page index picks one of three layouts, holding
 * stages 1–6, 7–12 or 13–15. For the visible stages the activity wires click listeners, marks
 * unlocked buttons and lights up to five stars per stage, all from values in SharedPreferences.
 * onCreate prepares GameState and registers with com.waps.b.c(this), then showStage chooses the
 * page. On each page the bind method must run before the previous or next button is hidden. The
 * com.waps.d callbacks post one shared runnable to a main-thread Handler, and showSpendDialog and
 * unlockWithPoints pass a point amount on to com.waps.b.c(this).a.
 */
package com.cylelia.yizhandaodi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cylelia.yizhandaodi.common.GameState;

/**
 * The onClick method below is never used by the stage buttons. Every stage and navigation button
 * gets its own listener object, and each listener is constructed with this activity as its
 * argument.
 */
public class SatgeActivity extends Activity implements View.OnClickListener, com.waps.d {
    
    
    /**
     * Stage buttons are bound only for the page currently shown, so on page 0 stage7Button through
     * stage15Button stay null. If showStage runs again with another layout, references from the
     * earlier page still point at views of the replaced layout.
     */
    Button stage1Button;
    Button stage2Button;
    Button stage3Button;
    Button stage4Button;
    Button stage5Button;
    Button stage6Button;
    Button stage7Button;
    Button stage8Button;
    Button stage9Button;
    Button stage10Button;
    Button stage11Button;
    Button stage12Button;
    Button stage13Button;
    Button stage14Button;
    Button stage15Button;
    /**
     * Private preferences file SETTING_style, read for the page index stage_main, the stageN_open
     * unlock flags and the per-stage star counts. Each bind method fetches it again with the same
     * name and mode.
     */
    SharedPreferences settings;
    /**
     * Reassigned by every bind method, because each of the three layouts supplies its own
     * previousButton and nextButton views.
     */
    Button previousButton;
    Button nextButton;
	/**
	 * Created while the activity object is constructed, which Android does on the main thread.
	 * Runnables posted here therefore run on the main thread, where views may be changed.
	 */
	final Handler handler = new Handler();
    /**
     * One runnable instance is reused for every post. Posting it twice before it has run queues it
     * twice.
     */
    final Runnable updateRunnable = new SatgeActivityRunnable(this);
    /**
     * Last total delivered by the two-argument a callback. It is written before updateRunnable is
     * posted, so it is already set when that runnable runs.
     */
    int lastPoints;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // no title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and fullscreen flags are applied before showStage calls
        // setContentView. requestWindowFeature throws once content has been added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        super.onCreate(savedInstanceState);
        // Every lookup in showStage and the star methods reads this reference, so it must be set
        // before showStage runs.
        settings =this.getSharedPreferences("SETTING_style", Context.MODE_PRIVATE);
        
        // GameState is reset and reshuffled each time this activity is created, before any stage
        // can be picked.
        GameState.shuffleAnswerCounts();
        GameState.shuffleQuestionIds();
        GameState.initChallengers();
	    // The returned object is not kept; the next line obtains it again through the same call.
	    com.waps.b.c(this);  
        
	    // Passes this activity, which implements com.waps.d, as the argument, so the two a(...)
	    // methods below can be invoked as callbacks.
	    com.waps.b.c(this).a(this); // Listener

        
       
        // Nothing is visible until this call sets a layout; onCreate itself never calls
        // setContentView.
        showStage();
        
        
    }
 
    /**
     * Page 0 (also the default when stage_main is absent) shows stages 1–6 with previousButton
     * hidden. Page 1 shows stages 7–12 with both arrows as the layout defines them, and page 2
     * shows stages 13–15 with nextButton hidden. Any other stored value matches no branch, so no
     * layout is set and no view is bound. The key is read again for each test, up to three times.
     */
    void showStage()
    {
    	//first stage
        if (settings.getInt("stage_main", 0) == 0)
        {
        	// The layout must be set before binding, because findViewById looks only in the
        	// current content view.
        	setContentView(R.layout.stage_main); 
        	
        	// Binding comes before the hide below. It assigns previousButton, which is null on the
        	// first call until this runs.
        	bindStageButtons1To6();
        	updateStarsStages1To6();
        	previousButton.setVisibility(View.INVISIBLE);
           
        } 
        else if (settings.getInt("stage_main", 0) == 1)
        {
        	// No arrow is hidden on this middle page, so both previous and next stay usable.
        	setContentView(R.layout.stage_main1);
        	bindStageButtons7To12();
        	updateStarsStages7To12();
        } 
        else if (settings.getInt("stage_main", 0) == 2)
        {
        	// stage_main2 must define stageButton13 to stageButton15, the matching star ids and
        	// both navigation buttons, or the bind and star calls below would receive null views.
        	setContentView(R.layout.stage_main2);
        	bindStageButtons13To15();
        	updateStarsStages13To15();
        	// nextButton was just reassigned by bindStageButtons13To15, so this hides the arrow of
        	// the current layout, not one from an earlier page.
        	nextButton.setVisibility(View.INVISIBLE);
        }
    }
   

	/**
	 * Stage and navigation buttons are given separate listener objects, so clicks on them do not
	 * arrive here, and this method does nothing.
	 */
	@Override
	public void onClick(View v) {
		
	}

	   
    /**
     * The error string is not used. The callback only schedules updateRunnable on the main-thread
     * handler.
     */
    @Override
    public void a(String error) {
        handler.post(updateRunnable);
    }

    /**
     * Stores the delivered total and ignores currency, then schedules updateRunnable so any view
     * work happens on the Handler's thread.
     */
    @Override
    public void a(String currency, int total) {
    
        this.lastPoints = total;
        handler.post(updateRunnable);
    }
    
    /**
     * Hands needPoints, with this activity as the second argument, to com.waps.b.c(this).a. The
     * toast is shown as soon as that call returns, without waiting for either a(...) callback.
     */
    void unlockWithPoints(int needPoints)
	{
				com.waps.b.c(this).a(needPoints, this);													
				Toast.makeText(this, "开启成功", Toast.LENGTH_SHORT).show();																					
	}
    
    /**
     * Wires the page-0 layout: six stage buttons, each with its own listener class, plus the two
     * navigation buttons, and then applies the unlock marks. It must run after
     * setContentView(R.layout.stage_main). findViewById returns null for ids missing from the
     * current layout, and the setOnClickListener calls would then throw.
     */
    private void bindStageButtons1To6()
    {
    	// Fetches the same preferences that onCreate stored, so the unlock checks below read from
    	// a freshly assigned reference.
    	settings =this.getSharedPreferences("SETTING_style", Context.MODE_PRIVATE);
        //bind button stage 1
        stage1Button= (Button)findViewById(R.id.stageButton1);
        // Each listener receives the activity, giving it access to this activity's fields and
        // methods, such as showSpendDialog.
        stage1Button.setOnClickListener(new StageOneClickListener(this));
        //bind button stage 2
        stage2Button= (Button)findViewById(R.id.stageButton2);
        stage2Button.setOnClickListener(new StageTwoClickListener(this));
        //bind button stage 3
        stage3Button= (Button)findViewById(R.id.stageButton3);
        stage3Button.setOnClickListener(new StageThreeClickListener(this));
        
        stage4Button= (Button)findViewById(R.id.stageButton4);
        stage4Button.setOnClickListener(new StageFourClickListener(this));
        
        stage5Button= (Button)findViewById(R.id.stageButton5);
        stage5Button.setOnClickListener(new StageFiveClickListener(this));
        
        stage6Button= (Button)findViewById(R.id.stageButton6);
        stage6Button.setOnClickListener(new StageSixClickListener(this));
        
        previousButton = (Button)findViewById(R.id.previousButton);
        // Previous and next get new listener instances on every page; the same two listener
        // classes serve all three pages.
        previousButton.setOnClickListener(new PreviousStageListener(this));
        
        nextButton = (Button)findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new NextStageListener(this));
        
        // Runs last because it changes the backgrounds of buttons bound above; calling it earlier
        // would meet null fields.
        refreshUnlockedStages1To6();     
     
       
    }

    /**
     * The unlock flags are offset by one: stageK_open equal to 1 gives button K+1 the stage5
     * background. For example, stage1_open=1 marks stage2Button, and stage1Button is never changed
     * here. A flag that is 0, absent or any value other than 1 leaves the button with its layout
     * background. Each check is independent, so a gap such as stage2_open=0 with stage3_open=1
     * still marks stage4Button.
     */
    void refreshUnlockedStages1To6()
    {
    	   if (settings.getInt("stage1_open", 0) == 1 )
           {
           	// Only the background changes. The click listener set during binding stays attached
           	// whether or not the flag is 1.
           	stage2Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage2_open", 0) == 1 )
           {
           	stage3Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage3_open", 0) == 1 )
           {
           	stage4Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage4_open", 0) == 1 )
           {
           	stage5Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage5_open", 0) == 1 )
           {
           	stage6Button.setBackgroundResource(R.drawable.stage5);
           }
    }
    
    /**
     * Same wiring as bindStageButtons1To6, but for the stage_main1 layout, which must define
     * stageButton7 to stageButton12 plus previousButton and nextButton.
     */
    private void bindStageButtons7To12()
    {
    	settings =this.getSharedPreferences("SETTING_style", Context.MODE_PRIVATE);
        //bind button stage 7
        stage7Button= (Button)findViewById(R.id.stageButton7);
        stage7Button.setOnClickListener(new StageSevenClickListener(this));
        //bind button stage 8
        stage8Button= (Button)findViewById(R.id.stageButton8);
        stage8Button.setOnClickListener(new StageEightClickListener(this));
        //bind button stage 9
        stage9Button= (Button)findViewById(R.id.stageButton9);
        stage9Button.setOnClickListener(new StageNineClickListener(this));
        
        stage10Button= (Button)findViewById(R.id.stageButton10);
        stage10Button.setOnClickListener(new StageTenClickListener(this));
        
        stage11Button= (Button)findViewById(R.id.stageButton11);
        stage11Button.setOnClickListener(new StageElevenClickListener(this));
        
        stage12Button= (Button)findViewById(R.id.stageButton12);
        stage12Button.setOnClickListener(new StageTwelveClickListener(this));
        
        previousButton = (Button)findViewById(R.id.previousButton);
        previousButton.setOnClickListener(new PreviousStageListener(this));
        
        nextButton = (Button)findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new NextStageListener(this));
        
        // Must follow the binding above, which assigns stage7Button to stage12Button for this
        // page.
        refreshUnlockedStages7To12();     
     
       
    }

    
    /**
     * The one-step offset continues across pages. stage6_open, the flag of the previous page's
     * last stage, decides how stage7Button looks, and stage11_open decides stage12Button.
     */
    void refreshUnlockedStages7To12()
    {
    	
    	   // With stage6_open=1 and the rest 0, only stage7Button takes the stage5 background;
    	   // stages 8–12 keep the layout default.
    	   if (settings.getInt("stage6_open", 0) == 1 )
           {
    		   stage7Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage7_open", 0) == 1 )
           {
        	   stage8Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage8_open", 0) == 1 )
           {
        	   stage9Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage9_open", 0) == 1 )
           {
        	   stage10Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage10_open", 0) == 1 )
           {
        	   stage11Button.setBackgroundResource(R.drawable.stage5);
           }
           
           if (settings.getInt("stage11_open", 0) == 1 )
           {
        	   stage12Button.setBackgroundResource(R.drawable.stage5);
           }
           
    }
    
    /**
     * Last page: binds three stage buttons and the navigation buttons from stage_main2, then
     * applies the unlock marks. showStage hides nextButton after this returns.
     */
    private void bindStageButtons13To15()
    {
    	settings =this.getSharedPreferences("SETTING_style", Context.MODE_PRIVATE);
    	
    	 stage13Button= (Button)findViewById(R.id.stageButton13);
         stage13Button.setOnClickListener(new StageThirteenClickListener(this));
         //bind button stage 14
         stage14Button= (Button)findViewById(R.id.stageButton14);
         stage14Button.setOnClickListener(new StageFourteenClickListener(this));
         //bind button stage 15
         stage15Button= (Button)findViewById(R.id.stageButton15);
         stage15Button.setOnClickListener(new StageFifteenClickListener(this));
         
         previousButton = (Button)findViewById(R.id.previousButton);
         previousButton.setOnClickListener(new PreviousStageListener(this));
         
         nextButton = (Button)findViewById(R.id.nextButton);
         nextButton.setOnClickListener(new NextStageListener(this));
         
         refreshUnlockedStages13To15();     
        
    }
    
    /**
     * stage12_open marks stage13Button and stage14_open marks stage15Button. No flag after
     * stage14_open is read, since this page has no button beyond stage15.
     */
    void refreshUnlockedStages13To15()
    {
    	
    	   // This check is the only link between page 1 and page 2: stage13Button changes only if
    	   // stage12_open holds exactly 1.
    	   if (settings.getInt("stage12_open", 0) == 1)
           {
    		   stage13Button.setBackgroundResource(R.drawable.stage5);
           }
    	   
           if (settings.getInt("stage13_open", 0) == 1 )
           {
        	   stage14Button.setBackgroundResource(R.drawable.stage5);
           }
           if (settings.getInt("stage14_open", 0) == 1)
           {
        	   stage15Button.setBackgroundResource(R.drawable.stage5);
           }
           
          
           
    }
    /**
     * Five star ImageViews per stage. Like the buttons, only the stars of the shown page are
     * looked up; the others stay null.
     */
    private ImageView stage1Star1, stage1Star2, stage1Star3, stage1Star4, stage1Star5, stage2Star1, stage2Star2, stage2Star3, stage2Star4, stage2Star5;
    private ImageView stage3Star1, stage3Star2, stage3Star3, stage3Star4, stage3Star5, stage4Star1, stage4Star2, stage4Star3, stage4Star4, stage4Star5;
    private ImageView  stage5Star1, stage5Star2, stage5Star3, stage5Star4, stage5Star5, stage6Star1, stage6Star2, stage6Star3, stage6Star4, stage6Star5;
    private ImageView stage7Star1, stage7Star2, stage7Star3, stage7Star4, stage7Star5, stage8Star1, stage8Star2, stage8Star3, stage8Star4, stage8Star5;
    private ImageView stage9Star1, stage9Star2, stage9Star3, stage9Star4, stage9Star5, stage10Star1, stage10Star2, stage10Star3, stage10Star4, stage10Star5;
    private ImageView stage11Star1, stage11Star2, stage11Star3, stage11Star4, stage11Star5, stage12Star1, stage12Star2, stage12Star3, stage12Star4, stage12Star5;
    private ImageView stage13Star1, stage13Star2, stage13Star3, stage13Star4, stage13Star5, stage14Star1, stage14Star2, stage14Star3, stage14Star4, stage14Star5;
    private ImageView stage15Star1, stage15Star2, stage15Star3, stage15Star4, stage15Star5;
    
    /**
     * Lights the first n stars of each of stages 1–6, where n is the stored count. For example,
     * one_start=3 sets stage_star on stage1Star1 to stage1Star3 and leaves stars 4 and 5 with
     * their layout background. A count that is 0, absent, negative or above 5 matches no branch
     * and lights none. Backgrounds are only ever set here, never cleared, so unlit stars show
     * whatever the freshly inflated layout gives them.
     */
    private void updateStarsStages1To6()
    {
    	stage1Star1 = (ImageView)findViewById(R.id.stage1_star1);
    	stage1Star2 = (ImageView)findViewById(R.id.stage1_star2);
    	stage1Star3 = (ImageView)findViewById(R.id.stage1_star3);
    	stage1Star4 = (ImageView)findViewById(R.id.stage1_star4);
    	stage1Star5 = (ImageView)findViewById(R.id.stage1_star5);
    	// The branches are cumulative: branch n repeats the calls of branch n-1 and adds star n. A
    	// change to the star drawable must therefore be made in every branch.
    	if (settings.getInt("one_start", 0) == 1)
    	{
    		stage1Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("one_start", 0) == 2)
    	{
    		stage1Star1.setBackgroundResource(R.drawable.stage_star);
    		stage1Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("one_start", 0) == 3)
    	{
    		stage1Star1.setBackgroundResource(R.drawable.stage_star);
    		stage1Star2.setBackgroundResource(R.drawable.stage_star);
    		stage1Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("one_start", 0) == 4)
    	{
    		stage1Star1.setBackgroundResource(R.drawable.stage_star);
    		stage1Star2.setBackgroundResource(R.drawable.stage_star);
    		stage1Star3.setBackgroundResource(R.drawable.stage_star);
    		stage1Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("one_start", 0) == 5)
    	{
    		stage1Star1.setBackgroundResource(R.drawable.stage_star);
    		stage1Star2.setBackgroundResource(R.drawable.stage_star);
    		stage1Star3.setBackgroundResource(R.drawable.stage_star);
    		stage1Star4.setBackgroundResource(R.drawable.stage_star);
    		stage1Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 2 uses the key two_start; from stage 3 on the keys follow the pattern tN_start.
    	stage2Star1 = (ImageView)findViewById(R.id.stage2_star1);
    	stage2Star2 = (ImageView)findViewById(R.id.stage2_star2);
    	stage2Star3 = (ImageView)findViewById(R.id.stage2_star3);
    	stage2Star4 = (ImageView)findViewById(R.id.stage2_star4);
    	stage2Star5 = (ImageView)findViewById(R.id.stage2_star5);
    	// As with stage 1, two_start=2 lights stage2Star1 and stage2Star2 only.
    	if (settings.getInt("two_start", 0) == 1)
    	{
    		stage2Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("two_start", 0) == 2)
    	{
    		stage2Star1.setBackgroundResource(R.drawable.stage_star);
    		stage2Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("two_start", 0) == 3)
    	{
    		stage2Star1.setBackgroundResource(R.drawable.stage_star);
    		stage2Star2.setBackgroundResource(R.drawable.stage_star);
    		stage2Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("two_start", 0) == 4)
    	{
    		stage2Star1.setBackgroundResource(R.drawable.stage_star);
    		stage2Star2.setBackgroundResource(R.drawable.stage_star);
    		stage2Star3.setBackgroundResource(R.drawable.stage_star);
    		stage2Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("two_start", 0) == 5)
    	{
    		stage2Star1.setBackgroundResource(R.drawable.stage_star);
    		stage2Star2.setBackgroundResource(R.drawable.stage_star);
    		stage2Star3.setBackgroundResource(R.drawable.stage_star);
    		stage2Star4.setBackgroundResource(R.drawable.stage_star);
    		stage2Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// t3_start=5, for instance, runs the last branch and lights all five stage-3 stars.
    	stage3Star1 = (ImageView)findViewById(R.id.stage3_star1);
    	stage3Star2 = (ImageView)findViewById(R.id.stage3_star2);
    	stage3Star3 = (ImageView)findViewById(R.id.stage3_star3);
    	stage3Star4 = (ImageView)findViewById(R.id.stage3_star4);
    	stage3Star5 = (ImageView)findViewById(R.id.stage3_star5);
    	if (settings.getInt("t3_start", 0) == 1)
    	{
    		stage3Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t3_start", 0) == 2)
    	{
    		stage3Star1.setBackgroundResource(R.drawable.stage_star);
    		stage3Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t3_start", 0) == 3)
    	{
    		stage3Star1.setBackgroundResource(R.drawable.stage_star);
    		stage3Star2.setBackgroundResource(R.drawable.stage_star);
    		stage3Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t3_start", 0) == 4)
    	{
    		stage3Star1.setBackgroundResource(R.drawable.stage_star);
    		stage3Star2.setBackgroundResource(R.drawable.stage_star);
    		stage3Star3.setBackgroundResource(R.drawable.stage_star);
    		stage3Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t3_start", 0) == 5)
    	{
    		stage3Star1.setBackgroundResource(R.drawable.stage_star);
    		stage3Star2.setBackgroundResource(R.drawable.stage_star);
    		stage3Star3.setBackgroundResource(R.drawable.stage_star);
    		stage3Star4.setBackgroundResource(R.drawable.stage_star);
    		stage3Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Each stage's five ids are looked up right before its count is checked, so a missing id
    	// fails only when its branch calls setBackgroundResource.
    	stage4Star1 = (ImageView)findViewById(R.id.stage4_star1);
    	stage4Star2 = (ImageView)findViewById(R.id.stage4_star2);
    	stage4Star3 = (ImageView)findViewById(R.id.stage4_star3);
    	stage4Star4 = (ImageView)findViewById(R.id.stage4_star4);
    	stage4Star5 = (ImageView)findViewById(R.id.stage4_star5);
    	if (settings.getInt("t4_start", 0) == 1)
    	{
    		stage4Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t4_start", 0) == 2)
    	{
    		stage4Star1.setBackgroundResource(R.drawable.stage_star);
    		stage4Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t4_start", 0) == 3)
    	{
    		stage4Star1.setBackgroundResource(R.drawable.stage_star);
    		stage4Star2.setBackgroundResource(R.drawable.stage_star);
    		stage4Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t4_start", 0) == 4)
    	{
    		stage4Star1.setBackgroundResource(R.drawable.stage_star);
    		stage4Star2.setBackgroundResource(R.drawable.stage_star);
    		stage4Star3.setBackgroundResource(R.drawable.stage_star);
    		stage4Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t4_start", 0) == 5)
    	{
    		stage4Star1.setBackgroundResource(R.drawable.stage_star);
    		stage4Star2.setBackgroundResource(R.drawable.stage_star);
    		stage4Star3.setBackgroundResource(R.drawable.stage_star);
    		stage4Star4.setBackgroundResource(R.drawable.stage_star);
    		stage4Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 5 follows the same pattern with key t5_start; a count of 4 lights stage5Star1 to
    	// stage5Star4.
    	stage5Star1 = (ImageView)findViewById(R.id.stage5_star1);
    	stage5Star2 = (ImageView)findViewById(R.id.stage5_star2);
    	stage5Star3 = (ImageView)findViewById(R.id.stage5_star3);
    	stage5Star4 = (ImageView)findViewById(R.id.stage5_star4);
    	stage5Star5 = (ImageView)findViewById(R.id.stage5_star5);
    	if (settings.getInt("t5_start", 0) == 1)
    	{
    		stage5Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t5_start", 0) == 2)
    	{
    		stage5Star1.setBackgroundResource(R.drawable.stage_star);
    		stage5Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t5_start", 0) == 3)
    	{
    		stage5Star1.setBackgroundResource(R.drawable.stage_star);
    		stage5Star2.setBackgroundResource(R.drawable.stage_star);
    		stage5Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t5_start", 0) == 4)
    	{
    		stage5Star1.setBackgroundResource(R.drawable.stage_star);
    		stage5Star2.setBackgroundResource(R.drawable.stage_star);
    		stage5Star3.setBackgroundResource(R.drawable.stage_star);
    		stage5Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t5_start", 0) == 5)
    	{
    		stage5Star1.setBackgroundResource(R.drawable.stage_star);
    		stage5Star2.setBackgroundResource(R.drawable.stage_star);
    		stage5Star3.setBackgroundResource(R.drawable.stage_star);
    		stage5Star4.setBackgroundResource(R.drawable.stage_star);
    		stage5Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 6 closes the first page and uses key t6_start. Its own unlock flag, stage6_open,
    	// is read on the next page instead.
    	stage6Star1 = (ImageView)findViewById(R.id.stage6_star1);
    	stage6Star2 = (ImageView)findViewById(R.id.stage6_star2);
    	stage6Star3 = (ImageView)findViewById(R.id.stage6_star3);
    	stage6Star4 = (ImageView)findViewById(R.id.stage6_star4);
    	stage6Star5 = (ImageView)findViewById(R.id.stage6_star5);
    	if (settings.getInt("t6_start", 0) == 1)
    	{
    		stage6Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t6_start", 0) == 2)
    	{
    		stage6Star1.setBackgroundResource(R.drawable.stage_star);
    		stage6Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t6_start", 0) == 3)
    	{
    		stage6Star1.setBackgroundResource(R.drawable.stage_star);
    		stage6Star2.setBackgroundResource(R.drawable.stage_star);
    		stage6Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t6_start", 0) == 4)
    	{
    		stage6Star1.setBackgroundResource(R.drawable.stage_star);
    		stage6Star2.setBackgroundResource(R.drawable.stage_star);
    		stage6Star3.setBackgroundResource(R.drawable.stage_star);
    		stage6Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t6_start", 0) == 5)
    	{
    		stage6Star1.setBackgroundResource(R.drawable.stage_star);
    		stage6Star2.setBackgroundResource(R.drawable.stage_star);
    		stage6Star3.setBackgroundResource(R.drawable.stage_star);
    		stage6Star4.setBackgroundResource(R.drawable.stage_star);
    		stage6Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    }
    
    /**
     * Same five-way star logic for stages 7–12, using keys t7_start to t12_start. It must run only
     * while stage_main1 is the content view, because the star ids looked up here belong to that
     * layout.
     */
    private void updateStarsStages7To12()
    {
    	stage7Star1 = (ImageView)findViewById(R.id.stage7_star1);
    	stage7Star2 = (ImageView)findViewById(R.id.stage7_star2);
    	stage7Star3 = (ImageView)findViewById(R.id.stage7_star3);
    	stage7Star4 = (ImageView)findViewById(R.id.stage7_star4);
    	stage7Star5 = (ImageView)findViewById(R.id.stage7_star5);
    	// For example, t7_start=2 lights stage7Star1 and stage7Star2, while t7_start=0 leaves all
    	// five unchanged.
    	if (settings.getInt("t7_start", 0) == 1)
    	{
    		stage7Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t7_start", 0) == 2)
    	{
    		stage7Star1.setBackgroundResource(R.drawable.stage_star);
    		stage7Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t7_start", 0) == 3)
    	{
    		stage7Star1.setBackgroundResource(R.drawable.stage_star);
    		stage7Star2.setBackgroundResource(R.drawable.stage_star);
    		stage7Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t7_start", 0) == 4)
    	{
    		stage7Star1.setBackgroundResource(R.drawable.stage_star);
    		stage7Star2.setBackgroundResource(R.drawable.stage_star);
    		stage7Star3.setBackgroundResource(R.drawable.stage_star);
    		stage7Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t7_start", 0) == 5)
    	{
    		stage7Star1.setBackgroundResource(R.drawable.stage_star);
    		stage7Star2.setBackgroundResource(R.drawable.stage_star);
    		stage7Star3.setBackgroundResource(R.drawable.stage_star);
    		stage7Star4.setBackgroundResource(R.drawable.stage_star);
    		stage7Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 8 reads t8_start; values outside 1–5 leave its stars untouched.
    	stage8Star1 = (ImageView)findViewById(R.id.stage8_star1);
    	stage8Star2 = (ImageView)findViewById(R.id.stage8_star2);
    	stage8Star3 = (ImageView)findViewById(R.id.stage8_star3);
    	stage8Star4 = (ImageView)findViewById(R.id.stage8_star4);
    	stage8Star5 = (ImageView)findViewById(R.id.stage8_star5);
    	if (settings.getInt("t8_start", 0) == 1)
    	{
    		stage8Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t8_start", 0) == 2)
    	{
    		stage8Star1.setBackgroundResource(R.drawable.stage_star);
    		stage8Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t8_start", 0) == 3)
    	{
    		stage8Star1.setBackgroundResource(R.drawable.stage_star);
    		stage8Star2.setBackgroundResource(R.drawable.stage_star);
    		stage8Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t8_start", 0) == 4)
    	{
    		stage8Star1.setBackgroundResource(R.drawable.stage_star);
    		stage8Star2.setBackgroundResource(R.drawable.stage_star);
    		stage8Star3.setBackgroundResource(R.drawable.stage_star);
    		stage8Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t8_start", 0) == 5)
    	{
    		stage8Star1.setBackgroundResource(R.drawable.stage_star);
    		stage8Star2.setBackgroundResource(R.drawable.stage_star);
    		stage8Star3.setBackgroundResource(R.drawable.stage_star);
    		stage8Star4.setBackgroundResource(R.drawable.stage_star);
    		stage8Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 9 reads t9_start; t9_start=1 lights only stage9Star1.
    	stage9Star1 = (ImageView)findViewById(R.id.stage9_star1);
    	stage9Star2 = (ImageView)findViewById(R.id.stage9_star2);
    	stage9Star3 = (ImageView)findViewById(R.id.stage9_star3);
    	stage9Star4 = (ImageView)findViewById(R.id.stage9_star4);
    	stage9Star5 = (ImageView)findViewById(R.id.stage9_star5);
    	if (settings.getInt("t9_start", 0) == 1)
    	{
    		stage9Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t9_start", 0) == 2)
    	{
    		stage9Star1.setBackgroundResource(R.drawable.stage_star);
    		stage9Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t9_start", 0) == 3)
    	{
    		stage9Star1.setBackgroundResource(R.drawable.stage_star);
    		stage9Star2.setBackgroundResource(R.drawable.stage_star);
    		stage9Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t9_start", 0) == 4)
    	{
    		stage9Star1.setBackgroundResource(R.drawable.stage_star);
    		stage9Star2.setBackgroundResource(R.drawable.stage_star);
    		stage9Star3.setBackgroundResource(R.drawable.stage_star);
    		stage9Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t9_start", 0) == 5)
    	{
    		stage9Star1.setBackgroundResource(R.drawable.stage_star);
    		stage9Star2.setBackgroundResource(R.drawable.stage_star);
    		stage9Star3.setBackgroundResource(R.drawable.stage_star);
    		stage9Star4.setBackgroundResource(R.drawable.stage_star);
    		stage9Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 10 reads t10_start in the same cumulative way.
    	stage10Star1 = (ImageView)findViewById(R.id.stage10_star1);
    	stage10Star2 = (ImageView)findViewById(R.id.stage10_star2);
    	stage10Star3 = (ImageView)findViewById(R.id.stage10_star3);
    	stage10Star4 = (ImageView)findViewById(R.id.stage10_star4);
    	stage10Star5 = (ImageView)findViewById(R.id.stage10_star5);
    	if (settings.getInt("t10_start", 0) == 1)
    	{
    		stage10Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t10_start", 0) == 2)
    	{
    		stage10Star1.setBackgroundResource(R.drawable.stage_star);
    		stage10Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t10_start", 0) == 3)
    	{
    		stage10Star1.setBackgroundResource(R.drawable.stage_star);
    		stage10Star2.setBackgroundResource(R.drawable.stage_star);
    		stage10Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t10_start", 0) == 4)
    	{
    		stage10Star1.setBackgroundResource(R.drawable.stage_star);
    		stage10Star2.setBackgroundResource(R.drawable.stage_star);
    		stage10Star3.setBackgroundResource(R.drawable.stage_star);
    		stage10Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t10_start", 0) == 5)
    	{
    		stage10Star1.setBackgroundResource(R.drawable.stage_star);
    		stage10Star2.setBackgroundResource(R.drawable.stage_star);
    		stage10Star3.setBackgroundResource(R.drawable.stage_star);
    		stage10Star4.setBackgroundResource(R.drawable.stage_star);
    		stage10Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 11 reads t11_start; a value of 3 lights its first three stars.
    	stage11Star1 = (ImageView)findViewById(R.id.stage11_star1);
    	stage11Star2 = (ImageView)findViewById(R.id.stage11_star2);
    	stage11Star3 = (ImageView)findViewById(R.id.stage11_star3);
    	stage11Star4 = (ImageView)findViewById(R.id.stage11_star4);
    	stage11Star5 = (ImageView)findViewById(R.id.stage11_star5);
    	if (settings.getInt("t11_start", 0) == 1)
    	{
    		stage11Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t11_start", 0) == 2)
    	{
    		stage11Star1.setBackgroundResource(R.drawable.stage_star);
    		stage11Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t11_start", 0) == 3)
    	{
    		stage11Star1.setBackgroundResource(R.drawable.stage_star);
    		stage11Star2.setBackgroundResource(R.drawable.stage_star);
    		stage11Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t11_start", 0) == 4)
    	{
    		stage11Star1.setBackgroundResource(R.drawable.stage_star);
    		stage11Star2.setBackgroundResource(R.drawable.stage_star);
    		stage11Star3.setBackgroundResource(R.drawable.stage_star);
    		stage11Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t11_start", 0) == 5)
    	{
    		stage11Star1.setBackgroundResource(R.drawable.stage_star);
    		stage11Star2.setBackgroundResource(R.drawable.stage_star);
    		stage11Star3.setBackgroundResource(R.drawable.stage_star);
    		stage11Star4.setBackgroundResource(R.drawable.stage_star);
    		stage11Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 12 reads t12_start and is the last stage whose stars are shown on page 1.
    	stage12Star1 = (ImageView)findViewById(R.id.stage12_star1);
    	stage12Star2 = (ImageView)findViewById(R.id.stage12_star2);
    	stage12Star3 = (ImageView)findViewById(R.id.stage12_star3);
    	stage12Star4 = (ImageView)findViewById(R.id.stage12_star4);
    	stage12Star5 = (ImageView)findViewById(R.id.stage12_star5);
    	if (settings.getInt("t12_start", 0) == 1)
    	{
    		stage12Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t12_start", 0) == 2)
    	{
    		stage12Star1.setBackgroundResource(R.drawable.stage_star);
    		stage12Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t12_start", 0) == 3)
    	{
    		stage12Star1.setBackgroundResource(R.drawable.stage_star);
    		stage12Star2.setBackgroundResource(R.drawable.stage_star);
    		stage12Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t12_start", 0) == 4)
    	{
    		stage12Star1.setBackgroundResource(R.drawable.stage_star);
    		stage12Star2.setBackgroundResource(R.drawable.stage_star);
    		stage12Star3.setBackgroundResource(R.drawable.stage_star);
    		stage12Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t12_start", 0) == 5)
    	{
    		stage12Star1.setBackgroundResource(R.drawable.stage_star);
    		stage12Star2.setBackgroundResource(R.drawable.stage_star);
    		stage12Star3.setBackgroundResource(R.drawable.stage_star);
    		stage12Star4.setBackgroundResource(R.drawable.stage_star);
    		stage12Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    }
    
    /**
     * Star logic for the last page, using keys t13_start to t15_start; it expects stage_main2 to
     * be the content view.
     */
    private void updateStarsStages13To15()
    {
    	stage13Star1 = (ImageView)findViewById(R.id.stage13_star1);
    	stage13Star2 = (ImageView)findViewById(R.id.stage13_star2);
    	stage13Star3 = (ImageView)findViewById(R.id.stage13_star3);
    	stage13Star4 = (ImageView)findViewById(R.id.stage13_star4);
    	stage13Star5 = (ImageView)findViewById(R.id.stage13_star5);
    	if (settings.getInt("t13_start", 0) == 1)
    	{
    		stage13Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t13_start", 0) == 2)
    	{
    		stage13Star1.setBackgroundResource(R.drawable.stage_star);
    		stage13Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t13_start", 0) == 3)
    	{
    		stage13Star1.setBackgroundResource(R.drawable.stage_star);
    		stage13Star2.setBackgroundResource(R.drawable.stage_star);
    		stage13Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t13_start", 0) == 4)
    	{
    		stage13Star1.setBackgroundResource(R.drawable.stage_star);
    		stage13Star2.setBackgroundResource(R.drawable.stage_star);
    		stage13Star3.setBackgroundResource(R.drawable.stage_star);
    		stage13Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t13_start", 0) == 5)
    	{
    		stage13Star1.setBackgroundResource(R.drawable.stage_star);
    		stage13Star2.setBackgroundResource(R.drawable.stage_star);
    		stage13Star3.setBackgroundResource(R.drawable.stage_star);
    		stage13Star4.setBackgroundResource(R.drawable.stage_star);
    		stage13Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 14 reads t14_start; t14_start=4 lights stage14Star1 to stage14Star4.
    	stage14Star1 = (ImageView)findViewById(R.id.stage14_star1);
    	stage14Star2 = (ImageView)findViewById(R.id.stage14_star2);
    	stage14Star3 = (ImageView)findViewById(R.id.stage14_star3);
    	stage14Star4 = (ImageView)findViewById(R.id.stage14_star4);
    	stage14Star5 = (ImageView)findViewById(R.id.stage14_star5);
    	if (settings.getInt("t14_start", 0) == 1)
    	{
    		stage14Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t14_start", 0) == 2)
    	{
    		stage14Star1.setBackgroundResource(R.drawable.stage_star);
    		stage14Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t14_start", 0) == 3)
    	{
    		stage14Star1.setBackgroundResource(R.drawable.stage_star);
    		stage14Star2.setBackgroundResource(R.drawable.stage_star);
    		stage14Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t14_start", 0) == 4)
    	{
    		stage14Star1.setBackgroundResource(R.drawable.stage_star);
    		stage14Star2.setBackgroundResource(R.drawable.stage_star);
    		stage14Star3.setBackgroundResource(R.drawable.stage_star);
    		stage14Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t14_start", 0) == 5)
    	{
    		stage14Star1.setBackgroundResource(R.drawable.stage_star);
    		stage14Star2.setBackgroundResource(R.drawable.stage_star);
    		stage14Star3.setBackgroundResource(R.drawable.stage_star);
    		stage14Star4.setBackgroundResource(R.drawable.stage_star);
    		stage14Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	// Stage 15 reads t15_start, the last count this activity looks at.
    	stage15Star1 = (ImageView)findViewById(R.id.stage15_star1);
    	stage15Star2 = (ImageView)findViewById(R.id.stage15_star2);
    	stage15Star3 = (ImageView)findViewById(R.id.stage15_star3);
    	stage15Star4 = (ImageView)findViewById(R.id.stage15_star4);
    	stage15Star5 = (ImageView)findViewById(R.id.stage15_star5);
    	if (settings.getInt("t15_start", 0) == 1)
    	{
    		stage15Star1.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t15_start", 0) == 2)
    	{
    		stage15Star1.setBackgroundResource(R.drawable.stage_star);
    		stage15Star2.setBackgroundResource(R.drawable.stage_star);
    	}
    	
    	else if (settings.getInt("t15_start", 0) == 3)
    	{
    		stage15Star1.setBackgroundResource(R.drawable.stage_star);
    		stage15Star2.setBackgroundResource(R.drawable.stage_star);
    		stage15Star3.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t15_start", 0) == 4)
    	{
    		stage15Star1.setBackgroundResource(R.drawable.stage_star);
    		stage15Star2.setBackgroundResource(R.drawable.stage_star);
    		stage15Star3.setBackgroundResource(R.drawable.stage_star);
    		stage15Star4.setBackgroundResource(R.drawable.stage_star);
    	}
    	else if (settings.getInt("t15_start", 0) == 5)
    	{
    		stage15Star1.setBackgroundResource(R.drawable.stage_star);
    		stage15Star2.setBackgroundResource(R.drawable.stage_star);
    		stage15Star3.setBackgroundResource(R.drawable.stage_star);
    		stage15Star4.setBackgroundResource(R.drawable.stage_star);
    		stage15Star5.setBackgroundResource(R.drawable.stage_star);
    	}
    }
    /**
     * Opens a full-screen translucent dialog built from school_spend_dialog_main, with cancel and
     * ok buttons. The activity argument is used only to construct the dialog. Both listeners
     * receive this activity and the dialog itself, and the ok listener also receives needPoints.
     */
    public void showSpendDialog(Activity activity, final int needPoints) {
		// Theme_Translucent_NoTitleBar is a platform style, so the screen behind the dialog can
		// show through wherever the dialog layout does not draw.
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		// As with the activity window, the feature request has to come before setContentView on
		// the dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.school_spend_dialog_main);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		Button cancel = (Button)dialog.findViewById(R.id.cancel);
		// The cancel listener is handed the dialog reference, since the dialog is local to this
		// method and not stored in a field.
		cancel.setOnClickListener(new DismissDialogListener(this, dialog));
		Button ok = (Button)dialog.findViewById(R.id.ok);
		// needPoints is passed to the ok listener unchanged; this method uses the amount nowhere
		// else.
		ok.setOnClickListener(new UnlockStageListener(this, needPoints, dialog));
		// show() returns at once; this method does not wait for the user's choice.
		dialog.show();
	}
    
    /**
     * Teardown calls super.onDestroy first, then finalize() directly on the object returned by
     * com.waps.b.c(this), the same call used in onCreate and unlockWithPoints.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.waps.b.c(this).finalize();
    }

    /**
     * Runs after onCreate on first start and again each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // GameState.questionCount is set back to 0 on every resume, so the counter starts from
        // zero whenever the stage list is shown again.
        GameState.questionCount = 0;
    }
}
