/*
 * Full-screen panel of seven daily gift slots whose state is kept in Pref. A slot whose
 * Pref.getBtGift value is 2 can be collected: draw shows its button, and a click passes that
 * slot's reward to Pref and writes 3, which hides the button on the next draw. The panel starts
 * hidden, and the constructor makes it visible only when isShow is true and at least one slot is
 * 2. The close button hides the panel and clears isShow, so panels built later stay hidden until
 * isShow is set again.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.DConfig;
import com.rennerix.libgdx.utils.DUtils;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.config.SPath;

public class DailyGift extends Group{

	/**
	 * Static and shared by every instance. It is read only during construction, so changing it
	 * does not show or hide a panel that already exists.
	 */
	public static boolean isShow;
	Texture bgTexture;
	Image bg, table;
	ImageButton[] btCollect;
	ImageButton btHide;
	
	public DailyGift() {
		setBounds(0, 0, DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT);
		
		bgTexture = Assets.get(SPath.BG_GIFT);
		bgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		bg = new Image(bgTexture);
		addActor(bg);
		
		table = new Image(Assets.atlasGift.findRegion("25"));
		table.setPosition(90, 320);
		addActor(table);
		
		btCollect = new ImageButton[7];
		// Buttons stack downward 70 units apart from y 745, so slot 0 is at 745 and slot 6 is at
		// 325.
		float x = 500;
		float y = 745;
		for (int i = 0; i < 7; i++) {
			btCollect[i] = DUtils.createImageButton(Assets.atlasGift.findRegion("collect1"), Assets.atlasGift.findRegion("collect2"));
			btCollect[i].setPosition(x, y);
			btCollect[i].setSize(120, 57);
			y -= 70;
			addActor(btCollect[i]);
		}
		
		btHide = DUtils.createImageButton(Assets.atlasGift.findRegion("x"), Assets.atlasGift.findRegion("x2"));
		btHide.setPosition(510, 1060);
		btHide.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setVisible(false);
				isShow = false;
			}
		});
		addActor(btHide);
		
		clickCollect();
		
		setVisible(false);
		
		checkGift();
	}

	private void checkGift() {

		for (int i = 0; i < 7; i++) {
			// The panel's visibility is decided here once; later changes to the saved gift values
			// do not open it.
			if (Pref.getBtGift(i) == 2 && isShow) {
				setVisible(true);
			}
		}
		
	}

	private void clickCollect() {

		// Slots 0, 1, 2 and 4 pass only a coin amount. Slots 3 and 5 also call Pref.addLife with 5
		// and 10, and slot 6 also calls Pref.setShield with 15. No listener hides the panel.
		btCollect[0].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Pref.setCoin(5000);
				Pref.setBtGift(0, 3);
			}
		});
		
		btCollect[1].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Pref.setCoin(7000);
				Pref.setBtGift(1, 3);
			}
		});
		
		btCollect[2].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Pref.setCoin(10000);
				Pref.setBtGift(2, 3);
			}
		});
		
		btCollect[3].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Pref.setCoin(5000);
				Pref.addLife(5);
				Pref.setBtGift(3, 3);
			}
		});
		
		btCollect[4].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Pref.setCoin(15000);
				Pref.setBtGift(4, 3);
			}
		});
		
		btCollect[5].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Pref.setCoin(20000);
				Pref.addLife(10);
				Pref.setBtGift(5, 3);
			}
		});
		
		btCollect[6].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Pref.setCoin(25000);
				Pref.setShield(15);
				Pref.setBtGift(6, 3);
			}
		});
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// Runs every frame, so button visibility follows Pref even right after a click.
		for (int i = 0; i < 7; i++) {
			if (Pref.getBtGift(i) == 2) {
				btCollect[i].setVisible(true);
			} else {
				btCollect[i].setVisible(false);
			}
		}
		super.draw(batch, parentAlpha);
	}
}
