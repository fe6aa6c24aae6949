/*
 * Resolves a swipe by emptying output and then copying every input point into it unchanged.
 */
package FingerSwipe;

import com.badlogic.gdx.utils.Array;

public class ResolverCopy implements SwipeResolver
{
    @Override
    public void resolve(Array<MyPoint> input, Array<MyPoint> output)
    {
        output.clear();
        output.addAll(input);
    }
}
