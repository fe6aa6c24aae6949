/*
 * Builds a mission panel that sits off the right edge and slides in, holding a background, title,
 * box, back/next/shop buttons and a vertically scrolling list of SIZE rows. Each row shows a
 * number, a mission text and a tick. Subclasses supply back, next and shop. Every draw refreshes
 * each row's text from ListMission. The static update methods compare ListMission counters and
 * flags, and Pref tallies, against thresholds; for a mission whose Pref state is 1 they pass
 * rewards to Pref and set the state to 2.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.obj.ListMission;

public abstract class Mission extends Group{
	/**
	 * Number of mission rows; every per-row array has this length and the loops run from 0 to
	 * SIZE-1, so the tick[20] access in draw relies on SIZE being above 20.
	 */
	public static final int SIZE = 30;
	/**
	 * Shared by every row's number and text; the constructor turns on linear filtering for its
	 * texture so scaled glyphs stay smooth.
	 */
	private BitmapFont font = Assets.get(SPath.FONT_LANDMARK);
	Button btBack;
	Button btNext;
	Button btShop;
	Texture texture;
	Image bg;
	private Image title;
	Image box;
	
  	private ScrollPane pane;
	private Group[] group;
	private Text[] content;
	private Text[] stt;
	private Image[] bgGr;
	private Image[] tick;

	private Table table;
	
	/**
	 * Order matters here: box is placed before creatScrollpane because the pane's bounds are taken
	 * from box, the arrays are allocated before creatScrollpane fills them, and the row listeners
	 * are attached only after group[i] exists.
	 */
	public Mission() {
		font.getRegion().getTexture().setFilter( Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );
		
		texture = Assets.get(SPath.BG_SHOP);
		texture.setFilter( Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );
		
		
		bg = new Image( texture );
		// The group's size follows the background texture, and creatScrollpane later reads
		// getWidth from it for the pane width.
		setSize( bg.getWidth(), bg.getHeight() );
		setPosition( 0, 0 );
		addActor( bg );
		
		title= new Image(Assets.atlasMiss.findRegion("title"));
		title.setPosition(DConfig.SCREEN_WIDTH / 2 - title.getWidth() / 2, DConfig.SCREEN_HEIGHT - title.getHeight() - 80);
		addActor( title );
		
		box = new Image( Assets.atlasMiss.findRegion("box") );
		box.setSize( box.getWidth(), box.getHeight() );
		box.setPosition( DConfig.SCREEN_WIDTH /2 - box.getWidth() / 2, 220 );
		addActor( box ); 
		
		group = new Group[SIZE];
		content = new Text[SIZE];
		stt = new Text[SIZE];
		bgGr = new Image[SIZE];
		tick = new Image[SIZE];
		
		table = new Table();
		
		creatButton();
		creatScrollpane();
		
		for(int i=0; i< SIZE; i++){
			setListenerGroupMission(i);
		}
		
		// Starts just past the right edge; show moves it to x 0.
		setPosition(DConfig.SCREEN_WIDTH, 0);
	}
	
	public void show(){
		// Slides in over 0.5 s with an elastic overshoot.
		addAction( Actions.moveTo(0,0, 0.5f,Interpolation.elasticOut));
	}
	
	public void  hide(){
		// Slides back past the right edge in 0.3 s; the actor stays on the stage.
		addAction(Actions.moveTo( DConfig.SCREEN_WIDTH, 0, 0.3f,Interpolation.fade));
	}
	
	/**
	 * Tapping row i passes that row's current mission text to its resetEffect and then plays the
	 * click sound.
	 */
	private void setListenerGroupMission(final int i) {
		group[i].addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				content[i].resetEffect(ListMission.controlTextMission(i));
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
	}


	/**
	 * Each listener calls the subclass hook first and then plays the click sound. Back sits at the
	 * left edge, and shop is centred at y 94 using the width of its atlas region.
	 */
	private void creatButton() {
		btBack = new Button(Assets.skinShop, "back");
		btBack.setPosition(0, 25);
		addActor(btBack);
		
		btBack.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				back();
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
		
		btNext = new Button(Assets.skinShop, "next");
		// Right-aligned: x is SCREEN_WIDTH minus the width of the "next" region.
		btNext.setPosition(DConfig.SCREEN_WIDTH - Assets.atlasShop.findRegion("next").getRegionWidth() , 25 ); 
		addActor(btNext);
		
		btNext.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				  next();
				  ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		btShop = new Button(Assets.skinMiss, "btShop");
		btShop.setPosition(DConfig.SCREEN_WIDTH / 2 - Assets.atlasMiss.findRegion("btnShop").getRegionWidth() / 2,  94); 
		addActor(btShop);
		btShop.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y){
				shop();
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
	}
	
	public abstract void back();
	public abstract void next();
	public abstract void shop();
	
	/**
	 * Fills the arrays the constructor allocated, one Group per row. The first row uses "top" art,
	 * the last "bottom" and the rest "center". Each group is sized to its region because a Table
	 * cell takes a plain Group's own width and height. The text y offsets differ per kind of row
	 * to fit the art.
	 */
	public void creatScrollpane(){
		for(int i=0; i < SIZE; i++){
			group[i] = new Group();

			tick[i] = new Image( Assets.atlasMiss.findRegion("tick"));
			tick[i].setPosition(550, 20);
			if( i == 0 ){
				stt[i] = new Text(40 , 120, 400, font);
				content[i] = new Text(135, 120, 400, font);
				
				bgGr[i] = new Image(Assets.atlasMiss.findRegion("top"));
				group[i].setSize(Assets.atlasMiss.findRegion("top").getRegionWidth(), Assets.atlasMiss.findRegion("top").getRegionHeight());
				
			}else if(i == SIZE -1){
				stt[i] = new Text(40 , 180, 400, font);
				content[i] = new Text(135, 180, 400, font);
				
				bgGr[i]  = new Image(Assets.atlasMiss.findRegion("bottom"));
				group[i].setSize(Assets.atlasMiss.findRegion("bottom").getRegionWidth(), Assets.atlasMiss.findRegion("bottom").getRegionHeight());
				
				// On the bottom row the tick sits at y 70 instead of 20.
				tick[i].setPosition(550, 70);
			}else{
				stt[i] = new Text(40 , 120, 400, font);
				content[i] = new Text(135, 140, 400, font);
				
				bgGr[i] = new Image(Assets.atlasMiss.findRegion("center"));
				group[i].setSize(Assets.atlasMiss.findRegion("center").getRegionWidth(), Assets.atlasMiss.findRegion("center").getRegionHeight());
			}
			
			stt[i].setText(String.valueOf(i + 1));
			content[i].setText(ListMission.controlTextMission(i));
			
			
			group[i].addActor(bgGr[i]);
			group[i].addActor(stt[i]);
			group[i].addActor(content[i]);
			group[i].addActor(tick[i]);
			
			
			// The tick is hidden when the mission's Pref state is 1 and shown for any other value.
			// This is read once at build time; afterwards only draw changes tick visibility, and
			// only for row 20.
			if(Pref.getMisSuccess(i) == 1){
				tick[i].setVisible(false);
			}else {
				tick[i].setVisible(true);
			}
			 
			// One group per row, so the table forms a single column.
			table.add( group[i] );      		
			table.row();
		}
		
		pane = new ScrollPane(table);
	    // Horizontal scrolling is off and vertical scrolling is on.
	    pane.setScrollingDisabled(true, false);
	    // x is box.x plus 33, width is the panel width minus 66 and height is the box height minus
	    // 150; for example, a 720 px wide panel gives a 654 px wide pane.
	    pane.setBounds(box.getX() + 33, box.getY() + 60, getWidth() - 66,  box.getHeight() - 150  );
	    
		addActor(pane);
	}
	
	//control ve tien
	// a mission in state 1 pays its reward once and then moves to state 2
	public static void updateStateMission(){
		if(ListMission.countEnemy0 >= 3){
			if(Pref.getMisSuccess(0) == 1){
				Pref.setCoin(200);
				Pref.setMisSuccess(0, 2);
			}
		}
		if(ListMission.countEnemy1 >= 5){
			if(Pref.getMisSuccess(1) == 1){
				Pref.setCoin(300);
				Pref.setMisSuccess(1, 2);
			}
		}
		if( ListMission.countEnemy2 >= 10){
			if(Pref.getMisSuccess(2) == 1){
				Pref.setCoin(500);
				// Besides coins, mission 2 also passes 1 to Pref.setSantoEffect.
				Pref.setSantoEffect(1);
				Pref.setMisSuccess(2, 2);
			}
		}
		
		if( ListMission.countCombo3) {
			
			if(Pref.getMisSuccess(3) == 1){
				Pref.setCoin(1000);
				Pref.setMisSuccess(3, 2);
			}
		}
		if( ListMission.countCombo4){
			if( Pref.getMisSuccess(4) == 1){
				Pref.setCoin(1500);
				Pref.setMisSuccess(4, 2);
			}
		}
		if( ListMission.countCombo5){
			if( Pref.getMisSuccess(5) == 1){
				Pref.setCoin(2000);
				Pref.setMisSuccess(5, 2);
			}
		}
		
		if(Pref.getSwordmans(0) >= 50){
			if(Pref.getMisSuccess(6) == 1){
				Pref.setCoin(3000);
				Pref.setMisSuccess(6, 2);
			}
		}
		if(Pref.getSwordmans(1) >= 100){
			if( Pref.getMisSuccess(7) == 1 ){
				Pref.setCoin(5000);
				Pref.setMisSuccess(7, 2);
			}
		}
		if(Pref.getSwordmans(2) >= 200){
			if( Pref.getMisSuccess(8) == 1 ){
				Pref.setCoin(9000);
				Pref.setMisSuccess(8, 2);
			}
		}
		
		if( Pref.getSwordmans(3) >= 500){
			if( Pref.getMisSuccess(9) == 1 ){
				Pref.setCoin(100000);
				Pref.setMisSuccess(9, 2);
			}
		}
		
		if( Pref.getArrows(0) >= 20 ){
			if( Pref.getMisSuccess(10) == 1 ){
				Pref.setCoin(3000);
				Pref.setMisSuccess(10, 2);
			}
		}
		if(Pref.getArrows(1) >= 50){
			if( Pref.getMisSuccess(11) == 1 ){
				Pref.setCoin(5000);
				Pref.setMisSuccess(11, 2);
			}
		}
		if(Pref.getArrows(2) >= 100){
			if(Pref.getMisSuccess(12) == 1 ){
				Pref.setCoin(8000);
				Pref.setMisSuccess(12, 2);
			}
		}
		if(Pref.getArrows(3) >= 200 ){
			if( Pref.getMisSuccess(13) == 1 ){
				Pref.setCoin(7000);
				Pref.setMisSuccess(13, 2);
			}	
		}
		if(Pref.getRefugees(0) >= 3){
			if( Pref.getMisSuccess(14) == 1 ){
				Pref.setCoin(500);
				// Refugee missions 14 and 15 also pass shuriken and shield values to Pref.
				Pref.setShuriken(10);
				Pref.setShield(1);
				Pref.setMisSuccess(14, 2);
			}
		}
		if(Pref.getRefugees(1) >= 15 ){
			if( Pref.getMisSuccess(15) == 1 ){
				Pref.setCoin(3000);
				Pref.setShuriken(20);
				Pref.setShield(1);
				Pref.setMisSuccess(15, 2);
			}
		}
		if( Pref.getRefugees(2) >= 30){
			if( Pref.getMisSuccess(16) == 1 ){
				// Mission 16 pays no coins; it passes 1 to setUnlockMap2, as mission 24 does with
				// setUnlockMap.
				Pref.setUnlockMap2(1);
				Pref.setMisSuccess(16, 2);
			}
		}
		
		if( ListMission.isStoryMode){
			if( Pref.getMisSuccess(17) == 1){
				Pref.setCoin(1000);
				Pref.setMisSuccess(17, 2);
			}
		}
		if( ListMission.isChallengeMode){
			if( Pref.getMisSuccess(18) == 1){
				Pref.setCoin(2000);
				Pref.setMisSuccess(18, 2);
			}
		}
		
		if( Pref.getCrate(0) >= 5 ){
			if( Pref.getMisSuccess(21) == 1 ){
				Pref.setCoin(1000);
				Pref.setMisSuccess(21, 2);
			}
		}
		if(Pref.getCrate(1) >= 10){
			if( Pref.getMisSuccess(22) == 1){
				Pref.setCoin(2000);
				Pref.setMisSuccess(22, 2);
			}
		}
		if( Pref.getCrate(2) >= 20){
			if( Pref.getMisSuccess(23) == 1){
				Pref.setCoin(4000);
				Pref.setMisSuccess(23, 2);
			}
		}
		if( Pref.getCrate(3) >= 50 ){
			if(Pref.getMisSuccess(24) == 1){
				Pref.setUnlockMap(1);
				Pref.setMisSuccess(24, 2);
			}
		}
		
		if( ListMission.countDieInLevel>= 3 ){
			if( Pref.getMisSuccess(25) == 1 ){
				Pref.setShield(1);
				Pref.setMisSuccess(25, 2);
			}
		}
		
		if( ListMission.countBonusMap >= 3 ){
			if( Pref.getMisSuccess(27) == 1 ){
				Pref.setCoin(20000);
				Pref.setMisSuccess(27, 2);
			}
		}
		
	}
	/**
	 * Settles mission 19 on its own, keyed on ListMission.isSubmitScore; updateStateMission does
	 * not check it.
	 */
	public static void updateMs19(){
		if( ListMission.isSubmitScore){
			if( Pref.getMisSuccess(19) == 1 ){
				Pref.setCoin(5000);
				Pref.setMisSuccess(19, 2);
			}
		}
	}
	/**
	 * Settles missions 26, 28 and 29 from ListMission flags. Mission 28 pays when isKill is false;
	 * the other two pay when their flag is true.
	 */
	public static void updateMsGameOver(){
		if( ListMission.isKillByShuriken ){
			if( Pref.getMisSuccess(26) == 1 ){
				Pref.setCoin(40000);
				Pref.setUnlockMap(1);
				Pref.setMisSuccess(26, 2);
			}
		}
		if( !ListMission.isKill ){
			if( Pref.getMisSuccess(28) == 1 ){
				Pref.setCoin(10000);
				Pref.setMisSuccess(28, 2);
			}
		}
		if( ListMission.isKillBySword ){
			if( Pref.getMisSuccess(29) == 1 ){
				Pref.setCoin(10000);
				Pref.setMisSuccess(29, 2);
			}
		}
		
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Runs every frame. ListMission.updateContentMis is called first, so that the SIZE texts
		// copied next reflect the latest counters.
		ListMission.updateContentMis();
		for( int i=0; i< SIZE; i++){
			content[i].setText(ListMission.controlTextMission(i));
		}
		// Row 20's tick is forced visible every frame, which overrides the value set at build
		// time.
		tick[20].setVisible(true);
		super.draw(batch, parentAlpha);
	}

	
}
