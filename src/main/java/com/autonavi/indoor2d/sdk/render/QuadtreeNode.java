/*
 * Models one node of a fixed four-level quadtree whose nodes sit in one flat array in level order:
 * a root, then 4, 16 and 64 nodes, with each level laid out row by row from the bottom. Once a
 * node's own mIndex, depth and bounds are set, setChildren links its four children by array
 * position and splits its rectangle into their quarters. Repeating that level by level builds the
 * tree. insertRenderObj then walks down from a node and stores each render object in the deepest
 * node whose bounds fully contain the object's bounding rectangle.
 */
package com.autonavi.indoor2d.sdk.render;

import com.autonavi.indoor2d.sdk.rendergeodef.Point2dFloat;
import com.autonavi.indoor2d.sdk.rendergeodef.Rect2dFloat;

import java.util.ArrayList;

public class QuadtreeNode
{
    //左下象限
    public final static int LB = 0;
    //右下象限
    public final static int RB = 1;
    //左上象限
    public final static int LT = 2;
    //右上象限
    public final static int RT = 3;

    //节点索引(一系列数列中的第几项)
    public int mIndex = -1;
    //深度值(层数)
    public int mDepthvalue = 0;
    //子节点索引
    public int[] mArrChildrenIndex = new int[4];
    //子节点
    public QuadtreeNode[] mChildren = new QuadtreeNode[4];

    //节点范围(矩形)
    public Rect2dFloat mMapBoundRect = new Rect2dFloat();

    //渲染列表
    public ArrayList<IndoorRenderObj> mRenderObjList = new ArrayList<>();

    /**
     * Unlinks the children and empties the render list but keeps mIndex, depth and bounds, so the
     * node can be linked again with setChildren.
     */
    public void clear()
    {
        //子节点索引
        mArrChildrenIndex[LB] = 0;
        mArrChildrenIndex[RB] = 0;
        mArrChildrenIndex[LT] = 0;
        mArrChildrenIndex[RT] = 0;

        //子节点
        mChildren[LB] = null;
        mChildren[RB] = null;
        mChildren[LT] = null;
        mChildren[RT] = null;

        if(mRenderObjList != null)
            mRenderObjList.clear();
    }

    //****************************************渲染对象相关方法****************************************
    /**
     * 当前节点插入渲染对象
     * @param building 渲染对象
     * @return 此渲染对象被插入的节点对应的索引mIndex值
     */
    public int insertRenderObj(IndoorRenderObj building)
    {
        // A non-leaf node needs its children linked by setChildren first, because the tests below
        // read mChildren directly. Children are tried in LB, RB, LT, RT order and bounds are
        // inclusive, so a zero-width rect lying on x = xmid goes to LB, not RB. A rect that fits
        // no single child stays on this node.
        Rect2dFloat buildingRect = building.mIndoorObj.mMinBoundRect;
        //下一层,最小单元格
        if(4 == (mDepthvalue+1))
        {
            // At a leaf the object is kept whatever its size.
            mRenderObjList.add(building);
            return mIndex;
        }
        else
        {
            //LB
            if(mChildren[LB].isFullyContainRect(buildingRect))
            {
                return mChildren[LB].insertRenderObj(building);
            }
            //RB
            else if(mChildren[RB].isFullyContainRect(buildingRect))
            {
                return mChildren[RB].insertRenderObj(building);
            }
            //LT
            else if(mChildren[LT].isFullyContainRect(buildingRect))
            {
                return mChildren[LT].insertRenderObj(building);
            }
            //RT
            else if(mChildren[RT].isFullyContainRect(buildingRect))
            {
                return mChildren[RT].insertRenderObj(building);
            }
            //跨象限的
            else
            {
                mRenderObjList.add(building);
                return mIndex;
            }
        }
    }

    //****************************************判定点/范围相关方法****************************************
    public boolean isContainPoint(Point2dFloat point)
    {
        return mMapBoundRect.isContainPoint(point);
    }
    //完全包含范围
    public boolean isFullyContainRect(Rect2dFloat rect)
    {
        return mMapBoundRect.isFullyContainRect(rect);
    }

    //****************************************静态四叉树相关方法****************************************
    /**
     * 当前节点子节点设置
     * @param numBeforeBasic 当前层之前的节点总数
     * @param arrQuadQuadtreeNode 静态四叉树对应节点存储列表
     */
    public void setChildren(int numBeforeBasic,QuadtreeNode[] arrQuadQuadtreeNode)
    {
        //最小单元格
        if(4 == (mDepthvalue+1))
        {
            //子节点索引
            mArrChildrenIndex[LB] = 0;
            mArrChildrenIndex[RB] = 0;
            mArrChildrenIndex[LT] = 0;
            mArrChildrenIndex[RT] = 0;

            //子节点
            mChildren[LB] = null;
            mChildren[RB] = null;
            mChildren[LT] = null;
            mChildren[RT] = null;
        }
        else
        {
            //在本层单元节点中的索引
            int nodeIndex = (int)(mIndex-(numBeforeBasic-Math.pow(4,mDepthvalue)));

            //根节点
            if(mIndex == 0)
            {
                nodeIndex = 0;
            }

            //每边节点数
            int nodeNum = (int)Math.pow(2,(mDepthvalue+1));
            // nodeNum is the number of nodes per side on the child level and incValue the number
            // per side on this level. indexInc is therefore this node's row times the row length,
            // and nodeIndex - indexInc is its column.
            int incValue = (int)(nodeNum*0.5);
            int indexInc = (int)(nodeIndex/incValue)*incValue;

            // Children form a 2x2 block in the child level: two child rows per parent row and two
            // columns per parent column, with LT one full child row above LB. Continuing the
            // example, row 1 and column 1 give LB 5 + 8 + 2 = 15, RB 16, LT 19, RT 20, the last
            // slot of the 16-node level; the root gives 1, 2, 3, 4.
            mArrChildrenIndex[LB] = numBeforeBasic + indexInc *4 + (nodeIndex -indexInc) *2;
            mArrChildrenIndex[RB] = mArrChildrenIndex[LB]+1;
            mArrChildrenIndex[LT] = mArrChildrenIndex[LB]+nodeNum;
            mArrChildrenIndex[RT] = mArrChildrenIndex[LT]+1;

            //子节点
            mChildren[LB] = arrQuadQuadtreeNode[mArrChildrenIndex[LB]];
            mChildren[RB] = arrQuadQuadtreeNode[mArrChildrenIndex[RB]];
            mChildren[LT] = arrQuadQuadtreeNode[mArrChildrenIndex[LT]];
            mChildren[RT] = arrQuadQuadtreeNode[mArrChildrenIndex[RT]];

            mChildren[LB].mIndex = mArrChildrenIndex[LB];
            mChildren[RB].mIndex = mArrChildrenIndex[RB];
            mChildren[LT].mIndex = mArrChildrenIndex[LT];
            mChildren[RT].mIndex = mArrChildrenIndex[RT];

            //子节点范围计算
            float xmin = mMapBoundRect.xmin;
            float xmax = mMapBoundRect.xmax;
            float ymin = mMapBoundRect.ymin;
            float ymax = mMapBoundRect.ymax;

            // Splitting at the midpoint gives quarters that share edges, so with inclusive tests a
            // point on xmid or ymid lies in more than one child.
            float xmid = xmin + 0.5f * mMapBoundRect.width();
            float ymid = ymin + 0.5f * mMapBoundRect.height();

            mChildren[LB].mMapBoundRect.setData(xmin,ymin,xmid,ymid);
            mChildren[RB].mMapBoundRect.setData(xmid,ymin,xmax,ymid);
            mChildren[LT].mMapBoundRect.setData(xmin,ymid,xmid,ymax);
            mChildren[RT].mMapBoundRect.setData(xmid,ymid,xmax,ymax);
        }
    }

    /**
     * 当前节点子节点范围计算
     * 当前节点目标子节点不为null
     * @param numBeforeBasic 当前层之前的所有基础节点总数
     */
    public void setChildrenMapBound(int numBeforeBasic)
    {
        //非最小单元格
        if(4 != (mDepthvalue+1))
        {
            //子节点范围计算
            float xmin = mMapBoundRect.xmin;
            float xmax = mMapBoundRect.xmax;
            float ymin = mMapBoundRect.ymin;
            float ymax = mMapBoundRect.ymax;

            float xmid = xmin+0.5f*mMapBoundRect.width();
            float ymid = ymin+0.5f*mMapBoundRect.height();

            // Uses the same quartering as setChildren but replaces each child's rectangle object
            // instead of overwriting it in place. The children must already be linked; leaves are
            // left untouched.
            mChildren[LB].mMapBoundRect = new Rect2dFloat(xmin,ymin,xmid,ymid);
            mChildren[RB].mMapBoundRect = new Rect2dFloat(xmid,ymin,xmax,ymid);
            mChildren[LT].mMapBoundRect = new Rect2dFloat(xmin,ymid,xmid,ymax);
            mChildren[RT].mMapBoundRect = new Rect2dFloat(xmid,ymid,xmax,ymax);
        }
    }
}
