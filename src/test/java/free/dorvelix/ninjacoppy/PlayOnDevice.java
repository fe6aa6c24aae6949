package free.dorvelix.ninjacoppy;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GLTexture;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: plays the game on the device stand-in. Robolectric runs no GL thread and has no
 * screen or touch, so this does the device's part: it draws a frame about 60 times a second
 * through the activity's AndroidGraphics with a no-op GL10, and turns the actions read from the
 * file named by -Dplay into touches and keys. Run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class PlayOnDevice {
	MainActivity activity;
	GLSurfaceView.Renderer renderer;
	View view;
	/**
	 * Every GL10 call is answered by its return type: false, 0, "" or null. Nothing is drawn.
	 */
	GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
			(p, m, a) -> m.getReturnType() == boolean.class ? false
					: m.getReturnType() == int.class ? 0 : m.getReturnType() == String.class ? "" : null);
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	/**
	 * volatile because the main thread clears it while the helper thread's loop reads it.
	 */
	volatile boolean glThreadDraws;
	Dialog shownDialog;
	Toast shownToast;

	@Test
	public void play() throws Exception {
		// A GLES2 phone takes textures of any size; libGDX's GL10 path would refuse them.
		GLTexture.setEnforcePotImages(false);
		// Every sound reports a 1000 ms length and no preparation delay, so players prepare
		// without real media.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// The phone's accelerometer, listed before the activity starts so that AndroidInput listens.
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(accelerometer);
		activity = controller.setup().get();
		// The activity's AndroidGraphics is its GLSurfaceView renderer, so frames are driven
		// through it directly.
		renderer = (AndroidGraphics) Gdx.graphics;
		view = ((AndroidGraphics) Gdx.graphics).getView();
		renderer.onSurfaceCreated(gl, null);
		// w360dp-h640dp at xhdpi is 720x1280 pixels, the size given here.
		renderer.onSurfaceChanged(gl, 720, 1280);
		String file = System.getProperty("play");
		List<String> actions = file == null || file.isEmpty() ? Collections.<String>emptyList()
				: Files.readAllLines(Paths.get(file));
		// With no -Dplay file, or an empty one, up to 3600 frames (about a minute) run until the
		// menu shows.
		if (actions.isEmpty()) {
			for (int i = 0; i < 60 * 60 && !"MenuScreen".equals(screen()); i++) frame();
			report("start");
		}
		// Each line is one action: tap x y, fling x1 y1 x2 y2, back, tilt x, home or wait seconds.
		// Blank lines and lines starting with # are skipped.
		for (String line : actions) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			if (w[0].equals("tap")) {
				touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
				// One frame between press and release, so the game sees the press before the
				// release.
				frame();
				touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
			} else if (w[0].equals("fling")) {
				touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
				// Four moves, one per frame. For example, an x going from 100 to 300 passes 150,
				// 200, 250 and 300.
				for (int i = 1; i <= 4; i++) {
					frame();
					touch(MotionEvent.ACTION_MOVE, f(w[1]) + (f(w[3]) - f(w[1])) * i / 4,
							f(w[2]) + (f(w[4]) - f(w[2])) * i / 4);
				}
				touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
			} else if (w[0].equals("back")) {
				view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				frame();
				view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (w[0].equals("tilt")) {
				// Only the x axis tilts; y and z stay 0.
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(accelerometer).setValues(new float[] { f(w[1]), 0, 0 }).build());
			} else if (w[0].equals("home")) {
				// AndroidGraphics.pause waits for the GL thread's next frame, so frames go on from
				// a second thread while the activity pauses on the main thread.
				glThreadDraws = true;
				Thread glThread = new Thread(() -> {
					while (glThreadDraws) {
						renderer.onDrawFrame(gl);
						// About one frame every 16 ms, as on a 60 Hz screen.
						LockSupport.parkNanos(16_000_000L);
					}
				});
				glThread.start();
				controller.pause();
				glThreadDraws = false;
				// Joined before any main-thread frame, so the renderer is never drawn from two
				// threads at once.
				glThread.join();
				controller.stop().restart().resume();
			} else if (!w[0].equals("wait")) {
				throw new IllegalArgumentException("unknown action: " + line);
			}
			// wait N runs N seconds of frames; every other action is followed by 100 ms. The
			// do-while always draws at least one frame.
			long end = System.currentTimeMillis() + (long) (w[0].equals("wait") ? f(w[1]) * 1000 : 100);
			do frame(); while (System.currentTimeMillis() < end);
			report(line.trim());
		}
	}

	static float f(String s) {
		return Float.parseFloat(s);
	}

	/** A point of the game's 720x1280 design space (y up) on the screen's pixels (y down). */
	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// For example, on a 720x1280 view the design point (100, 1180) lands on pixel (100, 100).
		MotionEvent e = MotionEvent.obtain(now, now, action, x * view.getWidth() / 720f,
				(1280 - y) * view.getHeight() / 1280f, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	void frame() throws InterruptedException {
		long start = System.currentTimeMillis();
		renderer.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
		// Pads each frame to 16 ms; a slower frame gets no sleep.
		long left = 16 - (System.currentTimeMillis() - start);
		if (left > 0) Thread.sleep(left);
	}

	String screen() {
		Object s = ((Game) activity.getApplicationListener()).getScreen();
		// "none" until the game sets its first screen.
		return s == null ? "none" : s.getClass().getSimpleName();
	}

	/** Prints the screen and what the activity showed outside the game view since the last action. */
	void report(String action) {
		StringBuilder out = new StringBuilder(action + " -> " + screen());
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a dialog not reported before is printed, and only an AlertDialog, since the title
		// and message come from its shadow.
		if (d != shownDialog && d instanceof AlertDialog) {
			shownDialog = d;
			out.append(" | dialog: ").append(shadowOf((AlertDialog) d).getTitle()).append(": ")
					.append(shadowOf((AlertDialog) d).getMessage());
		}
		Toast t = ShadowToast.getLatestToast();
		if (t != shownToast) {
			shownToast = t;
			out.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		// Takes every started intent off the queue, so each one is reported once.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;)
			out.append(" | intent: ").append(i.getAction()).append(' ').append(i.getDataString())
					.append(' ').append(i.getExtras());
		if (activity.isFinishing()) out.append(" | activity finished");
		System.out.println(out);
	}
}
