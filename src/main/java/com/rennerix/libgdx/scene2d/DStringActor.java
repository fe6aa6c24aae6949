/*
 * A scene2d actor that draws a string with a BitmapFont, sizing itself to the string's unscaled
 * text bounds whenever the string is set.
 */
package com.rennerix.libgdx.scene2d;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DStringActor extends Actor {
	BitmapFont font;
	String string;

	public DStringActor(BitmapFont font, String string) {
		super();
		this.font = font;
		this.string = string;
		setWidth(font.getBounds(string).width);
		setHeight(font.getBounds(string).height);
	}

	public void setString(String string) {
		this.string = string;
		setWidth(font.getBounds(string).width);
		setHeight(font.getBounds(string).height);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The font can be shared, so its colour and scale are set on every draw and stay on the
		// font afterwards; parentAlpha is not applied.
		font.setColor(getColor());
		font.setScale(getScaleX(), getScaleY());
		font.draw(batch, string, getX(), getY());
	}

}
