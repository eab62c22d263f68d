/*
 * A custom View that runs a 3-row, 5-reel slot game: it holds the symbol grid, charges bets,
 * scores paylines and scatters, and draws the reels with animated win highlights. A tap calls
 * spin, which takes the stake, advances level progress and fills resultGrid from shuffles of an
 * eleven-id symbol strip before starting ReelSpinTask. evaluateSpin then scores reelGrid one
 * payline at a time through evaluateLine, credits coins, and either starts the win animation or
 * takes the free-spin, game-over or idle path. Cells are numbered row*5+col throughout, so
 * paylines and win groups are lists of such indices, and 7 means row 1, reel 2. Coins, level,
 * experience and highest win are written to UserStore as they change, and onTouchEvent only starts
 * a spin while the spinning flag is false.
 */
package com.dalletia.egyptianslotsfree.game;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualetix.casinoslotworld.PlayGameActivity;
import com.qualetix.casinoslotworld.R;
import com.qualetix.casinoslotworld.base.ThemeAssets;
import com.dalletia.egyptianslotsfree.db.UserStore;
import com.dalletia.egyptianslotsfree.dialog.GambleDialog;
import com.dalletia.egyptianslotsfree.shop.Constants;
import com.dalletia.egyptianslotsfree.shop.MapPreferences;
import com.dalletia.egyptianslotsfree.shop.ShopUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

/**
 * Draws the reels and paylines and runs the spin and win logic.
 */

public class SlotMachineView extends View { 

	/**
	 * Opened in the constructor and closed in recycleBitmaps; coins, level, experience and highest
	 * win are written through it, keyed by userId.
	 */
	private UserStore dataStore;
	private Cursor settingsCursor;
	/**
	 * Key prefix for the level; the current map number is appended to it, so each map keeps its
	 * own level.
	 */
	private static String levelKey = "level";
	public int defaultBet = 1;
	// Grid and game settings:
	public int betLines;
	/**
	 * Coins per line; the win shown and paid is winTotal times this value.
	 */
	public int betPerLine;
	/**
	 * Raised by one on each level-up, and used by getBetMax as the per-line bet whenever fifteen
	 * lines at this value fit in the coins.
	 */
	public int betUnit = 0;
	private TextView betLinesText;
	private TextView betLinesPanelText;
	private TextView highestWinText, betLinesMenuText,betPerLineText;
	TextView freeSpinsText;
	/**
	 * evaluateSpin adds five when three or more scatters land; spin takes one away on a paid call
	 * that follows a scatter win.
	 */
	public int freeSpins;
	public boolean paylinesVisible=true,autoMode;
	/**
	 * Each row is one payline: five cell indices (row*5+col), one per reel from left to right; row
	 * i is drawn in lineColors[i].
	 */
	public int [][] payLines;
	/**
	 * Horizontal offset that centres the five-column grid in the view; set on the first draw.
	 */
	private int gridOffsetX;
	/**
	 * Vertical shift added to every symbol's y when drawing; payline and box coordinates do not
	 * include it.
	 */
	int reelTopOffset=0;

	// Bitmaps and painters:
	private Bitmap [] symbolBitmaps = new Bitmap[11];
	/**
	 * Animation frames for scatter, wild and you-win; onDraw indexes them with scatterFrame,
	 * wildFrame and youWinFrame/2.
	 */
	private Bitmap [] scatterBitmaps = new Bitmap[4];
    private Bitmap [] wildBitmaps = new Bitmap[5];
    private Bitmap [] youWinBitmaps = new Bitmap[4];
    
    PlayGameActivity gameActivity;

	private Paint symbolPaint, winLinePaint,paylinePaint;
	/**
	 * Cell size in pixels (square, a third of the view height) and the view size, set once on the
	 * first draw and zero before it.
	 */
	public int symbolWidth, symbolHeight, viewWidth, viewHeight;
	
	//these are payline colors
	private int [] lineColors = { Color.parseColor("#F6358A"),Color.parseColor("#8E35EF"),Color.parseColor("#D16587") ,
			Color.parseColor("#254117"),Color.parseColor("#FFFF00") ,Color.parseColor("#F87431") ,
			Color.parseColor("#F660AB") ,Color.parseColor("#FF0000") ,
			Color.parseColor("#ECD672") ,Color.parseColor("#7F5A58") , 
			Color.parseColor("#817339") ,Color.parseColor("#827B60") , 
			Color.parseColor("#F88017") ,Color.parseColor("#C58917")  ,Color.parseColor("#736AFF")};

	// Reels, results, and animations:
	private ArrayList<Integer> reelStrip = new ArrayList<Integer>();
	/**
	 * Symbol ids 0..10 as shown on screen, indexed [row][reel]; onDraw draws 9 as wild and 10 as
	 * scatter, and evaluateSpin scores this grid, not resultGrid.
	 */
	int [][] reelGrid = new int [3][5];
	/**
	 * One entry per win: the cells of a line run, plus a last entry holding every scatter cell
	 * when three or more land. Line entries share their index with winLinePositions and winStarts;
	 * the scatter entry has no partner in those lists.
	 */
	ArrayList< ArrayList<Integer> > winGroups = new ArrayList< ArrayList<Integer> >();
	private ArrayList<int []> winLinePositions = new ArrayList<int []>() ;
	private ArrayList<Integer> winStarts = new ArrayList<Integer>();
	public static ArrayList <Integer> symbolIndices = new  ArrayList<Integer> ();
	/**
	 * Every winning cell of the current spin, with repeats when two lines share a cell; spin swaps
	 * in a new empty list each time.
	 */
	public ArrayList<Integer> winCells = new ArrayList<Integer>();
	public boolean spinning = false;
	public int winTotal,drawStage;
	/**
	 * Static, so shared by all instances; the constructor sets both back to zero.
	 */
	public static int spinCount, winLineCount;
	/**
	 * Which win onDraw highlights; evaluateSpin resets it to 0.
	 */
	public int winIndex = 0;


	/**
	 * firstDraw gates the one-time bitmap scaling in onDraw; showingWinBanner draws the you-win
	 * banner and stops win highlights; hasScatterWin marks that the last scored grid had three or
	 * more scatters.
	 */
	public boolean firstDraw = true, showingWinBanner = false,hasScatterWin=false;
	// volatile: FrameAnimTask's loop reads it on its own thread, without sleeping while paused.
	public volatile boolean blurActive=false;
	public int coins,  reserve ;
	private Bitmap winBanner;
	private int bannerX, bannerY;
	/**
	 * Frame counters that spin resets to 0; onDraw uses them as array indices, so each must stay
	 * below its frame count (youWinFrame below 8).
	 */
	public int scatterFrame=0, wildFrame=0, youWinFrame=0;

 

	public int level;
	/**
	 * Stake total gathered toward the next level, compared with ShopUtils.sumPayout(level).
	 */
	public int levelProgress;
	private TextView coinsText, progressText;
	TextView winText, levelText;
	private TextView winAmountText;
	private LinearLayout gambleLayout;
	public boolean gameOver=false; 
	public boolean levelUnlockPending=false;
	private static final int NUMBER_OF_REELS = 5;

	// Sounds:
	private MediaPlayer winSound;
	MediaPlayer loseSound, clickSound, spinSound;
	Context context;
	PlayGameActivity activity;
	private ImageView takeWinButton, gambleButton;
	AnimationDrawable takeWinAnimation, gambleAnimation;
	/**
	 * Runs FrameTickTask every 500 ms on the Timer's own thread until recycleBitmaps cancels it.
	 */
	private Timer refreshTimer;

	public long timestamp;
	public Bitmap blurBitmap ;
	public int highestWin;
	private Typeface font;
	LinearLayout confirmGambleLayout;
	
	/**
	 * Holds the per-map level, the current map and the newest unlocked map.
	 */
	MapPreferences progressStore;
	private String userId;

	public SlotMachineView(PlayGameActivity activity,Context context,TextView coinsText,TextView winText,TextView levelText,TextView progressText,MediaPlayer loseSound, TextView betLinesText,TextView betLinesPanelText,TextView freeSpinsText,TextView highestWinText,TextView betLinesMenuText,TextView betPerLineText,MediaPlayer spinSound,MediaPlayer winSound) {
		super(context);
		// loadSounds creates win, spin and click players; the first two are swapped for the
		// activity's players just below.
		loadSounds(context);
		progressStore=MapPreferences.getInstance(activity);
		spinCount=0;
		winLineCount=0;
		// The activity's players take the place of the two that loadSounds made, so those are released.
		if(this.spinSound!=null)
			this.spinSound.release();
		if(this.winSound!=null)
			this.winSound.release();
		this.spinSound=spinSound;
		this.winSound=winSound;
		this.activity=activity;
		this.context=context;
		this.coinsText=coinsText;
		this.winText=winText;
		this.levelText=levelText;
		this.progressText=progressText;
		this.betLinesText=betLinesText;
		this.betLinesPanelText=betLinesPanelText;
		this.freeSpinsText=freeSpinsText;
		this.highestWinText=highestWinText;
		this.betLinesMenuText=betLinesMenuText;
		this.betPerLineText=betPerLineText;
		this.gameActivity = activity;

		font=Typeface.createFromAsset(context.getAssets(), Constants.FONT_PATH);
		confirmGambleLayout=(LinearLayout) (activity.findViewById(R.id.lldialogconfirmgamble));
		takeWinButton = (ImageView) activity.findViewById(R.id.imgTakeWin);
		gambleButton = (ImageView) activity.findViewById(R.id.imgGamble);
		winAmountText=(TextView) activity.findViewById(R.id.tvwincoins);
		winAmountText.setTypeface(font);

		takeWinButton.setBackgroundResource(R.drawable.take_win_animation);
		takeWinAnimation = (AnimationDrawable) takeWinButton.getBackground();

		takeWinButton.post(new MusicStarter(this));
		gambleButton.setBackgroundResource(R.drawable.gamble_animation);
		gambleAnimation = (AnimationDrawable) gambleButton.getBackground();

		gambleButton.post(new SecondMusicStarter(this));
		gambleLayout=(LinearLayout) (activity.findViewById(R.id.lldialoggamble));
		gambleDialog = new GambleDialog(activity, gambleLayout);
		this.loseSound = loseSound;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Every store read and write uses this id; with no stored user it is the literal string
		// NULL.
		userId =prefs.getString("USER", "NULL"); 
		dataStore = new UserStore(context);
		dataStore.open();

		// Every cell starts at full tint (255); dropColumns later dims moving columns to 50.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				tintGrid[i][j]=255;
			}
		}
		// initialize reads coins through dataStore, so the store has to be open before this call.
		initialize(context); 
		refreshTimer = new Timer();
		refreshTimer.schedule(new FrameTickTask(SlotMachineView.this), 0, 500);

	}  
	private void loadSounds(Context context) {
		winSound = MediaPlayer.create(context, R.raw.win);
		spinSound = MediaPlayer.create(context, R.raw.spin);
		clickSound = MediaPlayer.create(context, R.raw.click);
	}






	// ////////////////////BEGIN GAME ACTIONS//


	public void shuffleReels() {
		// Each reel is a fresh shuffle of the eleven-id strip, and its top three entries fill that
		// column, so no symbol repeats within one column.
		for (int i = 0; i < NUMBER_OF_REELS; i++) {
			Collections.shuffle(reelStrip);
			for (int j = 0; j < 3; j++) {
				this.reelGrid[j][i] = reelStrip.get(j).intValue();
			}
		}
	}
	/**
	 * Shared source for the wild and scatter re-draws in spin.
	 */
	private Random random=new Random();

	/**
	 * Takes the per-line bet, updates level progress and coins, draws a new result into resultGrid
	 * and starts ReelSpinTask; scoring comes later, in evaluateSpin.
	 */
	public void spin(int bet) {
		boolean mSoundOn=PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.SOUND_ENABLED, true);
		if (mSoundOn)
		{
			try{
				spinSound.start();
			}catch (Exception ex){}
		}
		// Progress grows by the whole stake, for example 15 lines at 2 adds 30, even on a spin
		// that the check below makes free.
		levelProgress+=(betLines * bet);
		// A level-up needs progress at or above sumPayout of the current level, and levels stop at
		// 50.
		if(levelProgress>=ShopUtils.sumPayout(level)&&level<50)
		{
			level++;
			betUnit++;
			dataStore.updateLevel(userId, level + "");
			progressStore.putInt(levelKey+progressStore.getCurrentMap(), level);
			this.levelText.setText(progressStore.getInt2(levelKey+progressStore.getCurrentMap())+"");
			XpStarAnimTask xpstar=new XpStarAnimTask(this);    
			xpstar.execute(new Void[0]);      
			if(level==2)
			{
				levelUnlockPending=true;
			}
			progressText.setBackgroundDrawable(new BitmapDrawable(PlayGameActivity.progressBarBitmaps[0]));
			// Since level was below 50 before the increment, this branch is reached only on the
			// step from 49 to 50.
			if (level!=0&&level %50 == 0) {  

				//unlock the level achievement
				if (gameActivity.getApiClient().c()) {
					com.google.android.gms.games.c.g.a(gameActivity.getApiClient(),
							gameActivity.getString(R.string.achievement_unlock_level)); 
				}    

				// A new map is unlocked only while playing the newest unlocked map; the dialog
				// below still shows whenever the new-casino flag is set.
				int currentUnlockMap=progressStore.getCurrentMapUnlocked();
				int currentMap=progressStore.getCurrentMap(); 
				if(currentMap==currentUnlockMap)
				{
					progressStore.setCurrentMapUnlocked(currentUnlockMap+1);
					progressStore.setNewCasinoUnlock(true);
				}
				if(progressStore.isNewCasinoUnlock())
				{    
					showUnlockDialog();   
				}
			}
		}
		else if(level==50)
		{
			betUnit=1000000000;  
		}
		progressText.setText(+levelProgress+" / "+ShopUtils.sumPayout(level));
		// Progress counted in twentieths of the target picks the bar frame, e.g. 150 of 300 gives
		// 10; the Math.min below keeps the index inside progressBarBitmaps once progress passes
		// the target.
		double percent=((double)levelProgress/(double)ShopUtils.sumPayout(level))*20;
		Log.e("level", ""+percent);
		int progress=Math.min(PlayGameActivity.progressBarBitmaps.length-1, Double.valueOf(percent).intValue());
		progressText.setBackgroundDrawable(new BitmapDrawable(getResources(), PlayGameActivity.progressBarBitmaps[progress]));
		progressText.setText(levelProgress+" / "+ShopUtils.sumPayout(level));
		dataStore.updateExperience(userId, levelProgress + "");
		// hasScatterWin still holds the previous spin's result here. A paid call (the scatter-only
		// path's) then plays a free spin: one is spent and bet becomes 0, so no coins are taken
		// below; callers that spend one themselves call spin(0). levelProgress was already
		// credited with the full bet above.
		if(hasScatterWin&&bet>0)
		{
			winText.setText("WIN $ "+"0");  		     
			freeSpins--;   
			freeSpinsText.setText(""+freeSpins);
			bet=0;
		}
		scatterFrame=0;
    	wildFrame=0;
    	youWinFrame=0;
    	blurActive=false;
		winCells = new ArrayList<Integer>();
		if(loseSound!=null)
			loseSound.pause();
		showingWinBanner=false;
		hasScatterWin=false;
		paylinesVisible=false;
		    	 
		// Stake is lines times per-line bet, e.g. 15 * 2 = 30 coins; it is 0 on a free spin.
		coins -= betLines * bet;
		dataStore.updateCoins(userId, coins + "");
		coinsText.setText("$" + ShopUtils.addThousandsSeparators(coins + ""));
		winText.setText("WIN $ "+"0");  
		winGroups.clear();

		// Like shuffleReels, each reel takes the top three of a fresh shuffle, but into
		// resultGrid.
		for (int i = 0; i < NUMBER_OF_REELS; i++) {
			Collections.shuffle(reelStrip);
			for (int j = 0; j < 3; j++) {
				resultGrid[j][i] = reelStrip.get(j).intValue(); 
				// A wild (9) stays only when nextInt(6) gives 0 or 1, one time in three; otherwise
				// it becomes the strip entry at mychance+3, index 5 to 8 of this shuffle, which
				// can be any id.
				if(resultGrid[j][i]==9)
				{

					int mychance=random.nextInt(6);
					if(mychance>1)
					{
						try{
							resultGrid[j][i]=reelStrip.get(mychance+3).intValue();
						}
						catch (Exception e) {
						}
					}
				}       

				// A scatter (10) is replaced when nextInt(7) gives 4, 5 or 6, three times in
				// seven, by the entry at index 8, 9 or 10; otherwise it stays.
				if(resultGrid[j][i]==10)
				{

					int mychance=random.nextInt(7);
					if(mychance>=4)
					{
						try{
							resultGrid[j][i]=reelStrip.get(mychance+4).intValue();
						}
						catch (Exception e) {
						}
					}
				}   	  
			}
		}
		ReelSpinTask reelSpinTask=new ReelSpinTask(this);
		reelSpinTask.execute(new Void[0]);
		
		if(spinCount==0)
		{
			spinning=false;
		}
		spinCount++;
		Log.e("casino", "numOfSpin "+spinCount+" ui updated");
		// Every 35th counted spin shows an interstitial ad and restarts the count.
		if(spinCount%35==0)
		{
			
			gameActivity.showInterstitialAd();
			spinCount=0;
		}
		// winLineCount rises once per line win recorded in evaluateLine; at each tenth a banner ad
		// shows and the count restarts.
		if(winLineCount>0&&winLineCount%10==0)
		{
			gameActivity.showBannerAd();
			winLineCount=0;
		}

	}

	// //////////////////BEGIN INITIALIZATION STUFF/////////////////////
	public void loadImages(Context context) { 
    	// initTheme runs first, because every icon path below is built from
    	// ThemeAssets.iconDirectory.
    	ThemeAssets.initTheme(context); 
		for (int i = 0; i < 11; i++) {
			// Old bitmaps are recycled before reloading, so a theme change does not keep the
			// previous set in memory.
			if(this.symbolBitmaps[i]!=null&&!this.symbolBitmaps[i].isRecycled()){
				this.symbolBitmaps[i].recycle();
			}
		}
		if(winBanner!=null&&!winBanner.isRecycled()){
			winBanner.recycle();
		} 
		// winBanner keeps the full-size you-win image, which onDraw scales to the view width; slot
		// 0 gets the box icon on the next line.
		symbolBitmaps[0]=winBanner=ShopUtils.loadAssetBitmap(context, "images/youwin.png");
		symbolBitmaps[0]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"box.png"); 
		symbolBitmaps[1]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"octopus.png");
		symbolBitmaps[2]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"paper.png"); 
		symbolBitmaps[3]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"pearl.png");
		symbolBitmaps[4]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"purple_fish.png");
		symbolBitmaps[5]= ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"red_octopus.png");
		symbolBitmaps[6]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"starfish.png");
		symbolBitmaps[7]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"wheel.png");
		symbolBitmaps[8]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"yellow_fish.png");
		symbolBitmaps[9]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"wild.png");
		symbolBitmaps[10]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"scatter.png");  
		
		for (int i = 0; i < 4; i++) {
			if(this.scatterBitmaps[i]!=null&&!this.scatterBitmaps[i].isRecycled()){
				this.scatterBitmaps[i].recycle();
			} 
			// Frame files are numbered from 1, so i = 0 loads scatter_1.png.
			scatterBitmaps[i]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"scatter_"+String.valueOf(i+1)+".png");
		} 
		for (int i = 0; i <5; i++) {
			if(this.wildBitmaps[i]!=null&&!this.wildBitmaps[i].isRecycled()){
				this.wildBitmaps[i].recycle();
			} 
			wildBitmaps[i]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"wild_"+String.valueOf(i+1)+".png");
		}    
		for (int i = 0; i < 4; i++) {
			if(this.youWinBitmaps[i]!=null&&!this.youWinBitmaps[i].isRecycled()){
				this.youWinBitmaps[i].recycle();
			} 
			youWinBitmaps[i]=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"youwin_"+String.valueOf(i+1)+".png");
		}    

		if(blurBitmap!=null&&!blurBitmap.isRecycled()){
			blurBitmap.recycle();
		} 
		blurBitmap=ShopUtils.loadAssetBitmap(context, ThemeAssets.iconDirectory+"blur.png"); 
	}//END LOAD IMAGES

	/**
	 * Called after onDraw's translate, so x = 0 is the grid's left edge. Each segment joins the
	 * centres of consecutive cells; cell 7's centre is (2*w + w/2, h + h/2).
	 */
	public void drawPaylines(Canvas canvas) {
		// lineColors has fifteen entries, one for each line of the largest payline set.
		for (int i = 0; i < payLines.length; i++) { 
			paylinePaint.setColor(this.lineColors[i]); 
			for (int j = 1; j < NUMBER_OF_REELS; j++) {

				canvas.drawLine((payLines[i][j-1]%5)*symbolWidth+(symbolWidth/2), (payLines[i][j-1]/5)*symbolHeight+(symbolHeight/2) , (payLines[i][j]%5)*symbolWidth+(symbolWidth/2), (payLines[i][j]/5)*symbolHeight+(symbolHeight/2), this.paylinePaint); 
			}

			// A stub from the grid's left edge to the first cell's centre, and on the next line
			// from the last cell's centre to its right edge, each kept in that cell's row.
			canvas.drawLine(0, (payLines[i][0]/5)*symbolHeight+(symbolHeight/2), (payLines[i][0]%5)*symbolWidth+(symbolWidth/2), (payLines[i][0]/5)*symbolHeight+(symbolHeight/2), this.paylinePaint); 
			canvas.drawLine((payLines[i][4]%5)*symbolWidth+(symbolWidth/2), (payLines[i][4]/5)*symbolHeight+(symbolHeight/2),(payLines[i][4]%5)*symbolWidth+(symbolWidth), (payLines[i][4]/5)*symbolHeight+(symbolHeight/2), this.paylinePaint); 
		}  		
	}    
	/**
	 * Scores one payline against reelGrid and adds each new run of three or more to winTotal (line
	 * units, not yet times betPerLine), winCells, winStarts, winGroups and winLinePositions. A run
	 * may start at any reel from 0 to 3 that is not a scatter and grows while the next symbol
	 * equals the start symbol or is wild. Example: {3,9,3,3,5} gives a run of four from reel 0
	 * that pays payouts[3][2].
	 */
	public void evaluateLine(int [] positions) { 
		int [] line = {reelGrid[positions[0]/5][positions[0]%5],
				reelGrid[positions[1]/5][positions[1]%5],
				reelGrid[positions[2]/5][positions[2]%5],
				reelGrid[positions[3]/5][positions[3]%5],
				reelGrid[positions[4]/5][positions[4]%5] };
		int symbolCount;
		ArrayList<Integer> lineSegment = new ArrayList<Integer>();
		// i stops at reel 3 because a run needs a following cell; when a run ends, i = j - 1 and
		// the loop's ++ restarts the scan at the cell that broke it.
		for (int i = 0; i < line.length - 1; i++) {

			if(line[i]!=10)//skip if it's a scatter 
			{
				symbolCount = 1;
				lineSegment = new ArrayList<Integer>();
				lineSegment.add(positions[i]);
				// When the start symbol is itself wild, line[i] is 9, so only further wilds extend
				// the run.
				for (int j = i + 1; j < line.length; j++) {  
					// same symbol or wild, but never a scatter
					if (((line[j] == line[i])||(line[j] == 9)) && (line[j] != 10) ) {
						symbolCount++; 
						lineSegment.add(positions[j]);
						// The run reached the last reel, so it is scored here; the else branch
						// never sees it.
						if (j==line.length-1) {
							// The payout column is symbolCount - 2, so runs of 3, 4 and 5 read
							// columns 1, 2 and 3; shorter runs pay nothing.
							if (symbolCount > 2) {
								// A segment that ShopUtils.containsList finds in winGroups adds
								// nothing.
								if(!ShopUtils.containsList(lineSegment, winGroups )){
									for (int k=0;k<lineSegment.size();++k) {
										Log.e("win line", String.valueOf(lineSegment.get(k)));
										winCells.add(lineSegment.get(k)); 
									}
									this.winTotal += Constants.payouts[line[i]][symbolCount-2];
									this.winStarts.add(i);
									winGroups.add(lineSegment);
									winLinePositions.add(positions);
									winLineCount++;
								}
								
								Log.e("win_result", "arrStart=" + winStarts + " arr="+ winGroups); 
							}
							// Ends this start; with the loop's ++ the next start would be j, which
							// here is the last reel, so the scan ends.
							i = j - 1;
							break;
						}//End if j equals the end of the line
					}
					else {
						// The run broke at reel j; it is scored only if it reached three.
						if (symbolCount > 2){
							if(!ShopUtils.containsList(lineSegment, winGroups )){
								for (int k=0;k<lineSegment.size();++k) {  
									Log.e("win line", String.valueOf(lineSegment.get(k)));
									winCells.add(lineSegment.get(k)); 
								}
								this.winTotal += Constants.payouts[line[i]][symbolCount-2];
								this.winStarts.add(i); 
								winGroups.add(lineSegment);
								this.winLinePositions.add(positions);
								winLineCount++;
							}

							Log.e("win_result", "arrStart=" + winStarts + " arr="+ winGroups);
						}
						i = j - 1;
						break;
					}
				}//End for j loop.
			} 
		}//End for i loop.
	}//End evaluateLine() 
	private ArrayList<Integer> scatterCells=new ArrayList<Integer>();
	/**
	 * Scores reelGrid after the reels stop: it clears the last results, runs evaluateLine for each
	 * active payline, counts scatters over the whole grid, credits coins and then branches into
	 * the win display or one of the no-win paths.
	 */
	public void evaluateSpin() {
		winTotal = 0;
		winIndex = 0;
		winGroups.clear();
		winStarts.clear();
		winLinePositions.clear();
		scatterCells.clear();
		// Each payline is copied into a new array, since evaluateLine keeps the array it gets in
		// winLinePositions.
		for (int i = 0; i < payLines.length; i++) {
			//passing paylines one by one
			this.evaluateLine(new int[] { payLines[i][0], payLines[i][1] , payLines[i][2], payLines[i][3], payLines[i][4] }); 
		} 
		//scatter
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				// Scatters pay by count anywhere on the grid, not along paylines.
				if(reelGrid[i][j]==10)
				{
					scatterCells.add(i*5+j);
				}
			}
		} 
		// Three or more scatters add their cells as the last win group and grant five free spins,
		// whatever the line wins.
		if(scatterCells.size()>=3)
		{
			winGroups.add(scatterCells);
			hasScatterWin=true; 
			freeSpins+=5;
			freeSpinsText.setText(String.valueOf(freeSpins));
		}
		else
		{
			hasScatterWin=false;
		} 
		// winTotal is in line units, so 12 with betPerLine 5 shows and credits 60 coins; coins are
		// credited before any gamble choice.
		winText.setText("WIN $ "+winTotal*betPerLine);      
		coins+=(winTotal*betPerLine);  	 
		dataStore.updateCoins(userId, coins + "");
		// A scatter-only result counts as a win here too, since its group is in winGroups.
		if (winGroups.size() > 0)
		{ 
			// The highest win is kept per spin, and it is stored and shown only when beaten.
			if((winTotal*betPerLine)>highestWin)
			{
				highestWin=winTotal*betPerLine;
				dataStore.updateHighestWin(userId, highestWin + "");
				if (gameActivity.getApiClient().c()) {
					com.google.android.gms.games.c.i.a(gameActivity.getApiClient(),
							gameActivity.getString(R.string.leaderboard_least), highestWin);
				}   
				highestWinText.setText("Highest Win: $"+highestWin); 
			} 
			boolean mSoundOn=PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.SOUND_ENABLED, true);
			if (mSoundOn)
			{ 
				try{
					winSound.start();
				}catch (Exception ex){}
			} 

			new Handler().postDelayed(new NoOpRunnable(this), 0);
			// new Handler() binds to the calling thread's Looper, so evaluateSpin must run on a
			// thread that has one, such as the UI thread; SpinFinishRunnable runs 1.5 s later.
			new Handler().postDelayed(new SpinFinishRunnable(this), 1500);

			// Banner and blur go on together, and FrameAnimTask starts with blurActive already
			// true.
			showingWinBanner = true;  
			blurActive=true;
			new FrameAnimTask(this).execute(new Void[0]);
		}
		else
		{
			// No win: spinning is cleared so a tap can start the next spin.
			spinning=false; 
			boolean mSoundOn=PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.SOUND_ENABLED, true);  
			if (mSoundOn)
				loseSound.start();
			if(freeSpins>0)
			{
				// While free spins remain, CountdownRunnable runs after 1 s.
				new Handler().postDelayed(new CountdownRunnable(this), 1000);
			}
			else if(gameOver)  
			{  
				if(!spinning)
				{
					new Handler().postDelayed(new ResetWinRunnable(this), 300);
				}
				else	 
				{
					spinning=false;
				}      
			}      
			else
			{
				if(levelUnlockPending&&level==2)
				{
				}
				spinning=false;
			}
		}      
		// Both paths refresh the coin text and the bet check; updateBetDisplay may shrink the bet
		// or open the out-of-coins dialog.
		coinsText.setText("$" + ShopUtils.addThousandsSeparators(coins + ""));  
		this.updateBetDisplay();  
		// postInvalidate schedules a redraw and may be called from any thread.
		this.postInvalidate();   
	}//End evaluateSpin()   
	/**
	 * Next result, filled by spin in [row][reel] order; evaluateSpin reads reelGrid, not this
	 * grid.
	 */
	int[][] resultGrid = new int[3][5];  
	// Animation:
	boolean winDialogShown=false;

	/**
	 * Turns each column from startColumn rightward up by one row, the top symbol wrapping to the
	 * bottom, and dims those cells (tint 50); columns left of startColumn get full tint 255. E.g.
	 * with startColumn 2, rows [a,b,c] of reels 2 to 4 become [b,c,a].
	 */
	public void dropColumns(int startColumn) {
		for (int i = startColumn; i < NUMBER_OF_REELS; i++) {
			int keep = this.reelGrid[0][i];
			for (int j = 0; j < 2; j++) { 
				this.reelGrid[j][i] = this.reelGrid[j + 1][i];
				tintGrid[j][i]=50;
			}    
			this.reelGrid[2][i] = keep;
			tintGrid[2][i]=50;
		}
		for (int i = 0; i < startColumn; i++) { 
			for (int j = 0; j < 3; j++) {
				tintGrid[j][i]=255;
			}
		}


	}
	/**
	 * Per-cell tint: 255 at rest, 50 while dropColumns moves the column.
	 */
	private int [][] tintGrid=new int[3][5];  
	/**
	 * Order matters: images first, then the strip ids 0..10 that spin and shuffleReels draw from,
	 * coins from the store, the paints, and a first random grid.
	 */
	public void initialize(Context context) {
		this.loadImages(context);

		for (int i = 0; i < 11; i++) {
			// Each call appends eleven more ids, so the strip holds each id once only if this runs
			// a single time, as the constructor does.
			this.reelStrip.add(new Integer(i));
		}
		settingsCursor=dataStore.queryAllUsers();
		// The stored credits string must parse as an int; anything else throws
		// NumberFormatException here.
		coins= Integer.parseInt(dataStore.findUser(userId, settingsCursor).getCredits());
		settingsCursor.close();
		this.winLinePaint = new Paint(); 
		this.winLinePaint.setStrokeWidth(4);
		this.winLinePaint.setStyle(Paint.Style.STROKE); 
		this.winLinePaint.setColor(Color.parseColor("#aec200"));
		this.symbolPaint = new Paint();
		this.paylinePaint=new Paint();
		this.paylinePaint.setStrokeWidth(4);
		this.paylinePaint.setStyle(Paint.Style.STROKE); 
		this.paylinePaint.setColor(Color.parseColor("#aec200"));
		this.shuffleReels();
	}

	/**
	 * Clears the win groups and banner state, but leaves winTotal, winCells and winIndex as they
	 * are.
	 */
	public void resetWins() {  
		winGroups.clear();
		showingWinBanner=false;
		hasScatterWin=false;
		winStarts.clear();
		winLinePositions.clear(); 
	}
	GambleDialog gambleDialog;
	/**
	 * Shows the take-win or gamble prompt for the current win and hooks up its two buttons.
	 */
	public void showWinDialog() {    
		winDialogShown=false;   
		confirmGambleLayout.setVisibility(View.VISIBLE);
		gameActivity.showBannerAd();
		// SpinTickRunnable runs 6 s after the gamble prompt appears.
		new Handler().postDelayed(new SpinTickRunnable(this), 6000);
		// Amount shown is winTotal times betPerLine, the same sum evaluateSpin credited.
		winAmountText.setText("WIN: $"+winTotal*this.betPerLine);
		//achievements
		if (gameActivity.getApiClient().c()) {
			// Achievements match exact winTotal values in line units: a total of 100 gives one, 99
			// or 101 give none.
			switch (winTotal) {
			case 10: 
				com.google.android.gms.games.c.g.a(gameActivity.getApiClient(),
						gameActivity.getString(R.string.achievement_beginner));
				break;
			case 100: 
				com.google.android.gms.games.c.g.a(gameActivity.getApiClient(),
						gameActivity.getString(R.string.achievement_senior));
				break;
			case 150: 
				com.google.android.gms.games.c.g.a(gameActivity.getApiClient(),
						gameActivity.getString(R.string.achievement_super_man));
				break;
			case 175: 
				com.google.android.gms.games.c.g.a(gameActivity.getApiClient(),
						gameActivity.getString(R.string.achievement_super_super_man));
				break;
			default:
				break;
			}
		}        
		// The listeners are set again on every win and take the place of the previous ones.
		takeWinButton.setOnClickListener(new SpinClickListener(this));        
		gambleButton.setOnClickListener(new BetClickListener(this));

	}     

	/**
	 * offers coins when they run out, or lowers the bet to what the coins allow
	 */    
	public void updateBetDisplay() { 

		if(coins<=0)
		{
			gameOver = false;
			showMissCoinsDialog();

		}
		else if((betPerLine*betLines)>coins)
		{ 
			// getBetMax can change both betLines and betPerLine, so all four labels are rewritten.
			this.getBetMax();
			betLinesText.setText(betLines+""); 
			betLinesPanelText.setText(betLines+"");
			betLinesMenuText.setText(betLines+"");
			betPerLineText.setText(betPerLine+"");
		} 

	}

	/**
	 * Clears levelUnlockPending, then shows the out-of-coins dialog; each of its three buttons
	 * gets a listener handed this view and the dialog.
	 */
	public void showMissCoinsDialog() {
		levelUnlockPending=false;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.miss_coins_dialog); 
		dialog.show();
		ImageView imgBuyCoins=(ImageView) dialog.findViewById(R.id.ivbuycoins); 
		imgBuyCoins.setOnClickListener(new ShopOpenListener(this, dialog));
		ImageView imgFacebook=(ImageView) dialog.findViewById(R.id.ivfacebook); 
		imgFacebook.setOnClickListener(new DismissListener(this, dialog));
		ImageView btnNoThanks=(ImageView) dialog.findViewById(R.id.ivnothanks);         	    
		btnNoThanks.setOnClickListener(new ExitClickListener(this, dialog));

	}


	/**
	 * Writes the current coins to the store, as spin and evaluateSpin also do.
	 */
	public void saveCoins() {
		dataStore.updateCoins(userId, coins + "");
	}

	/////////////////////////////BEGIN MISC//////
	/**
	 * get the max bet and lines count dynamically
	 */
	public void getBetMax() {
		// Full bet when fifteen lines at betUnit fit in the coins, e.g. betUnit 4 needs 60;
		// payLines is left as it is in this branch.
		if( betUnit*15 <= coins )
		{
			betLines=15;
			betPerLine=betUnit;
		}
		else {
			// Otherwise ShopUtils.findFactors returns {lines, perLine}, given at most 15 lines and
			// a per-line cap of min(betUnit, coins); payLines then switches to the set with that
			// many lines.
			int betPrev[] = ShopUtils.findFactors(15,Math.min(betUnit,coins),coins);
			betLines = betPrev[0];
			betPerLine = betPrev[1]; 
			switch (betLines) {
			case 1:
				payLines=Constants.PAY_LINES_1;
				break;
			case 2:
				payLines=Constants.PAY_LINES_2;
				break;
			case 3:
				payLines=Constants.PAY_LINES_3;
				break;
			case 4:
				payLines=Constants.PAY_LINES_4;
				break;
			case 5:
				payLines=Constants.PAY_LINES_5;
				break;
			case 6:
				payLines=Constants.PAY_LINES_6;
				break;
			case 7:
				payLines=Constants.PAY_LINES_7;
				break;
			case 8:
				payLines=Constants.PAY_LINES_8;
				break;
			case 9:
				payLines=Constants.PAY_LINES_9;
				break;
			case 10:
				payLines=Constants.PAY_LINES_10;
				break;
			case 11:
				payLines=Constants.PAY_LINES_11;
				break;
			case 12:
				payLines=Constants.PAY_LINES_12;
				break;
			case 13:
				payLines=Constants.PAY_LINES_13;
				break;
			case 14:
				payLines=Constants.PAY_LINES_14;
				break;
			case 15:
				payLines=Constants.PAY_LINES_15;
				break; 
			default:
				// A line count outside 1..15 keeps the current payLines.
				break;
			}
		} 
	}

	/**
	 * spinning = true makes onTouchEvent ignore taps while it stays set; the close and next-map
	 * buttons get listeners handed this view and the dialog.
	 */
	public void showUnlockDialog() { 
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.unlock_casino_dialog); 
		ColorDrawable back=  new ColorDrawable(Color.TRANSPARENT);            
		dialog.getWindow().setBackgroundDrawable(back); 
		ImageView closeButton = (ImageView) dialog.findViewById(R.id.ivclose);
		gameOver=false;
		spinning=true;
		closeButton.setOnClickListener(new DismissClickListener(this, dialog));
		ImageView nextMapButton = (ImageView) dialog.findViewById(R.id.ivnext);
		nextMapButton.setOnClickListener(new DismissAndInvokeListener(this, dialog));
		dialog.show();
	}  
	/**
	 * Switches the current map to the newest unlocked one, reloads the theme paths, shows that
	 * map's banner full screen and after 2 s runs MapLevelLauncher with the dialog.
	 */
	public void showNextMapBanner() {
		final Dialog dialog = new Dialog(activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.show_banner_next_map);
		((ImageView) dialog.findViewById(R.id.banner)).setImageBitmap(ShopUtils.loadAssetBitmap(activity, ThemeAssets.themeFolders[progressStore.getCurrentMapUnlocked()]+"map_banner.png"));
		// The banner above and this switch both use the newest unlocked map index, so initTheme
		// then loads that map's theme.
		progressStore.setCurrentMap(progressStore.getCurrentMapUnlocked());      
		ThemeAssets.initTheme(activity);
		dialog.show();
		new Handler().postDelayed(new MapLevelLauncher(this, dialog), 2000);
	}

	/**
	 * After this the bitmaps, media players and user store cannot be used, so the view can no
	 * longer draw, play sounds or save; the frame timer stops.
	 */
	public void recycleBitmaps() {
		// Cancelling first means the Timer schedules no further FrameTickTask runs against the
		// objects freed below.
		refreshTimer.cancel();
		dataStore.close();
		if(winBanner!=null&&!winBanner.isRecycled()){
			winBanner.recycle();
		}
		for (int i = 0; i < 11; i++) {
			if(this.symbolBitmaps[i]!=null&&!this.symbolBitmaps[i].isRecycled()){
				this.symbolBitmaps[i].recycle();
			} 
		}
		for (int i = 0; i < 4; i++) {
			if(this.scatterBitmaps[i]!=null&&!this.scatterBitmaps[i].isRecycled()){
				this.scatterBitmaps[i].recycle();
			}
		} 
		for (int i = 0; i < 5; i++) {
			if(this.wildBitmaps[i]!=null&&!this.wildBitmaps[i].isRecycled()){
				this.wildBitmaps[i].recycle();
			}
		}    
		for (int i = 0; i < 4; i++) {
			if(this.youWinBitmaps[i]!=null&&!this.youWinBitmaps[i].isRecycled()){
				this.youWinBitmaps[i].recycle();
			}
		}     
		if(blurBitmap!=null&&!blurBitmap.isRecycled()){
			blurBitmap.recycle();
		} 
		if(winSound!=null)
		{
			this.winSound.release();
		}
		if(spinSound!=null)
		{
			this.spinSound.release();
		}
		if(clickSound!=null)
		{
			this.clickSound.release();
		}
		if(loseSound!=null)
		{
			this.loseSound.release();
		}
	}
	// /////////////////////////// BEGIN UI STUFF/////
	@Override
	protected void onDraw(Canvas canvas) { 
		super.onDraw(canvas); 
		// Scaling waits for the first draw, since getWidth and getHeight are known only after
		// layout. Cells are square at a third of the height: a 1280x600 view gives 200 px cells
		// and a left offset of (1280 - 1000) / 2 = 140.
		if (firstDraw) { 
			this.firstDraw = false;
			this.viewWidth = getWidth();
			this.viewHeight = getHeight();
			this.symbolHeight = (viewHeight/3);
			this.symbolWidth=symbolHeight;
			this.gridOffsetX=(this.viewWidth-this.symbolHeight*5)/2;
			// Scale the bitmaps to the cell size: 
			int length=symbolBitmaps.length;


			for (int i = 0; i < length; i++) {    
				this.symbolBitmaps[i] = Bitmap.createScaledBitmap(this.symbolBitmaps[i], this.symbolWidth, this.symbolWidth, true);  
			}  
			for (int i = 0; i < 4; i++) {   
				this.scatterBitmaps[i] = Bitmap.createScaledBitmap(this.scatterBitmaps[i], this.symbolWidth, this.symbolWidth, true);
			}  

			for (int i = 0; i < 5; i++) { 
				this.wildBitmaps[i]= Bitmap.createScaledBitmap(wildBitmaps[i], this.symbolWidth, this.symbolWidth, true);
			} 

			this.blurBitmap = Bitmap.createScaledBitmap(blurBitmap, this.symbolWidth, this.symbolWidth, true);

			// Fills the width and keeps the aspect ratio: a 400x100 image on a 1280 px view
			// becomes 1280x320, then it is centred.
			this.winBanner = Bitmap.createScaledBitmap(winBanner, viewWidth, winBanner.getHeight() *viewWidth/ winBanner.getWidth(), true);
			this.bannerX = (this.viewWidth - this.winBanner.getWidth()) / 2;
			this.bannerY = (this.viewHeight - this.winBanner.getHeight()) / 2;    	 

			for (int i = 0; i < 4; i++) {  
				try{
					// A null frame is logged and the loop moves on to the next one.
					this.youWinBitmaps[i] = Bitmap.createScaledBitmap(this.youWinBitmaps[i], viewWidth, youWinBitmaps[i].getHeight() *viewWidth/youWinBitmaps[i].getWidth(), true);
				}catch (NullPointerException npe) { 
					Log.d("Error",(youWinBitmaps[i]==null)+"btmuwin"); 
					npe.printStackTrace();
				}
			}     
		}
		// Translate and draw:
		canvas.save();
		// From here every coordinate is grid-relative; cell k sits at ((k%5)*w, (k/5)*h +
		// reelTopOffset).
		canvas.translate(gridOffsetX, 0);
		for (int i = 0; i < NUMBER_OF_REELS; i++) {
			for (int j = 0; j < 3; j++) {
				canvas.drawBitmap(symbolBitmaps[reelGrid[j][i]],
						i * symbolWidth, j * symbolHeight+reelTopOffset, symbolPaint);
			}
		}
		// The blur covers every cell; the winning cells are drawn again on top further down.
		if(blurActive)
		{
			for (int i = 0; i < NUMBER_OF_REELS; i++) {
				for (int j = 0; j < 3; j++) {
					canvas.drawBitmap(this.blurBitmap,
							i * symbolWidth, j * symbolHeight+reelTopOffset, symbolPaint);
				}
			}
		}
		// Draw 'You Win':
		if (showingWinBanner) {
			// youWinFrame/2 picks among four frames, so values 0..7 map to 0..3.
			canvas.drawBitmap(this.youWinBitmaps[youWinFrame/2], this.bannerX, this.bannerY, null);
		}
		// While the banner shows, or while drawStage is 0 with a single win group, the method
		// returns here, so that frame has no highlights, boxes or paylines.
		try
		{
		/////This part draws scatters and wins
		if (showingWinBanner||(winGroups.size()==1&&drawStage==0)) {
			return;
		}
		// Scatter cells of the current group get the animated scatter frame.
		for (int i = 0; i < winGroups.get(winIndex).size(); i++) {
			 
			int keep = winGroups.get(winIndex).get(i);
			if(reelGrid[keep/5][keep%5]==10)//scatter
			{
				canvas.drawBitmap(this.scatterBitmaps[scatterFrame],(keep%5)*symbolWidth, (keep/5)*symbolHeight+reelTopOffset, this.symbolPaint);
			}
		}	
		// The highlighted payline's cells are drawn above the blur; the loop after this draws them
		// again with wild and scatter frames where they apply.
		for (int i = 0; i < winLinePositions.get(winIndex).length; i++) {
			int keep = winLinePositions.get(winIndex)[i];
			canvas.drawBitmap(symbolBitmaps[reelGrid[keep / 5][keep % 5]], (keep % 5) * symbolWidth, (keep / 5) * symbolHeight + reelTopOffset, symbolPaint);
		}
		for (int i = 0; i <NUMBER_OF_REELS; i++) {
			int keep = winLinePositions.get(winIndex)[i];
			if(reelGrid[keep/5][keep%5]==10)
			{
				canvas.drawBitmap(this.scatterBitmaps[scatterFrame], (keep%5)*symbolWidth, (keep/5)*symbolHeight+reelTopOffset, this.symbolPaint);

			}
			else if(reelGrid[keep/5][keep%5]==9)
			{
				canvas.drawBitmap(this.wildBitmaps[wildFrame],(keep%5)*symbolWidth, (keep/5)*symbolHeight+reelTopOffset, this.symbolPaint);
			}
			else
			{
				canvas.drawBitmap(symbolBitmaps[reelGrid[keep/5][keep%5]], (keep%5)*symbolWidth, (keep/5)*symbolHeight+reelTopOffset, symbolPaint);
			}
		}

		// When winIndex points at the scatter group, winLinePositions.get throws
		// IndexOutOfBoundsException earlier, and the catch below skips the line drawing.
		if(winGroups.size()>0&&winIndex<winLinePositions.size())
		{

			//Draw first point out view  
			this.winLinePaint.setColor(this.lineColors[winIndex]);
			// The colour follows win order (winIndex), not which payline won.
			canvas.drawLine(0, (winLinePositions.get(winIndex)[0]/5)*symbolHeight+(symbolHeight/2) , (winLinePositions.get(winIndex)[0]%5)*symbolWidth+(symbolWidth/2), (winLinePositions.get(winIndex)[0]/5)*symbolHeight+(symbolHeight/2), this.winLinePaint); 
			//Draw 5th point out view 
			canvas.drawLine((winLinePositions.get(winIndex)[4]%5)*symbolWidth+(symbolWidth/2), (winLinePositions.get(winIndex)[4]/5)*symbolHeight+(symbolHeight/2), (winLinePositions.get(winIndex)[4]%5)*symbolWidth+(symbolWidth), (winLinePositions.get(winIndex)[4]/5)*symbolHeight+(symbolHeight/2), this.winLinePaint); 
			//Draw in view
			for (int i = 1; i < winLinePositions.get(winIndex).length; i++) {  
				canvas.drawLine((winLinePositions.get(winIndex)[i-1]%5)*symbolWidth+(symbolWidth/2), (winLinePositions.get(winIndex)[i-1]/5)*symbolHeight+(symbolHeight/2) , (winLinePositions.get(winIndex)[i]%5)*symbolWidth+(symbolWidth/2), (winLinePositions.get(winIndex)[i]/5)*symbolHeight+(symbolHeight/2), this.winLinePaint);

			}
			// Connectors are inset 7 px from cell edges: a same-row step joins right edge to left
			// edge at mid height, a step down joins bottom-right to top-left, and a step up joins
			// top-right to bottom-left.
			for (int i = 1; i < winLinePositions.get(winIndex).length; i++) {  

				//straight line when both cells are in the same row
				if((winLinePositions.get(winIndex)[i]/5)==(winLinePositions.get(winIndex)[i-1]/5))
				{
					canvas.drawLine((winLinePositions.get(winIndex)[i-1]%5)*symbolWidth+(symbolWidth-7) , (winLinePositions.get(winIndex)[i-1]/5)*symbolHeight+(symbolHeight/2),(winLinePositions.get(winIndex)[i]%5)*symbolWidth+7,(winLinePositions.get(winIndex)[i]/5)*symbolHeight+(symbolHeight/2), this.winLinePaint); 
				}
				else if((winLinePositions.get(winIndex)[i]/5)>(winLinePositions.get(winIndex)[i-1]/5))
				{
					canvas.drawLine((winLinePositions.get(winIndex)[i-1]%5)*symbolWidth+(symbolWidth-7),(winLinePositions.get(winIndex)[i-1]/5)*symbolHeight+(symbolHeight-7),(winLinePositions.get(winIndex)[i]%5)*symbolWidth+7,(winLinePositions.get(winIndex)[i]/5)*symbolHeight+7, this.winLinePaint); 

				}
				else if((winLinePositions.get(winIndex)[i]/5)<(winLinePositions.get(winIndex)[i-1]/5))
				{
					canvas.drawLine((winLinePositions.get(winIndex)[i-1]%5)*symbolWidth+(symbolWidth-7), (winLinePositions.get(winIndex)[i-1]/5)*symbolHeight+(7),(winLinePositions.get(winIndex)[i]%5)*symbolWidth+7,(winLinePositions.get(winIndex)[i]/5)*symbolHeight+(symbolHeight-7), this.winLinePaint); 

				}
				else
				{
					canvas.drawLine((winLinePositions.get(winIndex)[i-1]%5)*symbolWidth+(symbolWidth/2) , (winLinePositions.get(winIndex)[i-1]/5)*symbolHeight+(symbolHeight/2),(winLinePositions.get(winIndex)[i]%5)*symbolWidth+(symbolWidth/2),(winLinePositions.get(winIndex)[i]/5)*symbolHeight+(symbolHeight/2), this.winLinePaint);
				}


			}

		}
		}catch(IndexOutOfBoundsException ine)
		{

		}

		try{    
			// Each cell of the current win, the scatter group included, gets a box 7 px inside its
			// edges.
			if(winGroups.size()>0&&winIndex<winGroups.size())
			{    
				for(int i=0;i<winGroups.get(winIndex).size();i++)
				{ 
					winLinePaint.setColor(lineColors[winIndex]);
					canvas.drawRect(winGroups.get(winIndex).get(i)%5*symbolWidth +7,winGroups.get(winIndex).get(i)/5*symbolHeight +7 ,winGroups.get(winIndex).get(i)%5*symbolWidth +symbolWidth-7,winGroups.get(winIndex).get(i)/5*symbolHeight +symbolHeight-7, this.winLinePaint);  
				}  
			} 
		}catch (IndexOutOfBoundsException ine) {

		}
		//draw paylines
		if(paylinesVisible)
		{
			// paylinesVisible starts true and spin sets it false, so the lines show only until the
			// first spin.
			drawPaylines(canvas);
		}

		canvas.restore();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and never reaches the default handling while this view gets key
		// events.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}




	// /////////////////////////// BEGIN EVENT HANDLING/////
	/**
	 * handles event for touch screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		boolean eventState=true;
		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN: //first finger down only
			// Only a press while no spin is running starts one; other actions go to View's default
			// handling.
			if(!spinning)
			{  
				// An unaffordable stake is shrunk first; with coins at zero or below, the tap goes
				// no further.
				if(betPerLine*betLines>coins)
				{
					updateBetDisplay();
				}
				if(coins<=0)
					break;
				spin(betPerLine);
				// spinning is set after spin() returns; on the no-win path evaluateSpin clears it.
				spinning=true;  
			} 
			break;

		default:
			eventState = super.onTouchEvent(me);
			break;
		} 
		// Returning true for ACTION_DOWN keeps the rest of that gesture coming to this view.
		return eventState; 

	}  



}
