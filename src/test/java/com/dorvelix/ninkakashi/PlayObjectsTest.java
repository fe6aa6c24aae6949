/*
 * Replaces the Gdx application, graphics, GL and input with proxies, then builds an atlas of
 * regions on a texture with no pixel data. This lets actors and objects be created and stepped in
 * a plain JVM. Tests set the static accelerometerX, which the Input proxy reads on every call, and
 * check static results, counters, or only that nothing throws.
 */
package com.dorvelix.ninkakashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dorvelix.ninkakashi.actor.BarCombox7;
import com.dorvelix.ninkakashi.actor.ReadyImg;
import com.dorvelix.ninkakashi.config.Assets;
import com.dorvelix.ninkakashi.obj.EBullet;
import com.rennerix.libgdx.g2d.DParticle;
import com.rennerix.libgdx.sprite.DAnimation;
import com.rennerix.libgdx.utils.DConfig;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

/** Actors and objects acted and updated as a screen does, on textures that need no natives. */
public class PlayObjectsTest {
	static float accelerometerX;

	/**
	 * Default answer by return type: false, 0 or 0f for those primitives, and null for anything
	 * else.
	 */
	static Object nothing(Method m) {
		Class<?> t = m.getReturnType();
		return t == boolean.class ? (Object) false : t == int.class ? (Object) 0 : t == float.class ? (Object) 0f : null;
	}

	/** A device part that answers the named methods with the values after them, and others with nothing. */
	@SuppressWarnings("unchecked")
	static <T> T device(Class<T> type, Object... answers) {
		// The answers alternate method name and value; the first matching name wins.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			for (int i = 0; i < answers.length; i += 2)
				if (m.getName().equals(answers[i])) return answers[i + 1];
			return nothing(m);
		});
	}

	static Texture texture;

	@BeforeClass
	public static void start() {
		Gdx.app = device(Application.class, "getType", Application.ApplicationType.Android);
		Gdx.graphics = device(Graphics.class, "getWidth", 720, "getHeight", 1280);
		// A GL with no answers, so every GL call returns its default.
		Gdx.gl = device(GLCommon.class);
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] { Input.class },
				(p, m, a) -> m.getName().equals("getAccelerometerX") ? (Object) accelerometerX : nothing(m));
		DConfig.setSize(720, 1280);
		// A 512x512 texture whose data holds no pixels.
		texture = new Texture(device(TextureData.class, "getWidth", 512, "getHeight", 512, "isPrepared", true,
				"getType", TextureData.TextureDataType.Compressed));
		Assets.atlas = new TextureAtlas();
		// All regions start at (0,0) of the same texture, so only their sizes matter here: bar1 is
		// 340 wide and iconSheld 50.
		Assets.atlas.addRegion("bar1", texture, 0, 0, 340, 30);
		Assets.atlas.addRegion("iconSheld", texture, 0, 0, 50, 50);
		Assets.atlas.addRegion("ready", texture, 0, 0, 300, 100);
		Assets.atlas.addRegion("go", texture, 0, 0, 200, 100);
	}

	@Test
	public void shieldBarKeepsTheShieldOnTheBarWhenTilted() {
		BarCombox7 bar = new BarCombox7();
		// Two seconds at 60 frames per second with a positive tilt. The shield's centre must
		// settle at 25, half the 50-wide icon from the bar's left end, and with the opposite tilt
		// at 340 - 25.
		accelerometerX = 5;
		for (int i = 0; i < 120; i++) bar.act(1 / 60f);
		assertEquals("left end", 25, BarCombox7.POS_CEN, 0.01f);
		accelerometerX = -5;
		for (int i = 0; i < 120; i++) bar.act(1 / 60f);
		assertEquals("right end", 340 - 25, BarCombox7.POS_CEN, 0.01f);
	}

	@Test
	public void readyPromptStartsTheRunOnceHoweverOftenItIsTapped() {
		final int[] runs = { 0 };
		ReadyImg ready = new ReadyImg() {
			@Override
			public void rungame() {
				runs[0]++;
			}
		};
		ready.hide();
		ready.act(0.5f);
		// A second hide during the prompt still yields one rungame call over the following three
		// seconds.
		ready.hide();
		for (int i = 0; i < 30; i++) ready.act(0.1f);
		assertEquals(1, runs[0]);
		// Back in a later START (the bonus round's help pause) starts the run again.
		ready.hide();
		for (int i = 0; i < 30; i++) ready.act(0.1f);
		assertEquals(2, runs[0]);
	}

	@Test
	public void bulletAnimatesForwardAtGameOver() {
		Assets.box = new DAnimation(0.03f, new TextureRegion[] { new TextureRegion(texture, 0, 0, 30, 30),
				new TextureRegion(texture, 30, 0, 30, 30), new TextureRegion(texture, 60, 0, 30, 30) }, 0.8f);
		// No assertion: the test passes when 60 frames of updateGameOver finish without throwing.
		EBullet bullet = new EBullet(EBullet.BType.BOX, false, 100, 500);
		// The game's scroll speed of 10 a frame is more than twice the frame's time.
		for (int i = 0; i < 60; i++) bullet.updateGameOver(1 / 60f, 10);
	}

	@Test
	public void finishedEffectGoesBackToItsPoolOnce() {
		ParticleEffectPool pool = new ParticleEffectPool(new ParticleEffect(), 1, 4);
		DParticle particle = new DParticle(pool);
		particle.update(1 / 60f);
		particle.update(1 / 60f);
		// If the finished effect were freed twice, the pool would hold it twice and both obtains
		// would return the same instance.
		assertNotSame(pool.obtain(), pool.obtain());
	}
}
