/*
 * Parses the game's shipped assets from src/main/assets with libGDX's data readers and ImageIO,
 * without a GL context. The string lists name files tersely and are expanded by files or split on
 * ':' and ','. atlas parses a pack and also checks that every region fits inside its page image,
 * and the atlas and skin tests build on it.
 */
package com.dorvelix.ninkakashi.config;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/** Every file the code loads exists and parses; names are what the code looks up (name*n: n frames, name#i: index i). */
public class AssetFilesTest {
	/**
	 * The path is relative, so the tests must run with the project folder as working directory.
	 */
	static final File ROOT = new File("src/main/assets");

	/**
	 * Each entry is a pack path, ':', then comma-separated region names. A plain name needs at
	 * least one region, name*n at least n, and name#i exactly one with index i.
	 */
	static final String[] ATLASES = {
		"img/images.pack:house1,house2,chest,be-1,be2,may-ban-ten,be2-1,be2-2,may-ban-ten2,nan dan,cau,cau1,jumpbar,moinoi,node,rock,ck,newbestscore,cautre,thung,muiten,coin,hook,quat,combo7,continue,continue1,menu,menu1,shop,shop1,bgpause,bgover,retry,retry1,victory,next,next1,overendless,saveme,1,2,3,ready,go,x3,x5,x7,x31,x51,x71,dart,landmark,pause,nha,housse,BONUS MAP,w,s3a,s3b,hour1,hour2,vong bao ve,bar1,iconSheld,hand",
		"img/ninja.pack:run,TRUOT,jump,fly,Die,chem,chemnhay,nhay,Smoke-run,nemphitieu*2,phitieu0,phitieu1",
		"enemy/npc1.pack:npc1_hit,npc1_stand,npc1_go,npc1_go1",
		"enemy/npc2.pack:npc2_hit*5,npc2_stand",
		"enemy/giaosy1.pack:giaosy",
		"enemy/geisha1.pack:1,attack",
		"enemy/geisha2.pack:stand,atack*3,dung-tren-liem",
		"img/imgG.pack:bac*8",
		"img/flag.pack:flag1,flag2,flag3,flag4,Comp 1,den1,den2",
		"menu/menu.pack:1,challenge,challenge 2,story,story 2,shop1,shop2,slice3,slice6,sx#3,sx#6,skip1,skip2",
		"menu/btmenu.pack:op1,op2,cup,cup1,gui1,gui",
		"option/option.pack:option-box,nut-tang-giam,white,check",
		"shop/inapp.pack:gr,15,151,152,25,251,252,35,351,352,45,451,452,55,551,552,70,701,702,x,x2",
		"help/help.pack:vong,taptojump,tapuseskill,muitenlen,swipeup,swipedown,hand,perfect,left,right,lac#1,lac#2,lac#3,lac#4,lacdt",
		"shop/shop.atlas:titleshop,len,xuong,item-comingsoon,hero-comingsoon,bg,do u want more,do u want more 2,weapon1,weapon2,weapon3,weapon4,weapon5,bar,next",
		"mission/mission.atlas:title,box,btnShop,tick,top,center,bottom,complete,cong,gold",
		"gift/gift.atlas:25,collect1,collect2,x,x2",
		"intro/intro.pack:rutkiem,khienghom,runsai,tayko",
		"loading/loading.pack:load,load 2,1" };
	/**
	 * Each entry is a skin path, ':', then the ButtonStyle names the code looks up; the regions
	 * come from the .atlas of the same name.
	 */
	static final String[] SKINS = { "shop/shop.json:yes,no,buy,back,next,weapon,item,hero", "mission/mission.json:btShop" };
	static final String PARTICLES = "phitieu thung daptuong muiten maybanten mua2 nha nandan npc2 no chay2 skillmuiten2 combo7 sao lavangroi2 tungtoe phaohoa suongmu";
	/**
	 * The folder rule of files applies: 'mission/font.fnt' switches to mission/, and 'shop/...'
	 * switches again, so the later 'so-item-hien-co.fnt' lives in shop/.
	 */
	static final String FONTS = "font/font.fnt high-score.fnt fontSaveme.fnt so-phi-tieu.fnt so-tien.fnt fontmission.fnt fontHelp.txt mission/font.fnt shop/so-tien-hien-co-gia-tien.fnt so-item-hien-co.fnt";
	static final String IMAGES = "mapchoice/m1.jpg m2.jpg m2u.jpg m3.jpg m3u.jpg m4.jpg m4u.jpg s1.png s2.png s11.png s22.png shopp.png miss.png menu/bg.jpg tut.jpg tut2.jpg cloud.png bgselect.jpg info.jpg shop/bgblack.png bgShop.jpg bgBox.jpg so-tien-hien-co-gia-tien.png so-item-hien-co.png gift/bg.png bg/1/s1.jpg s2.jpg c1.jpg c2.jpg t1.jpg t2.jpg cot1.png cot2.png cot3.png bg/2/0.jpg 1.jpg cot.png bg/bonus/1.jpg 2.jpg cot.png loading/bg.jpg data/gradient.png";
	static final String AUDIO = "sfx/sound/cb3.ogg cb5.ogg cb7.ogg dart.ogg hithouse.ogg hitmiss.ogg hitright.ogg ready0.ogg ready.ogg eatSheild.ogg touchlevel.ogg touchmenu.ogg touchmode.ogg geisha1.ogg geisha2.ogg maybanten.ogg muitenbayra.ogg ruongbau.ogg sumnemthung.ogg tienggiokhisumonemthung.ogg vosicamgiao.ogg vongbaove.ogg amthanhdie.mp3 canhbao.ogg click.ogg daroi.ogg gameover.ogg nandan.ogg tienxu.ogg truot.ogg chuyenmap.ogg sumochet.ogg chienthang.ogg kiemgo.ogg donghocat.ogg combo3.ogg combo5.ogg combo7.ogg xuathien1.ogg xuathien2.ogg xuathien3.ogg run.ogg jump.ogg sfx/music/gameplay/afternoon.mp3 morning.mp3 night.mp3 sfx/music/nhacchonmap.ogg nhacmenu.ogg nhacmodeendless.ogg nhacbonus.ogg";

	/** A word with a folder sets the folder for the words after it. */
	static File[] files(String list) {
		String[] w = list.split(" ");
		File[] f = new File[w.length];
		String dir = "";
		for (int i = 0; i < w.length; i++) {
			// Keeps the folder with its trailing slash, and a bare word reuses the last one, so
			// 'bg/1/s1.jpg s2.jpg' gives bg/1/s1.jpg and bg/1/s2.jpg.
			if (w[i].contains("/")) dir = w[i].substring(0, w[i].lastIndexOf('/') + 1);
			f[i] = new File(ROOT, dir + w[i].substring(w[i].lastIndexOf('/') + 1));
		}
		return f;
	}

	static BufferedImage image(File f) throws Exception {
		// ImageIO.read gives null when no reader knows the format, so an unreadable file fails
		// here rather than later.
		BufferedImage i = ImageIO.read(f);
		assertNotNull("unreadable " + f, i);
		return i;
	}

	static TextureAtlasData atlas(String path) throws Exception {
		FileHandle pack = new FileHandle(new File(ROOT, path));
		// Page images are looked up in the pack's own folder.
		TextureAtlasData data = new TextureAtlasData(pack, pack.parent(), false);
		for (TextureAtlasData.Page pg : data.getPages()) {
			BufferedImage page = image(pg.textureFile.file());
			// Regions of other pages pass this check, so each region is measured only against its
			// own page's size.
			for (TextureAtlasData.Region r : data.getRegions())
				assertTrue(path + " " + r.name, r.page != pg || r.left + r.width <= page.getWidth() && r.top + r.height <= page.getHeight());
		}
		return data;
	}

	static int count(TextureAtlasData data, String name, int index) {
		int n = 0;
		// A negative index counts every region of that name.
		for (TextureAtlasData.Region r : data.getRegions())
			if (r.name.equals(name) && (index < 0 || r.index == index)) n++;
		return n;
	}

	@Test
	public void atlasesHoldTheRegionsTheCodeFinds() throws Exception {
		for (String a : ATLASES) {
			String[] p = a.split(":");
			TextureAtlasData data = atlas(p[0]);
			for (String n : p[1].split(",")) {
				// 'nemphitieu*2' splits to nemphitieu and 2, needing two or more regions; 'sx#3'
				// needs exactly one sx with index 3; a bare name gives k = 1.
				String[] s = n.split("[*#]");
				int k = s.length > 1 ? Integer.parseInt(s[1]) : 1;
				assertTrue(p[0] + " " + n, n.contains("#") ? count(data, s[0], k) == 1 : count(data, s[0], -1) >= k);
			}
		}
	}

	/** Shop.creatListWeapon adds each row's bar last, at (0,0): it must stay below the buy button and icon at y 50. */
	@Test
	public void shopRowBarLeavesTheBuyButtonsFree() throws Exception {
		for (TextureAtlasData.Region r : atlas("shop/shop.atlas").getRegions())
			if (r.name.equals("bar")) assertTrue("bar height " + r.height, r.height < 50);
	}

	@Test
	public void skinsNameTheirStylesAndRegions() throws Exception {
		for (String s : SKINS) {
			String[] p = s.split(":");
			JsonValue root = new JsonReader().parse(new FileHandle(new File(ROOT, p[0])));
			TextureAtlasData data = atlas(p[0].replace(".json", ".atlas"));
			// Styles sit under ButtonStyle's full class name in the skin JSON.
			JsonValue styles = root.get("com.badlogic.gdx.scenes.scene2d.ui.Button$ButtonStyle");
			for (String n : p[1].split(","))
				assertNotNull(p[0] + " " + n, styles.get(n));
			// Every drawable named in every style, not only the listed ones, must match exactly
			// one region, so a duplicate region name fails too.
			for (JsonValue st = styles.child(); st != null; st = st.next())
				for (JsonValue d = st.child(); d != null; d = d.next())
					assertEquals(p[0] + " " + d.asString(), 1, count(data, d.asString(), -1));
		}
	}

	@Test
	public void effectsFontsImagesAndSoundsLoad() throws Exception {
		// 'phitieu thung ...' becomes 'particle/phitieu.p thung.p ...', so all these files sit in
		// particle/.
		for (File f : files("particle/" + PARTICLES.replace(" ", ".p ") + ".p")) {
			ParticleEffect effect = new ParticleEffect();
			effect.loadEmitters(new FileHandle(f));
			assertTrue(f.getPath(), effect.getEmitters().size > 0);
			// Only the file name of each emitter's image is kept, and that image must sit beside
			// the .p file.
			for (ParticleEmitter e : effect.getEmitters())
				image(new File(f.getParentFile(), new File(e.getImagePath()).getName()));
		}
		for (File f : files(FONTS)) {
			BitmapFontData font = new BitmapFontData(new FileHandle(f), false);
			// Each font must at least have a glyph for the digit 0.
			assertNotNull(f.getPath(), font.getGlyph('0'));
			for (String page : font.imagePaths)
				image(new File(page));
		}
		for (File f : files(IMAGES))
			image(f);
		for (File f : files(AUDIO)) {
			// Checks the first four bytes: Ogg files start with OggS, and MP3 files with an ID3
			// tag or a frame's 0xFF sync byte, which is -1 as a Java byte.
			byte[] b = new byte[4];
			FileInputStream in = new FileInputStream(f);
			in.read(b);
			in.close();
			// ISO-8859-1 maps each byte to one char, so the four bytes compare as four letters.
			String m = new String(b, "ISO-8859-1");
			assertTrue(f.getPath(), f.getName().endsWith(".ogg") ? m.equals("OggS") : m.startsWith("ID3") || b[0] == -1);
		}
	}
}
