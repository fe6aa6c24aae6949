/*
 * Central table of asset paths, used as keys for Assets.get and Assets.arrSound lookups. Entries
 * are grouped by kind: menu and bonus textures, ground pillars, texture atlases, particle effects,
 * bitmap fonts, sound effects, music, stage backgrounds, and atlas-plus-JSON sets for the shop,
 * missions and gifts. Some groups are final constants and others are plain static fields, so those
 * may be reassigned at runtime and readers should go through the field instead of a copied
 * literal.
 */
package com.dorvelix.ninkakashi.config;

public class SPath {
    public static final String BG_CLOUD = "menu/cloud.png", 
                IMG_GROUND_BONUS="bg/bonus/cot.png", 
            BONUS_1="bg/bonus/1.jpg", BONUS_2="bg/bonus/2.jpg", 
            BG_MENU = "menu/bg.jpg", 
            BG_INFO = "menu/info.jpg";
    /**
     * Ground textures from bg/1 and bg/2; these are left non-final, unlike IMG_GROUND_BONUS.
     */
    public static String IMG_GROUND_1 = "bg/1/cot1.png", 
            IMG_GROUND_2 = "bg/1/cot2.png", 
            IMG_GROUND_3 = "bg/1/cot3.png", 
            IMG_GROUND_4="bg/2/cot.png";
    public static final String BG_BLACK = "shop/bgblack.png";
    /**
     * Bonus music track, declared apart from the main music group below.
     */
    public static final String M_BONUS="sfx/music/nhacbonus.ogg";
    /**
     * Packed texture atlases (.pack) grouped by folder: menu, img, enemy, option, shop and help.
     * All of them are reassignable.
     */
    public static String ATLAS_MENU = "menu/menu.pack", 
            ATLAS_MENUBT = "menu/btmenu.pack", 
            ATLAS_CHAR = "img/ninja.pack",
             ATLAS = "img/images.pack", ATLAS_NPC1 = "enemy/npc1.pack", 
             ATLAS_NPC2 = "enemy/npc2.pack", ATLAS_GIAOSY = "enemy/giaosy1.pack", 
             ATLAS_GEISHA1 = "enemy/geisha1.pack", 
             ATLAS_GEISHA2 = "enemy/geisha2.pack",
             ATLAS_CBGUI = "img/imgG.pack", ATLAS_FLAG = "img/flag.pack", 
             ATLAS_OPTION = "option/option.pack", 
             ATLAS_INAPP = "shop/inapp.pack", 
             ATLAS_HELP = "help/help.pack";
   
    /**
     * Only these two particle paths are final; the larger group below is reassignable.
     */
    public static final String PAR_CLOUD = "particle/suongmu.p",
                    PAR_HIGHTSCORE = "particle/phaohoa.p";

    /**
     * Particle effect files (.p). PAR_FORCE and PAR_RAIN name the same file, so editing that
     * effect changes both.
     */
    public static String PAR_DARTS = "particle/phitieu.p", PAR_BOX = "particle/thung.p", 
                    PAR_NINJA_RUN = "particle/skillmuiten2.p", 
                    PAR_DESTROY = "particle/daptuong.p", PAR_FORCE = "particle/mua2.p", 
                    PAR_ARROW = "particle/muiten.p",
                    PAR_ARROW_DESTROY = "particle/maybanten.p", PAR_HOUSE = "particle/nha.p", 
                    PAR_REFUGEES = "particle/nandan.p", PAR_NPC = "particle/npc2.p", 
                    PAR_NPC_NEMTHUNG = "particle/no.p", 
                    PAR_COMBOBAR = "particle/chay2.p", PAR_STAR = "particle/sao.p", 
                    PAR_RAIN = "particle/mua2.p", PAR_LEAF = "particle/lavangroi2.p", 
                    PAR_SKILL_COMBO = "particle/combo7.p", 
                    PAR_COMBOX="particle/tungtoe.p";

    /**
     * Bitmap font descriptors (.fnt) under font/.
     */
    public static String FONT_1 = "font/font.fnt", 
                    FONT_LANDMARK = "font/high-score.fnt", 
                    FONT_SAVEME = "font/fontSaveme.fnt", 
                    FONT_COIN = "font/so-phi-tieu.fnt", 
                    FONT_DARTS = "font/so-tien.fnt", 
                    FONT_MISSION="font/fontmission.fnt";

    /**
     * Sound effect paths, used as keys into Assets.arrSound, as Tutoral does with S_CLICK. All are
     * .ogg except S_NHANVATDIE, which is .mp3. S_READY0 maps to ready.ogg while S_READY maps to
     * ready0.ogg.
     */
    public static final String S_HITHOUSE = "sfx/sound/hithouse.ogg", 
                    S_HITRIGHT = "sfx/sound/hitright.ogg", 
                    S_HITMISS = "sfx/sound/hitmiss.ogg", 
                    S_JUMP = "sfx/sound/jump.ogg", S_NAMDAN = "sfx/sound/nandan.ogg", 
                    S_XUATHIEN1 = "sfx/sound/xuathien1.ogg", 
                    S_XUATHIEN2 = "sfx/sound/xuathien2.ogg", 
                    S_XUATHIEN3 = "sfx/sound/xuathien3.ogg", 
                    S_RUN = "sfx/sound/run.ogg", S_DART = "sfx/sound/dart.ogg", 
                    S_CANHBAO = "sfx/sound/canhbao.ogg", 
                    S_KIEMGOCHET = "sfx/sound/kiemgo.ogg", 
                    S_SUMOCHET = "sfx/sound/sumochet.ogg", 
                    S_TIENXU = "sfx/sound/tienxu.ogg", 
                    S_READY0 = "sfx/sound/ready.ogg", 
                    S_READY = "sfx/sound/ready0.ogg", 
                    S_GAMEOVER = "sfx/sound/gameover.ogg", 
                    S_CHIENTHANG = "sfx/sound/chienthang.ogg", 
                    S_TRUOT = "sfx/sound/truot.ogg", 
                    S_NHANVATDIE = "sfx/sound/amthanhdie.mp3", 
                    S_MUITEN = "sfx/sound/muitenbayra.ogg", 
                    S_MAYBANTEN = "sfx/sound/maybanten.ogg", 
                    S_DAROI = "sfx/sound/daroi.ogg", 
                    S_CLICK = "sfx/sound/click.ogg", 
                    S_CHUYENMAP = "sfx/sound/chuyenmap.ogg", 
                    S_TOUCHMENU = "sfx/sound/touchmenu.ogg", 
                    S_TOUCHMODE = "sfx/sound/touchmode.ogg", 
                    S_TOUCHLEVEL = "sfx/sound/touchlevel.ogg", 
                    S_SUMONEMTHUNG = "sfx/sound/sumnemthung.ogg", 
                    S_THUNG = "sfx/sound/tienggiokhisumonemthung.ogg", 
                    S_COMBO3 = "sfx/sound/combo3.ogg", 
                    S_COMBO5 = "sfx/sound/combo5.ogg", 
                    S_COMBO7 = "sfx/sound/combo7.ogg", 
                    S_CB3 = "sfx/sound/cb3.ogg", 
                    S_CB5 = "sfx/sound/cb5.ogg", 
                    S_CB7 = "sfx/sound/cb7.ogg", 
                    S_DONGHOCAT = "sfx/sound/donghocat.ogg", 
                    S_SHEID = "sfx/sound/eatSheild.ogg", 
                    S_GEISHA1 = "sfx/sound/geisha1.ogg",
                        S_GEISHA2 = "sfx/sound/geisha2.ogg", 
                        S_VONGBAOVE = "sfx/sound/vongbaove.ogg", 
                        S_VOSICAMGIAO = "sfx/sound/vosicamgiao.ogg", 
                        S_RUONGBAU = "sfx/sound/ruongbau.ogg";

    /**
     * Background images from bg/2, the folder that also holds IMG_GROUND_4.
     */
    public static final String BG_41 = "bg/2/0.jpg", BG_42 = "bg/2/1.jpg",
                    BG_43 = "bg/2/2.jpg";

    /**
     * This line and the next two hold bg/1 backgrounds in pairs, each pair sharing a letter
     * prefix: c, t and s.
     */
    public static final String BG_21 = "bg/1/c1.jpg", BG_22 = "bg/1/c2.jpg";

    public static final String BG_31 = "bg/1/t1.jpg", BG_32 = "bg/1/t2.jpg";

    public static final String BG_11 = "bg/1/s1.jpg", BG_12 = "bg/1/s2.jpg";

    /**
     * Music tracks, with the gameplay ones in .mp3 under a gameplay subfolder. They are followed
     * by the map-select background and the two tutorial page backgrounds that Tutoral loads.
     */
    public static final String M_MENU = "sfx/music/nhacmenu.ogg", 
                    M_MAP = "sfx/music/nhacchonmap.ogg", 
                    M_GAME_MORNING = "sfx/music/gameplay/morning.mp3", 
                    M_GAME_AFTERNOON = "sfx/music/gameplay/afternoon.mp3", 
                    M_GAME_NIGHRT = "sfx/music/gameplay/night.mp3", 
                    M_GAME_ENDLESS = "sfx/music/nhacmodeendless.ogg", 
                    BG_SELECT = "menu/bgselect.jpg", 
                    BG_TOTURIAL1 = "menu/tut.jpg", 
                    BG_TOTURIAL2 = "menu/tut2.jpg";
    
    /**
     * Shop assets: a texture atlas with a JSON description, plus two backgrounds.
     */
    public static String ATLAS_SHOP="shop/shop.atlas",
                        BG_SHOP="shop/bgShop.jpg",
                        BG_Box="shop/bgBox.jpg",
                        SK_SHOP="shop/shop.json";
    
    /**
     * Mission screen atlas and its JSON companion.
     */
    public static String ATLAS_MISSION="mission/mission.atlas",
                        SKIN_MISSION="mission/mission.json";
    
    /**
     * Gift screen atlas and background.
     */
    public static String ATLAS_GIFT="gift/gift.atlas",
		BG_GIFT="gift/bg.png";
    
	/**
	 * Intro atlas, a .pack like the earlier atlases rather than an .atlas.
	 */
	public static String ATLAS_INTRO="intro/intro.pack";
}
