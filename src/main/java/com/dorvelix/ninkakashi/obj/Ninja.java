/*
 * Player ninja run by a state machine in update: READY rises to the run height and RUN holds it
 * there. JUMP crosses between walls along a parabola, and SLIDE, HIT, FIRE and RELIVE play an
 * animation then fall back to RUN. COMBO follows waypoints and DIE hides the ninja. Input methods
 * such as doJump, doSlide, doFire, setCombo and setDie only switch state; the per-frame movement
 * happens in update, and draw renders the frame update picked. The TweenManager is advanced in
 * update and shared with the shield, and the run loop sound is stopped before each restart.
 */
package com.dorvelix.ninkakashi.obj;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.g2d.DParticle;
import com.rennerix.libgdx.math.DMath;
import com.rennerix.libgdx.math.DPoint;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.sprite.DSpriteShadow;
import com.rennerix.libgdx.sprite.SpriteAccessor;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Combo;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.config.Settings;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Ninja extends DObject {

	/**
	 * X of the left wall lane; the right lane mirrors it from the screen edge, and the run height
	 * is one fifth of the screen height.
	 */
	public final static float POS_LEFT = 56;
	public final static float POS_RIGHT = DConfig.SCREEN_WIDTH - POS_LEFT;
	public final static float POS_Y = DConfig.SCREEN_HEIGHT / 5;

	NState state;

	public boolean canHit, left,
			// la trai
			fire;
	// cho phep ban phi tieu hay khong
	boolean canFire;
	/**
	 * Waypoint the combo is heading to; updateCombo chooses it and update moves point toward it.
	 */
	Vector2 target = new Vector2();

	/**
	 * count_combo holds the combo size after setCombo's adjustment, step_transform the waypoint
	 * index within the current combo, reset to 0 when the combo ends.
	 */
	public int count_combo, step_transform;
	/**
	 * Seconds spent hovering in a 5 or 7 combo; it only grows on calls to updateCombo.
	 */
	public float time_combo;
	float time_tranform;

	/**
	 * Coefficients a, b, c of y = a*x*x + b*x + c, evaluated at the current X on every JUMP frame.
	 */
	float[] jumpCurve;
	DSpriteShadow spriteShadow;

	DAnimation anim;

	/**
	 * Seconds since the out-of-darts timer was last reset; doFire only resets it once it passes 7.
	 */
	float time_delay_toast;
	TweenManager manager;

	DParticle parRun, parCombo;

	// ap dung cho loc lo
	DPoint point = new DPoint();
	/**
	 * Speed passed to point.updateMoveTo; updateCombo overwrites it (400 for sizes 5 and 7, 600
	 * otherwise) before the move that follows.
	 */
	float speed_combo = 1000;

	/**
	 * draw sets this back to 0 on every frame the shield is shown.
	 */
	public float time_delay_shield;

	@Override
	protected void init() {
		state = NState.READY;

		anim = Assets.nj_run;

		region = anim.getKeyFrame(stateTime);
	}

	/**
	 * Hit box twice the ninja's height, sized once in the constructor; update only moves it.
	 */
	public Rectangle boundHit;

	/**
	 * Starts on the left lane at Y 0 so READY can rise into place; bound takes the run frame size
	 * divided by 1.2, unless init found no frame.
	 */
	public Ninja() {
		init();
		visible = true;

		bound = new Rectangle();
		if (region != null) {
			bound.setSize(anim.getWidth() / 1.2f, anim.getHeight() / 1.2f);
		}
		left = true;

		setX(POS_LEFT);
		setY(0);

		float p0x = POS_LEFT;
		float p0y = POS_Y;
		// The peak sits 70 above the run height, near mid-screen. getWidth() is the bound's
		// width, set above.

		float p1x = DConfig.SCREEN_WIDTH / 2 - getWidth();
		float p1y = POS_Y + 70;
		float p3x = POS_RIGHT - getWidth();
		float p3y = POS_Y;

		// Fits the parabola through the left landing point, the raised middle point and the right
		// landing point; both landing points sit at POS_Y, so a jump that snaps onto either wall
		// lands exactly on the run height.
		jumpCurve = DMath.getParamQuadraticEquation(p0x, p0y, p1x, p1y, p3x,
				p3y);
		spriteShadow = new DSpriteShadow(new Sprite(region), 8, .01f, 0.5f);

		// manager Run Tween
		manager = new TweenManager();
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		sheild = new Sheild(manager);

		parRun = new DParticle(new ParticleEffectPool(
				Assets.get(SPath.PAR_NINJA_RUN), 1, 2));
		parCombo = new DParticle(new ParticleEffectPool(
				Assets.get(SPath.PAR_SKILL_COMBO), 1, 2));

		boundHit = new Rectangle(getX(), getY(), getWidth(), getHeight() * 2);
	}

	public boolean hasSheid = false;

	/**
	 * Accepted in any state; HIT plays once and update then returns to RUN.
	 */
	public void doHit() {
		state = NState.HIT;
		stateTime = 0;
		ControlMusic.playSound(Assets.arrSound.get("sfx/sound/hitmiss.ogg"), false);
	}

	/**
	 * Spends one dart and enters FIRE when any remain; with none, it only restarts the toast timer
	 * if more than 7 seconds have passed. The dart count is saved in both cases.
	 */
	public void doFire() {
		if (Settings.number_darts > 0) {
			Settings.number_darts--;
			state = NState.FIRE;
			stateTime = 0;
		} else {
			if (time_delay_toast > 7f) {
				time_delay_toast = 0;
			}
		}
		Pref.saveShuriken();
	}

	/**
	 * Only accepted from RUN, HIT or FIRE, so a jump or combo already under way ignores it; mleft
	 * true sends the ninja toward the left wall.
	 */
	public void doJump(boolean mleft) {
		if (getState() == NState.RUN || getState() == NState.HIT
				|| getState() == NState.FIRE) {
			left = mleft;
			state = NState.JUMP;
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/jump.ogg"), false);
			ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
		}

	}

	public void doSlide() {
		if (getState() == NState.RUN || getState() == NState.HIT
				|| getState() == NState.FIRE) {
			stateTime = 0;
			state = NState.SLIDE;
		}
	}

	/**
	 * Sizes other than 3, 5 and 7 are stored one lower, so 4 becomes 3 and 6 becomes 5 and get
	 * that size's animation, sound and mission flag.
	 */
	public void setCombo(int count_combo) {
		state = NState.COMBO;

		point.set(getX(), getY());

		this.count_combo = count_combo;

		if (count_combo == 3) {

		} else if (count_combo == 5) {

		} else if (count_combo == 7) {

		} else {
			this.count_combo = count_combo - 1;
		}

		// Tested on the raw argument, so 5 and 7 jump to the screen centre at Y -200 while 6,
		// stored as 5, starts from the current position.
		if (count_combo == 7 || count_combo == 5) {
			point.set(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, -200);
		}

		if (this.count_combo == 3) {
			ListMission.countCombo3 = true;
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/combo3.ogg"), false);
		}
		if (this.count_combo == 5) {
			ListMission.countCombo4 = true;
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/combo5.ogg"), false);
		}
		if (this.count_combo == 7) {
			ListMission.countCombo5 = true;
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/combo7.ogg"), true);
		}
		ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
	}

	/**
	 * Same as setCombo but without mission flags; its sound checks use the raw argument, so 4,
	 * stored as 3, plays no combo sound.
	 */
	public void setComboHelp(int count_combo) {
		state = NState.COMBO;

		point.set(getX(), getY());

		this.count_combo = count_combo;

		if (count_combo == 3) {

		} else if (count_combo == 5) {

		} else if (count_combo == 7) {

		} else {
			this.count_combo = count_combo - 1;
		}

		if (count_combo == 7 || count_combo == 5) {
			point.set(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, -200);
		}

		if (count_combo == 3) {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/combo3.ogg"), false);
		}
		if (count_combo == 5) {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/combo5.ogg"), false);
		}
		if (count_combo == 7) {
			ControlMusic.playSound(Assets.arrSound.get("sfx/sound/combo7.ogg"), true);
		}
		ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
	}

	/**
	 * Returns to the wall setDie chose and plays the die animation reversed until update switches
	 * back to RUN.
	 */
	public void setRelive() {
		stateTime = 0;
		setVisible(true);
		if (left) {
			setPosition(POS_LEFT, getY());
		} else {
			setPosition(POS_RIGHT, getY());
		}
		state = NState.RELIVE;
	}

	public void setDie() {
		ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
		stateTime = 0;
		// The side is picked by which half of the screen holds the ninja's centre, so setRelive
		// puts it back on the nearer wall.
		if (getCx() <= DConfig.SCREEN_WIDTH / 2) {
			left = true;
		} else {
			left = false;
		}
		setState(NState.DIE);
		if (DConfig.vibrateEnable) {
			Gdx.input.vibrate(100);
		}
	}

	@Override
	public void update(float delta) {
		time_delay_toast += delta;
		stateTime += delta;
		totalTime += delta;

		manager.update(delta);

		// Horizontal jump step per frame, three times the scroll speed and not scaled by delta.
		float speedJump = GameScreen.speed * 3;
		switch (state) {
		case READY:

			// Rises by half the scroll speed per frame, starting from the constructor's Y 0, until
			// it reaches POS_Y.
			if (getY() < POS_Y) {
				setY(getY() + GameScreen.speed / 2.0f);

			} else {
				setY(POS_Y);
				state = NState.RUN;
				
				ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/run.ogg"), true);
			}
			break;
		case RUN:
			anim = Assets.nj_run;
			if (getY() != POS_Y) {
				setY(POS_Y);
			}
			// Re-arms firing so the next FIRE releases one dart.
			canFire = true;
			break;
		case JUMP:
			anim = Assets.nj_jump_1;

			// left is the direction of travel; on reaching the target wall the ninja snaps to that
			// lane and the run loop restarts.
			if (left) {
				if (getX() > POS_LEFT) {
					setX(getX() - speedJump);
				} else {
					ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
					ControlMusic.playSound(Assets.arrSound.get("sfx/sound/run.ogg"), true);
					state = NState.RUN;
					setX(POS_LEFT);
				}
			} else {
				if (getX() < POS_RIGHT - getWidth()) {
					setX(getX() + speedJump);
				} else {
					ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
					ControlMusic.playSound(Assets.arrSound.get("sfx/sound/run.ogg"), true);
					state = NState.RUN;
										
					setX(POS_RIGHT - getWidth());
				}
			}

			// the jump follows a parabola through both walls
			float y = jumpCurve[0] * getX() * getX() + jumpCurve[1] * getX()
					+ jumpCurve[2];
			setY(y);

			break;
		case SLIDE:
			anim = Assets.nj_slide;
			if (anim.isAnimationFinished(stateTime)) {
				state = NState.RUN;
			}
			break;
		case HIT:
			anim = Assets.nj_hit;
			if (anim.isAnimationFinished(stateTime)) {
				state = NState.RUN;
			}
			break;
		case FIRE:
			anim = Assets.nj_fire;
			// fire is raised once the throw reaches its second frame, and canFire blocks repeats
			// until RUN re-arms it; nothing here clears fire.
			if (canFire && anim.getKeyFrameIndex(stateTime) >= 1) {
				fire = true;
				canFire = false;
			}
			if (anim.isAnimationFinished(stateTime)) {
				state = NState.RUN;
			}
			break;
		case COMBO:
			if (count_combo == 5) {
				anim = Assets.nj_combo_x5;
			} else if (count_combo == 7) {
				anim = Assets.nj_combo_x7;
			} else {
				anim = Assets.nj_combo_x3;
			}

			// A new waypoint is chosen only when point reports the last one reached, or on the
			// first COMBO frame while step is 0.
			if (point.finish || point.step == 0) {
				updateCombo(delta);
			}

			point.updateMoveTo(target, speed_combo);

			setPosition(point.x, point.y);
			break;
		case DIE:
			anim = Assets.nj_die;

			// DIE ends by hiding the ninja below, and RELIVE returns to RUN once its animation
			// finishes.

			anim.setPlayMode(DAnimation.LOOP_PINGPONG);
			break;
		case RELIVE:
			anim = Assets.nj_die;
			anim.setPlayMode(DAnimation.LOOP_REVERSED);
			if (anim.isAnimationFinished(stateTime)) {
				state = NState.RUN;
			}
			break;
		}

		region = anim.getKeyFrame(stateTime, false);
		// Animations other than DIE restart from 0 when they finish; SLIDE, HIT, FIRE and RELIVE
		// have already switched to RUN above, so RUN starts fresh. DIE keeps its time and turns
		// the ninja invisible.
		if (anim.isAnimationFinished(stateTime)) {
			if (state != NState.DIE) {
				stateTime = 0;
			} else {
				visible = false;
			}
		}
		// The clamp runs in every state, including COMBO, so combo waypoints at X 0 or at the
		// screen's right edge end on POS_LEFT or POS_RIGHT minus the width.
		if (getX() < POS_LEFT) {
			setX(POS_LEFT);
		} else if (getX() > POS_RIGHT - getWidth()) {
			setX(POS_RIGHT - getWidth());
		}

		spriteShadow.update(delta);

		parRun.update(delta);

		parRun.setPosition(getCx(), getY());

		boundHit.setPosition(getX(), getY());
	}

	/**
	 * Each call advances step_transform. Size 5 goes up to the centre at -200, then to 1/1.8 of
	 * the screen height, hovers up to 6 s steered 30 per call, then returns to the left lane. Size
	 * 7 does the same at 1/1.5 for 7 s with no steering. Other sizes zig-zag twice: up to Y 900 on
	 * the starting wall, then across to POS_Y on the opposite wall.
	 */
	private void updateCombo(float delta) {
		// con tro den moc nhay
		point.step++;
		point.finish = false;

		float rightX = DConfig.SCREEN_WIDTH - getWidth();
		if (count_combo == 5) {
			if (step_transform == 0) {
				anim.setAngle(0);
				// nhay len cao den 200
				target.set(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, -200);

				step_transform++;
			} else if (step_transform == 1) {
				// diem roi
				step_transform++;
				target.set(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2,
						DConfig.SCREEN_HEIGHT / 1.8f);
			} else if (step_transform == 2) {
				// dang roi
				time_combo += delta;
				if (time_combo > 6.0f) {
					time_combo = 0;
					step_transform++;
					target.set(POS_LEFT, POS_Y);
				} else {
					setFlip(false);
					// Tilting or holding an arrow key nudges the target 30 that way; with neither,
					// the target stays.
					if (Gdx.input.getAccelerometerX() < 0
							|| Gdx.input.isKeyPressed(Keys.RIGHT)) {
						target.set(getX() + 30, getY());
					} else if (Gdx.input.getAccelerometerX() > 0
							|| Gdx.input.isKeyPressed(Keys.LEFT)) {
						target.set(getX() - 30, getY());
					}
				}
			} else {
				// Ends the combo: back to RUN on the left lane, counters reset, run loop
				// restarted.
				ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/run.ogg"), true);
				
				target.set(getX(), getY());
				step_transform = 0;
				state = NState.RUN;
				point.step = 0;
				left = true;
			}

			speed_combo = 400;
		} else if (count_combo == 7) {
			if (step_transform == 0) {
				// nhay len cao den 200
				target.set(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2, -200);

				step_transform++;
			} else if (step_transform == 1) {
				// diem roi
				step_transform++;
				target.set(DConfig.SCREEN_WIDTH / 2 - getWidth() / 2,
						DConfig.SCREEN_HEIGHT / 1.5f);
			} else if (step_transform == 2) {
				// dang roi
				time_combo += delta;
				if (time_combo > 7.0f) {
					time_combo = 0;
					step_transform++;
					target.set(POS_LEFT, POS_Y);
					// Stops the combo 7 sound that setCombo started looping.
					ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/combo7.ogg"));
				}
			} else {
				target.set(getX(), getY());
				step_transform = 0;
				state = NState.RUN;
				point.step = 0;
				left = true;
				ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/run.ogg"), true);
			}

			speed_combo = 400;
		} else {
			if (step_transform == 0) {
				target.set((left) ? 0 : rightX, 900);

				step_transform++;
			} else if (step_transform == 1) {
				// diem roi
				step_transform++;

				target.set((!left) ? 0 : rightX, POS_Y);
			} else if (step_transform == 2) {
				step_transform++;
				// diem roi
				target.set((left) ? 0 : rightX, 900);
			} else if (step_transform == 3) {
				step_transform++;
				// diem roi
				target.set((!left) ? 0 : rightX, POS_Y);
			} else if (step_transform > 3) {
				target.set(getX(), getY());
				step_transform = 0;
				state = NState.RUN;
				// The zig-zag finishes on the wall opposite its start, so the facing flips.
				left = !left;
				point.step = 0;
				ControlMusic.stopSound(Assets.arrSound.get("sfx/sound/run.ogg"));
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/run.ogg"), true);
			}

			speed_combo = 600;
		}
	}

	Sheild sheild;

	@Override
	public void draw(SpriteBatch batch, float delta) {
		// The sprite is flipped while left is true.
		setFlip(left);
		anim.setFlipX(flip);

		// The shield is centred on the ninja.
		if (hasSheid) {
			sheild.setPosition(getCx() - sheild.getWidth() / 2,
					getCy() - sheild.getHeight() / 2);
			sheild.draw(batch);
			time_delay_shield = 0;
		}

		if (region != null && visible) {
			float sub = 0;
			if (!left) {
				spriteShadow.flip(false, false);

				anim.setPosition(getX(), getCy());
				if (state == NState.RUN) {
					Assets.nj_smoke.draw(batch, stateTime, true, flip, getX() + 30, getY());
				}
			} else {
				// Facing left, the animation is anchored at its right edge and the shadow is
				// shifted 40 to the left.
				sub = 40;
				spriteShadow.flip(true, false);
				anim.setPosition(getX() + getWidth(), getCy());

				if (state == NState.RUN) {
					Assets.nj_smoke.draw(batch, stateTime, true, flip,
							getX() + getWidth() - 30, getY());
				}
			}

			// The shadow trail is drawn only during JUMP, and before the body so it stays behind
			// it.
			if (state == NState.JUMP) {
				spriteShadow.drawShadow(batch);
			}

			anim.draw(batch, stateTime, false);
			// The shadow's region and position are set after drawing, so the trail shows the
			// previous frame's pose.
			spriteShadow.setRegion(anim.getKeyFrame(stateTime));
			spriteShadow.setPosition(getX() - sub, getY());

			if (Combo.count > 0) {
				parRun.draw(batch);
			}
		}

		// parCombo advances only here, so it only animates during a 7 combo.
		if (getState() == NState.COMBO && count_combo == 7) {
			parCombo.update(delta);
			parCombo.setPosition(getCx(), getCy());
			parCombo.draw(batch);
		}

	}

	/**
	 * Draws the magenta body bound, a red 5x5 marker at its corner and the cyan hit box when shape
	 * rendering is on.
	 */
	@Override
	public void debugRender(ShapeRenderer shapeRenderer) {
		if (DConfig.hasShapeRender) {
			shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

			shapeRenderer.setColor(1.0f, 0, 1, 1);
			shapeRenderer.rect(bound.x, bound.y, bound.width, bound.height);

			shapeRenderer.setColor(1, 0, 0, 1);
			shapeRenderer.rect(bound.x, bound.y, 5, 5);

			shapeRenderer.setColor(0, 1, 1, 1);
			shapeRenderer.rect(boundHit.x, boundHit.y, boundHit.width,
					boundHit.height);

			shapeRenderer.end();
		}
	}

	public static enum NState {
		READY, RUN, JUMP, SLIDE, HIT, FIRE, COMBO, DIE, RELIVE
	}

	public NState getState() {
		return state;
	}

	public void setState(NState state) {
		this.state = state;
	}

}
