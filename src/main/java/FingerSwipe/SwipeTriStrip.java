package FingerSwipe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Trail along a path: the centre line gets texture u 1, both edges u 0, so the bound texture's
 * gradient runs across the trail. Width is thickness in the middle and 0 at the ends, each end
 * pushed out by endcap.
 */
public class SwipeTriStrip
{
    public float endcap, thickness;
    public Color color = new Color(Color.WHITE);

    private final Array<Vector2> centre = new Array<Vector2>();
    private final Array<Vector2> side = new Array<Vector2>();
    private final ImmediateModeRenderer renderer;

    /**
     * Each strip takes 2 * (path size + 2) vertices, so the 256-vertex renderers fit paths of up
     * to 126 points.
     */
    public SwipeTriStrip()
    {
        // As ShapeRenderer does: the GL20 renderer needs GLES 2, the GL10 one refuses it
        if (Gdx.graphics.isGL20Available())
            renderer = new ImmediateModeRenderer20(256, false, true, 1);
        else
            renderer = new ImmediateModeRenderer10(256);
    }

    public void update(Array<MyPoint> path)
    {
        centre.clear();
        side.clear();
        int n = path.size;
        // Fewer than two points leave both lists empty, and draw then does nothing.
        if (n < 2)
            return;
        Vector2 dir = new Vector2();
        // Runs over n + 2 entries: one endcap before the first point, the n points, then one
        // endcap after the last.
        for (int i = -1; i <= n; i++)
        {
            int j = Math.min(Math.max(i, 0), n - 1);
            // Direction runs between the neighbours on either side; at the ends the pair clamps to
            // the path and becomes one-sided.
            Vector2 a = path.get(Math.max(j - 1, 0)), b = path.get(Math.min(j + 1, n - 1));
            // Coincident neighbours keep the previous direction; before any is set it stays zero,
            // giving that entry no endcap offset and no width.
            if (!a.equals(b))
                dir.set(b).sub(a).nor();
            // i - j is -1 or 1 on the two endcaps, 0 on the path's own points
            centre.add(new Vector2(path.get(j)).add(dir.x * endcap * (i - j), dir.y * endcap * (i - j)));
            // s goes from 0 on the first endcap to 1 on the last, and half peaks at thickness / 2
            // where s is 0.5. With n = 3, half is 0, 0.375, 0.5, 0.375 and 0 times thickness.
            float s = (i + 1) / (float) (n + 1);
            float half = thickness / 2 * 4 * s * (1 - s);
            // The left normal of dir; draw mirrors it for the other edge.
            side.add(new Vector2(-dir.y * half, dir.x * half));
        }
    }

    public void draw(Camera cam)
    {
        if (centre.size == 0)
            return;
        // Fixed-function GL needs texturing switched on here, and off again after, so later
        // drawing is not textured.
        boolean gl10 = !Gdx.graphics.isGL20Available();
        if (gl10)
            Gdx.gl10.glEnable(GL10.GL_TEXTURE_2D);
        // One strip per side, k = 1 then -1, each pairing the centre vertex with that side's edge
        // vertex.
        for (int k = 1; k >= -1; k -= 2)
        {
            renderer.begin(cam.combined, GL10.GL_TRIANGLE_STRIP);
            for (int i = 0; i < centre.size; i++)
            {
                Vector2 c = centre.get(i), o = side.get(i);
                renderer.color(color.r, color.g, color.b, color.a);
                renderer.texCoord(1f, 0f);
                renderer.vertex(c.x, c.y, 0f);
                renderer.color(color.r, color.g, color.b, color.a);
                renderer.texCoord(0f, 0f);
                renderer.vertex(c.x + k * o.x, c.y + k * o.y, 0f);
            }
            renderer.end();
        }
        if (gl10)
            Gdx.gl10.glDisable(GL10.GL_TEXTURE_2D);
    }

    public void dispose()
    {
        renderer.dispose();
    }
}
