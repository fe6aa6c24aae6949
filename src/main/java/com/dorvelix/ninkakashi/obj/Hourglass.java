/*
 * Builds an hourglass pickup from atlas region "hour1" for type 0, or "hour2" for any other type.
 * It is placed on a random side and a random ground row, then scrolls down by GameScreen.speed.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.rennerix.libgdx.DObject;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Hourglass extends DObject {

    @Override
    protected void init() {
    }

    public Hourglass(Ground ground, int type) {
        this.type = type; // Loai hourglass
        if (type == 0)
            region = Assets.atlas.findRegion("hour1");
        else
            region = Assets.atlas.findRegion("hour2");
        bound = new Rectangle();
        if (region != null)
            bound.setSize(region.getRegionWidth(), region.getRegionHeight());
        // The random flip also picks the side: true goes left at Ninja.POS_LEFT, and false puts
        // the right edge at Ninja.POS_RIGHT.
        setFlip(MathUtils.randomBoolean());
        if (isFlip()) setX(Ninja.POS_LEFT);
        else setX(Ninja.POS_RIGHT - getWidth());
        // The inclusive range 0 to length - 1 covers all five rows.
        setY(ground.getY() + ground.posY[MathUtils.random(0, ground.posY.length - 1)]);
    }

    @Override
    public void update(float delta) {
        setY(getY() - GameScreen.speed);
    }

    @Override
    public void draw(SpriteBatch batch, float delta) {
        stateTime += delta;
        totalTime += delta;
        if (region != null && visible) {
            float w = region.getRegionWidth();
            float h = region.getRegionHeight();
            // A flipped region is drawn from its right edge with negative width.
            if (flip) batch.draw(region, bound.x + w, bound.y, -w, h);
            else batch.draw(region, bound.x, bound.y, w, h);
        }
    }
}
