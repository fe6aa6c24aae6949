/*
 * Drives a SwipeHandler with fake Gdx app and graphics proxies and checks three things: the
 * coordinate conversion, that drags after release are ignored, and that ageing empties both input
 * and path.
 */
package FingerSwipe;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.math.Vector2;
import com.rennerix.libgdx.utils.DConfig;

public class SwipeHandlerTest
{
    @Test
    public void strokeGivesPathInStageCoordinatesThenAgesOut()
    {
        // A 360x640 px screen: stage points are twice the pixels, y flipped
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Application.class },
                (p, m, a) -> Application.ApplicationType.Android);
        // Every Graphics call but getWidth answers 640, which serves as the height.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Graphics.class },
                (p, m, a) -> m.getName().equals("getWidth") ? 360 : 640);
        DConfig.setSize(720, 1280);
        SwipeHandler swipe = new SwipeHandler(10);
        assertFalse(swipe.touchDown(10, 600, 0, 0));
        assertFalse(swipe.touchDragged(60, 500, 0));
        swipe.touchDragged(110, 400, 0);
        assertFalse(swipe.touchUp(110, 400, 0, 0));
        // Ignored: touchUp cleared drawing, so the path keeps its three points.
        swipe.touchDragged(200, 100, 0);
        assertEquals(3, swipe.path().size);
        assertEquals(new Vector2(20, 80), new Vector2(swipe.path().get(0)));
        // (110, 400) maps to (110 * 2, (640 - 400) * 2).
        assertEquals(new Vector2(220, 480), new Vector2(swipe.path().get(2)));
        // One 0.2 s step is past the MAX_AGE of 0.15 s, so every point goes and the resolved path
        // follows.
        swipe.updateMyPoint(0.2f);
        assertEquals(0, swipe.input().size);
        assertEquals(0, swipe.path().size);
    }
}
