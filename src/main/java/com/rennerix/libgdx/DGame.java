/*
 * Subclasses set up their screens in init, where the getters already return live objects because
 * create builds them first; the Stage is sized to DConfig's screen size.
 */
package com.rennerix.libgdx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.rennerix.libgdx.utils.DConfig;

/**
 * Game holding the batch, font and stage every screen shares. create() makes them, then calls
 * init().
 */
public abstract class DGame extends Game {
	protected SpriteBatch batch;
	protected BitmapFont font;
	protected Stage stage;

	@Override
	public void create() {
		batch = new SpriteBatch();
		font = new BitmapFont();
		stage = new Stage(DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT, false);
		init();
	}

	public abstract void init();

	@Override
	public void dispose() {
		// Game's own dispose hides the current screen first, while the stage, font and batch it
		// may use still exist.
		super.dispose();
		stage.dispose();
		font.dispose();
		batch.dispose();
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public BitmapFont getFont() {
		return font;
	}

	public Stage getStage() {
		return stage;
	}
}
