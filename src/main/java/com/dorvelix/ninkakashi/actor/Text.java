/*
 * Draws a string with a BitmapFont as a typewriter effect, revealing it one character at a time
 * inside a fixed wrap width.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Text extends Actor {
	
	
	String text;
	float scaleFont;
	String shown = "";
	int count = 0;
	BitmapFont font;
	int wrapWidth;

	public Text(float x, float y, int wrap, BitmapFont customFont) {
		font = customFont;
		wrapWidth = wrap;
		setScale(1f);
		setPosition(x, y);
	}

	@Override
	public void setScale(float scale) {
		// Only the font scale is stored; the actor's own scale is left as it is, and draw()
		// applies this value to the font object itself.
		scaleFont = scale;
	}

	public float getScale() {
		return scaleFont;
	}

	@Override
	public void setPosition(float x1, float y1) {
		setX(x1);
		setY(y1);
	}

	public void setText(String str) {
		text = str;
	}
	
	public String getText() {
		return text;
	}
	
	long timeString;

	/**
	 * Clears the revealed prefix and the timer, so the next draw starts the reveal again from an
	 * empty string.
	 */
	public void resetEffect(String str) {
		shown = "";
		timeString = 0;
		count = 0;
		setText(str);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		font.setScale(getScale());

		// reveal one more character every 50 ms
		if (shown.length() < getText().length()
				&& System.currentTimeMillis() - timeString > 50) {
			// With "2000", successive ticks show "", "2", "20", "200" and "2000"; then the reveal
			// stops, because shown is as long as the text.
			shown = getText().substring(0, count);
			count++;
			timeString = System.currentTimeMillis();
		}
		font.drawWrapped(batch, shown, getX(), getY(), wrapWidth);
	}
}
