/*
 * Lays out the in-app purchase panel from its own atlas: a centred background, six rows each
 * pairing an image with a buy button, and a close button near the top-right corner. Each buy
 * button passes a fixed id string to MainGame.handle.buyGold and plays a click sound. The purchase
 * and any result are handled outside this class. The close button only calls the abstract close(),
 * so a subclass must remove or hide the panel. Unlike the game-over dialogs, it has no slide
 * animation and appears where it is built.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.rennerix.libgdx.utils.DUtils;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;

public abstract class InAppDialog extends Group {

	public InAppDialog() {
		// Fetched through Assets.get, so SPath.ATLAS_INAPP has to be loaded before construction.
		TextureAtlas atlasAll = Assets.get(SPath.ATLAS_INAPP);
		
		Image bg = new Image(atlasAll.findRegion("gr"));
		addActor(bg);

		// The group takes the background's size, so every child below is placed in the
		// background's local coordinates.
		setBounds(DConfig.SCREEN_WIDTH / 2 - bg.getWidth() / 2,
				DConfig.SCREEN_HEIGHT / 2 - bg.getHeight() / 2,
				bg.getWidth(), bg.getHeight());

		Image bt15 = new Image(atlasAll.findRegion("15"));
		// Rows step down by 70, from y = 550 to y = 200, all at x = 150.
		bt15.setPosition(150, 550);
		addActor(bt15);
		ImageButton bt151 = DUtils.createImageButton(
				atlasAll.findRegion("151"),
				atlasAll.findRegion("152"));
		// Each button sits 5 px right of its row image, at the same y.
		bt151.setPosition(bt15.getRight() + 5, bt15.getY());
		addActor(bt151);
		bt151.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				// The id string is the only thing that differs between rows; changing it changes
				// what is requested from the handle.
				MainGame.handle.buyGold("15kgolds");
				
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		Image bt25 = new Image(atlasAll.findRegion("25"));
		bt25.setPosition(150, 480);
		addActor(bt25);
		ImageButton bt251 = DUtils.createImageButton(
				atlasAll.findRegion("251"),
				atlasAll.findRegion("252"));
		bt251.setPosition(bt25.getRight() + 5, bt25.getY());
		addActor(bt251);
		bt251.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				MainGame.handle.buyGold("25kgold");
				
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
		
		Image bt35 = new Image(atlasAll.findRegion("35"));
		bt35.setPosition(150, 410);
		addActor(bt35);
		ImageButton bt351 = DUtils.createImageButton(
				atlasAll.findRegion("351"),
				atlasAll.findRegion("352"));
		bt351.setPosition(bt35.getRight() + 5, bt35.getY());
		addActor(bt351);
		bt351.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				MainGame.handle.buyGold("35kgold");
				
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		Image bt45 = new Image(atlasAll.findRegion("45"));
		bt45.setPosition(150, 340);
		addActor(bt45);
		ImageButton bt451 = DUtils.createImageButton(
				atlasAll.findRegion("451"),
				atlasAll.findRegion("452"));
		bt451.setPosition(bt45.getRight() + 5, bt45.getY());
		addActor(bt451);
		bt451.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				MainGame.handle.buyGold("45kgold");
				
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		Image bt55 = new Image(atlasAll.findRegion("55"));
		bt55.setPosition(150, 270);
		addActor(bt55);
		ImageButton bt551 = DUtils.createImageButton(
				atlasAll.findRegion("551"),
				atlasAll.findRegion("552"));
		bt551.setPosition(bt55.getRight() + 5, bt55.getY());
		addActor(bt551);
		bt551.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				MainGame.handle.buyGold("55kgold");
				
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
		
		Image bt70 = new Image(atlasAll.findRegion("70"));
		bt70.setPosition(150, 200);
		addActor(bt70);
		ImageButton bt701 =DUtils.createImageButton(
				atlasAll.findRegion("701"),
				atlasAll.findRegion("702"));
		bt701.setPosition(bt70.getRight() + 5, bt70.getY());
		addActor(bt701);
		bt701.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				MainGame.handle.buyGold("70kgolg");
				
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});

		ImageButton close = DUtils.createImageButton(atlasAll.findRegion("x"),
				atlasAll.findRegion("x2"));
		// For example, a 500-wide, 600-high panel with a 60x60 button gives x = 410 and y = 550,
		// so the button's top edge sits 10 px above the panel.
		close.setPosition(getWidth() - close.getWidth() * 2 + 30,
				getHeight() - close.getHeight() + 10);
		addActor(close);
		close.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				// The dialog does not hide itself here; the subclass's close() has to.
				close();
				
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
			}
		});
	}

	public abstract void close();

}
