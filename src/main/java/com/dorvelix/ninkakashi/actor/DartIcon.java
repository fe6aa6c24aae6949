/*
 * Panel at (100, 30) that shows a dart picture with two labels, a coin amount and a dart count.
 * Both labels start at "0" and are replaced together through setText.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;

public class DartIcon extends Group{

	Label coin;
	Label numberDarts;
	public DartIcon() {
		
		Image bg = new Image(Assets.atlas.findRegion("dart"));
		addActor(bg);
		
		setBounds(100, 30, bg.getWidth(), bg.getHeight());
		
		BitmapFont fontp = Assets.get(SPath.FONT_COIN);
		coin = new Label("0", new Label.LabelStyle(fontp, fontp.getColor()));
		coin.setPosition(50, 60);
		addActor(coin);
		
		BitmapFont fontDarts = Assets.get(SPath.FONT_DARTS);
		numberDarts = new Label("0", new Label.LabelStyle(fontDarts, fontDarts.getColor()));
		numberDarts.setPosition(120, 10);
		addActor(numberDarts);
	}
	
	/**
	 * The dart count comes first and the coin text second, the reverse of the order in which the
	 * labels are built.
	 */
	public void setText(String strDarts, String strCoin) {
		numberDarts.setText(strDarts);

		coin.setText(strCoin);
	}
}
