/*
 * Turns pointer 0's touches into a stroke of stage points plus a resolved path. touchDown starts a
 * stroke, touchDragged extends it while drawing, and touchUp ends it. Each new point drops the
 * oldest beyond maxInputPoints, and the resolver rebuilds path from input after every change.
 * updateMyPoint must run each frame so that aged points leave even while the finger rests.
 */
package FingerSwipe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.Array;
import com.rennerix.libgdx.utils.DConfig;

/**
 * Collects the first pointer's stroke as MyPoints in stage coordinates (y up), oldest first.
 * Returns false from every event so the game's own input still runs.
 */
public class SwipeHandler extends InputAdapter
{
    // About as long as maxInputPoints (10) frames at 60 fps
    static final float MAX_AGE = 0.15f;

    private final int maxInputPoints;
    private final Array<MyPoint> input = new Array<MyPoint>();
    private final Array<MyPoint> path = new Array<MyPoint>();
    private final SwipeResolver resolver = new ResolverCopy();
    /**
     * Set only by a pointer-0 touchDown and cleared by its touchUp, so drags after release add
     * nothing.
     */
    private boolean drawing;

    public SwipeHandler(int maxInputPoints)
    {
        this.maxInputPoints = maxInputPoints;
    }

    public Array<MyPoint> input()
    {
        return input;
    }

    public Array<MyPoint> path()
    {
        return path;
    }

    public void resolve()
    {
        resolver.resolve(input, path);
    }

    public void updateMyPoint(float delta)
    {
        for (int i = 0; i < input.size; i++)
            input.get(i).update(delta);
        // Points are appended in time order, so the old ones are all at the front and the loop
        // stops at the first young one.
        while (input.size > 0 && input.get(0).time > MAX_AGE)
            input.removeIndex(0);
        resolve();
    }

    private void add(int screenX, int screenY)
    {
        // Scales pixels to stage units and flips y: on a 360x640 screen with a 720x1280 stage,
        // pixel (10, 600) becomes (20, 80).
        float x = screenX * DConfig.SCREEN_WIDTH / (float) Gdx.graphics.getWidth();
        float y = (Gdx.graphics.getHeight() - screenY) * DConfig.SCREEN_HEIGHT / (float) Gdx.graphics.getHeight();
        input.add(new MyPoint(x, y));
        if (input.size > maxInputPoints)
            input.removeIndex(0);
        resolve();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        if (pointer != 0)
            return false;
        drawing = true;
        input.clear();
        add(screenX, screenY);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        if (pointer == 0 && drawing)
            add(screenX, screenY);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        if (pointer == 0)
            drawing = false;
        return false;
    }
}
