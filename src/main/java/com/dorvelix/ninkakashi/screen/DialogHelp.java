/*
 * Shows tutorial hints as a full-screen overlay group. The constructor loads every hint picture
 * and animation from the help atlas and adds them hidden, except the perfect banner, which waits
 * past the right edge. showHelp(id) places and reveals one hint set for ids 1 to 6 without hiding
 * any others, so hide() is what clears them. hide() also plays the perfect banner.
 */
package com.dorvelix.ninkakashi.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.rennerix.libgdx.scene2d.DActorAnimation;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;

public class DialogHelp extends Group{
	DActorAnimation touch;
	Image tap,tapcombo,muiten,swipeup,swipedown,hand,perfect;
	Image left,right;
	DActorAnimation dtlactrai,dtlacphai;
	Image lacdt;
	public DialogHelp() {

		TextureAtlas atlas=Assets.get(SPath.ATLAS_HELP);
		setBounds(0, 0,DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT); 
		// With touch disabled, taps and swipes pass through the overlay to the game beneath it.
		setTouchable(Touchable.disabled);
		
		touch=new DActorAnimation(new DAnimation(0.15f, atlas.findRegions("vong")));
		touch.setPosition(300, 250);
		addActor(touch);
		
		tap=new Image(atlas.findRegion("taptojump"));
		addActor(tap);
		tap.setVisible(false);
		
		tapcombo=new Image(atlas.findRegion("tapuseskill"));
		addActor(tapcombo);
		tapcombo.setVisible(false);
		
		muiten=new Image(atlas.findRegion("muitenlen"));
		addActor(muiten);
		muiten.setVisible(false);
		// The origin is set at the centre so the 180 degree turn in showHelp(4) flips the arrow in
		// place.
		muiten.setOrigin(muiten.getWidth()/2, muiten.getHeight()/2);
		
		swipeup=new Image(atlas.findRegion("swipeup"));
		addActor(swipeup);
		swipeup.setVisible(false);
		
		swipedown=new Image(atlas.findRegion("swipedown"));
		addActor(swipedown);
		swipedown.setVisible(false);
		
		hand=new Image(atlas.findRegion("hand"));
		addActor(hand);
		hand.setVisible(false);
		// The tap ring was added visible, so it is hidden here. Only ids 1 and 3 reveal it.
		touch.setVisible(false);
		
		perfect=new Image(atlas.findRegion("perfect"));
		// Parked just off the right edge, 300 pixels below the top. showPerfect slides the banner
		// in from here and returns it here.
		perfect.setPosition(DConfig.SCREEN_WIDTH,DConfig.SCREEN_HEIGHT-300);
		addActor(perfect);
		
		left=new Image(atlas.findRegion("left"));
		addActor(left);
		left.setVisible(false);
		
		right=new Image(atlas.findRegion("right"));
		addActor(right);
		right.setVisible(false);
		
		// Frames lac 1 and 2 alternate every 0.15 seconds. The right-hand version below uses
		// frames 3 and 4.
		dtlactrai=new DActorAnimation(new DAnimation(0.15f, atlas.findRegion("lac", 1),atlas.findRegion("lac", 2)));
		addActor(dtlactrai);
		dtlactrai.setVisible(false);
		
		dtlacphai=new DActorAnimation(new DAnimation(0.15f, atlas.findRegion("lac", 3),atlas.findRegion("lac", 4)));

		addActor(dtlacphai);
		dtlacphai.setVisible(false);
		
		lacdt=new Image(atlas.findRegion("lacdt"));
		addActor(lacdt);
		lacdt.setVisible(false);
	}
	
	public void hide(){
		touch.setVisible(false);
		dtlactrai.setVisible(false);
		dtlacphai.setVisible(false);
		hand.setVisible(false);
		tap.setVisible(false);
		muiten.setVisible(false);
		swipeup.setVisible(false);
		swipedown.setVisible(false);
		tapcombo.setVisible(false);
		lacdt.setVisible(false);
		left.setVisible(false);
		right.setVisible(false);
		showPerfect();
	}
	
	/**
	 * Ids outside 1 to 6 change nothing. Each branch first clears the hand's actions, so a swipe
	 * loop started by id 2 or 4 stops.
	 */
	public void showHelp(int id){
		//jump
		if(id==1){
			hand.clearActions();
			touch.setPosition(300,350);
			hand.setPosition(350, 270);
			tap.setPosition(260,550);
			
			touch.setVisible(true);
			hand.setVisible(true);
			tap.setVisible(true);
		}
		else if(id==2){
			hand.clearActions();
			muiten.setPosition(300, 200);
			muiten.setRotation(0);
			hand.setPosition(350, muiten.getY());
			// The hand slides from the arrow's bottom to its top in one second, then the runnable
			// snaps it back, forever. The target x is read once here, so it stays 350.
			hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(hand.getX(), muiten.getTop(), 1),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							hand.setPosition(350, muiten.getY());
						}
					}))));
						
			swipeup.setPosition(50, muiten.getTop()+30);
			
			swipeup.setVisible(true);
			hand.setVisible(true);
			muiten.setVisible(true);
		}	
		//use skill
		else if(id==3){
			hand.clearActions();
			touch.setPosition(120,30);
			hand.setPosition(150, 10);
			tapcombo.setPosition(touch.getRight(), touch.getTop());
			
			touch.setVisible(true);
			hand.setVisible(true);
			tapcombo.setVisible(true);
		}else if(id==4){
			hand.clearActions();
			muiten.setPosition(300, 200);
			// After the turn, the arrow points down but keeps the same box, so getY and getTop
			// still give its bottom and top.
			muiten.setRotation(180);
			
			hand.setPosition(350, muiten.getTop()-20);
			hand.clearActions();
			// The reverse of the swipe-up loop: the hand moves from 20 pixels below the arrow's
			// top down to its bottom in one second, then jumps back.
			hand.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(hand.getX(), muiten.getY(), 1),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							hand.setPosition(350, muiten.getTop()-20);
						}
					}))));

			

			swipedown.setPosition(50, muiten.getTop()+30);
			
			swipedown.setVisible(true);
			hand.setVisible(true);
			muiten.setVisible(true);
		}else if(id==5){
			hand.clearActions();
			dtlactrai.setPosition(300, 250);
			dtlactrai.setVisible(true);
			
			// Each label overlaps the animation by 50 pixels. With x at 300, left ends at 350, and
			// right starts 50 short of the animation's right edge.
			left.setPosition(dtlactrai.getX()-left.getWidth()+50, dtlactrai.getY()+50);
			right.setPosition(dtlactrai.getRight()-50, dtlactrai.getY()+50);
			
			left.setVisible(true);
			right.setVisible(true);
			
			// The caption sits 30 pixels above the animation, at x 50.
			lacdt.setPosition(50, dtlactrai.getTop()+30);
			lacdt.setVisible(true);
		}else if(id==6){
			hand.clearActions();
			dtlacphai.setPosition(300, 250);
			dtlacphai.setVisible(true);
			
			left.setPosition(dtlacphai.getX()-left.getWidth()+50, dtlacphai.getY()+50);
			right.setPosition(dtlacphai.getRight()-50, dtlacphai.getY()+50);

			left.setVisible(true);
			right.setVisible(true);
			lacdt.setPosition(50, dtlacphai.getTop()+30);
			lacdt.setVisible(true);
		}
	}
	
	public void showPerfect(){
		// The banner slides to the centre in half a second, holds for half a second, then slides
		// fully off the left. It then jumps back to its start past the right edge so the next call
		// can replay it.
		perfect.addAction(Actions.sequence(
				Actions.moveTo(DConfig.SCREEN_WIDTH/2-perfect.getWidth()/2,perfect.getY(), 0.5f,Interpolation.exp10),
				Actions.delay(0.5f),
				Actions.moveTo(-perfect.getWidth(),perfect.getY(), 0.5f,Interpolation.exp10),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						perfect.setPosition(DConfig.SCREEN_WIDTH,DConfig.SCREEN_HEIGHT-300);
					}
				})));
		
	}
}
