/*
 * Moves and draws one object whose path depends on its BType. BOX rides a quadratic arc of y over
 * x, ARROW goes straight at 0 or ±30 degrees, PROPELLER and ARROW2 follow Bezier curves through
 * fixed control points, and HOOK drifts diagonally at a multiple of GameScreen.speed. The
 * constructor picks the animation and path parameters, update advances clocks and position each
 * frame, and updateGameOver reuses update with a negative step. draw renders the sprite, mirrored
 * when flipped, and positions the rectangular polygon that checkCollision tests against a given
 * rectangle.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.math.DMath;
import com.rennerix.libgdx.math.DPoint;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class EBullet extends DObject {

	/**
	 * Horizontal speed per unit of delta; at a delta of 1/60 a BOX moves 450/60 = 7.5 px per frame
	 * and an ARROW 1.4 times that, 10.5 px.
	 */
	static final float VX = 450f;
	static final float VY = 500f;

	public enum BType {
		NONE, BOX, ARROW, PROPELLER, ARROW2, HOOK
	};

	BType btype = BType.BOX;

	DPoint p = new DPoint();
	float angle;
	Vector2 target = new Vector2();
	Vector2 speed = new Vector2();
	Vector2 pos = new Vector2();
	Vector2 dir = new Vector2();
	Sprite sprite;

	/**
	 * Five control points per curve, one for each weight in parms[2]; propeller1 is used when
	 * flipped and propeller2 otherwise.
	 */
	static final Vector2[] benz_propeller1 = { new Vector2(620, 1000), new Vector2(-100, -300), new Vector2(-200, 100),
			new Vector2(200, 2000), new Vector2(650, 0) };
	static final Vector2[] benz_propeller2 = { new Vector2(100, 1000), new Vector2(700, -300), new Vector2(700, 100),
			new Vector2(700, 2000), new Vector2(-50, 0) };

	// left
	static final Vector2[] benz_arrow21 = { new Vector2(0, Ninja.POS_Y), new Vector2(0, DConfig.SCREEN_HEIGHT - 200),
			new Vector2(DConfig.SCREEN_WIDTH - 100, DConfig.SCREEN_HEIGHT - 200),
			new Vector2(DConfig.SCREEN_WIDTH - 100, 0) };
	// right
	static final Vector2[] benz_arrow22 = { new Vector2(DConfig.SCREEN_WIDTH - 100, Ninja.POS_Y),
			new Vector2(DConfig.SCREEN_WIDTH - 100, DConfig.SCREEN_HEIGHT - 200),
			new Vector2(0, DConfig.SCREEN_HEIGHT - 200), new Vector2(0, 0) };

	/**
	 * Row 1 swaps the x values of row 0's first and last points, so the flipped arc runs from x
	 * 584 to x 56. Rows 2 and 3 are the binomial weights 1,4,6,4,1 and 1,3,3,1, matching the five
	 * propeller points and the four arrow2 points.
	 */
	static final float[][] parms = { DMath.getParamQuadraticEquation(56f, 637f, 280f, 667f, 584f, 156f),
			DMath.getParamQuadraticEquation(584f, 637f, 280f, 667f, 56f, 156f), new float[] { 1f, 4f, 6f, 4f, 1f },
			new float[] { 1f, 3f, 3f, 1f } };
	/**
	 * Curve parameter for the Bezier types; it grows at a third of the frame time, so it reaches 1
	 * after 3 seconds of update calls.
	 */
	float time_ben;
	float[] quadraticParams, benzierParams;
	/**
	 * polygon is this object's rotated rectangle; collisionPolygon is refilled with the other
	 * rectangle on each checkCollision.
	 */
	Polygon polygon, collisionPolygon;
	DAnimation animation;

	public EBullet(BType type, boolean flip, float x, float y) {
		switch (type) {
		case BOX:
			animation = Assets.box;
			break;
		case ARROW:
			animation = Assets.arrow;
			break;
		case PROPELLER:
			animation = Assets.propeller;
			break;
		case ARROW2:
			animation = Assets.arrow;
			break;
		case HOOK:
			animation = Assets.hook;
			break;
		}

		// Relies on the switch above having set animation, since the frame size sets the object's
		// size.
		region = animation.getKeyFrame(stateTime);
		this.flip = flip;
		setSize(region.getRegionWidth(), region.getRegionHeight());

		setX(x);
		// Centres the object vertically on the given y; BOX replaces this y just below with its
		// arc's value at x.
		setY(y - getHeight() / 2);
		btype = type;
		if (type == BType.BOX) {
			if (!flip)
				quadraticParams = parms[0];
			else
				quadraticParams = parms[1];
			p.updateQuadratic(getX(), quadraticParams);
			setY(p.y);
		} else if (type == BType.PROPELLER) {
			benzierParams = parms[2];
		} else if (type == BType.ARROW2) {
			benzierParams = parms[3];
		}
		// Uses the sprite created in init, which must already have run.
		sprite.setRegion(region);

		// Rectangle in local coordinates, rotated about its centre by setAngle; draw moves it to
		// the object's position.
		polygon = new Polygon(new float[] { 0, 0, bound.width, 0, bound.width, bound.height, 0, bound.height });
		polygon.setOrigin(bound.width / 2, bound.height / 2);
		
		collisionPolygon = new Polygon(new float[] { 0, 0, 0, 0, 0, 0 });
	}

	@Override
	protected void init() {
		sprite = new Sprite();
	}

	public BType getBtype() {
		return btype;
	}

	public void setBtype(BType btype) {
		this.btype = btype;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
		polygon.setRotation(angle);
		sprite.setRotation(angle);
		// The cast truncates, so only 0, 30 and -30 pick a target; any other angle keeps the
		// previous target.
		switch ((int) angle) {
		case 0:
			if (isFlip())
				target.set(0, Ninja.POS_Y + 100);
			else
				target.set(DConfig.SCREEN_WIDTH, Ninja.POS_Y + 100);
			break;
		case 30:
			if (isFlip())
				target.set(0, 200);
			else
				target.set(DConfig.SCREEN_WIDTH, Ninja.POS_Y + 200);
			break;
		case -30:
			if (isFlip())
				target.set(0, Ninja.POS_Y + 200);
			else
				target.set(DConfig.SCREEN_WIDTH, 200);
			break;
		}

		// dir is the unit vector from the object's centre towards the chosen screen-edge target.
		dir.set(target).sub(new Vector2(getCx(), getCy())).nor();
		pos.set(getX(), getY());
	}

	/**
	 * The ±30 cases move x and y by the same step, so each call shifts both coordinates by speedX.
	 */
	private void updateAngle(float speedX) {
		switch ((int) angle) {
		case 0:
			if (isFlip()) {
				setX(getX() - speedX);
			} else {
				setX(getX() + speedX);
			}
			break;
		case 30:
			if (isFlip()) {
				setX(getX() - speedX);
				setY(getY() - speedX);
			} else {
				setX(getX() + speedX);
				setY(getY() + speedX);
			}
			break;
		case -30:
			if (isFlip()) {
				setX(getX() - speedX);
				setY(getY() + speedX);
			} else {
				setX(getX() + speedX);
				setY(getY() - speedX);
			}
			break;
		}
		// Afterwards the arrow sinks with the scroll; with GameScreen.speed 3 it drops 3 - 1.2 =
		// 1.8 px per call.
		setY(getY() - GameScreen.speed + 1.2f);
	}

	@Override
	public void update(float m_delta) {
		time_ben += m_delta / 3f;
		stateTime += m_delta;
		totalTime += m_delta;
		region = animation.getKeyFrame(stateTime, true);

		// For BOX, y is taken from the arc at the current x before x moves, so it lags one step
		// behind.
		float speedX = VX * m_delta;
		switch (btype) {
		case BOX:
			p.updateQuadratic(getX(), quadraticParams);
			setY(p.y);
			if (flip)
				setX(getX() - speedX);
			else
				setX(getX() + speedX);
			break;
		case ARROW:
			updateAngle(1.4f * speedX);
			break;
		case PROPELLER:
			// PROPELLER spins 10 degrees per call regardless of delta; only the sprite rotates,
			// not the collision polygon.
			angle += 10f;
			sprite.setRotation(angle);
			if (isFlip())
				p.updateBenzier(time_ben, benzierParams, benz_propeller1);
			else
				p.updateBenzier(time_ben, benzierParams, benz_propeller2);
			setPosition(p.x, p.y);
			break;
		case ARROW2:
			// The flipped branch adds 180 so the sprite faces back along the mirrored path.
			if (isFlip()) {
				angle = p.getBenzierAngle() + 180;
				p.updateBenzier(time_ben, benzierParams, benz_arrow22);

			} else {
				p.updateBenzier(time_ben, benzierParams, benz_arrow21);
				angle = p.getBenzierAngle();
			}
			sprite.setRotation(angle);
			setPosition(p.x, p.y);
			break;
		// HOOK ignores delta and moves per call by GameScreen.speed: 2.5 times it sideways and 2
		// times it down.
		case HOOK:
			if (isFlip()) {
				setX(getX() - GameScreen.speed * 2.5f);
				setY(getY() - GameScreen.speed * 2.0f);
			} else {
				setX(getX() + GameScreen.speed * 2.5f);
				setY(getY() - GameScreen.speed * 2.0f);
			}
			break;
		}
	}

	public void updateGameOver(float delta, float speed) {
		// The negative delta makes the Bezier types run backwards along their curves during game
		// over. The animation clocks get back first what update takes from them, so they only
		// run forward.
		stateTime += speed / 2;
		totalTime += speed / 2;
		update(-speed / 2);
		// The net clock change is just delta, since speed/2 added above cancels the -speed/2
		// update applied; time_ben stays reduced by speed/6.
		stateTime += delta;
		totalTime += delta;
		region = animation.getKeyFrame(stateTime, true);
		// The object also sinks by speed on each call, on top of whatever update moved it.
		setY(getY() - speed);
	}

	@Override
	public void debugRender(ShapeRenderer shapeRenderer) {
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(1, 0, 1, 1);
		shapeRenderer.rect(bound.x, bound.y, bound.width, bound.height);
		// A 5 px square marks the bound's corner at (x, y).
		shapeRenderer.rect(bound.x, bound.y, 5, 5);
		shapeRenderer.setColor(0, 1, 0, 1);
		shapeRenderer.polygon(polygon.getTransformedVertices());
		shapeRenderer.polygon(collisionPolygon.getTransformedVertices());
		shapeRenderer.end();
	}

	@Override
	public void draw(SpriteBatch batch, float delta) {
		// Done before the visibility check so checkCollision still sees the current position when
		// the object is hidden.
		polygon.setPosition(getX(), getY());
		if (region == null || !visible) {
			return;
		}

		sprite.setScale(animation.getScale());
		sprite.setRegion(region);
		float w = region.getRegionWidth();
		float h = region.getRegionHeight();
		// A negative width mirrors the image; starting at bound.x + w keeps it over the same area
		// as the unflipped case.
		if (flip) {
			sprite.setBounds(bound.x + w, bound.y, -w, h);
		} else {
			sprite.setBounds(bound.x, bound.y, w, h);
		}
		// With a negative width, half of it still lands on the image centre, so rotation and scale
		// pivot there in both cases.
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.draw(batch);
	}

	public boolean checkCollision(Rectangle ninjaBound) {
		float vertices[] = { ninjaBound.x, ninjaBound.y, ninjaBound.x, ninjaBound.y + ninjaBound.height,
				(ninjaBound.x + ninjaBound.width), ninjaBound.y + ninjaBound.height,
				(ninjaBound.x + ninjaBound.width), ninjaBound.y };
		// The test uses polygon as draw last placed it, so a collision follows the most recently
		// drawn position.
		collisionPolygon.setVertices(vertices);
		return Intersector.overlapConvexPolygons(polygon, collisionPolygon);

	}

}
