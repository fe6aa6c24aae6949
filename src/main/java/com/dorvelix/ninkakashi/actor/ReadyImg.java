/*
 * Full-screen start prompt showing a blinking "ready" image. Once the screen is tapped, that image
 * slides away, "go" appears, and then the whole overlay moves off to the right before the
 * subclass's rungame is called. The hiding flag ensures the sequence runs only once at a time.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;

public abstract class ReadyImg extends Group{
		Image ready;
		Image go;
		/**
		 * True from the first hide call until just before rungame runs.
		 */
		boolean hiding;
	public ReadyImg() {
		setBounds( 0, 0, DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT );
		ready = new Image( Assets.atlas.findRegion("ready") );
		
		ready.setPosition( getX() + getWidth() / 2 - ready.getWidth() / 2, 
				DConfig.SCREEN_HEIGHT/2 - ready.getHeight()/2 );
		addActor( ready );
		
		// Blinks forever: a 0.2 s fade out followed by a 0.2 s fade in.
		ready.addAction( Actions.forever( 
				Actions.sequence(Actions.fadeOut(0.2f),Actions.fadeIn(0.2f) )) );
		// A tap anywhere on the full-screen group starts hide.
		addListener( new ClickListener(){
			@Override
			public void clicked( InputEvent event, float x, float y ) {
				hide();
			}
		});
		
		go = new Image( Assets.atlas.findRegion("go") );
		go.setPosition( getX() + getWidth() / 2 - go.getWidth() / 2, DConfig.SCREEN_HEIGHT/2 - go.getHeight()/2 );
		addActor( go );
		
		// Alpha is set to zero at once, so "go" stays invisible until hide fades it in.
		go.addAction(Actions.fadeOut(0));
	}

	public abstract void rungame();
	
	public void hide(){
		// A second tap or Back while hiding would queue rungame() again.
		if (hiding) return;
		hiding = true;
		// Timeline: ready slides right in 0.3 s; go then starts a 0.2 s fade-in that runs
		// alongside a 1 s wait; then the whole group slides right in 0.3 s, about 1.6 s in all
		// before rungame.
		ready.addAction( 
				Actions.sequence(
						Actions.moveTo( DConfig.SCREEN_WIDTH, ready.getY(), 0.3f, Interpolation.fade),
						Actions.run( new Runnable(){
							public void run() {
								go.addAction( Actions.fadeIn(0.2f) );
							}
						}),
						Actions.delay( 1f ),
						Actions.run( new Runnable(){
						public void run(){
							addAction( Actions.sequence( Actions.moveTo( DConfig.SCREEN_WIDTH, 0, 0.3f, Interpolation.fade),
								Actions.run(new Runnable(){
									public void run() {
										// The flag is cleared before rungame, so a later hide call
										// is accepted again.
										hiding = false;
										rungame();
									}
								})
							) );
						}
					}) )
				);
	}
}
