/*
 * Holds a mutable float axis-aligned rectangle as min and max corners; QuadtreeNode uses its
 * width, height and containment tests to split and fill its nodes. All tests count edges as
 * inside. No method reorders the corners, so a min above the max gives negative width and height
 * and contains no point.
 */
package com.autonavi.indoor2d.sdk.rendergeodef;

public class Rect2dFloat
{
    public float xmin;
    public float ymin;
    public float xmax;
    public float ymax;

    public Rect2dFloat()
    {
        xmin = 0;
        ymin = 0;
        xmax = 0;
        ymax = 0;
    }

    public Rect2dFloat(float key_xmin, float key_ymin, float key_xmax, float key_ymax)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmax;
        ymax = key_ymax;
    }

    public void setData(float key_xmin, float key_ymin, float key_xmax, float key_ymax)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmax;
        ymax = key_ymax;
    }

    /**
     * Takes a corner plus a size; e.g. reShape(1, 2, 3, 4) gives the rectangle (1,2)-(4,6).
     */
    public void reShape(float key_xmin, float key_ymin, float key_width, float key_height)
    {
        xmin = key_xmin;
        ymin = key_ymin;
        xmax = key_xmin + key_width;
        ymax = key_ymin + key_height;
    }

    public float width()
    {
        return xmax - xmin;
    }

    public float height()
    {
        return ymax - ymin;
    }

    //获取中心点
    public Point2dFloat getCenter()
    {
        Point2dFloat centerPoint = new Point2dFloat();
        // Half the width is computed in double through the 0.5 literal, then narrowed back to
        // float.
        centerPoint.x = (float)(xmin + 0.5 * width());
        centerPoint.y = (float)(ymin + 0.5 * height());
        return centerPoint;
    }

    //点是否在范围内
    public boolean isContainPoint(Point2dFloat key)
    {
        if ((key.x >= xmin && key.x <= xmax) && (key.y >= ymin && key.y <= ymax))
            return true;
        return false;
    }

    //范围是否在范围内,完全
    public boolean isFullyContainRect(Rect2dFloat key)
    {
        // Inclusive on every side, so a zero-width rect lying on an edge still counts as
        // contained; QuadtreeNode relies on this test to decide which child receives an object.
        if ((xmin <= key.xmin && xmax >= key.xmax) && (ymin <= key.ymin && ymax >= key.ymax))
            return true;
        return false;
    }

    //范围是否相交
    public boolean isIntersect(Rect2dFloat key)
    {
        // Rejects only when one rectangle lies strictly beyond the other on some axis, so a shared
        // edge or corner counts as intersecting.
        if ((xmin > key.xmax) || (xmax < key.xmin)
                || (ymin > key.ymax) || (ymax < key.ymin))
            return false;
        return true;
    }

    //判等
    public boolean isEqual(Rect2dFloat key)
    {
        if ((key.xmin == xmin) && (key.ymin == ymin)
                && (key.xmax == xmax) && (key.ymax == ymax))
            return true;
        else
            return false;
    }

    //不等
    public boolean isNotEqual(Rect2dFloat key)
    {
        if ((key.xmin != xmin) || (key.ymin != ymin)
                || (key.xmax != xmax) || (key.ymax != ymax))
            return true;
        else
            return false;
    }
}
