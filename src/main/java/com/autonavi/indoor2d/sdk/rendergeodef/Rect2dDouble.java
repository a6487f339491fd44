/*
 * Holds a mutable axis-aligned rectangle in doubles as min and max corners, with tests for point
 * containment, full containment, overlap and equality. Every test counts edges as inside. Nothing
 * reorders the corners, so a rectangle whose min exceeds its max contains no point and has
 * negative width and height.
 */
package com.autonavi.indoor2d.sdk.rendergeodef;

public class Rect2dDouble
{
    public double xmin;
    public double ymin;
    public double xmax;
    public double ymax;

    public Rect2dDouble()
    {
        xmin = 0.0;
        ymin = 0.0;
        xmax = 0.0;
        ymax = 0.0;
    }

    public Rect2dDouble(double key_xmin, double key_ymin, double key_xmax, double key_ymax)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmax;
        ymax = key_ymax;
    }

    public void setData(double key_xmin, double key_ymin, double key_xmax, double key_ymax)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmax;
        ymax = key_ymax;
    }

    /**
     * Takes a corner plus a size rather than two corners; a negative width or height leaves the
     * max below the min.
     */
    public void reShape(double key_xmin, double key_ymin, double key_width, double key_height)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmin + key_width;
        ymax = key_ymin + key_height;
    }

    private double width()
    {
        return xmax - xmin;
    }

    private double height()
    {
        return ymax - ymin;
    }

    //获取中心点
    public Point2dDouble getCenter()
    {
        Point2dDouble centerPoint = new Point2dDouble();
        // The center is min plus half the size; e.g. (2,4)-(6,10) gives (4,7).
        centerPoint.x = xmin + 0.5 * width();
        centerPoint.y = ymin + 0.5 * height();
        return centerPoint;
    }

    //点是否在范围内
    public boolean isContainPoint(Point2dDouble key)
    {
        if ((key.x >= xmin && key.x <= xmax) && (key.y >= ymin && key.y <= ymax))
            return true;
        return false;
    }

    //范围是否在范围内,完全
    public boolean isFullyContainRect(Rect2dDouble key)
    {
        // Inclusive on every side, so a rectangle fully contains itself and any rectangle that
        // shares an edge with it from inside.
        if ((xmin <= key.xmin && xmax >= key.xmax) && (ymin <= key.ymin && ymax >= key.ymax))
            return true;
        return false;
    }

    //范围是否相交
    public boolean isIntersect(Rect2dDouble key)
    {
        // Rejects only when one rectangle lies strictly beyond the other on some axis, so
        // rectangles touching at an edge or corner count as intersecting.
        if ((xmin > key.xmax) || (xmax < key.xmin)
                || (ymin > key.ymax) || (ymax < key.ymin))
            return false;
        return true;
    }

    //判等
    public boolean isEqual(Rect2dDouble key)
    {
        if ((key.xmin == xmin) && (key.ymin == ymin)
                && (key.xmax == xmax) && (key.ymax == ymax))
            return true;
        else
            return false;
    }

    public boolean isNotEqual(Rect2dDouble key)
    {
        if ((key.xmin != xmin) || (key.ymin != ymin)
                || (key.xmax != xmax) || (key.ymax != ymax))
            return true;
        else
            return false;
    }
}
