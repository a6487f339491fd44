/*
 * Holds a mutable float 2D point and adds direction math around it. getVectorAngle gives the
 * direction from this point to another as an angle in [0, 2π), and both generatePoint methods use
 * it to place two points at a given distance, turned by the given angle to either side of that
 * direction.
 */
package com.autonavi.indoor2d.sdk.rendergeodef;

public class Point2dFloat
{
    public float x;
    public float y;

    public Point2dFloat()
    {
        x = 0;
        y = 0;
    }

    public Point2dFloat(float fx, float fy)
    {
        x = fx;
        y = fy;
    }

    public void setData(float fx, float fy)
    {
        x = fx;
        y = fy;
    }

    //判等
    public boolean isEqual(Point2dFloat key)
    {
        if ((key.x == x) && (key.y == y))
            return true;
        else
            return false;
    }

    public boolean isNotEqual(Point2dFloat key)
    {
        if ((key.x != x) || (key.y != y))
            return true;
        else
            return false;
    }

    //角度计算
    //根据角度扩展坐标
    public void generatePoint(Point2dFloat endPoint, Point2dFloat[] twoPoints, double angle, float length)
    {
        // Both array slots must already hold points, since only their fields are written; a null
        // array means nothing is done.
        if(null == twoPoints)
            return;
        //x= r*cos(seta) y=r*sin(seta)
        double preAngle = getVectorAngle(endPoint);
        // Example: this point (0,0), endPoint (1,0), angle π/6 and length 2 give preAngle 0 and
        // points near (1.732, 1) and (1.732, -1).
        twoPoints[0].x = (float)(x + length * Math.cos(preAngle+angle));
        twoPoints[0].y = (float)(y + length*Math.sin(preAngle+angle));
        twoPoints[1].x = (float)(x + length*Math.cos(preAngle-angle));
        twoPoints[1].y = (float)(y + length*Math.sin(preAngle-angle));
    }
    public Point2dFloat[] generatePoint2(Point2dFloat endPoint, double angle, double length)
    {
        //x= r*cos(seta) y=r*sin(seta)
        double preAngle = getVectorAngle(endPoint);
        Point2dFloat[] results = {new Point2dFloat(), new Point2dFloat()};
        results[0].x = (float)(x + length*Math.cos(preAngle+angle));
        results[0].y = (float)(y + length*Math.sin(preAngle+angle));
        results[1].x = (float)(x + length*Math.cos(preAngle-angle));
        results[1].y = (float)(y + length*Math.sin(preAngle-angle));

        return results;
    }
    //根据从自身到目标点参考轴,计算向量角度(0-2Pi),带方向
    public double getVectorAngle(Point2dFloat endPoint)
    {
        //起始点处建立坐标轴
        float nkeyx = endPoint.x - x;
        float nkeyy = endPoint.y - y;

        // atan2 returns a value in (-π, π]; a target equal to this point gives atan2(0, 0) = 0.
        double angle = Math.atan2(nkeyy,nkeyx);

        //自定义常规实现
        if(angle < 0)
            angle += 2.0*Math.PI;

        return angle;
    }
    //两个向量夹角(顺时针方向还是逆时针方向角度)
    public double getVectorAngle(Point2dFloat key0,Point2dFloat key1)
    {
        double angle0 = getVectorAngle(key0);
        double angle1 = getVectorAngle(key1);
        // Both angles lie in [0, 2π), so the difference lies in (-2π, 2π) and one wrap suffices.
        // The result is the counterclockwise turn from key1 to key0: key0 at π/2 and key1 at 0
        // give π/2, and swapping them gives 3π/2.
        double angle = angle0-angle1;
        if(angle < 0)
            angle+= 2.0*Math.PI;
        return  angle;
    }
}
