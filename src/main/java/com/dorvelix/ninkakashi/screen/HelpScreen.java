/*
 * A scripted tutorial that runs the game world from one fixed level layout and freezes it at set
 * points, showing a help page until the player performs the move that page asks for. A three-value
 * state machine drives each frame. RUN scrolls the backgrounds and updates the ninja, ground,
 * obstacles, darts and particles. PAUSE only watches the ninja's state. END stops world drawing
 * and shows a blinking continue image. Ground segments are recycled: when one scrolls away,
 * addGround stacks a new one above the last and fills it from the next row of Level.lv[0]. Tap and
 * fling move the ninja only at specific paused steps.
 */
package com.dorvelix.ninkakashi.screen;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.rennerix.libgdx.BaseScreen;
import com.rennerix.libgdx.DGame;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.g2d.DParticle;
import com.rennerix.libgdx.scene2d.DActorAnimation;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.actor.ComboGui;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Combo;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.config.Score;
import com.dorvelix.ninkakashi.level.Level;
import com.dorvelix.ninkakashi.obj.Archery;
import com.dorvelix.ninkakashi.obj.EBullet;
import com.dorvelix.ninkakashi.obj.Enemy;
import com.dorvelix.ninkakashi.obj.Enemy.EnemyState;
import com.dorvelix.ninkakashi.obj.Enemy.EnemyType;
import com.dorvelix.ninkakashi.obj.Garnish;
import com.dorvelix.ninkakashi.obj.Ground;
import com.dorvelix.ninkakashi.obj.Items;
import com.dorvelix.ninkakashi.obj.Ninja;
import com.dorvelix.ninkakashi.obj.Ninja.NState;
import com.dorvelix.ninkakashi.obj.NinjaDarts;
import com.dorvelix.ninkakashi.obj.Obstructions;
import com.dorvelix.ninkakashi.obj.Refugees;

import java.util.ArrayList;
import java.util.Iterator;

public class HelpScreen extends BaseScreen {
	ComboGui gui;
	/**
	 * RUN advances the world, PAUSE freezes it while a help dialog waits for a gesture, and END
	 * hides world objects and waits for the continue click.
	 */
	enum HelpState{RUN, PAUSE, END};
	HelpState state = HelpState.RUN;
	/**
	 * Counts tutorial steps passed; its value picks which help page is shown, which gesture is
	 * accepted, and from 6 upward the tutorial heads to END.
	 */
	int pauseId = 0;
	Array<Ground> arrGround;
	Ninja ninja;
	Array<EBullet> arrBullet;
	Array<NinjaDarts> arrDarts;
	Array<DParticle> arrParticle;
	ParticleEffectPool poolParEnemy;
	Array<Items> arrItems;
	Array<Refugees> arrRefugees;
	/**
	 * Enemies, obstructions, garnish and archery objects share this list, so ninja contacts and
	 * dart hits are tested over all of them.
	 */
	ArrayList<DObject> arrObsEnemy;
	Image endtut;
	public HelpScreen(DGame m_game) {
		super(m_game);
	}


	@Override
	public void dispose() {
		// Both click listeners call this before switching to the world screen, so the lists, score
		// and loading-screen assets are released on either exit.
		super.dispose();
		arrGround.clear();
		arrDarts.clear();
		arrBullet.clear();
		arrParticle.clear();
		Score.reset();
		LoadingGameScreen.disposeAsset();
	}

	int idStage = 0;
	@Override
	protected void create() {
		MainGame.handle.showStartappBaner(true);
		state = HelpState.RUN;
		idStage = 0;
		pauseId = 0;
		arrGround = new Array<Ground>();
		// The list was just created, so this always adds one segment; addGround reads the last
		// element's Y and height and needs it present.
		if(arrGround.size < 1) {
			Ground ground = new Ground();
			arrGround.add(ground);
		}
		// The ninja must exist before addGround below, which reads its state and passes it to each
		// Enemy.
		ninja = new Ninja();
		arrBullet = new Array<EBullet>();
		arrParticle = new Array<DParticle>();
		arrDarts = new Array<NinjaDarts>();
		arrItems = new Array<Items>();
		arrRefugees = new Array<Refugees>();
		arrObsEnemy = new ArrayList<DObject>();
		
		bg1 = new Sprite(LoadingGameScreen.bg1);
		bg2 = new Sprite(LoadingGameScreen.bg2);
		if(LoadingGameScreen.bg3 != null)bg3= new Sprite(LoadingGameScreen.bg3);
		else bg3= null;
		bg1.setPosition(0, 0);
		// Backgrounds stack upward, each overlapping the one beneath by 2 pixels to hide seams;
		// bg3 is optional.
		bg2.setPosition(0, bg1.getY() + bg1.getHeight()  - 2);
		if(bg3 != null)bg3.setPosition(0, bg2.getY() + bg2.getHeight()  - 2);
		
		// Pool of the enemy-death effect, starting with one instance and keeping at most two free
		// ones.
		poolParEnemy = new ParticleEffectPool(Assets.get(SPath.PAR_NPC), 1, 2);

		addGround();
		
		gui = new ComboGui() {
			@Override
			public void useCombo() {

				if (state == HelpState.PAUSE) {
					// A stored combo is accepted only while paused, at step 5 or later, with the
					// ninja running.
					if ((ninja.getState() == NState.RUN) & Combo.hasCombo && pauseId >= 5) {
						ninja.setComboHelp(5);
						Combo.resetCombo();
					}
				}
			}
		};

		stage.addActor(gui);
		

		endtut  = new Image(Assets.atlas.findRegion("continue"));
		endtut.setPosition(DConfig.SCREEN_WIDTH/2 -  endtut.getWidth()/2, DConfig.SCREEN_HEIGHT/2 - endtut.getHeight()/2);
		stage.addActor(endtut);
		// Blinks forever, 0.2 s out and 0.2 s in, but stays hidden until END.
		endtut.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.2f), Actions.fadeIn(0.2f))));
		endtut.setVisible(false);
		endtut.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				dispose();
				((MainGame)game).showWorld();
			}
		});
		
		dialogHelp = new DialogHelp();
		stage.addActor(dialogHelp);
		TextureAtlas almenu = Assets.get(SPath.ATLAS_MENU);
		skip = new  DActorAnimation(new DAnimation(0.2f,almenu.findRegion("skip1"), almenu.findRegion("skip2") ));
		skip.setPosition(DConfig.SCREEN_WIDTH - skip.getWidth() - 1, 10);
		stage.addActor(skip);
		skip.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				dispose();
				((MainGame)game).showWorld();
			}
		});
	}

	DialogHelp dialogHelp;
	DActorAnimation skip;
	
	Sprite bg1, bg2, bg3;
	private void updateGameSpeed(float m_delta){
		// Scroll distance this frame is 400 px/s, or 800 in COMBO; at delta 1/60 that is about
		// 6.67, or 13.33.
		GameScreen.speed = 400 * m_delta;
		if (ninja.getState() == NState.COMBO)
			GameScreen.speed = 800 * m_delta;
		if(bg3 == null){
			// With two backgrounds, bg1 creeps at speed/50 (about 0.13 px per frame at 6.67) until
			// bg2 reaches the bottom, then bg2 is pinned at 0.
			if(bg2.getY() > 0) {
				bg1.setY(bg1.getY() - GameScreen.speed /50);
				bg2.setPosition(0, bg1.getY() + bg1.getHeight()  - 2);
			}else{
				bg2.setPosition(0, 0);
			}
		}else{
			bg1.setY(bg1.getY() - GameScreen.speed /1);
			bg2.setY(bg2.getY() - GameScreen.speed /1);
			bg3.setY(bg3.getY() - GameScreen.speed /1);
			// With three backgrounds, whichever of bg2 or bg3 leaves the bottom is restacked above
			// the other, so the pair loops while bg1 scrolls away once.
			if(bg2.getY() + bg2.getHeight() <= 0){
				bg2.setPosition(0, bg3.getY() + bg3.getHeight()  - 2);
			}else if(bg3.getY() + bg3.getHeight() <= 0){
				bg3.setPosition(0, bg2.getY() + bg2.getHeight()  - 2);
			}
		}
	}

	private void updateGround(float delta) {
		Iterator<Ground> iterator = arrGround.iterator();
		while (iterator.hasNext()) {
			Ground ground = iterator.next();
			ground.update(delta);
			// A segment is dropped once its top falls below -10, and a replacement is stacked
			// above the current last one to keep the track continuous.
			if (ground.getY() + ground.getHeight() < - 10) {
				iterator.remove();
				addGround();
			}
		}
	}

	private void addParticle(ParticleEffectPool particlePool, DObject enemy) {
		DParticle par = new DParticle(particlePool);
		par.setPosition(enemy.getCx(), enemy.getCy());
		arrParticle.add(par);
	}

	private void updateObsEnemy(float delta) {
		// Obs Enemy
		Iterator<DObject> iterator_enemy = arrObsEnemy.iterator();
		while (iterator_enemy.hasNext()) {
			DObject obj = iterator_enemy.next();
			obj.update(delta);
			if (obj.isVisible()) {
				// Step 0: the first obstacle to come within 100 px of the top edge pauses the game
				// on page 2, which waits for a fire.
				if(pauseId == 0 && obj.getY() <DConfig.SCREEN_HEIGHT - 100){
					state = HelpState.PAUSE;
					dialogHelp.showHelp(2);
				}
				// During COMBO any touched object is destroyed. Otherwise canHit is set, which
				// makes the next fling hit instead of fire, and only Enemy instances die from a
				// jump or hit.
				if (obj.getBound().overlaps(ninja.boundHit)) {
					if (ninja.getState() == NState.COMBO) {
						obj.setVisible(false);
						addParticle(poolParEnemy, obj);
					} else {
						ninja.canHit = true;
						if ((ninja.getState() == NState.HIT || ninja.getState() == NState.JUMP) && obj instanceof Enemy) {
							obj.setVisible(false);
							addParticle(poolParEnemy, obj);
							Combo.setCombo(Combo.enemy_chay_doc, Combo.hit);// jump and hit kill enemy
						}
						// Later contacts while running pause the game: step 1 shows page 1, steps
						// 2 to 4 page 2, and step 5 page 3.
						if(pauseId >= 1 && ninja.getState() == NState.RUN){
							state = HelpState.PAUSE;
							if(pauseId == 1){
								dialogHelp.showHelp(1);
							}else if(pauseId < 5){
								dialogHelp.showHelp(2);
							}else if(pauseId == 5){
								dialogHelp.showHelp(3);
							}
						}
					}
				}
			}

			// Objects are removed once they leave below -10 or past the left or right screen edge.
			if (obj.getY() + obj.getHeight() < -10 || obj.getX() + obj.getWidth() < -10 || obj.getX() > DConfig.SCREEN_WIDTH) {
				iterator_enemy.remove();
			}
		}
	}
	private void addNinjaDarst() {
		// The ninja raises this flag; it is consumed here so each raise spawns one dart from the
		// ninja's centre, aimed by the inverse of isFlip.
		if (ninja.fire) {
			ninja.fire = false;
			NinjaDarts nBullet = new NinjaDarts(!ninja.isFlip(), ninja.getX() + ninja.getWidth() / 2, ninja.getY() + ninja.getHeight() / 2);
			arrDarts.add(nBullet);
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/dart.ogg"), false);
		}
	}
	private void updateNinjaDarts(float delta) {
		Iterator<NinjaDarts> iterator_nb = arrDarts.iterator();
		while (iterator_nb.hasNext()) {
			NinjaDarts nBullet = iterator_nb.next();
			nBullet.update(delta);
			if (nBullet.isVisible()) {
				// arrObsEnemy
				for (int i = 0; i < arrObsEnemy.size(); i++) {
					DObject obj = arrObsEnemy.get(i);
					if (obj.isVisible()) {
						if (obj.getBound().overlaps(nBullet.getBound())) {
							// Garnish lets darts pass; anything else absorbs the dart. The two
							// listed enemy types survive darts, and the combo entry depends on the
							// killed type.
							if (!(obj instanceof Garnish)) {
								nBullet.setVisible(false);
								if (obj instanceof Enemy) {
									Enemy enemy = ((Enemy) obj);
									if (enemy.getState() != EnemyState.DIE) {
										if (!(enemy.getEnemyType() == EnemyType.ENEMY_NEMTHUNG || enemy.getEnemyType() == EnemyType.ENEMY_GIAOSY)) {
											enemy.setDie();
											addParticle(poolParEnemy, enemy);
											// combo:
											if (enemy.getEnemyType() == EnemyType.ENEMY_QUATBAY) {
												Combo.setCombo(Combo.enemy_nemquat, Combo.darts);// kill
											} else if (enemy.getEnemyType() == EnemyType.ENEMY_BIENHINH) {
												Combo.setCombo(Combo.enemy_bienhinh, Combo.darts);// kill
											} else {
												Combo.setCombo(Combo.enemy_chay_doc, Combo.darts);// kill
											}
										}
									} else {
										// a dart hitting an already dying enemy stops checking further targets
										break;
									}
								}
							}
						}
					}
				}

				// A dart hidden by a hit this frame, or one that left the screen vertically, is
				// removed here.
				if (nBullet.getY() > DConfig.SCREEN_HEIGHT  || nBullet.getY() + nBullet.getHeight() < -10 || !nBullet.isVisible()) {
					iterator_nb.remove();
					continue;
				}
			}
		}
	}
	private void updateParticle(float delta) {
		Iterator<DParticle> iterator_explode = arrParticle.iterator();
		while (iterator_explode.hasNext()) {
			DParticle effect = iterator_explode.next();
			effect.update(delta);
			// Finished effects are disposed before removal so they do not stay in the list.
			if (effect.isFinish()) {
				effect.dispose();
				iterator_explode.remove();
			}
		}
	}
	@Override
	protected void update(float m_delta) {
		switch(state){
		case RUN:
			updateGameSpeed(m_delta);
			// The world step is the scroll distance divided by GAME_SPEED, so a COMBO doubles how
			// fast everything moves.
			float delta = GameScreen.speed / GameScreen.GAME_SPEED;
			ninja.update(delta);
			updateGround(delta);
			updateObsEnemy(delta);
			addNinjaDarst();
			updateNinjaDarts(delta);
			updateParticle(delta);
			// Zeroing the timer each frame keeps a combo from running down during the tutorial.
			ninja.time_combo = 0;//stop count down combo
			
			// At step 6, page 5 stays shown until the ninja touches the left wall or the right
			// edge, which ends the tutorial; later steps end on the same condition without the
			// page.
			if(pauseId == 6){
				dialogHelp.showHelp(5);
				if(ninja.getX() == Ninja.POS_LEFT || ninja.getX() >= Ninja.POS_RIGHT - ninja.getWidth()){
					dialogHelp.hide();
					pauseId ++;
					state = HelpState.END;
					endtut.setVisible(true);
				}
			}else if(pauseId > 6){
				if(ninja.getX() == Ninja.POS_LEFT || ninja.getX() >= Ninja.POS_RIGHT - ninja.getWidth()){
					dialogHelp.hide();
					pauseId ++;
					state = HelpState.END;
					endtut.setVisible(true);
				}
			}
			break;
		case PAUSE:
			// Step 0 resumes only once the ninja fires.
			if(pauseId == 0){
				if(ninja.getState() == NState.FIRE){
					state = HelpState.RUN;
					pauseId++;
					dialogHelp.hide();
				}
			}else {
				// The paused world waits while the combo lifts the ninja to its transform step 2.
				if(ninja.getState() == NState.COMBO) ninja.update(GameScreen.speed / GameScreen.GAME_SPEED);
				// Other steps resume on a jump, a hit, or a combo reaching transform step 2.
				if(ninja.getState() ==  NState.JUMP || ninja.getState() == NState.HIT || (ninja.getState() == NState.COMBO && ninja.step_transform >= 2)){
					state = HelpState.RUN;
					pauseId++;
					dialogHelp.hide();
				}
			}
			break;
		case END:
			break;
		}
	}
	@Override
	protected void draw(float delta) {
		stageBatch.begin();
		// Backgrounds use their own batch and are skipped when fully off screen.
		if(bg1.getY() + bg1.getHeight() > 0)bg1.draw(stageBatch);
		if(bg2.getY() <= DConfig.SCREEN_HEIGHT)bg2.draw(stageBatch);
		if(bg3 != null){
			if(bg3.getY() <= DConfig.SCREEN_HEIGHT) bg3.draw(stageBatch);
		}
		stageBatch.end();
		
		batch.begin();
		for (Ground ground : arrGround) {
			ground.draw(batch);
		}
		for (Ground ground : arrGround) {
			ground.drawNode(batch);
		}
		// In END only the ground and stage actors are drawn.
		if(state != HelpState.END){

			// Garnish is drawn first so bullets and other objects appear above it; the ninja and
			// then particles come last.
			for (DObject obj : arrObsEnemy) {
				if (obj instanceof Garnish) {
					obj.draw(batch, delta);
				}
			}

			for (EBullet b : arrBullet) {
				b.draw(batch, delta);
			}

			for (DObject obj : arrObsEnemy) {
				if (!(obj instanceof Garnish))
					obj.draw(batch, delta);
			}

			for (Refugees refugees : arrRefugees) {
				refugees.draw(batch, delta);
			}

			for (NinjaDarts b : arrDarts) {
				b.draw(batch, delta);
			}

			for (Items coin : arrItems) {
				coin.draw(batch, delta);
			}
			ninja.draw(batch, delta);

			for (DParticle effect : arrParticle) {
				effect.draw(batch);
			}
		}

		batch.end();
		
		// The stage, holding the GUI, dialog, skip button and continue image, is acted and drawn
		// over the world.
		stage.act();
		stage.draw();
		
	}


	private void addGround() {
		// Reaching this with the ninja running at step 6 or later also ends the tutorial.
		if(ninja.getState() == NState.RUN && pauseId >=6 ){
			state = HelpState.END;
			endtut.setVisible(true);
		}
		int[][] lv = Level.lv[0];
		Ground ground = new Ground();
		float height = arrGround.get(arrGround.size - 1).getHeight();
		// The new segment sits on top of the last; a last segment at Y 0 with height 800 gives a
		// new Y of 800.
		ground.setData(arrGround.get(arrGround.size - 1).getY() + height);
		arrGround.add(ground);

		// After the last row, segments are added empty.
		if (lv.length <= idStage) {
			return;
		}
		for (int j = 0; j < lv[idStage].length; j++) {
			// Each row is read as triples: a type code at every index divisible by 3, followed by
			// two values passed on unchanged. A row {4, a, b, 7, c, 0} makes an Obstructions at
			// j=0 and, at j=3, an Items whose flag is true because its third value is 0.
			boolean check_id_is_obj = (j % 3 == 0 ? true : false);
			if (check_id_is_obj) {
				// Codes not listed create nothing.
				switch (lv[idStage][j]) {
				case 0:
				case 1:
				case 2:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
					Enemy enemy = new Enemy(lv[idStage][j], ground, lv[idStage][j + 1], lv[idStage][j + 2], ninja);
					arrObsEnemy.add(enemy);
					break;
				case 3:
					Refugees refugees = new Refugees(ground, lv[idStage][j + 1], lv[idStage][j + 2]);
					arrRefugees.add(refugees);
					break;
				case 4:
					Obstructions obs = new Obstructions(ground, lv[idStage][j + 1], lv[idStage][j + 2]);
					arrObsEnemy.add(obs);
					break;
				case 5:
				case 18:
				case 19:
				case 20:
				case 21:
					Garnish flag = new Garnish(ground, lv[idStage][j], lv[idStage][j + 1], lv[idStage][j + 2]);
					arrObsEnemy.add(flag);
					break;
				case 6:
				case 8:
				case 17:
					Archery arrow = new Archery(ground, lv[idStage][j], lv[idStage][j + 1], lv[idStage][j + 2]);
					arrObsEnemy.add(arrow);
					break;
				case 7:
					Items item = new Items(ground, lv[idStage][j + 1], lv[idStage][j + 2] == 0);
					arrItems.add(item);
					break;

				}
			}

		}

		idStage++;
	}
	
	@Override
	public boolean tap(float x, float y, int count, int button) {
		// At step 1 a tap makes the ninja jump, passing the inverse of its left flag.
		if(state == HelpState.PAUSE){
			if(pauseId == 1){
				ninja.doJump(ninja.left ? false : true);
			}
		}
		return super.tap(x, y, count, button);
	}
	
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {

		if(state == HelpState.PAUSE){
			if(pauseId == 1){
				//jump
			}else if(pauseId < 5){
				// At steps 2 to 4 a fling with negative vertical velocity, which is upward in
				// screen coordinates, hits when canHit is set and otherwise fires with the
				// animation time reset.
				if(velocityY < 0){
					if (ninja.canHit) {
						ninja.doHit();
					} else {
						ninja.setState(NState.FIRE);
						ninja.setStateTime(0);
					}
				}
			}
		}
		return super.fling(velocityX, velocityY, button);
	}
	
}
