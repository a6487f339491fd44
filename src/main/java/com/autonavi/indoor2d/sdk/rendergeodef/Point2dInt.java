/*
 * Holds a mutable integer 2D point with field-by-field equality tests; setData overwrites both
 * coordinates in place, and isNotEqual is true exactly when isEqual is false.
 */
package com.autonavi.indoor2d.sdk.rendergeodef;

public class Point2dInt
{
    public int x;
    public int y;

    public Point2dInt()
    {
        x = 0;
        y = 0;
    }

    public Point2dInt(int fx, int fy)
    {
        x = fx;
        y = fy;
    }

    public void setData(int fx, int fy)
    {
        x = fx;
        y = fy;
    }

    //判等
    public boolean isEqual(Point2dInt key)
    {
        if ((key.x == x) && (key.y == y))
            return true;
        else
            return false;
    }

    public boolean isNotEqual(Point2dInt key)
    {
        if ((key.x != x) || (key.y != y))
            return true;
        else
            return false;
    }
}
