/*
 * Places a launcher on the left or right screen edge at one of the ground's height slots, scrolls
 * it down with the world, and sets fire when it passes set heights. Types 6 and 8 keep a random
 * preset aim, mirrored on the right side, and fire once at a height chosen by that aim and side.
 * Other types sweep their aim toward plus or minus 70 degrees and fire up to twice below
 * Ninja.POS_Y, at least 0.4 seconds apart.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Archery extends DObject {

	Sprite be1;
	Sprite be2;
	Sprite cungban;
	public boolean left;
	public boolean fire;
	public boolean canfire;
	float angle;
	/**
	 * These are the preset aims in degrees, one of which is picked at random.
	 */
	int[] angels = { 30, 0, -30 };

	public Archery(Ground ground, int type, int poss, int dir) {
		if (type == 6||type==8) {
			be1 = new Sprite(Assets.arrow_be1);
			be2 = new Sprite(Assets.arrow_be2);
			cungban = new Sprite(Assets.arrow_mayban);
		} else {
			be1 = new Sprite(Assets.arrow_be21);
			be2 = new Sprite(Assets.arrow_be22);
			cungban = new Sprite(Assets.arrow_mayban2);
		}
		this.type = type;
		// dir 0 means the left edge; any other value means the right edge.
		left = dir == 0 ? true : false;
		setY(ground.getY() + ground.posY[poss]);

		setSize(be1.getWidth(), be1.getHeight());

		if (left) {
			setX(0f);
			be2.setPosition(getX(), getY());
			be1.setPosition(getX(), getY());
			cungban.setPosition(getX()+40, getY() + 30);
			// This sets the rotation pivot inside the launcher sprite; the right-side origin below
			// mirrors it.
			cungban.setOrigin(20, cungban.getHeight()-100);
			angle = angels[MathUtils.random(0, 2)];
		} else {
			setX(DConfig.SCREEN_WIDTH - getWidth());
			be2.setPosition(getX(), getY());
			be1.setPosition(getX(), getY());
			cungban.setPosition(DConfig.SCREEN_WIDTH - cungban.getWidth()-40, getY()+40);
			cungban.setOrigin(cungban.getWidth()-20, cungban.getHeight()-100);
			be2.flip(true, false);
			be1.flip(true, false);
			cungban.flip(true, false);
			// The aim is negated so the right side mirrors the left.
			angle = -angels[MathUtils.random(0, 2)];
		}
		
		// Type 17 ignores the random preset and starts its sweep from -30.
		if(type == 17){
			angle  = -30;
		}
	}

	@Override
	protected void init() {

	}

	/**
	 * canfire acts as a latch. Types 6 and 8 never reset it in this class, so they fire once;
	 * update resets it right after each sweeping shot. The sound plays only for the first shot.
	 */
	private void doFire() {
		if (!canfire) {
			canfire = true;
			this.stateTime=0;
			fire = true;
			if(count_fire<1)
			ControlMusic.playSound(Assets.arrSound
					.get("sfx/sound/maybanten.ogg"), false);
		}
	}

	int count_fire;
	float delay_fire ;
	@Override
	public void update(float delta) {
		// It moves by GameScreen.speed each frame, not scaled by delta.
		setY(getY() - GameScreen.speed);
		if (type != 6&&type!=8) {
			delay_fire+=delta;
			updateAngleArrow(delta);
			// For example, after dropping below Ninja.POS_Y with more than 0.4 seconds built up,
			// shot 1 sets count_fire to 1 and resets the delay. Another 0.4 seconds later, shot 2
			// makes it 2 and firing stops.
			if (getY() < Ninja.POS_Y && count_fire < 2&&delay_fire>0.4f) {
				doFire();
				canfire=false;
				count_fire++;
				delay_fire=0;
			}
		} else {
			// The presets are whole numbers, so the int cast matches them exactly. Left at 30 and
			// right at -30 wait for Ninja.POS_Y-100; the opposite pairs fire below 900.
			switch ((int) angle) {

			case 30:
				if (left) {
					if (getY() < Ninja.POS_Y - 100)
						doFire();
				} else {
					if (getY() < 900) {
						doFire();
					}
				}
				break;
			case 0:
				if (getY() < DConfig.SCREEN_HEIGHT / 2 - 150)
					doFire();
				break;

			case -30:
				if (left) {
					if (getY() < 900) {
						doFire();
					}
				} else {
					if (getY() < Ninja.POS_Y - 100)
						doFire();
				}
				break;

			default:
				break;
			}
		}
		cungban.setRotation(angle);
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		stateTime += delta;
		totalTime += delta;
		be2.setPosition(getX(), getY());
		be1.setPosition(getX(), getY());
		// Only y is synced, because the x set in the constructor stays fixed.
		cungban.setY(getY()+40);
		if (visible) {
			be2.draw(batch);
			cungban.draw(batch);
			be1.draw(batch);
		}
	}

	/**
	 * The aim moves 60 degrees per second and stops once past 70. The check comes before the add,
	 * so 69.5 plus one step of 1 ends at 70.5.
	 */
	public void updateAngleArrow(float delta) {
		if (left) {
			if(angle<70)
			angle += delta * 60;
		}else if(!left){
			if(angle>-70)
			angle -= delta * 60;
		}
	}
	
	public float getAngle() {
		return angle;
	}
}
