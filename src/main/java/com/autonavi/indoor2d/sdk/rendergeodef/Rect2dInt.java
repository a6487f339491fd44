/*
 * Holds a mutable integer axis-aligned rectangle as min and max corners, with inclusive
 * containment, overlap and equality tests. Width, height and reShape use plain int arithmetic, so
 * extreme coordinates wrap around instead of failing. getCenter rounds through a double and
 * truncates the result.
 */
package com.autonavi.indoor2d.sdk.rendergeodef;

public class Rect2dInt
{
    public int xmin;
    public int ymin;
    public int xmax;
    public int ymax;

    public Rect2dInt()
    {
        xmin = 0;
        ymin = 0;
        xmax = 0;
        ymax = 0;
    }

    public Rect2dInt(int key_xmin, int key_ymin, int key_xmax, int key_ymax)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmax;
        ymax = key_ymax;
    }

    public void setData(int key_xmin, int key_ymin, int key_xmax, int key_ymax)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmax;
        ymax = key_ymax;
    }

    /**
     * xmax and ymax are corner plus size; a negative size leaves the max below the min.
     */
    public void reShape(int key_xmin, int key_ymin, int key_width, int key_height)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmin + key_width;
        ymax = key_ymin + key_height;
    }

    public int width()
    {
        return xmax - xmin;
    }

    public int height()
    {
        return ymax - ymin;
    }

    //获取中心点
    public Point2dInt getCenter()
    {
        Point2dInt centerPoint = new Point2dInt();
        // The cast truncates toward zero: (0,0)-(3,3) gives (1,1), and (-3,-3)-(0,0) gives
        // (-1,-1), not (-2,-2).
        centerPoint.x = (int)(xmin + 0.5 * width());
        centerPoint.y = (int)(ymin + 0.5 * height());
        return centerPoint;
    }

    //点是否在范围内
    public boolean isContainPoint(Point2dInt key)
    {
        if ((key.x >= xmin && key.x <= xmax) && (key.y >= ymin && key.y <= ymax))
            return true;
        return false;
    }

    //范围是否在范围内,完全
    public boolean isFullyContainRect(Rect2dInt key)
    {
        if ((xmin <= key.xmin && xmax >= key.xmax) && (ymin <= key.ymin && ymax >= key.ymax))
            return true;
        return false;
    }

    //范围是否相交
    public boolean isIntersect(Rect2dInt key)
    {
        // Written as a positive test, this gives the same answer as the float and double versions:
        // a shared edge or corner counts as intersecting.
        if ((xmin <= key.xmax) && (xmax >= key.xmin)
                && (ymin <= key.ymax) && (ymax >= key.ymin))
            return true;
        return false;
    }

    //判等
    public boolean isEqual(Rect2dInt key)
    {
        if ((key.xmin == xmin) && (key.ymin == ymin)
                && (key.xmax == xmax) && (key.ymax == ymax))
            return true;
        else
            return false;
    }

    //不等
    public boolean isNotEqual(Rect2dInt key)
    {
        if ((key.xmin != xmin) || (key.ymin != ymin)
                || (key.xmax != xmax) || (key.ymax != ymax))
            return true;
        else
            return false;
    }
}
