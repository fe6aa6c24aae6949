/*
 * Holds the ground strip sprite and two node sprites at its top-left and top-right corners.
 * setData places all three, update scrolls them down by GameScreen.speed, and draw and drawNode
 * render them. Other objects add posY offsets to getY to pick one of five rows on this ground.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.screen.GameScreen;
import com.dorvelix.ninkakashi.screen.LoadingGameScreen;

public class Ground {
    /**
     * Row offsets above the ground's bottom, from index 0 at 1024 down to index 4 at 0.
     */
    public final float[] posY = new float[]{1024, 768, 512, 256, 0};
    Sprite sprite = new Sprite(LoadingGameScreen.ground);
    Sprite spriteNode1 = new Sprite(Assets.node);
    Sprite spriteNode2 = new Sprite(Assets.node);

    public void setData(float posY) {
        sprite.setPosition(0, posY);
        // Each node is lowered by half its width from the ground's top so that it straddles the
        // edge.
        spriteNode1.setPosition(0, sprite.getY() + sprite.getHeight() - spriteNode1.getWidth() / 2);
        // The right node's X uses spriteNode1's width, so it sits flush with the right edge only
        // because both nodes share Assets.node.
        spriteNode2.setPosition(DConfig.SCREEN_WIDTH - spriteNode1.getWidth(), sprite.getY() + sprite.getHeight() - spriteNode2.getWidth() / 2);
    }

    public void update(float delta) {
        sprite.setY(sprite.getY() - GameScreen.speed);
        spriteNode1.setY(spriteNode1.getY() - GameScreen.speed);
        spriteNode2.setY(spriteNode2.getY() - GameScreen.speed);
    }

    public void draw(SpriteBatch batch) {
        if (sprite.getX() > DConfig.SCREEN_HEIGHT || sprite.getX() + sprite.getHeight() < 0) return;
        sprite.draw(batch);
    }

    public void drawNode(SpriteBatch batch) {
        if (spriteNode1.getX() > DConfig.SCREEN_HEIGHT || spriteNode1.getX() + spriteNode1.getHeight() < 0) return;
        spriteNode1.draw(batch);
        spriteNode2.draw(batch);
    }

    public float getX() {
        return sprite.getX();
    }

    public float getY() {
        return sprite.getY();
    }

    public float getHeight() {
        return sprite.getHeight();
    }
}
