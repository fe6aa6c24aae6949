/*
 * A rock obstacle that spawns at the top edge in one of three lanes, waits two seconds, then
 * falls. It is drawn mirrored at random.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Stone extends DObject{
	public boolean hit;
	float time;
	float speed=450;
	public Stone(int posX) {
		super();
		setY(DConfig.SCREEN_HEIGHT);
		// Lane 0 sits 112 pixels from the left edge, lane 1 is centred, and lane 2 sits 112 pixels
		// from the right edge. Any other value leaves x unchanged.
		if(posX==0){
			setX(112);
		}else if(posX==1){
			setX(DConfig.SCREEN_WIDTH/2-getWidth()/2);
		}else if(posX==2){
			setX(DConfig.SCREEN_WIDTH-112-getWidth());
		}
		setFlip(MathUtils.randomBoolean());
	}

	
	
	@Override
	protected void init() {
		region=Assets.rock;
		time=0;
	}

	
	
	@Override
	public void update(float delta) {
		// Nothing moves until time passes 2 seconds. After that, each call drops the rock 450 per
		// second scaled by delta, plus GameScreen.speed, which is applied per call rather than per
		// second.
		time+=delta;
		if(time>2)
			setY(getY()-speed*delta-GameScreen.speed);
	}



	@Override
	public void draw(SpriteBatch batch,float delta) {
		stateTime+=delta;
		totalTime+=delta;
		if(region!=null&&visible){
			float w=region.getRegionWidth();
			float h=region.getRegionHeight();
			// When flipped, it draws with a negative width from the right end, so the mirrored
			// image fills the same box.
			if(flip)
				batch.draw(region, bound.x+w, bound.y, -w, h);
			else
				batch.draw(region, bound.x, bound.y, w, h);
		}
	}
	
	
}
