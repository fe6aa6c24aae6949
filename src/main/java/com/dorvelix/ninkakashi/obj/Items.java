/*
 * Builds a 50x50 item pickup at one of the ninja's lanes on a chosen ground row with a random type
 * from 0 to 2. It scrolls down by GameScreen.speed and draws Assets.item, mirrored when on the
 * right.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.rennerix.libgdx.DObject;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Items extends DObject {

    @Override
    protected void init() {
        region = Assets.item;
    }

    public Items(Ground ground, int posY, boolean left) {
        // The size is fixed, so draw scales Assets.item to 50x50 whatever the region's own size.
        setSize(50, 50);
        region = Assets.item;
        if (left) setX(Ninja.POS_LEFT);
        else setX(Ninja.POS_RIGHT - getWidth());
        setY(ground.getY() + ground.posY[posY]);
        setFlip(left ? false : true);
        // An inclusive random range gives three equally likely types; drawing does not depend on
        // it.
        type = MathUtils.random(0, 2);
    }

    @Override
    public void update(float delta) {
        setY(getY() - GameScreen.speed);
    }

    @Override
    public void draw(SpriteBatch batch, float delta) {
        stateTime += delta;
        totalTime += delta;
        if (visible) {
            float w = getWidth();
            float h = getHeight();
            if (flip) batch.draw(region, bound.x + w, bound.y, -w, h);
            else batch.draw(region, bound.x, bound.y, w, h);
        }
    }
}
