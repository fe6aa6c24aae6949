/*
 * Chooses the background layers, ground texture and particle effect for the next play screen, then
 * loads them across frames while a menu background and "Loading..." are shown. The help flag is
 * checked first, then the bonus flag. Otherwise endless mode picks one of four sets at random, and
 * level mode picks a set by level band. Once the AssetManager reports everything loaded, update
 * stores the textures in static fields, disposes this screen, routes to help, bonus or game, and
 * clears the flag it used. disposeAsset later releases those statics using the paths chosen by the
 * most recent create.
 */
package com.dorvelix.ninkakashi.screen;

import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.rennerix.libgdx.BaseScreen;
import com.rennerix.libgdx.DGame;
import com.dorvelix.ninkakashi.MainGame;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.SPath;

public class LoadingGameScreen extends BaseScreen {

    /**
     * Both flags are set elsewhere before this screen is shown. If both are true, help wins, and
     * only the flag that was used gets cleared.
     */
    public static boolean isBonusScreen, isHelpScreen;

    /**
     * Static so the next screen can read them after this screen is disposed. update fills them
     * once loading completes.
     */
    public static Texture bg1, bg2, bg3, ground;
    /**
     * sbg3 holds an empty string when the set has no third layer. Every use of it is guarded by
     * trim().length() > 1.
     */
    public static String sbg1, sbg2, sbg3, sground;
    public static ParticleEffect effect;

    public LoadingGameScreen(DGame game) {
        super(game);
    }

    @Override
    protected void create() {

        MainGame.handle.showStartappBaner(true);
        if (isHelpScreen) {
            sbg1 = "bg/1/s1.jpg";
            sbg2 = "bg/1/s2.jpg";
            sbg3 = "";
            sground = SPath.IMG_GROUND_1;
            // The help and normal game paths use the "moinoi" region for Assets.node, while bonus
            // uses "node".
            Assets.node = Assets.atlas.findRegion("moinoi");
            effect = Assets.get(SPath.PAR_LEAF);
        } else if (isBonusScreen) {
            sbg1 = "bg/bonus/1.jpg";
            sbg2 = "bg/bonus/2.jpg";
            sbg3 = "";
            sground = "bg/bonus/cot.png";
            Assets.node = Assets.atlas.findRegion("node");
            effect = Assets.get(SPath.PAR_LEAF);
        } else {
            Assets.node = Assets.atlas.findRegion("moinoi");
            if (GameScreen.modeEndless) {
                // MathUtils.random(int, int) includes both ends, so the ids are 0 to 3 and id 3
                // falls through to the last else.
                int id = MathUtils.random(0, 3);
                if (id == 0) {
                    sbg1 = "bg/1/s1.jpg";
                    sbg2 = "bg/1/s2.jpg";
                    sbg3 = "";
                    sground = SPath.IMG_GROUND_1;
                    effect = Assets.get(SPath.PAR_RAIN);
                } else if (id == 1) {
                    sbg1 = "bg/1/c1.jpg";
                    sbg2 = "bg/1/c2.jpg";
                    sbg3 = "";
                    sground = SPath.IMG_GROUND_2;
                    effect = Assets.get(SPath.PAR_LEAF);
                } else if (id == 2) {
                    sbg1 = "bg/1/t1.jpg";
                    sbg2 = "bg/1/t2.jpg";
                    sbg3 = "";
                    sground = SPath.IMG_GROUND_3;
                    effect = Assets.get(SPath.PAR_STAR);
                } else {
                    sbg1 = "bg/2/0.jpg";
                    sbg2 = "bg/2/1.jpg";
                    sbg3 = "bg/2/1.jpg";
                    sground = SPath.IMG_GROUND_4;
                    effect = Assets.get(SPath.PAR_LEAF);
                }
            } else {
                // Bands are: level ≤ 15, 16–30, 31–45, and above 45. For example, level 30 gets
                // c1/c2 with IMG_GROUND_2, and level 46 gets the bg/2 set.
                if (GameScreen.level <= 15) {
                    sbg1 = "bg/1/s1.jpg";
                    sbg2 = "bg/1/s2.jpg";
                    sbg3 = "";
                    sground = SPath.IMG_GROUND_1;
                    effect = Assets.get(SPath.PAR_RAIN);
                } else if (GameScreen.level <= 30) {
                    sbg1 = "bg/1/c1.jpg";
                    sbg2 = "bg/1/c2.jpg";
                    sbg3 = "";
                    sground = SPath.IMG_GROUND_2;
                    effect = Assets.get(SPath.PAR_LEAF);
                } else if (GameScreen.level <= 45) {
                    sbg1 = "bg/1/t1.jpg";
                    sbg2 = "bg/1/t2.jpg";
                    sbg3 = "";
                    sground = SPath.IMG_GROUND_3;
                    effect = Assets.get(SPath.PAR_STAR);
                } else {
                    sbg1 = "bg/2/0.jpg";
                    sbg2 = "bg/2/1.jpg";
                    sbg3 = "bg/2/1.jpg";
                    sground = SPath.IMG_GROUND_4;
                    effect = Assets.get(SPath.PAR_LEAF);
                }
            }
        }

        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.minFilter = Texture.TextureFilter.Linear;
        param.magFilter = Texture.TextureFilter.Linear;

        // load only queues the textures. The actual loading advances one step per update call.
        Assets.manager.load(sbg1, Texture.class, param);
        Assets.manager.load(sbg2, Texture.class, param);
        if (sbg3.trim().length() > 1) {
            Assets.manager.load(sbg3, Texture.class, param);
        }
        Assets.manager.load(sground, Texture.class, param);

        Image bg = new Image(Assets.getTexture("menu/bg.jpg"));
        stage.addActor(bg);

        // Assigned here because draw uses it on every frame and create runs before the first draw.
        bitmapFont = Assets.get(SPath.FONT_MISSION);
    }

    BitmapFont bitmapFont;

    @Override
    protected void update(float delta) {
        // update() returns true only when the manager's whole queue is done, including anything
        // queued by other code.
        if (Assets.manager.update()) {

            bg1 = Assets.manager.get(sbg1, Texture.class);
            bg2 = Assets.manager.get(sbg2, Texture.class);
            if (sbg3.trim().length() > 1) {
                bg3 = Assets.manager.get(sbg3, Texture.class);
            }
            ground = Assets.manager.get(sground, Texture.class);
            dispose();
            if (isHelpScreen) {
                ((MainGame) game).showHelp();
                // Clearing the flag after routing means the next load falls back to mode and level
                // selection.
                isHelpScreen = false;
            } else if (isBonusScreen) {
                ((MainGame) game).showBonus();
                isBonusScreen = false;
            } else {
                ((MainGame) game).showGame();
            }
        }
    }

    @Override
    protected void draw(float delta) {
        stage.act();
        stage.draw();

        batch.begin();
        bitmapFont.draw(batch, "Loading... ", 200, 600);
        batch.end();
    }

    /**
     * Disposes the stored textures and nulls them, so a second call skips the dispose step. It
     * then unloads by the stored paths. It needs create to have run at least once, because
     * sbg3.trim() is called on the static path.
     */
    public static void disposeAsset() {
        if (bg1 != null) {
            bg1.dispose();
            bg1 = null;
        }
        if (bg2 != null) {
            bg2.dispose();
            bg2 = null;
        }
        if (bg3 != null) {
            bg3.dispose();
            bg3 = null;
        }
        if (ground != null) {
            ground.dispose();
            ground = null;
        }

        Assets.manager.unload(sbg1);
        Assets.manager.unload(sbg2);
        if (sbg3.trim().length() > 1) {
            Assets.manager.unload(sbg3);
        }
        Assets.manager.unload(sground);
    }
}
