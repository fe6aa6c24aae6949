/*
 * Places decorative scenery at the left or right edge on a ground row and scrolls it down by
 * GameScreen.speed each update. Flag types carry an animation that draw advances, and the other
 * types draw one fixed region. Type 5 is resolved to a random flag: 3 or 4 on the left, 1 or 2 on
 * the right.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Garnish extends DObject {
    DAnimation animation;

    @Override
    protected void init() {
        region = Assets.flag1.getKeyFrame(0);
    }

    public Garnish(Ground ground, int m_type, int posY, int pos) {
        boolean left = pos == 0;
        if (m_type == 5) {
            // MathUtils.random(int, int) includes both ends, so each of the two flags can appear.
            if (left) type = MathUtils.random(3, 4);
            else type = MathUtils.random(1, 2);
        } else type = m_type;

        // A type not listed leaves region as set by init, which the base constructor calls, and
        // animation null, so it draws still.

        switch (type) {
            case 1:
                region = Assets.flag1.getKeyFrame(0);
                animation = Assets.flag1;
                break;
            case 2:
                animation = Assets.flag2;
                region = Assets.flag2.getKeyFrame(0);
                break;
            case 3:
                animation = Assets.flag3;
                region = Assets.flag3.getKeyFrame(0);
                break;
            case 4:
                animation = Assets.flag4;
                region = Assets.flag4.getKeyFrame(0);
                break;
            case 18:
                region = Assets.brigde1;
                break;
            case 19:
                region = Assets.flag5.getKeyFrame(0);
                animation = Assets.flag5;
                break;
            case 20:
                region = Assets.den1;
                break;
            case 21:
                region = Assets.den2;
                break;
            case 22:
                region = Assets.bego;
                break;
            case 30:
                region = Assets.cautre;
                break;

            default:
                break;
        }
        // The bound takes the region's full size, and that size drives the right-edge placement
        // below.
        bound.setSize(region.getRegionWidth(), region.getRegionHeight());
        if (left) setX(0);
        else setX(DConfig.SCREEN_WIDTH - getWidth());

        setY(ground.getY() + ground.posY[posY]);
        // Types above 4 are mirrored on the right side; flags 1 to 4 never flip and are chosen per
        // side instead.
        if (type > 4) setFlip(left ? false : true);
    }


    @Override
    public void update(float delta) {
        setY(getY() - GameScreen.speed);
    }


    @Override
    public void draw(SpriteBatch batch, float delta) {
        stateTime += delta;
        totalTime += delta;
        // The animation advances in draw rather than update, by the time it has been drawn.
        if (animation != null) region = animation.getKeyFrame(stateTime, true);
        if (region != null && visible) {
            float w = region.getRegionWidth();
            float h = region.getRegionHeight();
            // A flipped region is drawn from its right edge with negative width, so it mirrors in
            // place.
            if (flip) batch.draw(region, bound.x + w, bound.y, -w, h);
            else batch.draw(region, bound.x, bound.y, w, h);
        }
    }
}
