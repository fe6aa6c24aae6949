/*
 * Static scene2d helpers. They slice a region into animation frames, build or restyle image and
 * text buttons from skins, regions or textures, reveal a label's text in part, and test whether an
 * actor has left the DConfig screen area.
 */
package com.rennerix.libgdx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class DUtils {

    /**
     * @param numFrameW so frame trong textureRegion
     * @param numFrameH so frame trong texture
     * @param frameWidth chieu rong mot frame
     * @param frameHeight chieu cao mot frame
     */
    public static TextureRegion[] getSplitRegion(TextureRegion region, int numFrameW, int numFrameH, int frameWidth, int frameHeight) {
        int id = 0;
        // split gives rows of frameWidth by frameHeight regions, and the loops copy them row by
        // row. With numFrameW=4 and numFrameH=2, entries 0 to 3 come from row 0 and entries 4 to 7
        // from row 1. Counts larger than the split grid throw an ArrayIndexOutOfBoundsException.
        TextureRegion[][] tmp = region.split(frameWidth, frameHeight);
        TextureRegion[] keyFrame = new TextureRegion[numFrameW * numFrameH];
        for (int i = 0; i < numFrameH; i++) {
            for (int j = 0; j < numFrameW; j++) {
                keyFrame[id] = tmp[i][j];
                id++;
            }
        }
        return keyFrame;
    }

    public static TextureRegionDrawable changRegionToDrawable(TextureRegion region) {
        return new TextureRegionDrawable(region);
    }

    /**
     * up is drawn at rest and down while pressed; both names must exist as drawables in the skin.
     */
    public static ImageButton createImageButton(Skin skin, String RegionImg1, String RegionImg2) {
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = skin.getDrawable(RegionImg1);
        buttonStyle.down = skin.getDrawable(RegionImg2);
        return new ImageButton(buttonStyle);
    }
   
    public static ImageButton createImageButton(TextureRegion up,TextureRegion down) {
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(up);
        buttonStyle.down = new TextureRegionDrawable(down);
        return new ImageButton(buttonStyle);
    }
    public static ImageButton createImageButton(Texture up,Texture down) {
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(new TextureRegion(up));
        buttonStyle.down = new TextureRegionDrawable(new TextureRegion(down));
        return new ImageButton(buttonStyle);
    }
    public static TextButton createTextButton(TextureRegion up, TextureRegion down, BitmapFont font, String text) {
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(up);
        buttonStyle.down = new TextureRegionDrawable(down);
        buttonStyle.font = font;
        return new TextButton(text, buttonStyle);
    }

    /**
     * The whole style is replaced, so any other style fields the button had are dropped.
     */
    public static void setStyleButton(Skin skin, ImageButton btn, String RegionImg1, String RegionImg2) {
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = skin.getDrawable(RegionImg1);
        buttonStyle.down = skin.getDrawable(RegionImg2);
        btn.setStyle(buttonStyle);
    }

    public static void setBackgroundButton(ImageButton button ,Skin skin, String region) {
        // Only up is set, so the button looks the same when pressed.
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = skin.getDrawable(region);
        button.setStyle(style);
    }

    public static void setBackgroundImage(Image img, Skin skin, String region) {
        img.setDrawable(skin, region);
    }

    public static void changeTextLabel(Label lb, String text, float percent) {
        try {
            // percent is the fraction of text to show. For "HELLO" at 0.5, 2.5 rounds to 3, giving
            // "HEL". A percent outside 0 to 1 makes subSequence throw, which is logged and leaves
            // the label unchanged.
            CharSequence visibleText = text.subSequence(0, Math.round(text.length() * percent));
            lb.setText(visibleText);
        } catch (Exception e) {
            Gdx.app.log("LOG", "SAI CHUOI");
        }
    }

    public static boolean isOutScreen(Actor ac) {
        // The edges differ. Left counts as out at x <= -10, right past SCREEN_WIDTH, and top past
        // SCREEN_HEIGHT. Bottom counts as out only once the whole actor is below 0: an actor 50
        // high is out at y=-51 but not at y=-49.
        if (ac.getX() > DConfig.SCREEN_WIDTH || ac.getX() <= -10 || ac.getY() > DConfig.SCREEN_HEIGHT 
                || ac.getY() < 0 - ac.getHeight()) {
            return true;
        } else {
            return false;
        }
    }
}
