package com.dorvelix.ninkakashi.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Horizontal pager: page i sits at x = i * spacing - scrollX. A drag moves the pages, a fling goes
 * one page on, and on release it slides to a page at speed units per second. Once a drag leaves
 * the tap square, the children's touch focus is cancelled, so only taps reach them.
 */
public class ScrollLayer extends Group {
	float spacing, speed, overscroll, scrollX;
	int page;
	boolean touching, flung;

	public ScrollLayer(float width, float height, float spacing) {
		this.spacing = spacing;
		setSize(width, height);
		addListener(new ActorGestureListener() {
			@Override public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				touching = true;
				flung = false;
			}
			@Override public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// Keeps this listener's focus and cancels the rest, so a child pressed at the
				// start of the drag gets no tap.
				getStage().cancelTouchFocus(this, ScrollLayer.this);
				// Overscroll lets a drag go that far past either end; after release, act slides
				// back to a page.
				scrollX = MathUtils.clamp(scrollX - deltaX, -overscroll, maxScroll() + overscroll);
				place();
			}
			@Override public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				// A mostly vertical fling leaves the page to touchUp's rounding.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) return;
				float p = scrollX / spacing;
				// Negative velocityX means the finger moved left, toward higher pages. At scrollX
				// of 1.3 spacings, a left fling picks page 2 and a right one page 1.
				setPage((int) (velocityX < 0 ? Math.ceil(p) : Math.floor(p)));
				flung = true;
			}
			@Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Without a fling, snaps to the nearest page: 1.6 spacings gives page 2.
				if (!flung) setPage(Math.round(scrollX / spacing));
				touching = false;
			}
		});
	}

	float maxScroll() {
		return (getChildren().size - 1) * spacing;
	}

	void setPage(int p) {
		page = MathUtils.clamp(p, 0, getChildren().size - 1);
	}

	void place() {
		for (int i = 0; i < getChildren().size; i++)
			getChildren().get(i).setPosition(i * spacing - scrollX, 0);
	}

	public void addWidget(Actor widget) {
		widget.setSize(getWidth(), getHeight());
		addActor(widget);
		place();
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setOverscrollDistance(float overscroll) {
		this.overscroll = overscroll;
	}

	public void MoveToPage(int p) {
		setPage(p);
		// Jumps straight to the page with no slide.
		scrollX = page * spacing;
		place();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// While touching, the drag alone moves scrollX.
		if (touching) return;
		float target = page * spacing, step = speed * delta;
		// Moves at most speed * delta toward the target and lands on it exactly, so it never
		// overshoots. At speed 1200 and 1/60 s, that is 20 units a frame.
		scrollX = Math.abs(target - scrollX) <= step ? target : scrollX + Math.signum(target - scrollX) * step;
		place();
	}
}
