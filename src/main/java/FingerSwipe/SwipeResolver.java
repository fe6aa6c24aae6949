package FingerSwipe;

import com.badlogic.gdx.utils.Array;

/**
 * Implementations fill output from input; ResolverCopy copies the points unchanged.
 */
public interface SwipeResolver
{
    //Receives original and producing new points
    void resolve(Array<MyPoint> input, Array<MyPoint> output);
}
