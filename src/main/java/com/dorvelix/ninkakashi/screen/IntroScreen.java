/*
 * Plays a timed intro animation before the game. create loads an atlas and two textures and blocks
 * until they are ready. It then builds animated actors that start below the screen and rise off
 * the top on staggered delays, plus smoke actors whose heights draw resets every frame from the
 * actor each one trails. The last action on the spinning ninja hides it, starts the running ninja,
 * and three seconds later sets finish. update polls that flag to dispose the screen, unload the
 * three intro assets and ask MainGame for the game loading screen.
 */
package com.dorvelix.ninkakashi.screen;

import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.rennerix.libgdx.BaseScreen;
import com.rennerix.libgdx.DGame;
import com.rennerix.libgdx.scene2d.DActorAnimation;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.obj.Ninja;

public class IntroScreen extends BaseScreen {

	/**
	 * These are fields rather than locals because draw reads the rising actors' positions every
	 * frame to place the smoke actors.
	 */
	DActorAnimation rutkiem, khiengthung, runsai, runsai1, tayko, ninjaxoay,
			ninjarun, smoke1, smoke2, smoke22, smoke3, smoke4, smoke5, smoke6;

	public IntroScreen(DGame game) {
		super(game);
	}

	/**
	 * Set only by the final runnable in ninjaxoay's action sequence and read by update on every
	 * frame.
	 */
	boolean finish;

	@Override
	protected void create() {

		// Reset on each create so a fresh run of the intro does not end at once.
		finish = false;
		MainGame.handle.showStartappBaner(true);
		Assets.manager.load(SPath.ATLAS_INTRO, TextureAtlas.class);

		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		param.minFilter = Texture.TextureFilter.Linear;
		param.magFilter = Texture.TextureFilter.Linear;

		Assets.manager.load("bg/1/s1.jpg", Texture.class, param);
		Assets.manager.load(SPath.IMG_GROUND_1, Texture.class, param);

		// finishLoading blocks until every queued asset is loaded; the AssetManager get calls
		// below throw for assets that are not loaded yet.
		Assets.manager.finishLoading();

		Image bg = new Image(Assets.manager.get("bg/1/s1.jpg", Texture.class));
		stage.addActor(bg);

		Image ground = new Image(Assets.manager.get(SPath.IMG_GROUND_1,
				Texture.class));
		stage.addActor(ground);

		TextureAtlas atlas = Assets.manager.get(SPath.ATLAS_INTRO);
		rutkiem = new DActorAnimation(new DAnimation(0.08f,
				atlas.findRegions("rutkiem")));
		// Starting one actor-height below y = 0 keeps it hidden. The moveTo then lifts it to
		// SCREEN_HEIGHT + 100 over 4 seconds, so it leaves past the top edge.
		rutkiem.setPosition(-5, -rutkiem.getHeight());
		stage.addActor(rutkiem);
		rutkiem.addAction(Actions.moveTo(rutkiem.getX(), DConfig.SCREEN_HEIGHT
				+ 100, 4));

		smoke1 = new DActorAnimation(Assets.nj_smoke);
		smoke1.getAnimation().setFlipX(true);
		// x is -5 + smoke width + 55, to the right of rutkiem. The y given here is only a start
		// value, because draw replaces it every frame.
		smoke1.setPosition(rutkiem.getX() + smoke1.getWidth() + 55,
				rutkiem.getY());
		stage.addActor(smoke1);

		smoke2 = new DActorAnimation(Assets.nj_smoke);
		smoke2.getAnimation().setFlipX(true);
		smoke2.setPosition(rutkiem.getX() + smoke1.getWidth() + 55,
				rutkiem.getY());
		stage.addActor(smoke2);

		smoke22 = new DActorAnimation(Assets.nj_smoke);
		smoke22.getAnimation().setFlipX(true);
		smoke22.setPosition(rutkiem.getX() + smoke1.getWidth() + 55,
				rutkiem.getY());
		stage.addActor(smoke22);

		smoke3 = new DActorAnimation(Assets.nj_smoke);
		smoke3.getAnimation().setFlipX(true);
		smoke3.setPosition(rutkiem.getX() + smoke1.getWidth() + 55,
				rutkiem.getY());
		stage.addActor(smoke3);

		smoke4 = new DActorAnimation(new DAnimation(0.05f,
				Assets.atlasChar.findRegions("Smoke-run"), 0, 0, 1));
		// smoke4 and smoke5 use the Smoke-run regions and take their x from Ninja.POS_RIGHT
		// instead of from rutkiem.
		smoke4.setPosition(Ninja.POS_RIGHT - 75, rutkiem.getY());
		stage.addActor(smoke4);

		smoke5 = new DActorAnimation(new DAnimation(0.05f,
				Assets.atlasChar.findRegions("Smoke-run"), 0, 0, 1));
		smoke5.setPosition(Ninja.POS_RIGHT - 75, rutkiem.getY());
		stage.addActor(smoke5);

		smoke6 = new DActorAnimation(Assets.nj_smoke);
		smoke6.getAnimation().setFlipX(true);
		smoke6.setPosition(rutkiem.getX() + smoke1.getWidth() + 55,
				rutkiem.getY());
		stage.addActor(smoke6);

		khiengthung = new DActorAnimation(new DAnimation(0.08f,
				atlas.findRegions("khienghom")));
		// Uses rutkiem's height, not its own, so all rising actors start at the same depth below
		// the screen.
		khiengthung.setPosition(-15, -rutkiem.getHeight());
		stage.addActor(khiengthung);
		// Start delays are staggered: rutkiem 0 s, khiengthung 1 s, runsai1 1.5 s, runsai 2 s and
		// tayko 2.5 s. Each climbs for 4 seconds.
		khiengthung.addAction(Actions.sequence(
				Actions.delay(1),
				Actions.moveTo(khiengthung.getX(), DConfig.SCREEN_HEIGHT + 100,
						4)));

		runsai = new DActorAnimation(new DAnimation(0.08f,
				atlas.findRegions("runsai")));
		runsai.setPosition(-5, -rutkiem.getHeight());
		stage.addActor(runsai);
		runsai.addAction(Actions.sequence(
				Actions.delay(2),
				Actions.moveTo(runsai.getX(), DConfig.SCREEN_HEIGHT + 100, 4)));

		runsai1 = new DActorAnimation(new DAnimation(0.08f,
				atlas.findRegions("runsai")));
		runsai1.setPosition(Ninja.POS_RIGHT + 60, -rutkiem.getHeight());
		runsai1.getAnimation().setFlipX(true);
		stage.addActor(runsai1);
		runsai1.addAction(Actions.sequence(
				Actions.delay(1.5f),
				Actions.moveTo(runsai1.getX(), DConfig.SCREEN_HEIGHT + 100, 4)));

		tayko = new DActorAnimation(new DAnimation(0.08f,
				atlas.findRegions("tayko")));
		tayko.setPosition(Ninja.POS_RIGHT + 60, -rutkiem.getHeight());
		tayko.getAnimation().setFlipX(true);
		stage.addActor(tayko);
		tayko.addAction(Actions.sequence(
				Actions.delay(2.5f),
				Actions.moveTo(tayko.getX(), DConfig.SCREEN_HEIGHT + 100, 4)));

		// A 0.005 s frame time makes the jump frames cycle very quickly while the actor zig-zags.
		ninjaxoay = new DActorAnimation(new DAnimation(0.005f,
				Assets.atlasChar.findRegions("jump")));
		ninjaxoay.setPosition(Ninja.POS_RIGHT - ninjaxoay.getWidth(),
				-rutkiem.getHeight());
		stage.addActor(ninjaxoay);

		DAnimation runAn = new DAnimation(0.03f,
				Assets.atlasChar.findRegions("run"));
		runAn.setFlipX(true);
		ninjarun = new DActorAnimation(runAn);
		ninjarun.setScale(0.85f);
		// x works out to the actor's width + 6. getWidth ignores the 0.85 scale, so the offset
		// uses the unscaled width. y hides the actor below the bottom edge until the handoff.
		ninjarun.setPosition(ninjarun.getWidth() + 56 - 50, -ninjarun.getHeight());
		stage.addActor(ninjarun);

		// the spinning ninja zig-zags up the screen, then the running ninja takes over
		ninjaxoay.addAction(Actions.sequence(Actions.delay(6), Actions.moveTo(
				6, 213 - ninjaxoay.getHeight(), 0.8f), Actions.moveTo(
				Ninja.POS_RIGHT - ninjaxoay.getWidth() + 50, 426
						- ninjaxoay.getHeight(), 0.8f),
				Actions.moveTo(6, 640 - ninjaxoay.getHeight(), 0.8f),
				Actions.run(new Runnable() {

					@Override
					public void run() {
						// The runner takes over at the spinner's last y (640 minus its height),
						// then climbs to SCREEN_HEIGHT + 100 in 2.5 s.
						ninjaxoay.setVisible(false);
						ninjarun.setY(ninjaxoay.getY());
						ninjarun.addAction(Actions.sequence(Actions.moveTo(ninjarun.getX(), DConfig.SCREEN_HEIGHT + 100, 2.5f)));
					}
				}), Actions.delay(3), Actions.run(new Runnable() {

					@Override
					public void run() {
						// Runs 6 + 3 × 0.8 + 3 = 11.4 seconds after create queued the sequence.
						finish = true;
					}
				})));
	}

	@Override
	protected void update(float delta) {
		if (finish) {

			// The screen is disposed before its assets are unloaded, and only then does MainGame
			// switch screens.
			dispose();
			Assets.manager.unload(SPath.ATLAS_INTRO);
			Assets.manager.unload("bg/1/s1.jpg");
			Assets.manager.unload(SPath.IMG_GROUND_1);
			((MainGame) game).showLoadingGame(false, true);
		}
	}

	@Override
	protected void draw(float delta) {

		// keep the smoke trails attached to the moving actors
		smoke1.setY(rutkiem.getY() + 70);
		// smoke2 and smoke22 both follow khiengthung, at offsets of 40 and 160, so two puffs trail
		// the same actor.
		smoke2.setY(khiengthung.getY() + 40);
		smoke22.setY(khiengthung.getY() + 160);
		smoke3.setY(runsai.getY() + 70);
		smoke4.setY(runsai1.getY() + 70);
		smoke5.setY(tayko.getY() + 70);
		smoke6.setY(ninjarun.getY() + 50);

		// The smoke heights above are set before act moves the actors, so the smoke uses the
		// positions from the previous frame.
		stage.act();
		stage.draw();
	}

}
