/*
 * Models one scrolling enemy. The constructor maps a numeric type to an EnemyType and picks its
 * animation, side bar and start position. update then scrolls it down, moves it by type, and runs
 * a STAND/HIT state machine, where hitting and count_box decide whether it may attack again.
 * setStand, setHit, setDie and setTelepot are the transitions. draw renders the current frame plus
 * an optional bar that scrolls with the enemy.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class CopyOfEnemy extends DObject{
	
	public static final float DISTANCE_ENEMY_FIRE = DConfig.SCREEN_HEIGHT - 500;
	public static final float DISTANCE_ENEMY_HIT = DConfig.SCREEN_HEIGHT - 500;
	static float SPEED = 200;
	public enum EnemyState{STAND,HIT,DIE}
	public enum EnemyType{ENEMY_NEMTHUNG,ENEMY_CHAYDOC,ENEMY_CHAYNGANG,ENEMY_GIAOSY,ENEMY_QUATBAY,ENEMY_BIENHINH}
	
	/**
	 * Counts a NEMTHUNG's returns to STAND. It limits the attack sound to the first attack and
	 * gives type 9 a second one.
	 */
	int count_box;
	/**
	 * Once true, update starts no new attack from STAND; only setStand clears it, and only for
	 * type 9.
	 */
	public boolean hitting;
	EnemyState state;
	float speed_rate = 1;
	float POS_LEFT = 0f,POS_CENT = DConfig.SCREEN_WIDTH/2;
	Ninja ninja;
	public boolean left;
	float time_delay_telepot;
	float POS_RIGHT;
	float posYBar;
	boolean appear;

	EnemyType etype;
	TextureRegion bar;
	DAnimation animation;

	public CopyOfEnemy(int type, Ground ground, int pos, int direction,Ninja ninja) {
		this.type = type;
		this.ninja = ninja;
		left = direction == 0;
		time_delay_telepot = 0;
		
		// Types that share an EnemyType differ only in speed_rate, e.g. type 10 moves at 200 × 1.5
		// = 300 units per second. The type must be one of the listed values, since etype is
		// switched on next.
		switch (this.type) {
		case 0:
		case 9:
			etype = EnemyType.ENEMY_NEMTHUNG;
			bar = Assets.house2;
			break;
		case 1:
		case 10:
		case 12:
			etype = EnemyType.ENEMY_CHAYDOC;
			if(this.type == 10){
				speed_rate = 1.5f;
			}else if(this.type == 12){
				speed_rate = 2;
			}
			break;
		case 2:	
		case 11:
		case 13:
			etype = EnemyType.ENEMY_CHAYNGANG;
			bar = Assets.brigde;
			if(this.type == 11){
				speed_rate = 1.5f;
			}else if(this.type == 13){
				speed_rate = 2;
			}
			break;
			
		case 14:
			etype = EnemyType.ENEMY_GIAOSY;
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/vosicamgiao.ogg"), false);
			break;
			
		case 15:
			etype = EnemyType.ENEMY_QUATBAY;
			break;
		case 16:
			etype = EnemyType.ENEMY_BIENHINH;
			bar  = Assets.flag3.getKeyFrame(0);
			break;
		}
		
		switch (etype) {
		case ENEMY_NEMTHUNG:
			POS_LEFT = 0f;
			animation = Assets.e2_stand;
			break;
			
		case ENEMY_CHAYDOC:
			animation = Assets.e1_go;
			POS_LEFT = 41f;
			break;
			
		case ENEMY_CHAYNGANG:
			POS_LEFT = 0f;
			animation = Assets.e1_go1;
			break;
			
		case ENEMY_GIAOSY:
			animation = Assets.e3;
			POS_LEFT = 56;
			break;
		case ENEMY_QUATBAY:
			POS_LEFT = 0f;
			animation = Assets.e4_stand;
			break;
			
		case ENEMY_BIENHINH:
			POS_LEFT = 0f;
			animation = Assets.e5_stand;
			break;
		}

		region = animation.getKeyFrame(0);

		init();

		visible = true;

		bound = new Rectangle();
		if (region != null) {
			bound.setSize(region.getRegionWidth()/1.5f, region.getRegionHeight()/1.5f);
		}
		flip = left;

		// The right margin mirrors the left one: a CHAYDOC with direction not 0 starts at x =
		// SCREEN_WIDTH − 41 − width.
		POS_RIGHT = DConfig.SCREEN_WIDTH - POS_LEFT;
		if (left) {
			setX(POS_LEFT);
		} else {
			setX(POS_RIGHT - getWidth());
		}
		setY(ground.getY() + ground.posY[pos]);
		posYBar = getY();
		if(bar != null){
			float hBar = bar.getRegionHeight();
			// bound.y is the y set above, so the bar sits hBar below the enemy.

			posYBar = bound.y - hBar;
			// NEMTHUNG's bar is moved 50 units up.
			if(etype == EnemyType.ENEMY_NEMTHUNG){
				posYBar = bound.y - hBar + 50;
			}
		}
		appear = false;
	}

	protected void init() {
		state = EnemyState.STAND;

	}

	public EnemyState getState() {
		return state;
	}

	public void setState(EnemyState state) {
		this.state = state;
	}

	public EnemyType getEnemyType() {
		return etype;
	}

	@Override
	public void  update(float delta) {
		float speed = SPEED * speed_rate;
		// appear makes the entrance sound play once, on the first frame y is at or below the
		// screen height. Types 0, 9, 15 and 16 have no entrance sound.
		if (getY() <= DConfig.SCREEN_HEIGHT && !appear) {
			appear = true;
			if(type == 1 || type == 2){
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/xuathien1.ogg"), false);
			}else if(type == 10 || type == 12 || type == 11 || type == 13){
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/xuathien2.ogg"), false);
			}else if(type == 14){
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/xuathien3.ogg"), false);
			}
		}
		// scroll enemy and bar with the screen
		float speed_untime = GameScreen.speed;
		// GameScreen.speed is applied per frame, not scaled by delta, and posYBar moves equally so
		// the bar stays aligned.
		setY(getY() - speed_untime);
		posYBar -= speed_untime;

		switch (etype) {
		case ENEMY_NEMTHUNG:

			break;

		case ENEMY_CHAYDOC:
			setY(getY() - speed * delta);
			break;

		case ENEMY_CHAYNGANG:
			// A CHAYNGANG patrols between Ninja.POS_LEFT and Ninja.POS_RIGHT. flip true means
			// moving right, and reaching either limit reverses it.
			if (isFlip()) {
				if (getX() + getWidth() < Ninja.POS_RIGHT) {
					setX(getX() + speed * delta);
				} else {
					setFlip(false);
				}
			} else {
				if (getX() > Ninja.POS_LEFT) {
					setX(getX() - speed * delta);
				} else {
					setFlip(true);
				}
			}
			break;

		case ENEMY_GIAOSY:
			setY(getY() - speed * delta);
			break;
		}
		stateTime += delta;
		totalTime += delta;
		region = animation.getKeyFrame(stateTime, true);


		switch (state) {
		case STAND:
			// hit
			if(!hitting){
				// Each type attacks at its own y threshold. A CHAYDOC also needs to be within 200
				// units above the ninja's top and match ninja.left with flip, and it sets hitting
				// at once, so it attacks only once.
				if (etype == EnemyType.ENEMY_NEMTHUNG && getY() < DISTANCE_ENEMY_FIRE)  {
					if(count_box < 1){
						ControlMusic.playSound(Assets.arrSound.get("sfx/sound/sumnemthung.ogg"), false);
					}							
					setHit();

				} else if (etype == EnemyType.ENEMY_QUATBAY && getY() < 1000) {
					setHit();
				} else if (etype == EnemyType.ENEMY_CHAYDOC
						&& getY() < ninja.getY() + ninja.getHeight() + 200
						&& ninja.left == flip) {
					setHit();
					hitting = true;
				} else if (etype == EnemyType.ENEMY_BIENHINH
						&& getY() < 1150) {
					setHit();
				}
			}
			
			// telepot
			if (!isVisible()) {
				if (etype == EnemyType.ENEMY_BIENHINH) {
					time_delay_telepot += delta;
					if (time_delay_telepot > 0.5f) {
						setTelepot();
						time_delay_telepot = 0;

					}
				}
			}
			break;

		case HIT:
			// State stays HIT. These branches only set hitting and swap to an idle animation at a
			// fixed frame, or when CHAYDOC's attack ends. Returning to STAND needs setStand.
			if(animation.getKeyFrameIndex(stateTime) == 4 && etype == EnemyType.ENEMY_NEMTHUNG){
				hitting = true;
				animation = Assets.e2_stand;
			}else{
				if(etype == EnemyType.ENEMY_QUATBAY){
					hitting = true;
				}else if(animation.isAnimationFinished(stateTime) && etype == EnemyType.ENEMY_CHAYDOC){
					hitting = true;
					animation = Assets.e1_go;
				}else if(animation.getKeyFrameIndex(stateTime) == 2 && etype == EnemyType.ENEMY_BIENHINH){
					hitting = true;
					animation = Assets.e5_stand;
					setVisible(false);
				}
			}
			break;
		case DIE:
			setVisible(false);
			break;
		}
	}

	public void setTelepot() {
		setVisible(true);
		// Jumps to the side opposite the starting one, 200 units lower, and inverts flip; left is
		// unchanged.
		if (left) {
			setX(POS_RIGHT - getWidth());
		} else {
			setX(POS_LEFT);
		}
		setY(getY()  - 200);
		setFlip(isFlip() ? false : true);
	}

	private void checkQuest123() {
		ListMission.countEnemy0++;
		// countEnemy0 counts every kill; the other two count only while missions 0 and 1 are not
		// marked successful.
		if (Pref.getMisSuccess(0) != 1) {
			ListMission.countEnemy1++;
		}

		if (Pref.getMisSuccess(1) != 1) {
			ListMission.countEnemy2++;
		}
	}

	public void setDie() {
		stateTime = 0;
		state = EnemyState.DIE;
		setVisible(false);
		if (etype == EnemyType.ENEMY_QUATBAY) {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/geisha1.ogg"), false);
		} else if (etype == EnemyType.ENEMY_BIENHINH) {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/geisha2.ogg"), false);
		} else if(etype == EnemyType.ENEMY_NEMTHUNG){
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/sumochet.ogg"), false);
		} else {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/kiemgo.ogg"), false);
		}
		if(GameScreen.level > 0){
			checkQuest123();
		}		
	}

	public void setHit() {
		state = EnemyState.HIT;
		stateTime = 0;
		// GIAOSY and CHAYNGANG keep their animation here while state becomes HIT.
		switch (etype) {
		case ENEMY_NEMTHUNG:
			animation = Assets.e2_hit;
			break;
		case ENEMY_CHAYDOC:
			animation = Assets.e1_hit;
			break;
		case ENEMY_QUATBAY:
			animation = Assets.e4_hit;
			break;

		case ENEMY_BIENHINH:
			animation = Assets.e5_hit;
			break;
		}
	}

	public void setStand() {
		stateTime = 0;
		state = EnemyState.STAND;

		switch (etype) {
		case ENEMY_NEMTHUNG:
			// For type 9, the first call makes count_box 1 and clears hitting so it can attack
			// again; the second makes it 2 and hitting stays true. Type 0 never has hitting
			// cleared.
			count_box++;
			if( type == 9 && count_box < 2){
				hitting = false;	
			}
			
			animation = Assets.e2_stand;
			break;
		case ENEMY_CHAYDOC:
			animation = Assets.e1_go;
			break;
		case ENEMY_QUATBAY:
			animation = Assets.e4_stand;
			break;

		case ENEMY_BIENHINH:
			animation = Assets.e5_end;
			break;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		if (isVisible()) {
			animation.draw(batch, stateTime, true,
					flip, getCx(), getY());
		} else {
			// An invisible NEMTHUNG loses its bar for good, since bar is set nowhere else after
			// the constructor.
			if (etype == EnemyType.ENEMY_NEMTHUNG) {
				bar = null;
			}
		}
		
		if (bar != null) {
			float wBar = bar.getRegionWidth();
			float hBar = bar.getRegionHeight();
			// Right-side bars are drawn with negative width from the screen's right edge,
			// mirroring them horizontally.
			if(!left){
				batch.draw(bar, DConfig.SCREEN_WIDTH,posYBar,-wBar,hBar);
			}else{
				batch.draw(bar, 0, posYBar,wBar,hBar);
			}
			
		}
	}
}
