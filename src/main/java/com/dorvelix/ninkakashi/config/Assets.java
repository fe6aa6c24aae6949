/*
 * Keeps the game's resources in static fields, backed by two libGDX AssetManagers. `manager` holds
 * the atlases, particle effects, fonts, textures and skins. `managerSFX` holds the sounds and
 * music. `loadAssets` only queues files, and the managers must finish loading before `getAssets`
 * runs, since `AssetManager.get` throws for assets that are not loaded. `getAssets` then reads
 * atlases into region and `DAnimation` fields and fills `arrSound` and `arrMusic`, keyed by the
 * same path strings used when queuing. `dispose` empties the maps and disposes both managers,
 * after which `loadAssets` must run again before any lookup.
 */
package com.dorvelix.ninkakashi.config;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.DConfig;
import com.dorvelix.ninkakashi.MainGame;

import java.util.HashMap;

/**
 * All state and methods are static, so every screen reads the same shared instances, and a reload
 * replaces them for everyone.
 */
public class Assets {

	/**
	 * Graphics manager. On Android it is built with the resolver from `MainGame.handle`, so its
	 * paths resolve through that resolver rather than the default internal one.
	 */
	public static AssetManager manager;
	/**
	 * Audio manager, always created with the default resolver whatever the platform.
	 */
	public static AssetManager managerSFX;
	/**
	 * Filled only by `getAssets`. Keys are the exact path strings passed to `loadSFX`, so a lookup
	 * with any other spelling of the path returns null.
	 */
	public static HashMap<String, Sound> arrSound;
	public static HashMap<String, Music> arrMusic;
	/**
	 * Main gameplay atlas. Most prop regions and several animations below are cut from it.
	 */
	public static TextureAtlas atlas;
	/**
	 * Character atlas, kept in a field because most of the `nj_` animations are built from it.
	 */
	public static TextureAtlas atlasChar;
	public static TextureAtlas atlasGui;
	public static TextureAtlas atlasMiss;
	public static TextureAtlas atlasGift;
	public static TextureAtlas atlasShop;
	/**
	 * Skin loaded through the graphics manager, so it is released when `manager` is disposed.
	 */
	public static Skin skinShop;
	public static Skin skinMiss;
	// texture
	public static TextureRegion house1, house2, item, arrow_be1, arrow_be2, arrow_mayban, arrow_be21, arrow_be22,
			arrow_mayban2, brigde, brigde1, jumpbar, node, rock, bego, bestscore, cautre;
	/**
	 * Regions taken from the flag atlas, not from `atlas`.
	 */
	public static TextureRegion den1, den2;
	/**
	 * Frame sequence built in `getAssets` from all flag-atlas regions sharing one name.
	 */
	public static DAnimation flag1;

	public static DAnimation refugees; // nan nhan
	public static DAnimation flag2;
	public static DAnimation flag3;
	public static DAnimation flag4;
	public static DAnimation flag5;
	/**
	 * Built from the main atlas with a fixed frame time of 0.03f each.
	 */
	public static DAnimation arrow, coin, hook, propeller;
	public static DAnimation box;
	/**
	 * Built from `atlasChar`, except `nj_combo_x7`, whose frames come from the main atlas.
	 */
	public static DAnimation nj_run, nj_slide, nj_die, nj_jump_2, nj_fire, nj_smoke, nj_combo_x3, nj_combo_x5,
			nj_combo_x7,nj_jump_1, nj_hit;
	/**
	 * Enemy animations. Each group is built from its own atlas, which is looked up locally in
	 * `getAssets` and not kept in a field.
	 */
	public static DAnimation e1_stand, e1_hit, e1_go, e1_go1;
	public static DAnimation e2_stand, e2_hit;
	public static DAnimation e3;
	public static DAnimation e4_stand, e4_hit;
	public static DAnimation e5_stand, e5_hit, e5_end;

	/**
	 * Holds no instance state; everything is reached through the static members.
	 */
	public Assets() {
	}

	/**
	 * Clears the audio maps, nulls several fields, then disposes both managers. Disposing an
	 * AssetManager unloads every asset it holds, which includes the Sound and Music objects the
	 * maps pointed to. Any later `get` or `getSFX` call fails with a null manager until
	 * `loadAssets` creates new ones.
	 */
	public static void dispose() {

		for (int i = 0; i < arrMusic.keySet().size(); i++) {
			arrMusic.remove(arrMusic.keySet().toArray()[i]);
		}

		for (int i = 0; i < arrSound.keySet().size(); i++) {
			arrSound.remove(arrSound.keySet().toArray()[i]);
		}

		// Null maps make a call to `getAssets` fail until `loadAssets` recreates them, so these
		// two calls must stay paired.
		arrSound = null;
		arrMusic = null;
		atlas = null;

		house1 = house2 = null;
		nj_combo_x3 = nj_run = box = null;
		atlasChar = null;

		// Must come after the fields above stop being used. Once disposed, every region and
		// animation still held points at released textures.
		manager.dispose();
		manager = null;
		
		managerSFX.dispose();
		managerSFX = null;
	}

	/**
	 * Creates fresh managers and maps, then queues every file without loading anything. The caller
	 * must drive the managers to completion, for example with `update` or `finishLoading`, before
	 * calling `getAssets`.
	 */
	public static void loadAssets() {

		// Earlier managers are dropped here, not disposed, so `dispose` has to be called first if
		// a previous set is still loaded.
		manager = null;
		managerSFX = null;
		// The platform flag picks the resolver. Both branches produce a graphics manager, so
		// `manager` is never null after this.
		if (DConfig.android) {
			manager = new AssetManager(MainGame.handle.getResolver());
		} else {
			manager = new AssetManager();
		}
		managerSFX = new AssetManager();
		arrMusic = new HashMap<String, Music>();
		arrSound = new HashMap<String, Sound>();

		// atlases
		load(SPath.ATLAS_CHAR, TextureAtlas.class);
		// Atlases are queued by their `SPath` constant. `getAssets` must fetch each one with that
		// same constant.
		load(SPath.ATLAS, TextureAtlas.class);
		load(SPath.ATLAS_NPC1, TextureAtlas.class);
		load(SPath.ATLAS_NPC2, TextureAtlas.class);
		load(SPath.ATLAS_CBGUI, TextureAtlas.class);
		load(SPath.ATLAS_FLAG, TextureAtlas.class);
		load(SPath.ATLAS_GIAOSY, TextureAtlas.class);
		load(SPath.ATLAS_GEISHA1, TextureAtlas.class);
		load(SPath.ATLAS_GEISHA2, TextureAtlas.class);
		load(SPath.ATLAS_MENU, TextureAtlas.class);
		load(SPath.ATLAS_MENUBT, TextureAtlas.class);
		load(SPath.ATLAS_OPTION, TextureAtlas.class);
		load(SPath.ATLAS_INAPP, TextureAtlas.class);
		load(SPath.ATLAS_HELP, TextureAtlas.class);

		load(SPath.PAR_DARTS, ParticleEffect.class);
		load(SPath.PAR_BOX, ParticleEffect.class);
		load(SPath.PAR_DESTROY, ParticleEffect.class);
		load(SPath.PAR_ARROW, ParticleEffect.class);
		load(SPath.PAR_ARROW_DESTROY, ParticleEffect.class);

		load(SPath.PAR_FORCE, ParticleEffect.class);
		load(SPath.PAR_HOUSE, ParticleEffect.class);
		load(SPath.PAR_REFUGEES, ParticleEffect.class);
		load(SPath.PAR_NPC, ParticleEffect.class);
		load(SPath.PAR_NPC_NEMTHUNG, ParticleEffect.class);

		load(SPath.PAR_COMBOBAR, ParticleEffect.class);
		load(SPath.PAR_NINJA_RUN, ParticleEffect.class);
		load(SPath.PAR_SKILL_COMBO, ParticleEffect.class);
		load(SPath.PAR_STAR, ParticleEffect.class);
		load(SPath.PAR_LEAF, ParticleEffect.class);
		load(SPath.PAR_RAIN, ParticleEffect.class);
		load(SPath.PAR_COMBOX, ParticleEffect.class);
		// These two effects are queued by literal path, so anything fetching them must use the
		// identical string.
		load("particle/phaohoa.p", ParticleEffect.class);
		load("particle/suongmu.p", ParticleEffect.class);

		// A single parameter object is shared by all six fonts below, so changing it changes the
		// filtering of every font queued with it.
		BitmapFontParameter param = new BitmapFontParameter();
		param.maxFilter = TextureFilter.Linear;
		param.minFilter = TextureFilter.Linear;

		loadFont(SPath.FONT_1, param);
		loadFont(SPath.FONT_LANDMARK, param);
		loadFont(SPath.FONT_SAVEME, param);
		loadFont(SPath.FONT_COIN, param);
		loadFont(SPath.FONT_DARTS, param);
		loadFont(SPath.FONT_MISSION, param);

		// Linear filtering in both directions. It is shared by every `loadTexture` call below, so
		// all these images are smoothed when scaled.
		TextureParameter tparam = new TextureParameter();
		tparam.minFilter = TextureFilter.Linear;
		tparam.magFilter = TextureFilter.Linear;

		// map choice
		loadTexture("mapchoice/m1.jpg", tparam);
		// Each texture is fetched later with `getTexture` and the same path string. The `u` and
		// `s` variants are separate files with separate entries.
		loadTexture("mapchoice/m2.jpg", tparam);
		loadTexture("mapchoice/m2u.jpg", tparam);
		loadTexture("mapchoice/m3.jpg", tparam);
		loadTexture("mapchoice/m3u.jpg", tparam);
		loadTexture("mapchoice/m4.jpg", tparam);
		loadTexture("mapchoice/m4u.jpg", tparam);
		loadTexture("mapchoice/s1.png", tparam);
		loadTexture("mapchoice/s2.png", tparam);
		loadTexture("mapchoice/s11.png", tparam);
		loadTexture("mapchoice/s22.png", tparam);

		loadTexture("mapchoice/shopp.png", tparam);
		loadTexture("mapchoice/miss.png", tparam);
		loadTexture("menu/bg.jpg", tparam);
		loadTexture("menu/tut.jpg", tparam);
		loadTexture("menu/tut2.jpg", tparam);
		loadTexture("menu/cloud.png", tparam);
		loadTexture("shop/bgblack.png", tparam);

		loadTexture("menu/bgselect.jpg", tparam);
		loadTexture("menu/info.jpg", tparam);

		// shop
		load(SPath.ATLAS_SHOP, TextureAtlas.class);
		// Shop background and skin go to the graphics manager like the atlases and share its
		// lifetime.
		load(SPath.BG_SHOP, Texture.class);
		load(SPath.SK_SHOP, Skin.class);

		load(SPath.BG_Box, Texture.class);

		// mission
		load(SPath.ATLAS_MISSION, TextureAtlas.class);
		// Skin for the mission screen, read by `getAssets` into `skinMiss`.
		load(SPath.SKIN_MISSION, Skin.class);

		// gift
		load(SPath.BG_GIFT, Texture.class);
		load(SPath.ATLAS_GIFT, TextureAtlas.class);
		
		// sound
		loadSFX("sfx/sound/cb3.ogg", Sound.class);
		// Sounds and music go to `managerSFX`. A queued path appears in `arrSound` or `arrMusic`
		// only if `getAssets` also puts it there.
		loadSFX("sfx/sound/cb5.ogg", Sound.class);
		loadSFX("sfx/sound/cb7.ogg", Sound.class);

		loadSFX("sfx/sound/dart.ogg", Sound.class);
		loadSFX("sfx/sound/hithouse.ogg", Sound.class);
		loadSFX("sfx/sound/hitmiss.ogg", Sound.class);
		loadSFX("sfx/sound/hitright.ogg", Sound.class);
		loadSFX("sfx/sound/ready0.ogg", Sound.class);
		loadSFX("sfx/sound/ready.ogg", Sound.class);
		loadSFX("sfx/sound/eatSheild.ogg", Sound.class);
		loadSFX("sfx/sound/touchlevel.ogg", Sound.class);
		loadSFX("sfx/sound/touchmenu.ogg", Sound.class);
		loadSFX("sfx/sound/touchmode.ogg", Sound.class);
		loadSFX("sfx/sound/geisha1.ogg", Sound.class);
		loadSFX("sfx/sound/geisha2.ogg", Sound.class);
		loadSFX("sfx/sound/maybanten.ogg", Sound.class);
		loadSFX("sfx/sound/muitenbayra.ogg", Sound.class);
		loadSFX("sfx/sound/ruongbau.ogg", Sound.class);
		loadSFX("sfx/sound/sumnemthung.ogg", Sound.class);
		loadSFX("sfx/sound/tienggiokhisumonemthung.ogg", Sound.class);
		loadSFX("sfx/sound/vosicamgiao.ogg", Sound.class);
		loadSFX("sfx/sound/vongbaove.ogg", Sound.class);
		// Loaded as a Sound even though it is an mp3. The class given here decides which loader
		// runs, and later casts must match it.
		loadSFX("sfx/sound/amthanhdie.mp3", Sound.class);
		loadSFX("sfx/sound/canhbao.ogg", Sound.class);
		loadSFX("sfx/sound/click.ogg", Sound.class);
		loadSFX("sfx/sound/daroi.ogg", Sound.class);
		loadSFX("sfx/sound/gameover.ogg", Sound.class);
		loadSFX("sfx/sound/nandan.ogg", Sound.class);
		loadSFX("sfx/sound/tienxu.ogg", Sound.class);
		loadSFX("sfx/sound/truot.ogg", Sound.class);
		loadSFX("sfx/sound/chuyenmap.ogg", Sound.class);
		loadSFX("sfx/sound/sumochet.ogg", Sound.class);
		loadSFX("sfx/sound/chienthang.ogg", Sound.class);
		loadSFX("sfx/sound/kiemgo.ogg", Sound.class);
		loadSFX("sfx/sound/donghocat.ogg", Sound.class);

		loadSFX("sfx/sound/combo3.ogg", Sound.class);
		loadSFX("sfx/sound/combo5.ogg", Sound.class);
		loadSFX("sfx/sound/combo7.ogg", Sound.class);
		loadSFX("sfx/sound/xuathien1.ogg", Sound.class);
		loadSFX("sfx/sound/xuathien2.ogg", Sound.class);
		loadSFX("sfx/sound/xuathien3.ogg", Sound.class);
		loadSFX("sfx/sound/run.ogg", Sound.class);
		loadSFX("sfx/sound/jump.ogg", Sound.class);

		// Music is queued on the same audio manager as the short sounds and is released with it in
		// `dispose`.
		loadSFX("sfx/music/gameplay/afternoon.mp3", Music.class);
		loadSFX("sfx/music/gameplay/morning.mp3", Music.class);
		loadSFX("sfx/music/gameplay/night.mp3", Music.class);
		loadSFX("sfx/music/nhacchonmap.ogg", Music.class);
		loadSFX("sfx/music/nhacmenu.ogg", Music.class);
		loadSFX("sfx/music/nhacmodeendless.ogg", Music.class);
		loadSFX("sfx/music/nhacbonus.ogg", Music.class);

	}

	/**
	 * Queues a bitmap font with the given loader parameters on the graphics manager, under its
	 * path.
	 */
	public static void loadFont(String path, BitmapFontParameter param) {
		manager.load(path, BitmapFont.class, param);
	}

	// get asset
	public static void getAssets() {

		// Requires finished loading. `Assets.get` delegates to `AssetManager.get`, which throws
		// for a path that is queued but not yet loaded.
		atlas = Assets.get(SPath.ATLAS);
		atlasGui = Assets.get(SPath.ATLAS_CBGUI);
		// `findRegion` returns null for a name missing from the atlas. A renamed region therefore
		// yields a null field here rather than an error.
		house1 = atlas.findRegion("house1");
		house2 = atlas.findRegion("house2");
		item = atlas.findRegion("chest");
		arrow_be1 = atlas.findRegion("be-1");
		arrow_be2 = atlas.findRegion("be2");
		arrow_mayban = atlas.findRegion("may-ban-ten");

		arrow_be21 = atlas.findRegion("be2-1");
		arrow_be22 = atlas.findRegion("be2-2");
		arrow_mayban2 = atlas.findRegion("may-ban-ten2");

		// `findRegions` returns every region with this name, ordered by region index, so the atlas
		// indices fix the frame order of the animation.
		refugees = new DAnimation(0.1f, atlas.findRegions("nan dan"), 0.8f);
		brigde = atlas.findRegion("cau");
		brigde1 = atlas.findRegion("cau1");
		jumpbar = atlas.findRegion("jumpbar");
		node = atlas.findRegion("moinoi");
		rock = atlas.findRegion("rock");
		bego = atlas.findRegion("ck");
		bestscore = atlas.findRegion("newbestscore");
		cautre = atlas.findRegion("cautre");

		// The flag atlas is held only in this local. The `DAnimation` objects and regions built
		// from it keep its textures in use.
		TextureAtlas flag = Assets.get(SPath.ATLAS_FLAG);
		flag1 = new DAnimation(0.07f, flag.findRegions("flag1"));
		flag2 = new DAnimation(0.07f, flag.findRegions("flag2"));
		flag3 = new DAnimation(0.07f, flag.findRegions("flag3"));
		flag4 = new DAnimation(0.07f, flag.findRegions("flag4"));
		// Unlike the other flags, `flag5` reads regions named "Comp 1", so renaming those regions
		// in the atlas breaks this animation.
		flag5 = new DAnimation(0.07f, flag.findRegions("Comp 1"));
		den1 = flag.findRegion("den1");
		den2 = flag.findRegion("den2");

		// Each call builds a new `DAnimation`. Running `getAssets` twice replaces the previous
		// objects rather than reusing them.
		box = new DAnimation(0.03f, atlas.findRegions("thung"), 0.8f);
		arrow = new DAnimation(0.03f, atlas.findRegions("muiten"));
		coin = new DAnimation(0.03f, atlas.findRegions("coin"), 0.7f);
		hook = new DAnimation(0.03f, atlas.findRegions("hook"), 0.7f);
		propeller = new DAnimation(0.03f, atlas.findRegions("quat"));

		// Stored in a field as well as used here, so other code can read character regions
		// directly.
		atlasChar = Assets.get(SPath.ATLAS_CHAR);
		nj_run = new DAnimation(0.025f, atlasChar.findRegions("run"), 10, 60, 0.8f);
		nj_slide = new DAnimation(0.05f, atlasChar.findRegions("TRUOT"), 10, 60, 0.8f);

		nj_combo_x3 = new DAnimation(0.01f, atlasChar.findRegions("jump"), 38, 96, 1f);
		nj_combo_x5 = new DAnimation(0.005f, atlasChar.findRegions("fly"), 170, 92, 0.8f);
		// Taken from the main atlas, not `atlasChar`, so the combo7 frames must exist in
		// `SPath.ATLAS`.
		nj_combo_x7 = new DAnimation(0.03f, atlas.findRegions("combo7"), 120, 220, 1f);
		nj_die = new DAnimation(0.03f, atlasChar.findRegions("Die"), 110, 120);
		nj_hit = new DAnimation(0.05f, atlasChar.findRegions("chem"), 90, 150, 0.8f);
		nj_jump_2 = new DAnimation(0.1f, atlasChar.findRegions("chemnhay"), 0, 140, 0.8f);
		nj_jump_1 = new DAnimation(0.05f, atlasChar.findRegions("nhay"), 0, 140, 0.8f);
		nj_smoke = new DAnimation(0.05f, atlasChar.findRegions("Smoke-run"), 0, 0, 1f);
		nj_fire = new DAnimation(0.02f, atlasChar.findRegions("nemphitieu"), 110, 140, 0.8f);

		// e2
		TextureAtlas te2 = Assets.get(SPath.ATLAS_NPC2);
		// The enemy atlases are read into locals and used only for building animations. The
		// manager still owns and later disposes them.
		e2_hit = new DAnimation(0.1f, te2.findRegions("npc2_hit"), 180, 260, 0.8f);
		e2_stand = new DAnimation(0.1f, te2.findRegions("npc2_stand"), 130, 200, 0.8f);

		// e1
		TextureAtlas te1 = Assets.get(SPath.ATLAS_NPC1);
		e1_hit = new DAnimation(0.1f, te1.findRegions("npc1_hit"), 120, 80, 0.8f);
		e1_stand = new DAnimation(0.05f, te1.findRegions("npc1_stand"), 90, 130, 0.8f);
		e1_go = new DAnimation(0.05f, te1.findRegions("npc1_go"), 90, 100, 0.8f);
		e1_go1 = new DAnimation(0.05f, te1.findRegions("npc1_go1"), 80, 130, 0.8f);

		// e3
		TextureAtlas te3 = Assets.get(SPath.ATLAS_GIAOSY);
		// A single animation covers this enemy, with no separate stand and hit sets.
		e3 = new DAnimation(0.1f, te3.findRegions("giaosy"), 90, 260, 0.8f);

		// e4
		TextureAtlas te4 = Assets.get(SPath.ATLAS_GEISHA1);
		e4_stand = new DAnimation(0.1f, te4.findRegions("1"), 190, 320, 0.8f);
		e4_hit = new DAnimation(0.1f, te4.findRegions("attack"), 190, 320, 0.8f);

		// e5
		TextureAtlas te5 = Assets.get(SPath.ATLAS_GEISHA2);
		e5_stand = new DAnimation(0.1f, te5.findRegions("stand"), 200, 210, 0.8f);
		e5_hit = new DAnimation(0.1f, te5.findRegions("atack"), 200, 210, 0.8f);
		e5_end = new DAnimation(0.1f, te5.findRegions("dung-tren-liem"), 50, 210, 0.8f);

		// Shop, mission and gift atlases and skins are kept in fields for their screens to read.
		atlasShop = Assets.get(SPath.ATLAS_SHOP);
		skinShop = Assets.get(SPath.SK_SHOP);

		atlasMiss = Assets.get(SPath.ATLAS_MISSION);
		skinMiss = Assets.get(SPath.SKIN_MISSION);

		atlasGift = Assets.get(SPath.ATLAS_GIFT);

		// sound
		arrSound.put("sfx/sound/cb3.ogg", (Sound) getSFX("sfx/sound/cb3.ogg"));
		// The key repeats the queued path, and the cast must match the class given to `loadSFX`. A
		// Music asset cast to Sound here throws ClassCastException.
		arrSound.put("sfx/sound/cb5.ogg", (Sound) getSFX("sfx/sound/cb5.ogg"));
		arrSound.put("sfx/sound/cb7.ogg", (Sound) getSFX("sfx/sound/cb7.ogg"));

		arrSound.put("sfx/sound/dart.ogg", (Sound) getSFX("sfx/sound/dart.ogg"));
		arrSound.put("sfx/sound/hithouse.ogg", (Sound) getSFX("sfx/sound/hithouse.ogg"));
		arrSound.put("sfx/sound/hitright.ogg", (Sound) getSFX("sfx/sound/hitright.ogg"));
		arrSound.put("sfx/sound/hitmiss.ogg", (Sound) getSFX("sfx/sound/hitmiss.ogg"));
		arrSound.put("sfx/sound/ready0.ogg", (Sound) getSFX("sfx/sound/ready0.ogg"));
		arrSound.put("sfx/sound/ready.ogg", (Sound) getSFX("sfx/sound/ready.ogg"));
		arrSound.put("sfx/sound/eatSheild.ogg", (Sound) getSFX("sfx/sound/eatSheild.ogg"));
		arrSound.put("sfx/sound/touchlevel.ogg", (Sound) getSFX("sfx/sound/touchlevel.ogg"));
		arrSound.put("sfx/sound/touchmenu.ogg", (Sound) getSFX("sfx/sound/touchmenu.ogg"));
		arrSound.put("sfx/sound/touchmode.ogg", (Sound) getSFX("sfx/sound/touchmode.ogg"));
		arrSound.put("sfx/sound/geisha1.ogg", (Sound) getSFX("sfx/sound/geisha1.ogg"));
		arrSound.put("sfx/sound/geisha2.ogg", (Sound) getSFX("sfx/sound/geisha2.ogg"));
		arrSound.put("sfx/sound/maybanten.ogg", (Sound) getSFX("sfx/sound/maybanten.ogg"));
		arrSound.put("sfx/sound/muitenbayra.ogg", (Sound) getSFX("sfx/sound/muitenbayra.ogg"));
		arrSound.put("sfx/sound/ruongbau.ogg", (Sound) getSFX("sfx/sound/ruongbau.ogg"));
		arrSound.put("sfx/sound/sumnemthung.ogg", (Sound) getSFX("sfx/sound/sumnemthung.ogg"));
		arrSound.put("sfx/sound/tienggiokhisumonemthung.ogg",
				(Sound) getSFX("sfx/sound/tienggiokhisumonemthung.ogg"));
		arrSound.put("sfx/sound/vosicamgiao.ogg", (Sound) getSFX("sfx/sound/vosicamgiao.ogg"));
		// An mp3 queued as Sound is stored in the Sound map under its full path, extension
		// included.
		arrSound.put("sfx/sound/amthanhdie.mp3", (Sound) getSFX("sfx/sound/amthanhdie.mp3"));
		arrSound.put("sfx/sound/canhbao.ogg", (Sound) getSFX("sfx/sound/canhbao.ogg"));
		arrSound.put("sfx/sound/chuyenmap.ogg", (Sound) getSFX("sfx/sound/chuyenmap.ogg"));
		arrSound.put("sfx/sound/click.ogg", (Sound) getSFX("sfx/sound/click.ogg"));
		arrSound.put("sfx/sound/daroi.ogg", (Sound) getSFX("sfx/sound/daroi.ogg"));
		arrSound.put("sfx/sound/nandan.ogg", (Sound) getSFX("sfx/sound/nandan.ogg"));
		arrSound.put("sfx/sound/tienxu.ogg", (Sound) getSFX("sfx/sound/tienxu.ogg"));
		arrSound.put("sfx/sound/truot.ogg", (Sound) getSFX("sfx/sound/truot.ogg"));
		arrSound.put("sfx/sound/vongbaove.ogg", (Sound) getSFX("sfx/sound/vongbaove.ogg"));
		arrSound.put("sfx/sound/sumochet.ogg", (Sound) getSFX("sfx/sound/sumochet.ogg"));
		arrSound.put("sfx/sound/chienthang.ogg", (Sound) getSFX("sfx/sound/chienthang.ogg"));
		arrSound.put("sfx/sound/kiemgo.ogg", (Sound) getSFX("sfx/sound/kiemgo.ogg"));
		arrSound.put("sfx/sound/donghocat.ogg", (Sound) getSFX("sfx/sound/donghocat.ogg"));

		arrSound.put("sfx/sound/combo3.ogg", (Sound) getSFX("sfx/sound/combo3.ogg"));
		arrSound.put("sfx/sound/combo5.ogg", (Sound) getSFX("sfx/sound/combo5.ogg"));
		arrSound.put("sfx/sound/combo7.ogg", (Sound) getSFX("sfx/sound/combo7.ogg"));
		arrSound.put("sfx/sound/xuathien1.ogg", (Sound) getSFX("sfx/sound/xuathien1.ogg"));
		arrSound.put("sfx/sound/xuathien2.ogg", (Sound) getSFX("sfx/sound/xuathien2.ogg"));
		arrSound.put("sfx/sound/xuathien3.ogg", (Sound) getSFX("sfx/sound/xuathien3.ogg"));

		arrSound.put("sfx/sound/run.ogg", (Sound) getSFX("sfx/sound/run.ogg"));
		arrSound.put("sfx/sound/jump.ogg", (Sound) getSFX("sfx/sound/jump.ogg"));

		// Music entries go in the separate map, with the same path-as-key rule as the sounds.
		arrMusic.put("sfx/music/gameplay/afternoon.mp3", (Music) getSFX("sfx/music/gameplay/afternoon.mp3"));
		arrMusic.put("sfx/music/gameplay/morning.mp3", (Music) getSFX("sfx/music/gameplay/morning.mp3"));
		arrMusic.put("sfx/music/gameplay/night.mp3", (Music) getSFX("sfx/music/gameplay/night.mp3"));
		arrMusic.put("sfx/music/nhacchonmap.ogg", (Music) getSFX("sfx/music/nhacchonmap.ogg"));
		arrMusic.put("sfx/music/nhacmodeendless.ogg", (Music) getSFX("sfx/music/nhacmodeendless.ogg"));
		arrMusic.put("sfx/music/nhacmenu.ogg", (Music) getSFX("sfx/music/nhacmenu.ogg"));
		arrMusic.put("sfx/music/nhacbonus.ogg", (Music) getSFX("sfx/music/nhacbonus.ogg"));

	}

	/**
	 * Queues any asset type on the graphics manager with default loader parameters.
	 */
	public static void load(String path, Class<? extends Object> clazz) {
		
		manager.load(path, clazz);
	}
	
	/**
	 * Queues on the audio manager. Fetch the result with `getSFX` and the same path.
	 */
	public static void loadSFX(String path, Class<? extends Object> clazz) {
		managerSFX.load(path, clazz);
	}
	
	/**
	 * Returns Object, because sounds and music share this manager, so each caller casts to the
	 * class it queued.
	 */
	public static Object getSFX(String path) {
		return managerSFX.get(path);
	}

	/**
	 * Returns an asset from the graphics manager as the type the caller takes it as; a mismatch with
	 * the class the asset was queued with fails there.
	 */
	public static <T> T get(String path) {
		return manager.get(path);
	}

	// load texture or any image (.png, .jpg, ....)
	public static void loadTexture(String path, TextureParameter param) {
		manager.load(path, Texture.class, param);
	}

	/**
	 * The path must have been queued with `loadTexture` and be fully loaded, otherwise the manager
	 * throws.
	 */
	public static Texture getTexture(String path) {
		return manager.get(path);
	}
}
