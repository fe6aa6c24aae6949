/*
 * Pause panel that waits just below the bottom edge and slides to the vertical centre, offering
 * menu, shop and resume buttons at x 50, 210 and 350. Subclasses supply continues, menu and shop,
 * and each button plays the click sound before its action. show silences the combo and run sounds,
 * and hide restarts the run loop as it slides the panel away.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.rennerix.libgdx.utils.DUtils;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.config.Assets;

public abstract class PauseDialog extends Group {
	
	public PauseDialog(){
		Image image = new Image( Assets.atlas.findRegion("bgpause") );
		setSize( image.getWidth(), image.getHeight() );
		addActor( image );
		// Centred horizontally; y equal to minus the height puts the panel's top edge at the
		// bottom of the screen, out of view.
		setPosition( DConfig.SCREEN_WIDTH/2 - getWidth()/2 , 0 - getHeight() );
		
		
		ImageButton resume = DUtils.createImageButton( 
				Assets.atlas.findRegion( "continue" ), 
				Assets.atlas.findRegion( "continue1" ) 
				);
		resume.setPosition( 350, 100 );
		addActor( resume );
		
		
		ImageButton menu = DUtils.createImageButton( 
				Assets.atlas.findRegion( "menu" ), 
				Assets.atlas.findRegion( "menu1" ) 
				);
		menu.setPosition( 50, 100 );
		addActor( menu );
		
		
		
		resume.addListener( new ClickListener(){

			@Override
			public void clicked( InputEvent event, float x, float y ) {		
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
				// hide runs before continues, so the run loop restarts and the panel starts
				// sliding out as play resumes.
				hide();
				continues();
			}
		});
		
		
		menu.addListener( new ClickListener(){
			@Override
			public void clicked( InputEvent event, float x, float y ) {
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"), false);
				// The panel is not hidden here; menu() runs first, followed by the call on
				// MainGame.handle.
				menu();
				MainGame.handle.showStartAppAds();
			}
		});

		ImageButton shop = DUtils.createImageButton( 
				Assets.atlas.findRegion( "shop" ), 
				Assets.atlas.findRegion( "shop1" ) 
				);
		shop.setPosition( 210, 100 );
		addActor( shop );
		
		shop.addListener( new ClickListener(){
			@Override
			public void clicked( InputEvent event, float x, float y ) {
				ControlMusic.playSound(Assets.arrSound.get("sfx/sound/click.ogg"),false);
				// The shop button also leaves the panel in place.
				shop();
			}
		});
		
	}
	
	public abstract void continues();
	
	public abstract void menu();
	public abstract void shop();
	
	
	public void show(){
		ControlMusic.stopSound( Assets.arrSound.get("sfx/sound/combo7.ogg") );
		ControlMusic.stopSound( Assets.arrSound.get("sfx/sound/run.ogg"));
		// Only y changes, so the panel stays centred horizontally.
		addAction( Actions.moveTo( getX(), DConfig.SCREEN_HEIGHT/2 - getHeight() / 2, 0.3f, Interpolation.pow2 ));
	}
	public void hide(){
		ControlMusic.stopSound( Assets.arrSound.get("sfx/sound/run.ogg") );
		// The run sound that show stopped is started again here as a loop, after a stop so that it
		// begins from the start.
		ControlMusic.playSound(Assets.arrSound.get("sfx/sound/run.ogg"), true);
		addAction(  Actions.moveTo( getX(), 0 - getHeight(), 0.3f, Interpolation.pow2 ));
	}
}
