/*
 * A point that also adds up elapsed time through update(); getPoint() builds a new Vector2 from
 * this class's own x and y fields.
 */
package FingerSwipe;

import com.badlogic.gdx.math.Vector2;

public class MyPoint extends Vector2
{
    float x;
    float y;

    // Time accumulated through update()
    float time;

    public MyPoint()
    {
    }

    public MyPoint(float x, float y)
    {
        super(x, y);
        this.x = x;
        this.y = y;
        time = 0;
    }

    public void update(float delta)
    {
        time += delta;
    }

    public Vector2 getPoint()
    {
        return new Vector2(x, y);
    }
}
