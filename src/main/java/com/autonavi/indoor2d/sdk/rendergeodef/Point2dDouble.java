/*
 * Holds a mutable 2D point in doubles with exact field-by-field equality tests; isNotEqual is the
 * negation of isEqual, and a NaN coordinate makes isEqual false even against itself.
 */
package com.autonavi.indoor2d.sdk.rendergeodef;

public class Point2dDouble
{
    public double x;
    public double y;

    public Point2dDouble()
    {
        x = 0.0;
        y = 0.0;
    }

    public Point2dDouble(double fx, double fy)
    {
        x = fx;
        y = fy;
    }

    public void setData(double fx, double fy)
    {
        x = fx;
        y = fy;
    }

    //判等
    public boolean isEqual(Point2dDouble key)
    {
        if ((key.x == x) && (key.y == y))
            return true;
        else
            return false;
    }

    public boolean isNotEqual(Point2dDouble key)
    {
        if ((key.x != x) || (key.y != y))
            return true;
        else
            return false;
    }
}
