/*
 * Shows the startup loading screen while Assets.loadAssets fills two asset managers. Its own atlas
 * and background are loaded directly rather than through a manager. update polls both managers
 * each frame; when both finish, it fetches the assets, disposes itself, shows the menu and creates
 * the banner. draw shows a looping animation and a progress bar whose width follows both managers.
 */
package com.dorvelix.ninkakashi.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rennerix.libgdx.BaseScreen;
import com.rennerix.libgdx.DGame;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.config.Assets;

public class LoadingScreen extends BaseScreen {

	Texture bg;
	TextureAtlas atlas;

	TextureRegion load1, load2;

	Animation animation;

	public LoadingScreen(DGame game) {
		super(game);
	}

	@Override
	protected void create() {
		MainGame.handle.showStartappBaner(false);

		Assets.loadAssets();

		atlas = new TextureAtlas(Gdx.files.internal("loading/loading.pack"));

		bg = new Texture(Gdx.files.internal("loading/bg.jpg"));
		bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		load1 = atlas.findRegion("load");
		load2 = atlas.findRegion("load 2");

		animation = new Animation(0.04f, atlas.findRegions("1"));
	}

	@Override
	protected void update(float delta) {
		// && short-circuits, so managerSFX.update only runs once manager.update returns true.
		// Sound loading therefore advances only after the main assets finish.
		if (Assets.manager.update() && Assets.managerSFX.update()) {
			Assets.getAssets();
			dispose();
			((MainGame) game).showMenu();
			MainGame.handle.createStartAppBanner();
		}
	}

	@Override
	protected void draw(float delta) {
		batch.begin();
		batch.draw(bg, 0, 0);
		batch.draw(animation.getKeyFrame(currentTime, true), 290, 470);
		batch.draw(load1, 80, 400);
		// bar width follows the average progress of both asset managers
		load2.setRegionWidth((int) ((Assets.manager.getProgress() + Assets.managerSFX
				.getProgress()) / 2f * 543));
		// The bar is at most 543 px wide. For example, progress values of 1.0 and 0.5 average to
		// 0.75, giving a width of 407.
		batch.draw(load2, 94, 412);
		batch.end();
	}

	@Override
	public void dispose() {
		super.dispose();
		// These two were loaded outside the asset managers, so they must be disposed here.
		bg.dispose();
		atlas.dispose();
	}
}
