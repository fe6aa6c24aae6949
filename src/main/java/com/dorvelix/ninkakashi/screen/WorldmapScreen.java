/*
 * Builds the world-map level picker: four scrolling map pages, each a background image with 25
 * level markers, plus shop and mission panels. Each marker's texture shows whether it is locked or
 * open and whether it is a normal or bonus level, read from Settings. create resets the shared
 * idLevel counter and loads the marker textures. It then builds the pages in order, so levels are
 * numbered 1 to 100 across them, and scrolls to the page that holds the current level. Tapping an
 * open marker sets GameScreen.level, disposes this screen and asks MainGame for the loading
 * screen; the back key closes an open panel or returns to the menu.
 */
package com.dorvelix.ninkakashi.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.BaseScreen;
import com.rennerix.libgdx.DGame;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.actor.CurrentMark;
import com.dorvelix.ninkakashi.actor.Mission;
import com.dorvelix.ninkakashi.actor.Shop;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.obj.ListMission;

public class WorldmapScreen extends BaseScreen{
	/**
	 * Running level number shared by every createGroup call; it must be reset before the pages are
	 * built so that page two starts at 26, page three at 51 and page four at 76.
	 */
	int idLevel;
	Mission mission;
	Shop shop;
	Texture normalLockTexture,bonusLockTexture;
	Texture normalOpenTexture,bonusOpenTexture;
	
	/**
	 * Centre coordinates, in background-image pixels, of the 25 markers on the first map; entry i
	 * becomes the (i+1)th level of that page.
	 */
	float[][] posM1 = { {133f,156f}, {132f,243f}, {189f,299f}, {256f,333f},
			{336f,341f}, {416f,316f}, {483f,302f}, {459f,386f}, {472f,453f},
			{549f,480f}, {614f,485f}, {690f,471f}, {667f,535f}, {672f,610f},
			{637f,667f}, {578f,693f}, {512f,684f}, {443f,664f}, {360f,670f},
			{411f,733f}, {446f,788f}, {493f,835f}, {555f,862f}, {616f,880f},
			{673f,898f}	};
	
	float[][] posM2={ {14f,897f},{88f,930f},{149f,993f},
	{179f,1041f},{220f,1094f},{232f,992f},{277f,947f},{258f,882f},{322f,837f},{400f,830f},{369f,752f},
	{366f,684f},{283f,608f},{230f,528f},{185f,475f},
	{285f,444f},
	{362f,444f},
	{446f,445f},
	{540f,477f},
	{610f,538f},
	{539f,576f},
	{510f,626f},
	{526f,687f},
	{580f,734f},
	{664f,780f} };
	
	float[][] posM3={ {16f,774f},{33f,843f},{67f,908f},{130f,878f},{132f,945f},
				{202f,935f},{273f,894f},{362f,857f},{320f,808f},{338f,740f},{258f,697f},{207f,623f},
				{175f,550f},{240f,514f},{304f,498f},{364f,489f},{396f,567f},{461f,623f},
				{553f,647f},
				{640f,706f}, {650f,620f}, {585f,547f},
				{537f,470f},
				{608,400f},
				{695,407f} };
	
	float[][] posM4={ {18f,470f},{36f,395f},{94f,364f},{157f,371f},{208f,365f},{189f,455f},{172f,540f},{139f,626f},{109f,693f},{111f,780f},
			{194f,760f},{253f,794f},{326f,830f},
			{420f,830f},{482f,865f},{508f,796f},{540f,744f},{560f,690f},{490f,624f},{421f,587f},{420f,504f},{477f,455f},{430f,370f},
			{420f,274f},
			{420f,185f} };
	
	/**
	 * Indexed by page minus one; create passes pos[i-1] with page id i, so the order here fixes
	 * the level numbering.
	 */
	float[][][] pos={posM1,posM2,posM3,posM4};
	
	public WorldmapScreen(DGame game) { super(game); }
	/**
	 * Every key is consumed. Back with either panel at x 0 hides both panels and stays here;
	 * otherwise the screen is disposed before the menu is shown.
	 */
	@Override public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			if(shop.getX()==0||mission.getX()==0){shop.hide();mission.hide();
			}else{
			dispose();
			((MainGame)game).showMenu();
			}
		} return true;
	}
	
	@Override protected void create() {
		// Any of the menu or gameplay tracks may still be playing on arrival, so all four are
		// stopped before the map music starts looping.
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/nhacmenu.ogg"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/afternoon.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/night.mp3"));
		ControlMusic.stopMusic(Assets.arrMusic.get("sfx/music/gameplay/morning.mp3"));
		ControlMusic.playMusic(Assets.arrMusic.get("sfx/music/nhacchonmap.ogg"),true);
		// Textures must be loaded before createGroup runs, since it picks among these four for
		// every marker.
		normalLockTexture= Assets.getTexture("mapchoice/s1.png");
		normalOpenTexture = Assets.getTexture("mapchoice/s2.png");
    	bonusLockTexture = Assets.getTexture("mapchoice/s11.png");
    	bonusOpenTexture = Assets.getTexture("mapchoice/s22.png");
		idLevel = 0;
		ScrollLayer layer=new ScrollLayer(720f, 1280f,718f);
		// Pages are built in order 1 to 4 because idLevel keeps counting across calls.
		for(int i=1;i<5;i++){
			Table table = new Table();
			table.add(createGroup(pos[i-1],i));
			layer.addWidget(table);
		}
		layer.setSpeed(1000f);
		layer.setOverscrollDistance(0);
    	stage.addActor(layer);
    	// Current level 1–25 stays on page 0, 26–50 goes to page 1, 51–75 to page 2 and above 75
    	// to page 3; for example, level 60 scrolls to the third map.
    	int current = Settings.getCurrentLevel(); 
    	if(current>25 && current<=50){layer.MoveToPage(1);
    	}else if(current>50 && current <=75){layer.MoveToPage(2);
    	}else if(current>75){layer.MoveToPage(3);}
    	
    	// The shop is built before the mission panel, whose shop() opens it through the outer
    	// field.
    	shop = new Shop(){@Override public void next() {}@Override public void back() { hide(); }};
		mission = new Mission(){@Override public void shop() { WorldmapScreen.this.shop.show(); }@Override public void next() {}@Override public void back() { hide(); }};
		Image icshop = new Image(Assets.getTexture("mapchoice/shopp.png"));
		// The shop icon sits 10 px from the right edge and 130 px below the top; the mission icon
		// goes 10 px to its left at the same height.
		icshop.setPosition(DConfig.SCREEN_WIDTH - icshop.getWidth() - 10f,DConfig.SCREEN_HEIGHT - icshop.getHeight() - 130f);
		Image quet = new Image(Assets.getTexture("mapchoice/miss.png"));
		quet.setPosition(icshop.getX() - quet.getWidth() - 10f, icshop.getY());
		stage.addActor(icshop); stage.addActor(quet);
		
		quet.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mission.show();
			}
			});
		icshop.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				shop.show();
			}
			});
		// Panels are added last so they draw above the map and both icons.
		stage.addActor(mission);stage.addActor(shop);
		
	}
	
	
	/**
	 * Builds one map page sized to its background, with one marker per position plus the
	 * current-level mark; it advances idLevel once per position.
	 */
	private Group createGroup(float[][] pos,int id){
		Group group = new Group();
    	// A locked map shows the image with the u suffix instead of the open one.
    	Image background=new Image(Assets.getTexture(Settings.getMapOpen(id)?"mapchoice/m"+id+".jpg":"mapchoice/m"+id+"u.jpg"));
    	group.addActor(background);
    	group.setBounds(0, 0, background.getWidth(), background.getHeight());
    	for(int i=0;i< pos.length;i++){
    		idLevel = idLevel+1;
    		int level = idLevel;

    		boolean bonus;
    		Texture texture=normalLockTexture;
    		// Index of this level's bonus flag. For example, level 7 gives 7/5-1 = 0 and level 30
    		// gives 5; level 1 gives -1, and on the first map level 1 is shown as an open bonus
    		// regardless.
    		int lvBonus = (level / 5) - 1;
    		// The first map puts bonus levels at indices 0, 6, 12, 18 and 24 (levels 1, 7, 13, 19
    		// and 25); later maps put them at every fifth position, e.g. levels 30, 35, 40, 45 and
    		// 50 on the second map.
    		if(id==1){
    			if(i%6 == 0){
	    			if((Settings.getLevelOpen(idLevel) && Settings.getOpenBonus(lvBonus)) || level==1){
	    				texture =  bonusOpenTexture;
	    			}else{texture =  bonusLockTexture;}
    			}else{
    				if(Settings.getLevelOpen(idLevel)){texture =  normalOpenTexture;
					}else{texture = normalLockTexture;}
    			}
    			bonus = (i%6 == 0) ? true : false;
    		}else{
    			if((i+1)%5 == 0){
	    			// A bonus marker looks open only while its level is open and its bonus flag is
	    			// still set.
	    			if(Settings.getLevelOpen(idLevel) && Settings.getOpenBonus(lvBonus)){
	    				texture =  bonusOpenTexture;
	    			}else{texture =  bonusLockTexture;}
    			}else{
    				if(Settings.getLevelOpen(idLevel)){texture =  normalOpenTexture;
					}else{texture = normalLockTexture;}
    			}
    			bonus = ((i+1)%5 == 0) ? true : false;
    		}
    		
    		Image img=new Image(texture);
    		// Normal markers draw at 1.5 times size; the position centres the unscaled image on
    		// the point, and the centred origin makes the scale grow around it.
    		if(!bonus)img.setScale(1.5f);
    		img.setPosition(pos[i][0] -  img.getWidth()  / 2f, pos[i][1] - img.getHeight() / 2f);
    		img.setOrigin(img.getWidth() / 2f, img.getHeight() / 2f);
    		group.addActor(img);
    		
    		// Copied into a final local so the click listener can capture it.
    		final boolean b=bonus;
    		img.addListener(new ClickListener(){@Override public void clicked(InputEvent event, float x, float y) {
    			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/touchlevel.ogg"),false);
    			// Locked levels only play the tap sound.
    			if(Settings.getLevelOpen(level)){
    				ListMission.isStoryMode = true;
       				// A bonus above level 1 is playable only while its flag is set; playing it
       				// clears the flag and unlocks level+1 at once. Bonus level 1 takes the normal
       				// path.
       				if(b && level > 1){
       					if(Settings.getOpenBonus(lvBonus)){
	       					Settings.setOpenBonus(lvBonus,false); // khong can mam nua
			 	            GameScreen.level= level;
			 	            dispose();	
		 	            	((MainGame)game).showLoadingGame(true);
		 	            	
		 	            	Settings.setLevelOpen(level+1);
       					}
       				}else{
       					GameScreen.level = level;
       					dispose();
	 	            	((MainGame)game).showLoadingGame(false);
	 	            	}
    			}
    		}});
    		
    		// The mark copies the marker's position and scale and ignores touches, so taps reach
    		// the marker beneath it.
    		if(Settings.getCurrentLevel() == idLevel){
    	    		CurrentMark mark = new CurrentMark(bonus);
    	    		mark.setOrigin(mark.getWidth()/2f, mark.getHeight()/2f);
    	    		mark.setPosition(img.getX(),img.getY());
    	    		if(!bonus)mark.setScale(1.5f);
    	    		group.addActor(mark);
    	    		mark.setTouchable(Touchable.disabled);
 					}
					}	
	return group;
	}

	@Override protected void update(float delta) {}
	/**
	 * The stage is advanced and drawn every frame; update does nothing.
	 */
	@Override protected void draw(float delta) { stage.act(delta); stage.draw(); }
	
	@Override
	public void render(float delta) {
		// Clears to black each frame, advances the inherited timer, then refreshes the camera
		// projection before update and draw.
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		currentTime += delta;

		camera.update();
		batch.setProjectionMatrix(camera.combined);

		update(delta);
		draw(delta);
	}
}
