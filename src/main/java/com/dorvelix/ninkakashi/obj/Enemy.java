/*
 * Builds an enemy from an integer type code by mapping the code to an EnemyType variant with its
 * animation, optional bar sprite and speed multiplier. It then places the enemy at the left or
 * right edge on one of the ground's row offsets. Each update scrolls the enemy and its bar down by
 * GameScreen.speed and applies the variant's own movement. While the enemy is in STAND, update
 * checks a per-variant trigger that calls setHit; in HIT, it watches animation frames to set
 * hitting and swap the animation back. setStand, setDie and setTelepot move the enemy between
 * these states from outside the frame loop, and stateTime, hitting and animation are the state all
 * of them share.
 */
package com.dorvelix.ninkakashi.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.rennerix.libgdx.DObject;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.ControlMusic;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.config.Pref;
import com.dorvelix.ninkakashi.screen.GameScreen;

public class Enemy extends DObject {
    EnemyState state;
    public boolean hitting;
    /**
     * Static and not final, so it is shared by every enemy; update multiplies it by speed_rate,
     * e.g. 200 * 1.5 = 300 units per second for type 10.
     */
    static float SPEED = 200;
    /**
     * NEMTHUNG triggers its throw once its Y drops below this threshold, which is screen height
     * less 500.
     */
    public static final float DISTANCE_ENEMY_FIRE = DConfig.SCREEN_HEIGHT - 500;
    public static final float DISTANCE_ENEMY_HIT = DConfig.SCREEN_HEIGHT - 500;
    /**
     * Stays at 1 unless the constructor raises it: types 10 and 11 get 1.5, and types 12 and 13
     * get 2.
     */
    float speed_rate = 1;
    /**
     * Inset from the left edge for the variant; the constructor mirrors it into POS_RIGHT so that
     * right-side enemies keep the same inset.
     */
    float POS_LEFT = 0;
    float POS_CENT = DConfig.SCREEN_WIDTH / 2;
    Ninja ninja;
    public boolean left;
    /**
     * Seconds a hidden BIENHINH has waited in STAND; once it passes 0.5, setTelepot runs and the
     * counter goes back to 0.
     */
    float time_delay_telepot;
    float POS_RIGHT;
    /**
     * Y of the bar sprite; it scrolls with the world but not with the enemy's own running, so it
     * stays on the starting row.
     */
    float posYBar;
    boolean appear; // De xac dinh xem no xuat hien trong man hinh chua
    public enum EnemyState {STAND, HIT, DIE}

    DAnimation animation;
    TextureRegion bar;
    /**
     * Counts setStand calls for NEMTHUNG; the throw sound plays only while it is 0, and type 9
     * uses it to re-arm once.
     */
    int countBox;
    EnemyType etype;

    public enum EnemyType {ENEMY_NEMTHUNG, ENEMY_CHAYDOC, ENEMY_CHAYNGANG, ENEMY_GIAOSY,
        ENEMY_QUATBAY, ENEMY_BIENHINH}

    /**
     * Codes 0/9, 1/10/12, 2/11/13, 14, 15 and 16 select the six variants; pos 0 places the enemy
     * on the left, and posY indexes ground.posY (0 to 4).
     */
    public Enemy(int type, Ground ground, int posY, int pos, Ninja ninja) {
        this.type = type; // Loai enemy
        this.ninja = ninja;
        left = pos == 0; // Ở phía bên trái
        time_delay_telepot = 0;
        switch (type) {
            case 0:
            case 9: // Nem thung
                etype = EnemyType.ENEMY_NEMTHUNG;
                bar = Assets.house2;
                POS_LEFT = 0;
                animation = Assets.e2_stand;
                break;

            case 1:
            case 10:
            case 12: // Chay doc
                etype = EnemyType.ENEMY_CHAYDOC;
                if (type == 10) speed_rate = 1.5f;
                else if (type == 12) speed_rate = 2f;
                animation = Assets.e1_go;
                POS_LEFT = 41;
                break;

            case 2:
            case 11:
            case 13: // Chay ngang
                etype = EnemyType.ENEMY_CHAYNGANG;
                bar = Assets.brigde;
                if (type == 11) speed_rate = 1.5f;
                else if (type == 13) speed_rate = 2f;
                POS_LEFT = 0;
                animation = Assets.e1_go1;
                break;

            case 14:
                etype = EnemyType.ENEMY_GIAOSY; // Giao si
                ControlMusic.playSound(Assets.arrSound.get("sfx/sound/vosicamgiao.ogg"), false);
                animation = Assets.e3;
                POS_LEFT = 56;
                break;

            case 15:
                etype = EnemyType.ENEMY_QUATBAY; // Quat bay
                POS_LEFT = 0;
                animation = Assets.e4_stand;
                break;

            case 16:
                etype = EnemyType.ENEMY_BIENHINH; // Bien hinh
                bar = Assets.flag3.getKeyFrame(0);
                POS_LEFT = 0;
                animation = Assets.e5_stand;
                break;
            default:
                break;
        }
        region = animation.getKeyFrame(0);
        init();
        visible = true;
        bound = new Rectangle();
        // The bound is two thirds of the frame size, e.g. a 150x90 frame gives 100x60.
        if (region != null)
            bound.setSize(region.getRegionWidth() / 1.5f, region.getRegionHeight() / 1.5f);
        flip = left;
        // A right-side enemy's right edge sits at POS_RIGHT, so it keeps the same inset as a
        // left-side enemy, e.g. POS_LEFT 41 leaves 41 units at either edge.
        POS_RIGHT = DConfig.SCREEN_WIDTH - POS_LEFT;
        if (left) setX(POS_LEFT);
        else setX(POS_RIGHT - getWidth());

        // Ground bottom plus the row offset, e.g. row 2 puts the enemy at ground Y + 512.
        setY(ground.getY() + ground.posY[posY]);
        posYBar = getY();
        // The bar's top meets the bottom of the bound; for NEMTHUNG it is raised 50 so that it
        // overlaps.
        if (bar != null) {
            float h = bar.getRegionHeight();
            posYBar = bound.y - h;
            if (etype == EnemyType.ENEMY_NEMTHUNG) posYBar = bound.y - h + 50;
        }
        appear = false;
    }

    @Override
    protected void init() {
        state = EnemyState.STAND;
    }

    public EnemyState getState() {
        return state;
    }

    public void setState(EnemyState state) {
        this.state = state;
    }

    public EnemyType getEnemyType() {
        return etype;
    }

    @Override
    public void update(float delta) {
        float speed = SPEED * speed_rate;
        // Enemies spawn above the screen; the first frame at or below SCREEN_HEIGHT plays an
        // entrance sound once, and types 0, 9, 15 and 16 have none.
        if (getY() <= DConfig.SCREEN_HEIGHT && !appear) { // Kiem tra xem enemy đã xuất hien trong màn hinh chua
            appear = true;
            if (type == 1 || type == 2) // Enemy chay doc, ngang
                ControlMusic.playSound(Assets.arrSound.get("sfx/sound/xuathien1.ogg"), false);
            else if (type == 10 || type == 12 || type == 11 || type == 13)
                ControlMusic.playSound(Assets.arrSound.get("sfx/sound/xuathien2.ogg"), false);
            else if (type == 14) // Gia Si
                ControlMusic.playSound(Assets.arrSound.get("sfx/sound/xuathien3.ogg"), false);
        }

        setY(getY() - GameScreen.speed);
        posYBar = posYBar - GameScreen.speed;
        switch (etype) {
            case ENEMY_NEMTHUNG:
                break;

            // Runs down faster than the world scrolls, e.g. type 12 at 60 fps moves 400 / 60 ≈ 6.7
            // extra units per frame.
            case ENEMY_CHAYDOC:
                setY(getY() - speed * delta);
                break;

            // Patrols between Ninja.POS_LEFT and Ninja.POS_RIGHT; flip true means moving right,
            // and reaching either edge reverses the direction.
            case ENEMY_CHAYNGANG:
                if (isFlip()) {
                    if (getX() + getWidth() < Ninja.POS_RIGHT) {
                        setX(getX() + speed * delta);
                    } else setFlip(false);
                } else {
                    if (getX() > Ninja.POS_LEFT) {
                        setX(getX() - speed * delta);
                    } else setFlip(true);
                }
                break;

            case ENEMY_QUATBAY:
                break;

            case ENEMY_GIAOSY:
                setY(getY() - speed * delta);
                break;
            default:
                break;
        }
        // setHit, setStand and setDie reset stateTime, so each animation starts from its first
        // frame.
        stateTime += delta;
        totalTime += delta;
        region = animation.getKeyFrame(stateTime, true);

        switch (state) {
            case DIE:
                setVisible(false);
                break;

            case STAND:
                // Triggers fire at these points: NEMTHUNG below DISTANCE_ENEMY_FIRE, QUATBAY below
                // 1000, CHAYDOC within 200 above the ninja's top while ninja.left equals flip, and
                // BIENHINH below 1150.
                if (!hitting) {
                    if (etype == EnemyType.ENEMY_NEMTHUNG && getY() < DISTANCE_ENEMY_FIRE) { // Nem thung dua vao khoang cach
                        if (countBox < 1) // mot thung chi dua mot lan
                            ControlMusic.playSound(Assets.arrSound.get("sfx/sound/sumnemthung.ogg"), false);
                        setHit();
                    } else if (etype == EnemyType.ENEMY_QUATBAY && getY() < 1000) { // Quat Bay
                        setHit();
                    } else if (etype == EnemyType.ENEMY_CHAYDOC && getY() < ninja.getY()
                            + ninja.getHeight() + 200 && ninja.left == flip) {
                        setHit();
                        // CHAYDOC blocks re-triggering right away; the other variants set hitting
                        // during HIT instead.
                        hitting = true;
                    } else if (etype == EnemyType.ENEMY_BIENHINH && getY() < 1150) { // Bien hinh
                        setHit();
                    }
                }
                // This check runs only in STAND, so a BIENHINH hidden during HIT waits for
                // setStand before its teleport countdown starts.
                if (!isVisible() && etype == EnemyType.ENEMY_BIENHINH) { // Neu bien hinh vao trang thai bien hinh
                    time_delay_telepot += delta;
                    if (time_delay_telepot > 0.5f) {
                        setTelepot();
                        time_delay_telepot = 0;
                    }
                }
                break;

            case HIT:
                // Each variant marks its hit at a different point: NEMTHUNG at frame 4, QUATBAY at
                // once, CHAYDOC when the animation ends, and BIENHINH at frame 2, where it also
                // hides. In every case the state stays HIT.
                if (animation.getKeyFrameIndex(stateTime) == 4 && etype == EnemyType.ENEMY_NEMTHUNG) { // Nem thung hit frame 4
                    hitting = true;
                    animation = Assets.e2_stand;
                } else if (etype == EnemyType.ENEMY_QUATBAY) {
                    hitting = true;
                } else if (animation.isAnimationFinished(stateTime) && etype == EnemyType.ENEMY_CHAYDOC) {
                    hitting = true;
                    animation = Assets.e1_go;
                } else if (animation.getKeyFrameIndex(stateTime) == 2 && etype == EnemyType.ENEMY_BIENHINH) {
                    hitting = true;
                    animation = Assets.e5_stand; // Bien hinh
                    setVisible(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * left never changes, so every teleport puts the enemy on the side opposite its spawn side,
     * 200 units lower and with flip toggled.
     */
    public void setTelepot() {
        setVisible(true);
        if (left) setX(POS_RIGHT - getWidth());
        else setX(POS_LEFT);
        setY(getY() - 200);
        setFlip(isFlip() ? false : true);
    }

    /**
     * countEnemy0 counts every kill, countEnemy1 counts only while mission 0's Pref value is not
     * 1, and countEnemy2 counts only while mission 1's value is not 1.
     */
    private void checkQuest123() {
        ListMission.countEnemy0++;
        if (Pref.getMisSuccess(0) != 1)
            ListMission.countEnemy1++;
        if (Pref.getMisSuccess(1) != 1)
            ListMission.countEnemy2++;
    }

    /**
     * Hides the enemy, plays a death sound chosen by variant, and feeds the mission counters only
     * when GameScreen.level is above 0.
     */
    public void setDie() {
        stateTime = 0;
        state = EnemyState.DIE;
        setVisible(false);
        if (etype == EnemyType.ENEMY_QUATBAY)
            ControlMusic.playSound(Assets.arrSound.get("sfx/sound/geisha1.ogg"), false);
        else if (etype == EnemyType.ENEMY_BIENHINH)
            ControlMusic.playSound(Assets.arrSound.get("sfx/sound/geisha2.ogg"), false);
        else if (etype == EnemyType.ENEMY_NEMTHUNG)
            ControlMusic.playSound(Assets.arrSound.get("sfx/sound/sumochet.ogg"), false);
        else ControlMusic.playSound(Assets.arrSound.get("sfx/sound/kiemgo.ogg"), false);
        if (GameScreen.level > 0)
            checkQuest123();
    }

    /**
     * CHAYNGANG and GIAOSY have no case here, so they keep their current animation while in HIT.
     */
    public void setHit() {
        state = EnemyState.HIT;
        stateTime = 0;
        switch (etype) {
            case ENEMY_NEMTHUNG:
                animation = Assets.e2_hit;
                break;

            case ENEMY_CHAYDOC:
                animation = Assets.e1_hit;
                break;

            case ENEMY_QUATBAY:
                animation = Assets.e4_hit;
                break;

            case ENEMY_BIENHINH:
                animation = Assets.e5_hit;
                break;

            default:
                break;
        }
    }

    public void setStand() {
        stateTime = 0;
        state = EnemyState.STAND;
        switch (etype) {
            case ENEMY_NEMTHUNG:
                countBox++;
                // Type 9 is re-armed only on its first return to STAND (countBox 1), so it throws
                // twice, while type 0 throws once.
                if (type == 9 && countBox < 2) hitting = false;
                animation = Assets.e2_stand;
                break;

            case ENEMY_CHAYDOC:
                animation = Assets.e1_go;
                break;

            case ENEMY_QUATBAY:
                animation = Assets.e4_stand;
                break;

            case ENEMY_BIENHINH:
                animation = Assets.e5_end;
                break;

            default:
                break;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float delta) {
        // Once a NEMTHUNG is hidden it drops its bar for good; the other variants keep drawing
        // their bar.
        if (isVisible()) {
            animation.draw(batch, stateTime, true, flip, getCx(), getY());
        } else if (etype == EnemyType.ENEMY_NEMTHUNG) bar = null; // Xoa cai xo
        if (bar != null) {
            float w = bar.getRegionWidth();
            float h = bar.getRegionHeight();
            // A right-side bar is drawn from the screen's right edge with negative width, which
            // mirrors it horizontally.
            if (!left)
                batch.draw(bar, DConfig.SCREEN_WIDTH, posYBar, -w, h);
            else
                batch.draw(bar, 0, posYBar, w, h);
        }
    }
}
