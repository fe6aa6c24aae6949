/*
 * Full-screen settings overlay with a centred box holding a sound slider, a music slider and a
 * vibration checkbox, each wired to Settings. Each control is seeded from Settings before its
 * listener is attached, so building the dialog fires no change events; after that, every change is
 * written straight back. The group starts hidden, and show and hide only toggle its visibility,
 * with no animation.
 */
package com.dorvelix.ninkakashi.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennerix.libgdx.utils.ControlMusic;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;
import com.dorvelix.ninkakashi.config.Settings;

public class OptionDialog extends Group {
	Slider sound;
	Slider music;
	CheckBox vi;
	public OptionDialog(){
		
		Image bg = new Image( (Texture)Assets.get("shop/bgblack.png") );
		addActor( bg );
		// The bounds follow the dark backdrop texture, and the option box below is centred using
		// that size.
		setBounds( 0, 0, bg.getWidth(), bg.getHeight() );
		
		TextureAtlas atlas = Assets.get( SPath.ATLAS_OPTION );
		Image bg1 = new Image( atlas.findRegion("option-box") );
		bg1.setPosition( getWidth() / 2 - bg1.getWidth() / 2, getHeight() / 2 - bg1.getHeight() / 2 );
		addActor( bg1 );
		
		// One style is shared by both sliders: a knob region over a plain "white" track.
		Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
		sliderStyle.knob = new TextureRegionDrawable(atlas.findRegion("nut-tang-giam"));
		sliderStyle.background = new TextureRegionDrawable(atlas.findRegion("white"));
		// Horizontal, with a range of 0 to 1 in steps of 0.01.
		sound = new Slider( 0, 1, 0.01f, false, sliderStyle );
		sound.setBounds( 180, 720, 350, 50 );
		sound.setValue(Settings.getVSound());
		addActor(sound);
		
		music = new Slider( 0, 1, 0.01f, false, sliderStyle );
		music.setBounds( 180, 550, 350, 50 );
		music.setValue(Settings.getVMusic());
		addActor(music);
		music.addListener( new ChangeListener() {
			
			@Override
			public void changed( ChangeEvent event, Actor actor ) {
				// Stores the new value, then sets the menu track's volume from
				// ControlMusic.volume_music and plays it looping.
				Settings.setMusic( music.getValue() );
				Assets.arrMusic.get("sfx/music/nhacmenu.ogg").setVolume( ControlMusic.volume_music );
				ControlMusic.playMusic(Assets.arrMusic.get("sfx/music/nhacmenu.ogg"), true);
			}
			
		} );
		sound.addListener( new ChangeListener() {
			
			@Override
			public void changed( ChangeEvent event, Actor actor ) {
				Settings.setSound( sound.getValue() );
			}
			
		});
		
		CheckBox.CheckBoxStyle cbst = new CheckBox.CheckBoxStyle();
		// The label is empty, but CheckBoxStyle still needs a font, so the default BitmapFont is
		// used.
		cbst.font = new BitmapFont();
		cbst.checkboxOn = new TextureRegionDrawable(atlas.findRegion("check"));
		// The off state shows the plain white region and the on state shows the check mark.
		cbst.checkboxOff = new TextureRegionDrawable(atlas.findRegion("white"));
		
		vi = new CheckBox( "", cbst );
		vi.setPosition( 400, 380 );
		vi.setSize( 130, 130 );
		vi.setChecked( Settings.getVibrate() );
		addActor( vi );
		
		vi.addListener( new ChangeListener() {
			
			@Override
			public void changed( ChangeEvent event, Actor actor ) {
				
				Settings.setVibrate( vi.isChecked() );
			}
			
		} );
		setVisible( false );
	}
	
	public void show(){
		setVisible( true );
	}
	
	public void hide(){
		setVisible( false );
	}
}
