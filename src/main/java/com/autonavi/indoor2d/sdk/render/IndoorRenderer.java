/*
 * Draws a building's indoor map on an Android Canvas and turns touch gestures into a view
 * transform. Loading turns the building, floor, pub, func and model data into render objects whose
 * paths are in metres. These are inserted into an 85-node quadtree held in an array and queued by
 * priority. Each doRender rebuilds the transform from the gesture state, queries the quadtree with
 * the view's map-space rectangle, merges same-style paths per priority and draws them, then draws
 * icons and labels in screen pixels. Gesture methods only change the scale, angle, offset and
 * mEventType; refreshMatrix applies them later. initIndoorRenderer must run before any load, since
 * it allocates the tree and queues.
 */
package com.autonavi.indoor2d.sdk.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.indoor2d.sdk.model.IndoorBuilding;
import com.autonavi.indoor2d.sdk.model.IndoorFloor;
import com.autonavi.indoor2d.sdk.model.IndoorFunc;
import com.autonavi.indoor2d.sdk.model.IndoorLonlat;
import com.autonavi.indoor2d.sdk.model.IndoorModel;
import com.autonavi.indoor2d.sdk.model.IndoorModelLine;
import com.autonavi.indoor2d.sdk.model.IndoorModelPoint;
import com.autonavi.indoor2d.sdk.model.IndoorModelPolygon;
import com.autonavi.indoor2d.sdk.model.IndoorObject;
import com.autonavi.indoor2d.sdk.model.IndoorPub;
import com.autonavi.indoor2d.sdk.rendergeodef.Point2dFloat;
import com.autonavi.indoor2d.sdk.rendergeodef.Rect2dFloat;
import com.autonavi.indoor2d.sdk.request.ImageDownLoader;
import com.autonavi.indoor2d.sdk.request.IndoorServer;
import com.autonavi.indoor2d.sdk.util.AssetsManager;
import com.autonavi.indoor2d.sdk.util.IndoorCache;
import com.autonavi.indoor2d.sdk.util.IndoorUtility;
import com.autonavi.indoor2d.sdk.view.IndoorMapView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 地图渲染类
 */
@SuppressLint("UseSparseArrays") 
public class IndoorRenderer implements ImageDownLoader.ImageLoaderCallback {
	
	/**
	 * Gesture state read by refreshMatrix: ATMOVING glides a fraction of the way to
	 * mDestinationPoint on each call, MOVETO jumps there once, and every other state applies the
	 * drag offset; doRender also uses NOOP to decide antialiasing and border strokes.
	 */
	public enum EventType { NOOP, DRGGING, MOVETO, ROTATING, ZOOMMING, ATMOVING, PINCH}
	public EventType mEventType;
	
	/**
	 * mCurrentScale is map units per pixel, so a larger value shows more of the map; the clamps
	 * raise values below mMaxScale and lower values above mMinScale, making 1.5 the zoomed-out
	 * limit and 0.01 the zoomed-in limit.
	 */
	public static final float MIN_SCALE	    = 1.5f;
	public static final float MAX_SCALE	    = 0.01f;
	/**
	 * Fraction of the remaining distance covered per ATMOVING refresh, e.g. 40 units away gives
	 * steps of 10, 7.5, 5.6 and so on until both components fall under 0.5.
	 */
	public static final float ATMOVE_FACTOR	= 0.25f;
		
	public IndoorMapView mIndoorView;								//管理的view
	public Context mContext;      		     						//上下文
	public IndoorStylesheet mStylesheet;  	//样式表
	public int mViewWidth, mViewHeight;			//绘制区域的宽高
	public float mXmetersPerDeg6, mYmetersPerDeg6;//用来将大地经纬度转换为米制投影坐标，6代表以1e-6度为单位
	/**
	 * Copied from the floor outline in initRenderByObj; the drag methods test the view centre
	 * against its bounding rectangle, not the polygon itself.
	 */
	public Path mBuildBoundPath; 	   //轮廓path， 只做索引
	/**
	 * Icon cache keyed by pub type code, with key 88888 holding the selection overlay; created
	 * lazily by addIconImageFromAssets and set to null when a floor is cleared.
	 */
	public Map<Integer, Bitmap> mPubBitmaps;
	/**
	 * When non-null, pubs whose SNDT type equals it skip collision culling and get the overlay
	 * icon; singleClickIndoorMap resets it to null.
	 */
	public String mPubType;									//POI、Pub点位的图片类型
	public IndoorRenderObj mBuildingRenderObj;	//建筑物（外轮廓）对应的RenderObj
	
	public float mMinScale;
	public float mMaxScale;					//最小和最大的缩放比例
	/**
	 * Fit-to-view scale computed by setRenderViewSize; setScaleRatio expresses zoom relative to
	 * it.
	 */
	public float mScaleFullView;				//适配之后的地图显示比例
	/**
	 * Screen rectangles of pub icons accepted this frame; a pub whose icon overlaps any of them is
	 * not drawn.
	 */
	public List<RectF> mDirtyRectList = new ArrayList<RectF>();	//用于碰撞检测的脏区域
	/**
	 * Rebuilt each frame with funcs, accepted pubs and model points; drawn in screen space after
	 * the map paths and scanned by pickupPubObjAtScreenPoint.
	 */
	public List<IndoorRenderObj> mVisiableObjList = new ArrayList<IndoorRenderObj>();//当前需要绘制标注的可视对象
	
	/**
	 * Breadth-first array: index 0 is the root, 1–4 depth 1, 5–20 depth 2, 21–84 depth 3.
	 */
	public QuadtreeNode[] mQuadtreeRoot;						//四叉树根节点
	public int mQuadnodeNumber = 0;								//四叉树的节点数
	public Rect2dFloat mIndoorMapMBR = new Rect2dFloat();		//当前楼层的MBR
	public Rect2dFloat mViewMBR 	= new Rect2dFloat();		// 当前楼层的View的MBR
	/**
	 * One entry per priority, each holding three categories in the order polygon (geo 2), line
	 * (geo 1), arrow (geo 3), and each mapping a style index to one merged Path.
	 */
	public ArrayList< ArrayList<BezierCategory> > mRenderPrique;	//渲染优先级队列[item_0[prique_0, prique_1, ..., prique_n0], ..., item_n[prique_0, prique_1, ..., prique_nn] ]
	/**
	 * Five lists indexed by render type, with types 4, 5 and 6 folded into index 4.
	 */
	public ArrayList< ArrayList<IndoorRenderObj> > mVisiableQueue;//可视队列
	
	public float mCurrentScale = 0.0f;								//实时比例
	/**
	 * Previous scale divided by new scale, applied as a relative zoom to mCurrentMatrix; e.g. 0.5
	 * to 0.25 gives 2.
	 */
	public float mCurrentScaleRatio = 0.0f;						//实时比例变换率
	public float mCurrentRotateAngle;		 						//实时旋转角度
	public float mLastRotateAngle;									//上次旋转角度
	public float mRotateAngleFromGesture;							//手势的旋转角度（每次刷新的时候获取）
	/**
	 * Stores 1 / mCurrentScale as of the last matrix refresh, so the next ratio is computed from
	 * it.
	 */
	public float mLastScale = 0.0f;								//上次比例
	public PointF mCurrentInBuildingPoint; 		//拖动时判断是否现在building中的落脚点
	/**
	 * doRender draws nothing until this is true; loadFloor sets it at the end and clearRenderData
	 * resets it.
	 */
	public volatile boolean isInitOk = false;						//是否初始化成功，成功后才能渲染，
	public int mVisibleObjCount = 0;			                    //当前可视范围内渲染对象的个数
	public int mMergerCount = 0;									//合并优先级队列的次数，即分批绘制的次数

	public PointF mBoundCenterPoint = new PointF();
	public PointF mInitOffsetPoint = new PointF();
	public PointF mOffsetPoint = new PointF();
	public PointF mDestinationPoint = new PointF();
	/**
	 * Map-space point that the view centres on; refreshMatrix moves it by each offset and rotates
	 * and scales about it.
	 */
	public PointF mCurrentPoint=new PointF();	
	/**
	 * Screen centre in pixels, set by setRenderViewSize; switchFloor maps it back to map space to
	 * see whether the view still lies over the building.
	 */
	public float[] mScreenCenterPoint = new float[2];
	
	/**
	 * Accumulates every transform in y-up map space; refreshMatrix only pre-multiplies the change
	 * since its previous call.
	 */
	public Matrix mCurrentMatrix;								//当前变换矩阵
	/**
	 * Copy of mCurrentMatrix with y flipped, so map coordinates (y up) land on screen pixels (y
	 * down); set on the Canvas and used for screen positions.
	 */
	public Matrix mFinalMatrix;								//最终的变换矩阵
	/**
	 * Inverse of mFinalMatrix, mapping screen pixels back to map coordinates for picking and view
	 * bounds.
	 */
	public Matrix mInvertMatrix = new Matrix();		        //逆变换矩阵
	
	public Map<String, Bitmap> mBrandBitmaps = null;//品牌icon 位图的map	
	public Paint mMeasureTextPaint;							//计算文字大小的画笔
	
	public ImageDownLoader mImageDownload=null;           //下载图片
	/**
	 * When set to 0 or more, objects tagged with another model index are skipped, and styles come
	 * from the matching render-mode entry.
	 */
	public int nModelIndex = -1;                                  //模型ID，默认-1,不区分
	public int mCurrentFloorId = 1;                               //当前楼层id
	public IndoorRenderObj mHighlightFucObj;   			//高亮的函数
	
	/**
	 * Groups one geometry type's paths by style index so each style is drawn with a single
	 * drawPath per frame.
	 */
	public class BezierCategory {
		public Map<Integer, Path> mPathHashMap;
		public int mGeoType;
		public BezierCategory() {
			mPathHashMap = new HashMap<Integer, Path>();
		}
	}
	
    /**
     * Only stores the context, view and measuring paint; sizes, tree and queues come later from
     * initIndoorRenderer.
     */
    public IndoorRenderer(View indoorMapView, Paint paintMeasureText)
    {
        mContext = indoorMapView.getContext();
        
        attachView(indoorMapView);
        mMeasureTextPaint = paintMeasureText;
    }
    
    // 重设地图的宽高
    public void retsetRenderSize(int viewWidth,int viewHigh){
    	mViewWidth = viewWidth;
    	mViewHeight = viewHigh;
    }
    
    // 绑定管理View
    public void attachView(View indoorMapView){
    	// The view must be an IndoorMapView; any other View throws ClassCastException here.
    	mIndoorView = (IndoorMapView) indoorMapView;
    }

    /**
     * Allocates the quadtree nodes and the five visible and render queues, and resets the scale
     * limits to the class constants; setRenderViewSize later overwrites mMinScale.
     */
    public void initIndoorRenderer(int viewWidth,int viewHigh)
	{
        mViewWidth = viewWidth;
        mViewHeight= viewHigh;
		mMaxScale = MAX_SCALE;
		mMinScale = MIN_SCALE;

		// Depth 3 gives 1 + 4 + 16 + 64 = 85 nodes.
		mQuadnodeNumber = countQuadtreeNodes(3);	
		mQuadtreeRoot = new QuadtreeNode[mQuadnodeNumber];
		int i = 0;
		for ( ; i < mQuadnodeNumber ; i++ )
		{
			mQuadtreeRoot[i] = new QuadtreeNode();
		}
		
		mVisiableQueue = new ArrayList< ArrayList<IndoorRenderObj> >();
		
		// Five priorities, matching render types 0–4 after addToVisiableQueue folds 5 and 6 into
		// 4.
		int type = 5;
		for ( i = 0 ; i < type ; i++ )
		{
			ArrayList<IndoorRenderObj> arrayList = new ArrayList<IndoorRenderObj>();
			mVisiableQueue.add(arrayList);				//因为多个地图对象的优先级相同，所以一个优先级对应一个地图对象的数组
		}
		
		mRenderPrique = new ArrayList< ArrayList<BezierCategory> >();
		for ( i = 0 ; i < type ; ++i )
		{
			ArrayList<BezierCategory> categorys = new ArrayList<BezierCategory>();
			// The order is relied on: refreshVisibleRenderObj reads index 0 as polygons, 1 as
			// lines and 2 as arrows, and doRender draws in this order, so fills come before lines
			// and arrowheads.
			BezierCategory category = new BezierCategory();
			category .mGeoType = 2;
			categorys.add(category);

			category = new BezierCategory();
			category.mGeoType = 1;
			categorys.add(category);
			
			category = new BezierCategory();
			category.mGeoType = 3;
			categorys.add(category);
			mRenderPrique.add(categorys);				//根据类型表绑定渲染几何类型	
		}	
	}

	/**
	 * Spherical approximation: one micro-degree of latitude is about 0.1112 m, and the east-west
	 * length shrinks with cos(latitude), e.g. 0.1112 × cos 30° ≈ 0.0963 m.
	 */
	private void initMetersPerDeg6byLatitude(double latitude)
	{
		mYmetersPerDeg6 = 0.11119492f;
		mXmetersPerDeg6 = (float) (0.11119492f * Math.cos(latitude / 180 * Math.PI));
	}
	
	/**
	 * 将渲染对象按渲染类型放入可视队列
	 * @param iro 渲染对象
	 */
	private void addToVisiableQueue(IndoorRenderObj iro)
	{
	    // An object tagged with a model index other than -1 is queued only when that index equals
	    // nModelIndex; e.g. with nModelIndex -1 an object tagged 2 is dropped.
	    int nModIndex = iro.mIndoorObj.mModelIndex;
	    if(nModelIndex != nModIndex && -1 != nModIndex) {
	        return;
	    }
	    
	    int type = iro.getIndoorRenderType();
	    // Types 4, 5 and 6 share the last queue; any larger type is logged and not queued.
	    if(5 == type || 6 == type || 4 == type) {
	        type = 4;
	    }
		if ( type > 4 )
		{
			String logString = String.format("_strName_zh = %s 数据异常 m_eType = %d,疑被访问修改", iro.mStrName_zh,type);
	        System.out.println(logString);
		}
		else if (type < mVisiableQueue.size()){
			mVisiableQueue.get(type).add(iro);//将可渲染对象添加到对应的优先级队列中
		}
	}
		
	private void initRenderByObj(IndoorRenderObj obj)
	{
		// Only a floor object (render type 1), and only once a building is loaded, sets the map
		// bounds and the view; any other call clears isInitOk.
		if ( 1 == obj.getIndoorRenderType() && mBuildingRenderObj != null )
		{
			// Copies the outline so the bound path does not share its Path with the render object.
			Path path = new Path();
			path.addPath(obj.mTheshapePath);
			mBuildBoundPath = path;
			RectF rect = new RectF();
			mBuildBoundPath.computeBounds(rect, true);//先求边界，为了确认是否在多边形内
			
			mIndoorMapMBR.xmin = rect.left;
			mIndoorMapMBR.ymin = rect.top;
			mIndoorMapMBR.xmax = mIndoorMapMBR.xmin + rect.width();
			mIndoorMapMBR.ymax = mIndoorMapMBR.ymin + rect.height();
				
			// Rebuilds every node's bounds from the floor rectangle, replacing the building bounds
			// set by constructSpatialIndex.
			resetSpatialindexMapBound(mIndoorMapMBR);

			// The first load fits the floor and resets the angle and scale; later loads
			// (switchFloor sets isInitOk first) keep the current angle and scale.
			if ( !isInitOk )
			{
				setRenderViewSize(mViewWidth, mViewHeight, true, true);
			}
			else
			{
				setRenderViewSize(mViewWidth, mViewHeight, false, false);
			}
		}
		else
		{
			isInitOk = false;
		}
	}
	
	/**
	 * Must precede loadFloor: it sets the metre conversion, creates the stylesheet once, builds
	 * the quadtree from the building bounds and queues the building as render type 0.
	 */
	public void loadBuilding(IndoorBuilding building)
	{
	     //计算以1e-6度为单位的经纬度与米的换算
        initMetersPerDeg6byLatitude(building.mLat);
        mCurrentFloorId = (building.mDefaultFloor);
        //样式表的处理
        if(mStylesheet == null){
            mStylesheet = new IndoorStylesheet(mContext, "indoor/legend_shop.txt");
        }
        //建筑物
        IndoorRenderObj iro = new IndoorRenderObj(building,mStylesheet);    
        iro.generatePathWithXmetersPerDeg6(mXmetersPerDeg6, mYmetersPerDeg6);
        mBuildingRenderObj = iro;
        //创建空间索引
        constructSpatialIndex(iro.mIndoorObj.mMinBoundRect);
        //将建筑物对象放入四叉树中
        mQuadtreeRoot[0].insertRenderObj(iro);              
        iro.setZhNameAndBoundsize(mMeasureTextPaint);
        //将建筑物对象放入优先级队列中
        addToVisiableQueue(iro);
	}
		
	/**
	 * The floor outline goes first because initRenderByObj resets the map bounds and the view;
	 * pubs, funcs and model objects follow, and isInitOk is set only after all are inserted.
	 */
	public void loadFloor(IndoorFloor floor){
		if(floor == null)
			return ;
		mCurrentFloorId = floor.mFloorNo;
		IndoorRenderObj iro = new IndoorRenderObj(floor, mStylesheet);
		iro.generatePathWithXmetersPerDeg6(mXmetersPerDeg6, mYmetersPerDeg6);//计算floor的模坐标
		initRenderByObj(iro);
		mQuadtreeRoot[0].insertRenderObj(iro);	//将楼层对象放入四叉树中
		iro.setZhNameAndBoundsize(mMeasureTextPaint);
		addToVisiableQueue(iro);				//将楼层对象放入优先级队列中
		//PUB
	    int count = floor.mIndoorPubList.size();
	    IndoorPub indoorPub=null;
	    IndoorRenderObj iro_Temp=null;
	 	for(int i=0;i<count;i++)                            
	 	{			
	 		indoorPub = floor.mIndoorPubList.get(i);
        	
        	iro_Temp = new IndoorRenderObj(indoorPub,mStylesheet);            
        	iro_Temp.generatePathWithXmetersPerDeg6(mXmetersPerDeg6, mYmetersPerDeg6);
        	// Only point-shaped pubs get an icon bitmap.
        	if(iro_Temp.isPoint()){            //请求点对应的icon
        	    addIconImageFromAssets(iro_Temp);
        	}  
        	mQuadtreeRoot[0].insertRenderObj(iro_Temp);
        	iro_Temp.setZhNameAndBoundsize(mMeasureTextPaint);
    		addToVisiableQueue(iro_Temp);
	 	}
	 	//FUNC
	 	int fn = floor.mIndoorfuncList.size();
         for(int i=0;i<fn;i++)
         {
             IndoorFunc func = floor.mIndoorfuncList.get(i);
             iro_Temp = new IndoorRenderObj(func,mStylesheet);
             iro_Temp.generatePathWithXmetersPerDeg6(mXmetersPerDeg6, mYmetersPerDeg6); 
             mQuadtreeRoot[0].insertRenderObj(iro_Temp);
             iro_Temp.setZhNameAndBoundsize(mMeasureTextPaint);
             //非空样式、非null类型、非楼层边界、非封闭类型的函数才请求品牌Icon
             if(IndoorStylesheet.TYPE.EMPTY.ordinal() 
            		 != iro_Temp.getIndoorStyleType()
                 && !iro_Temp.mIndoorObj.isNullType()
                 && !iro_Temp.mIndoorObj.isFloorBoundType() && !iro_Temp.mIndoorObj.isClosedType()){
                 addIconImageFromAssets(iro_Temp);                                 
             }
             addToVisiableQueue(iro_Temp);
         }
         //MODEL加载
         int modelCount = floor.mModelList.size();
         for(int i = 0; i < modelCount; i++){
             loadModelData(floor.mModelList.get(i));
         }
         
         isInitOk = true;
	}
		
	/**
	 * Polygons, lines and points are loaded in that order; points are stamped with the current
	 * floor number before their render objects are built.
	 */
	private void loadModelData(IndoorModel model){
	    int polygonSize = model.mModelPolygonList.size();
	    for(int i = 0; i < polygonSize; i++){
	        IndoorModelPolygon polygon = (IndoorModelPolygon) model.mModelPolygonList.get(i);
	        loadModelObject(polygon);
	    }
	    int lineSize = model.mModelLineList.size();
	    for(int i = 0; i < lineSize; i++){
            IndoorModelLine line = (IndoorModelLine) model.mModelLineList.get(i);
            loadModelObject(line);
        }
	    int pointSize = model.mModelPointList.size();
	    for(int i = 0; i < pointSize; i++){
            IndoorModelPoint point = model.mModelPointList.get(i);
            point.mFromFloor = mCurrentFloorId;
            loadModelObject(point);
        }
	}
	
	private void loadModelObject(IndoorObject indoorObject){
        IndoorRenderObj iro = new IndoorRenderObj(indoorObject,mStylesheet);
        iro.generatePathWithXmetersPerDeg6(mXmetersPerDeg6, mYmetersPerDeg6); 
        mQuadtreeRoot[0].insertRenderObj(iro);
        iro.setZhNameAndBoundsize(mMeasureTextPaint);
        //请求图片icon
        addIconImageFromAssets(iro);
        addToVisiableQueue(iro);
	}
	
	/**
	 * 清除{@link #mQuadtreeRoot}中的渲染对象以及脏区域、可视对象和队列，用于切换楼层
	 * @param isRetainBuild 是否保留建筑物对象
	 */
	private void clearFloorsRenderData(boolean isRetainBuild)
	{
		if ( isInitOk )
		{
			// The recursion from node 0 already reaches every node; nodes 1–3 are visited again by
			// this loop.
			for ( int i = 0 ; i < 4 ; i++ )
			{
				clearQuadtree(mQuadtreeRoot[i], isRetainBuild);
			}
		}
		if ( mDirtyRectList != null )
		{
			mDirtyRectList.clear();
		}
		if ( mVisiableObjList != null )
		{
			mVisiableObjList.clear();
		}
		if(mPubBitmaps != null) {
		    mPubBitmaps.clear();
		    mPubBitmaps = null;
		}
		clearRenderQueue();		    //清除渲染优先级队列中的渲染几何对象的索引
		clearVisiableQueue();       //将优先级队列中的所有对象删除
	}
	
	/**
	 * 递归遍历{@link #mQuadtreeRoot}，清除节点中的渲染对象
	 * @param root 遍历到的节点
	 * @param isRetain 建筑物是否要保留
	 */
	private void clearQuadtree(QuadtreeNode root, boolean isRetain)
	{
		if ( root == null || root.mRenderObjList == null )
		{
			return;
		}
		int count = root.mRenderObjList.size();
		IndoorRenderObj save = null;
		for ( int i = 0 ; i < count ; i++ )
		{
			IndoorRenderObj obj = root.mRenderObjList.get(i);
			if(isRetain && obj.getIndoorRenderType() == 0){
				save = obj;			//不清空建筑物的对象
			}
		}
		root.mRenderObjList.clear();
		if(isRetain && save != null){
			root.mRenderObjList.add(save);
		}
		// Depth 3 nodes are leaves, so the recursion stops there.
		if ( 4 == root.mDepthvalue + 1 )
		{
			return;
		}
		clearQuadtree(root.mChildren[0],isRetain);//递归遍历所有的四叉树节点	
		clearQuadtree(root.mChildren[1],isRetain);
		clearQuadtree(root.mChildren[2],isRetain);
		clearQuadtree(root.mChildren[3],isRetain);
	}
	
	/**
	 * 清除渲染优先级队列中的渲染几何对象的索引
	 */
	private void clearRenderQueue() {
		if ( mRenderPrique == null )
		{
			return;
		}
		int outCount = mRenderPrique.size();
		for ( int i = 0 ; i < outCount ; i++ )
		{
			ArrayList<BezierCategory> renderQueue = mRenderPrique.get(i);
			for ( BezierCategory category : renderQueue )
			{
				category.mPathHashMap.clear();
			}
		}
	}

	/**
	 * 清除可视队列中的所有对象
	 */
	private void clearVisiableQueue(){
		if ( mVisiableQueue == null )
		{
			return;
		}
		int count = mVisiableQueue.size();
		for (int i = 0 ; i < count ; i++ )
		{
			mVisiableQueue.get(i).clear();
		}
	}
	
	/**构建空间索引（四叉树）
	 * @param mbr 四叉树包围盒
	 */
	private void constructSpatialIndex(Rect2dFloat mbr)
	{
		int level = 0;
		int it = 0;
		for ( int i = 0 ; i < mQuadnodeNumber ; i++ )
		{
			mQuadtreeRoot[i].clear();
			mQuadtreeRoot[i].mIndex = i;						//每个节点标注它自己在数组中的位置
			if ( i == 0 )
			{
				// Only the root gets a bound directly; the rectangle object is stored by
				// reference, not copied.
				mQuadtreeRoot[i].mMapBoundRect = mbr;			//对于第一个节点，我们为其设置其自己的包围盒
				it =  1;
			}
			else if ( i > it - 1 )
			{
				level++;
				it += Math.pow(4,level);
			}
			mQuadtreeRoot[i].mDepthvalue = level;
			mQuadtreeRoot[i].setChildren(it,mQuadtreeRoot);
		}
	}
	
	/**递归调用，四叉树节点计算
	 * @param level 四叉树的层级
	 * @return 0到该层级的节点总数
	 */
	private int countQuadtreeNodes(int level)
	{
		if ( -1 == level )
		{
			return 0;
		}
		else if (level == 0)
		{
			return (int)Math.pow(4,level);
		}
		return countQuadtreeNodes(level-1) + (int)Math.pow(4, level);
	}
	
	/**获取四叉树节点的总个数，调试用
	 * @param root 四叉树跟节点
	 * @return 节点个数
	 */
	public int traverseQuadtree(QuadtreeNode root)
	{
		if ( 4 == root.mDepthvalue + 1 )
		{
			return 1;
		}
		else
		{
			return 1 + traverseQuadtree(root.mChildren[0]) + traverseQuadtree(root.mChildren[1]) + traverseQuadtree(root.mChildren[2]) + traverseQuadtree(root.mChildren[3]);
		}
	}
	
	/**计算位置
	 * @param pt 检查的点
	 * @param root 四叉树的根节点
	 * @param depth 四叉树的深度
	 * @return 点所在节点的索引，不在则返回-1
	 */
	private int locationPoint(Point2dFloat pt,QuadtreeNode root, int depth)
	{
		if ( depth == root.mDepthvalue )
		{
			if ( root.mMapBoundRect.isContainPoint(pt) )//如果点在这个mbr中
			{
				return root.mIndex;
			}
			return -1;
		}
		int index;
		index = locationPoint(pt, root.mChildren[0], depth);
		if ( -1 != index )
		{
			return index;
		}
		index = locationPoint(pt, root.mChildren[1], depth);
		if ( -1 != index )
		{
			return index;
		}
		index = locationPoint(pt, root.mChildren[2], depth);
		if ( -1 != index )
		{
			return index;
		}
		return locationPoint(pt, root.mChildren[3], depth);
	}
	
	/**计算屏幕位置
	 * @param pt 检查的位置
	 * @param root 检查的根节点
	 * @param depth 四叉树深度
	 * @return 点所在节点的索引，不在则返回-1
	 */
	private int locationScreenPoint(float[] pt, QuadtreeNode root, int depth)
	{
		// The screen point is mapped to map space first, because node rectangles are in map
		// coordinates.
		float[] canvasPt = convertScreenPtToCanvasPt(pt);
		Point2dFloat pt2d = new Point2dFloat(canvasPt[0], canvasPt[1]);
		return locationPoint(pt2d,root,depth);
	}

	/**重新设置四叉树各节点的地图包围盒
	 * @param mbr 大包围盒
	 */
	private void resetSpatialindexMapBound(Rect2dFloat mbr)
	{
		int level = 0;
		int itor = 0;
		for (int i = 0 ; i < mQuadnodeNumber ; i++)
		{
			if (i == 0)
			{
				mQuadtreeRoot[i].mMapBoundRect = mbr;
				itor = 1;
			}
			else if (i > itor-1)
			{
				level++;
				itor += Math.pow(4, level);
			}
			mQuadtreeRoot[i].setChildrenMapBound(itor);
		}
	}
				
	private void drawPubBitmap(Canvas canvas,Paint paint, IndoorRenderObj iro_Temp) {
	    // Pub icons are hidden when zoomed out beyond 0.9 map units per pixel.
	    float MAX_DRAW_SCALE = 0.90f; 
	    if(MAX_DRAW_SCALE < mCurrentScale) {
	        return;
	    }
	    if(iro_Temp.mRenderBitmap != null) {
	        // The width factors cancel, so the icon scale is 1 − mCurrentScale; e.g. at 0.5 the
	        // icon is drawn at half size.
	        float scale = iro_Temp.mRenderBitmap.getWidth() * (1 - mCurrentScale )/ iro_Temp.mRenderBitmap.getWidth();
	        float mx = iro_Temp.mCenterInScreen[0] - iro_Temp.mRenderBitmap.getWidth() * 0.5f * scale;
	        float my = iro_Temp.mCenterInScreen[1] - iro_Temp.mRenderBitmap.getHeight() * 0.5f * scale;
	        paint.setAntiAlias(true);
	        paint.setFilterBitmap(true);
	        canvas.save();
	        // Scaling about (mx, my) and drawing at (mx, my) keeps the top-left corner fixed, so
	        // the scaled icon ends up centred on the object.
	        canvas.scale(scale, scale, mx ,my);
	        canvas.drawBitmap(iro_Temp.mRenderBitmap,mx,my,paint);    
	        canvas.restore();
	        //选中的pub类型（mPubType）与IndoorPub的mStrSNDTType相同时，额外绘制高亮图标
	        if ( mPubType != null 
	                && mPubType.equalsIgnoreCase(((IndoorPub)iro_Temp.mIndoorObj).mStrSNDTType) )
	        {
	            canvas.save();
	            float radius = 0.5f; 
	            // mPubBitmaps is created by addIconImageFromAssets, which ran for every pub when
	            // it was loaded; a missing or recycled overlay is reloaded from assets.
	            Bitmap bitmapFocus = mPubBitmaps.get(88888);
	            if(bitmapFocus == null || bitmapFocus.isRecycled()){
	                bitmapFocus = AssetsManager.getPubImageFromAssetsFile("88888.png");
	            }
	            scale = bitmapFocus.getWidth() * (1 - mCurrentScale )/ bitmapFocus.getWidth();
	            mx = iro_Temp.mCenterInScreen[0] - bitmapFocus.getWidth() * radius * scale;
	            my = iro_Temp.mCenterInScreen[1] - bitmapFocus.getHeight() * radius * scale;
	            canvas.scale(scale, scale, mx, my );
	            canvas.drawBitmap(bitmapFocus, mx, my, paint);
	            canvas.restore();
	        }   
	    }

	}
	private void drawModelPoint(Canvas canvas,Paint paint, IndoorRenderObj iro_Temp) {
	    paint.setAntiAlias(true);
	    paint.setFilterBitmap(true);
	    canvas.save();
	    // Anchors the bitmap's bottom centre on the object's screen point and draws it at full
	    // size, matching the rectangle used for picking in refreshPubBitmapPosition.
	    float mx = iro_Temp.mCenterInScreen[0] - iro_Temp.mRenderBitmap.getWidth() * 0.5f;
	    float my = iro_Temp.mCenterInScreen[1] - iro_Temp.mRenderBitmap.getHeight();
	    canvas.drawBitmap(iro_Temp.mRenderBitmap, mx, my, paint);
	    canvas.restore();
	}
		
	private void drawFuncLabel(Canvas canvas,Paint paint, IndoorRenderObj iro_Temp) {
	    IndoorFunc indoorFunc = (IndoorFunc)iro_Temp.mIndoorObj;
        // 动态下载的品牌图片获取
        if (mImageDownload != null && !TextUtils.isEmpty(indoorFunc.mStrBrandIconID)) {
            Bitmap bitmapTmp = mImageDownload.getBitmapFromMemCache(indoorFunc.mStrBrandIconID);
            if(bitmapTmp != null && iro_Temp.mRenderBitmap == null){
                iro_Temp.mRenderBitmap = bitmapTmp;
            }
        }     
        if(iro_Temp.mRenderBitmap != null){
            int imageW = iro_Temp.mRenderBitmap.getWidth();
            int imageH = iro_Temp.mRenderBitmap.getHeight();
            // The icon width is the object's diameter in pixels, e.g. radius 5 with scale 0.25
            // gives 40 px, capped at the image width.
            float maxW = iro_Temp.mMaxRadius * 2 / mCurrentScale;
            if(maxW < 20) {//不够20象素不画
                return;
            }
            if(maxW > imageW) {//不超过图片原始宽度
                maxW = imageW;
            }
            float scaleX = maxW/ imageW;
            // Both axes are scaled to maxW, so the icon is drawn maxW × maxW; e.g. a 64×32 image
            // at maxW 40 gets 0.625 and 1.25.
            float scaleY = maxW/ imageH;         
            float mx = iro_Temp.mCenterInScreen[0] - imageW * 0.5f * scaleX;
            float my = iro_Temp.mCenterInScreen[1] - imageH * 0.5f * scaleY;
            paint.reset();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.save();
            canvas.scale(scaleX, scaleY, mx, my);
            canvas.drawBitmap(iro_Temp.mRenderBitmap, mx, my, paint);
            canvas.restore();
        } else {
            this.drawTextLabel(canvas, paint, iro_Temp);
        }
	}
	
	/**文字的绘制，代替函数的文字部分
	 * @param canvas 绘制的画布
	 * @param paint 绘制的画笔
	 * @param obj 绘制对象
	 */
	private void drawTextLabel(Canvas canvas,Paint paint,IndoorRenderObj obj)
	{
		// Latin letters count as half a character: "ABC" plus one other character gives (3 + 1) /
		// 2 + 1 = 3 units for sizing.
		char [] strArry = obj.mStrName_zh.toCharArray();//将英文字母和其他字符分开计数
		int count = 0;
		int n = 0,m = 0;
		for ( ; n < strArry.length ; n++ )
		{
			if ((strArry[n] >= 'A' && strArry[n] <= 'Z') || (strArry[n] >= 'a' && strArry[n] <= 'z'))
			{
				count++;
			}
			else
			{
				m++;
			}
		}
		count = ((count + 1) / 2 + m);											//英文字符按半个字符计算的字符总数
		// The font size is the smaller of the width-limited and height-limited sizes in pixels,
		// capped at 36; labels under 9 px are skipped.
		float fSize = obj.mMaxTextWidthRatio / mCurrentScale / (count);
		float temp = obj.mMaxTextHeightRatio / mCurrentScale;
		if ( fSize < temp )
		{
			temp = fSize;
		}
		if ( temp != 0 )
		{
			fSize = temp;
		}
		if ( fSize >= 36 )
		{
			fSize = 36;
		}
		if ( fSize < 9 )
		{
			return;
		}
		//计算文字标注的角度
		float fAngle = mCurrentRotateAngle;
		float fTemp = fAngle / 360.0f;
		int itemp = (int)fTemp;
		fAngle -= itemp*360;
		fAngle += (360 - obj.mTextAngle);
		if ( fAngle > 360 )
		{
			fAngle -= 360;
		}
		if ( (fAngle > 90 && fAngle < 270) || (fAngle < -90 && fAngle > -270) )
		{
			fAngle += 180;
		}
		
		paint.reset();
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(mCurrentScale*2);
		IndoorStyle style = IndoorStylesheet.getTextStyle();
		paint.setColor(style.mTextColor);
		paint.setTextSize(fSize);
		float scale = fSize / obj.mTextSize;
		// Scales the measured text bounds by fSize / mTextSize to centre the label; ty adds half
		// the height because drawText positions the baseline.
		float tx = obj.mCenterInScreen[0] - obj.mNameBoundSize.width() * 0.5f * scale;
		float ty = obj.mCenterInScreen[1] + obj.mNameBoundSize.height() * 0.5f * scale;
		canvas.save();
		canvas.rotate(fAngle, obj.mCenterInScreen[0], obj.mCenterInScreen[1]);//绘制矩阵旋转

		canvas.drawText(obj.mStrName_zh, tx, ty, paint);
		canvas.restore();	
	}
	
	/**在屏幕中获取某一位置的函数
	 * @param ox 屏幕坐标x
	 * @param oy 屏幕坐标y
	 * @return 返回函数渲染对象
	 */
	private IndoorRenderObj pickupFuncObjAtScreenPoint(float ox, float oy)
	{
		if ( mQuadtreeRoot == null )
		{
			return null;
		}
		float[] pt = new float[]{ox, oy};
		// Converted once for the polygon tests; locationScreenPoint repeats the conversion for the
		// tree lookup.
		float[] ptCanvas = convertScreenPtToCanvasPt(pt);//将屏幕像素坐标转换为模坐标
		for ( int i = 0 ; i < 4 ; i++ )
		{
			int index = locationScreenPoint(pt,mQuadtreeRoot[0],i);//递归检索这个位置在那个空间索引中
			if ( -1 == index )
			{
				return null;
			}

			ArrayList<IndoorRenderObj> pRenderObjList = mQuadtreeRoot[index].mRenderObjList;
			if ( pRenderObjList == null || pRenderObjList.size() == 0 )
			{
				continue;
			}
			for ( IndoorRenderObj obj : pRenderObjList )
			{
				if ( 2 != obj.getIndoorRenderType() || obj.mPointList == null )	//2: 函数
				{
					continue;
				}
				IndoorLonlat lonlat = new IndoorLonlat(ptCanvas[0], ptCanvas[1]);
				if ( isTouchPointInPolygon(lonlat, obj.mPointList))
				{
					return obj;
				}
			}
		}
		return null;
	}
	
	/**
	 * 拾取屏幕点上的点对象，目前用于Pub和模型点
	 * @param ox 屏幕坐标x
	 * @param oy 屏幕坐标y
	 * @return 点对象
	 */
	private IndoorRenderObj pickupPubObjAtScreenPoint(float ox, float oy)
	{
		if(mVisiableObjList == null)
			return null;
		if(mVisiableObjList.isEmpty())
			return null;
		
		try{
			for(int i = 0; i < mVisiableObjList.size(); i++){
				if(mVisiableObjList.isEmpty()){
					return null;
				}
				IndoorRenderObj obj = mVisiableObjList.get(i);
				if ( obj == null )
				{
					continue;
				}
				if ( 3 == obj.getIndoorRenderType() || 6 == obj.getIndoorRenderType() )	//3: Pub, 6: 模型点
				{
					if ( obj.mBoundRect.contains(ox, oy) )
					{
						return obj;
					}
				}
			}
		}catch(Exception ex){
			return null;
		}
		return null;
	}
	
	/**刷新变换矩阵
	 * @return 返回变换矩阵
	 */
	private Matrix refreshMatrix()
	{
		float ftx = 0;
		float fty = 0;
		// mLastScale holds 1 / previous scale, so this is previous scale / current scale.
		mCurrentScaleRatio = (1 / mCurrentScale) / mLastScale;
		if ( EventType.ATMOVING == mEventType )
		{
			// Steps toward mDestinationPoint; e.g. centre (0, 0) and destination (40, 20) give ftx
			// = -10 and fty = 5, so the centre becomes (10, 5).
			ftx = (mCurrentPoint.x - mDestinationPoint.x);			//移动目的地空间点的偏移量
			fty = (mDestinationPoint.y - mCurrentPoint.y);
			if ( Math.abs(ftx) < 0.5 && Math.abs(fty) < 0.5 )
			{
				mEventType = EventType.NOOP;
			}
			else
			{
				ftx *= ATMOVE_FACTOR;			//每次只移动偏移量的一部分
				fty *= ATMOVE_FACTOR;	
			}
		}
		else if ( EventType.MOVETO == mEventType )
		{
			ftx = (mCurrentPoint.x - mDestinationPoint.x);
			fty = (mDestinationPoint.y - mCurrentPoint.y);
			mEventType = EventType.NOOP;
		}
		else
		{
			// A drag offset is in pixels; multiplying by map units per pixel turns it into map
			// units.
			ftx = mOffsetPoint.x * mCurrentScale;
			fty = mOffsetPoint.y * mCurrentScale;
		}
		
		mOffsetPoint.x = 0; 
		mOffsetPoint.y = 0;
		
		// The signs are mirrored because map y points up while screen y points down.
		mCurrentPoint.x -= ftx;								//更新中心点
		mCurrentPoint.y += fty;//x轴不变，y轴颠倒
		
		// Translating to the centre, scaling, then translating back makes the zoom pivot on
		// mCurrentPoint.
		mCurrentMatrix.preTranslate(mCurrentPoint.x, -1*mCurrentPoint.y);
		mCurrentMatrix.preScale(mCurrentScaleRatio, mCurrentScaleRatio);//在当前位置加入比例
		//通过偏移设置中心点
		mCurrentMatrix.preTranslate(ftx, fty);
		mCurrentMatrix.preTranslate(-mCurrentPoint.x, mCurrentPoint.y);//变换到中心
		mCurrentMatrix.preTranslate(mCurrentPoint.x, -1*mCurrentPoint.y);
	
		// Rotates by the change in angle only, about the same centre.
		mCurrentMatrix.preRotate(mCurrentRotateAngle - mLastRotateAngle);//在当前位置加入旋转
		mCurrentMatrix.preTranslate(-mCurrentPoint.x, mCurrentPoint.y);//变换到中心
			
		mLastScale = 1 / mCurrentScale;
		mLastRotateAngle = mCurrentRotateAngle;
		mFinalMatrix = new Matrix(mCurrentMatrix);
		//转换到模坐标系中
		mFinalMatrix.preScale(1.0f, -1.0f);
		
		mFinalMatrix.invert(mInvertMatrix);					//求反变换阵
		return mFinalMatrix;
	}
	
	/**更新可渲染对象的包围盒
	 * @param obj 可渲染对象
	 */
	private void refreshPubBitmapPosition(IndoorRenderObj obj) {
		if(obj.mBoundRect == null) {//初始化，PUB|模型点的脏区域的Rect的判断
			obj.mBoundRect = new RectF();
		}
		if(obj.mRenderBitmap != null) {
		    if(6 == obj.getIndoorRenderType()){	//6: 模型点，图片底边对齐中心点
		        obj.mBoundRect.left = obj.mCenterInScreen[0] - obj.mRenderBitmap.getWidth()*0.5f;
		        obj.mBoundRect.top = obj.mCenterInScreen[1] - obj.mRenderBitmap.getHeight();
		        obj.mBoundRect.right = obj.mCenterInScreen[0] + obj.mRenderBitmap.getWidth()*0.5f;
		        obj.mBoundRect.bottom = obj.mCenterInScreen[1];
		    } else {
		        obj.mBoundRect.left = obj.mCenterInScreen[0] - obj.mRenderBitmap.getWidth()*0.5f;
	            obj.mBoundRect.top = obj.mCenterInScreen[1] - obj.mRenderBitmap.getHeight()*0.5f;
	            obj.mBoundRect.right = obj.mCenterInScreen[0] + obj.mRenderBitmap.getWidth()*0.5f;
	            obj.mBoundRect.bottom = obj.mCenterInScreen[1] + obj.mRenderBitmap.getHeight()*0.5f;
		    }
		}
	}
	
	/**
	 * 根据当前屏幕显示范围刷新屏幕对应的地图空间坐标的范围
	 */
	private void refreshViewBoundbyCurrentMatrix()
	{
		float[] pts_buttom_left = new float[2];
		pts_buttom_left[0] = 0;
		pts_buttom_left[1] = mViewHeight;
		mInvertMatrix.mapPoints(pts_buttom_left,pts_buttom_left);//将屏幕坐标逆转换为地图笛卡尔坐标
		
		float[] pts_buttom_right = new float[2];
		pts_buttom_right[0] = mViewWidth; 
		pts_buttom_right[1] = mViewHeight;
		mInvertMatrix.mapPoints(pts_buttom_right, pts_buttom_right);
		
		float[] pts_top_right = new float[2];
		pts_top_right[0] = mViewWidth;
		pts_top_right[1] = 0;
		mInvertMatrix.mapPoints(pts_top_right,pts_top_right);
		
		float[] pts_top_left = new float[2];
		pts_top_left[0] = 0;
		pts_top_left[1] = 0;
		mInvertMatrix.mapPoints(pts_top_left,pts_top_left);
		
		mViewMBR.xmin = Math.min(Math.min(pts_buttom_left[0], pts_buttom_right[0]),Math.min(pts_top_right[0], pts_top_left[0]));
		mViewMBR.ymin = Math.min(Math.min(pts_buttom_left[1], pts_buttom_right[1]),Math.min(pts_top_right[1], pts_top_left[1]));
		mViewMBR.xmax = Math.max(Math.max(pts_buttom_left[0], pts_buttom_right[0]), Math.max(pts_top_right[0], pts_top_left[0]));
		mViewMBR.ymax = Math.max(Math.max(pts_buttom_left[1], pts_buttom_right[1]), Math.max(pts_top_right[1], pts_top_left[1])); 
	}
	
	/**刷新现在可视范围内的可渲染对象，
	 * @return 返回可渲染对象的个数
	 */
	private int refreshVisibleRenderObj()
	{
		refreshViewBoundbyCurrentMatrix();//更新当前的视图MBR

		clearRenderQueue();		//清空渲染优先级队列中的渲染几何对象的索引
		clearVisiableQueue();//将优先级队列中的所有对象删除
		//计算当前视图MBR的四个角点所在的节点索引
		Point2dFloat pt_ll = new Point2dFloat(mViewMBR.xmin, mViewMBR.ymin);
		Point2dFloat pt_lr = new Point2dFloat(mViewMBR.xmax, mViewMBR.ymin);
		Point2dFloat pt_ul = new Point2dFloat(mViewMBR.xmin, mViewMBR.ymax);
		Point2dFloat pt_ur = new Point2dFloat(mViewMBR.xmax, mViewMBR.ymax); 

		for ( int i = 0 ; i < 4 ; i++ )
		{
			int id_ll = locationPoint(pt_ll,mQuadtreeRoot[0],i);//递归检索这个位置在那个空间索引中
			int id_lr = locationPoint(pt_lr,mQuadtreeRoot[0],i);
			int id_ul = locationPoint(pt_ul,mQuadtreeRoot[0],i);
			int id_ur = locationPoint(pt_ur,mQuadtreeRoot[0],i);

			//当前深度下第一个节点在数组中的索引
			int id_0 = countQuadtreeNodes(i-1);
			int wid_0 = (int)Math.pow((double)2,(double)i);//每一个深度中节点边长
			
			int rowCount;	//需要遍历的行数
			int colCount;	//需要遍历的列数
			int id_box;		//四个角点都不在节点中时的起始节点
			boolean isCompleteInbox;//四个角点是否都不在节点中
			// No corner lies inside the map at this depth: the view either misses the map, giving
			// 0, or covers a whole side, so full rows or columns are walked.
			if (-1 == id_ll && -1 == id_lr && -1 == id_ul && -1 == id_ur)
			{
				if (!mViewMBR.isIntersect(mIndoorMapMBR))//视图域和地图MBR没有交集
				{
					return 0;
				}
				//视图域和地图MBR有交集
				if ( mViewMBR.xmin < mIndoorMapMBR.xmin && mViewMBR.xmax > mIndoorMapMBR.xmax ) //视图横向覆盖整个地图
				{
					colCount = wid_0;
					if ( mViewMBR.ymax < mIndoorMapMBR.ymax )
					{
						rowCount = (int)((mViewMBR.ymax - mIndoorMapMBR.ymin) / mQuadtreeRoot[id_0].mMapBoundRect.height() + 1);
						if ( rowCount > wid_0 )
						{
							rowCount = wid_0;
						}
						id_box = id_0;
					}
					else
					{
						rowCount = (int)((mIndoorMapMBR.ymax - mViewMBR.ymin) / mQuadtreeRoot[id_0].mMapBoundRect.height() + 1);
						if ( rowCount > wid_0 )
						{
							rowCount = wid_0;
						}
						id_box = (wid_0 - rowCount) * wid_0 + id_0;
					}
				}
				else if ( mViewMBR.xmax < mIndoorMapMBR.xmax )
				{
					colCount = (int)((mViewMBR.xmax - mIndoorMapMBR.xmin) / mQuadtreeRoot[id_0].mMapBoundRect.width() + 1);
					if ( colCount > wid_0 )
					{
						colCount = wid_0;
					}
					id_box = id_0;
					rowCount = wid_0;
				}
				else
				{
					colCount = (int)((mIndoorMapMBR.xmax - mViewMBR.xmin) / mQuadtreeRoot[id_0].mMapBoundRect.width()) + 1;
					if ( colCount > wid_0 )
					{
						colCount = wid_0;
					}
					id_box = id_0 + wid_0 - colCount;
					rowCount = wid_0;
				}
				isCompleteInbox = true;
			}
			else
			{
				isCompleteInbox = false;
				rowCount = -1;
				colCount = -1;
				id_box = -1;
			}

			int id_start = id_ll;	//遍历的起始节点
			// Only the upper-right corner is inside: rows 0 up to its row, columns 0 up to its
			// column. E.g. depth 2 with id_ur 11 gives offset 6, 2 rows and 3 columns, visiting
			// 5–7 and 9–11.
			if (-1 == id_ll && -1 == id_lr && -1 == id_ul && -1 != id_ur)
			{
				int offset = id_ur - id_0;
				rowCount = offset / wid_0 + 1;
				colCount = offset - (rowCount - 1) * wid_0 + 1;
				id_start = id_0;
			}
			else if (-1 == id_ll && -1 == id_lr && -1 != id_ul && -1 == id_ur)
			{
				int offset = id_ul - id_0;
				rowCount = offset / wid_0 + 1;
				colCount = wid_0 - (offset - (rowCount - 1) * wid_0);
				id_start = id_ul - (rowCount - 1) * wid_0;
			}
			else if (-1 != id_ll && -1 == id_lr && -1 == id_ul && -1 == id_ur)
			{
				int offset = id_ll - id_0;
				rowCount = wid_0 - offset / wid_0;
				colCount = wid_0 - (offset - (wid_0 - rowCount) * wid_0);
			}
			else if (-1 == id_ll && -1 != id_lr && -1 == id_ul && -1 != id_ur)
			{
				rowCount = (id_ur - id_lr) / wid_0 + 1;
				int offset = id_lr - id_0;
				colCount = offset - offset / wid_0 * wid_0 + 1;
				id_start = 1 + (id_lr - colCount);
			}
			else if (-1 != id_ll && -1 != id_lr && -1 == id_ul && -1 == id_ur)
			{
				rowCount = wid_0 - (id_ll - id_0) / wid_0;
				colCount = id_lr - id_ll + 1;
				id_start = id_lr - colCount + 1;
			}
			else if (-1 == id_ll && -1 == id_lr && -1 != id_ul && -1 != id_ur)
			{
				rowCount = (id_ul - id_0) / wid_0 + 1;
				colCount = id_ur - id_ul + 1;
				id_start = id_ul - (rowCount - 1) * wid_0; 
			} 
			else if (-1 != id_ll && -1 == id_lr && -1 != id_ul && -1 == id_ur)
			{
				rowCount = (id_ul - id_ll) / wid_0 + 1;
				int offset = id_ll - id_0;
				colCount = wid_0 - (offset - offset / wid_0 * wid_0);
			}
			else if (-1 == id_ll && -1 != id_lr && -1 == id_ul && -1 == id_ur)
			{
				int offset = id_lr - id_0;
				rowCount = wid_0 - offset / wid_0;
				colCount = offset - (wid_0 - rowCount) * wid_0 + 1;
				id_start = id_lr - colCount + 1;
			}
			else if (!isCompleteInbox)
			{
				rowCount = (id_ur - id_lr) / wid_0 + 1;
				colCount = id_ur - id_ul + 1;
			}
			else
			{
				id_start = id_box;
			}

			for ( int j = 0 ; j < rowCount ; j++ )
			{
				int id = id_start + j * wid_0;
				for ( int k = 0 ; k < colCount ; k++ )
				{
					int size = mQuadtreeRoot[id+k].mRenderObjList.size();
					//节点包围盒是否完全在视图内
					boolean isInsert = this.mViewMBR.isFullyContainRect(mQuadtreeRoot[id+k].mMapBoundRect);
					for ( int x = 0 ; x < size ; x++ )
					{
						IndoorRenderObj obj = mQuadtreeRoot[id+k].mRenderObjList.get(x);
						if ( isInsert ) //边界完全在视图内，直接将其放入渲染队列，不需要几何运算
						{
							addToVisiableQueue(obj);
							continue;
						}
						if ( obj.mIndoorObj.mMinBoundRect.isIntersect(mViewMBR) ) //MBR相交
						{
							addToVisiableQueue(obj);
						}
					}
				}
			}
		}
		// Second phase: merges paths and collects labels. Queues run in priority order, so when
		// pub icons overlap, the pub queued earlier keeps its place.
		mDirtyRectList.clear();//脏区域碰撞检测
		mVisiableObjList.clear();//当前可视对象
		int size = mVisiableQueue.size();
		int num = 0;//当前需要处理的对象
		for ( int i = 0 ; i < size ; i++ )
		{
			ArrayList<IndoorRenderObj> objList = mVisiableQueue.get(i);
			ArrayList<BezierCategory> categoryList = mRenderPrique.get(i);
			BezierCategory polygonCategory = categoryList.get(0);//将每个优先级里的对象按几何类型分类放入渲染队列
			BezierCategory lineCategory = categoryList.get(1);
			BezierCategory arrowCategory = categoryList.get(2);
			Map<Integer, Path> pathHashmap = null;
			int count = objList.size();
			num += count;
			int proIndex;
			for ( int pIndex = 0 ; pIndex < count ; pIndex++ )
			{
				IndoorRenderObj obj = objList.get(pIndex);
				// The style index is the object's default unless a render-mode entry matches
				// nModelIndex.
				proIndex = obj.mIndoorObj.mStyleType;		//默认或者公用的那个样式
				int nSize = obj.mIndoorObj.mRenderModeList.size();
				
				if(nSize > 0 && nModelIndex >= 0){
                    for(int j = 0; j<nSize; j++){
                        if( nModelIndex == obj.mIndoorObj.mRenderModeList.get(j).mModeIndex){
                            proIndex = obj.mIndoorObj.mRenderModeList.get(j).mStyleType;
                            break;
                        }
                    }                   
                }
                if ( 2 == obj.getIndoorGeoType() ) // 2: 面
				{

					pathHashmap = polygonCategory.mPathHashMap;
				}
                else if ( 1 == obj.getIndoorGeoType() )
				{
					pathHashmap = lineCategory.mPathHashMap;
					// LINE的箭头处理，取最后两个点
					ArrayList<Point2dFloat> lineGeoData = obj.mIndoorObj.mGeometryList.get(0);
		            int ptCount = lineGeoData.size();
		            PointF MtcPtStart = new PointF();
                    MtcPtStart.x = lineGeoData.get(ptCount - 2).x;
                    MtcPtStart.y = lineGeoData.get(ptCount - 2).y;
                    PointF MtcPtEnd = new PointF();
                    MtcPtEnd.x = lineGeoData.get(ptCount - 1).x;
                    MtcPtEnd.y = lineGeoData.get(ptCount - 1).y;
                    //Canvas坐标系下
                    Path arrowPath = this.generateArrowCapWithStartPoint(MtcPtStart, MtcPtEnd, 15,100);
                    Map<Integer, Path> arrowHashmap = arrowCategory.mPathHashMap;
                    Path arrowLinePath = null;
                    if ( !arrowHashmap.containsKey(proIndex))//获取
                    {
                        arrowLinePath = new Path();
                        arrowHashmap.put(proIndex, arrowLinePath);
                    }
                    else
                    {
                    	arrowLinePath = arrowHashmap.get(proIndex);
                    }
                    arrowLinePath.addPath(arrowPath);
				}
				else if (obj.getIndoorGeoType() == 0 ){// 0
					pathHashmap = lineCategory.mPathHashMap;
				}
				//优先级队列中的同一类型对象合并
				if ( proIndex >= 0 )
				{
					Path path = null;
					if ( !pathHashmap.containsKey(proIndex) )
					{
						path = new Path();
						pathHashmap.put(proIndex, path);
					}
					else
					{
						path = pathHashmap.get(proIndex);
					}
					path.addPath(obj.mTheshapePath);
				}
				obj.refreshCenterPtInScreen(mFinalMatrix);	//更新地图坐标系中的中心点在屏幕中的位置
				
				if ( 2 == obj.getIndoorRenderType() )   //2: 函数
				{
				    mVisiableObjList.add(obj);
				} else if (3 == obj.getIndoorRenderType() ){ //3: Pub
						refreshPubBitmapPosition(obj);
						//选中的pub类型（mPubType）与IndoorPub的mStrSNDTType相同时，不做碰撞检测直接显示
						if ( mPubType != null 
								&& mPubType.equalsIgnoreCase(((IndoorPub)obj.mIndoorObj).mStrSNDTType) )
						{
							mDirtyRectList.add(obj.mBoundRect);//放到脏区域
							mVisiableObjList.add(obj);//
						} else if(isInsertDirtyArea(obj.mBoundRect)) //pass 脏数据碰撞检测
						{		
						   mVisiableObjList.add(obj);//
						}
				} else if(6 == obj.getIndoorRenderType() ){ //6: 模型点
						refreshPubBitmapPosition(obj);
						mVisiableObjList.add(obj);
				}
				// 搜索到的函数对象高亮
				if ( mIndoorView.getSearchPoiObj() != null 
						    && mIndoorView.getSearchPoiObj().mStrID.equals(obj.mIndoorObj.mStrSourceID)
						    && mIndoorView.getSearchPoiObj().isFunc )
				{
					setHighlightFucObj(obj);
				}
			}
		}
		return num;
	}
	
    /**
     * 为点对象设置icon图片，Pub从assets文件夹中获取，函数的品牌icon动态下载
     * 
     * @param iro 渲染对象
     */
	private void addIconImageFromAssets(IndoorRenderObj iro) {	    
	    if(mPubBitmaps == null){
	        mPubBitmaps = new HashMap<Integer, Bitmap>();

	        //选中Pub时的高亮图
	        Bitmap bitmapFocus = AssetsManager.getPubImageFromAssetsFile("88888.png");
	        if(bitmapFocus != null) {
	            mPubBitmaps.put(88888, bitmapFocus);
	        }
	    }
	    int type = iro.getIndoorRenderType();
        Bitmap bitmap = null;
	    if (2 == type) {	//函数：下载品牌icon
            IndoorFunc indoorFunc  = (IndoorFunc)iro.mIndoorObj ;
            String str = indoorFunc.mStrBrandIconID;
            if (!TextUtils.isEmpty(str) && IndoorCache.isRequestBrandIcon) {
                String strUrl = IndoorServer.mRequestIconURL + File.separator + str+"@2x.png";
                if (mImageDownload == null) {
                    mImageDownload = new ImageDownLoader(this);
                }
                mImageDownload.downloadImage(strUrl, str);
            }
        } else if (3 == type) {	//Pub：按类型码取图片
            int key = iro.mIndoorObj.mTypeCode;
            bitmap = mPubBitmaps.get(key);
            if(bitmap == null){
                bitmap = AssetsManager.getPubImageFromAssetsFile(key+".png");
                if(bitmap == null){
                    bitmap = AssetsManager.getPubImageFromAssetsFile("0.png");
                }
                if(bitmap != null)
                    mPubBitmaps.put(key, bitmap);//
            }
        }else if(6 == type){	//模型点：生成提示图
            bitmap = ((IndoorModelPoint)iro.mIndoorObj).generateTips(mContext);
        }
        
        if(bitmap != null) {
            iro.setRenderBitmap(bitmap);
        }
	}
	
	/**
	 * Divides the scale by the gesture factor and clamps it, e.g. 0.2 with factor 2 gives 0.1,
	 * twice as close; the matrix changes at the next refresh.
	 */
	public void beingScaleIndoorMap(float scale)
	{
		mEventType = EventType.ZOOMMING;
		if ( mCurrentScale / scale < mMaxScale )
		{
			mCurrentScale = mMaxScale;
		}
		else if ( mCurrentScale / scale > mMinScale )
		{
			mCurrentScale = mMinScale;
		}
		else
		{
			mCurrentScale /= scale;
		}
	}
	
	/**
	 * Halves the scale (twice as close), clamped; the tap position is not used, so the next
	 * refreshMatrix zooms about the current centre.
	 */
	public void doubleClickIndoorMap(float fx, float fy)
	{
		if ( mCurrentScale * 0.5 < mMaxScale )
		{
			mCurrentScale = mMaxScale;
		}
		else if ( mCurrentScale * 0.5 > mMinScale )
		{
			mCurrentScale = mMinScale;
		}
		else
		{
			mCurrentScale *= 0.5;
		}
	}

	/**
	 * Clears any pub-type selection, then tries pub and model-point icons in screen space before
	 * func polygons. Null, closed and floor-bound funcs cannot be selected, and the highlight
	 * always follows the result.
	 */
	public IndoorRenderObj singleClickIndoorMap(float fx, float fy)
	{
		if ( mPubType != null )
		{
			mPubType = null;
		}
		
		IndoorRenderObj obj;
		obj = pickupPubObjAtScreenPoint(fx, fy);           
		if ( obj != null )
		{
			setHighlightFucObj(null);
		}
		else
		{
			//拾取函数
			obj = pickupFuncObjAtScreenPoint(fx, fy);
			
			if ( obj != null && obj.mIndoorObj != null )
			{
				if ( obj.mIndoorObj.isNullType() || obj.mIndoorObj.isClosedType() 
						|| obj.mIndoorObj.isFloorBoundType())
				{
					setHighlightFucObj(null);
					obj = null;
				}
				else
				{
					setHighlightFucObj(obj);
				}
			}
			else
			{
				setHighlightFucObj(null);
				obj = null;
			}
		}
		return obj;
	}
	
	public void dragIndoormapBeginWithOffset(float fx, float fy)
	{
		mEventType = EventType.DRGGING;
	}
	
	public void draggingIndoorMapWithOffset(float fx, float fy)
	{
		mOffsetPoint.x = fx;
		mOffsetPoint.y = fy;
		//转换屏幕在地图投影的位置
		float xCos = (float)(fx*Math.cos(mCurrentRotateAngle*Math.PI/180.0));
		float xSin = (float)(-1*mOffsetPoint.x*Math.sin(mCurrentRotateAngle*Math.PI/180.0));
		float ySin = (float)(mOffsetPoint.y*Math.sin(mCurrentRotateAngle*Math.PI/180.0));
		float yCos = (float)(mOffsetPoint.y*Math.cos(mCurrentRotateAngle*Math.PI/180.0));
		mOffsetPoint.x = xCos + ySin;
		mOffsetPoint.y = xSin + yCos;
		//用来做拖动的判断
		if(mBuildBoundPath != null){
			RectF rect = new RectF();
			mBuildBoundPath.computeBounds(rect, true);
			//点在建筑物内部，则更新建筑物落脚点，否则不刷新
			if(rect.contains(mCurrentPoint.x, mCurrentPoint.y)){
				mCurrentInBuildingPoint = mCurrentPoint;
				// A copy: the centre moves on in place while dragging, and the release outside the
				// building glides back to this last point inside it.
				mDestinationPoint = new PointF(mCurrentPoint.x, mCurrentPoint.y);
			}
		}
	}
		
	/**
	 * A release inside the building bounds stops and applies the final offset; a release outside
	 * switches to ATMOVING, gliding back to the last inside point recorded while dragging.
	 */
	public void dragIndoorMapEndedWithOffset(float fx, float fy)
	{
		if(mBuildBoundPath != null){
			RectF rect = new RectF();
			mBuildBoundPath.computeBounds(rect, true);
			if(rect.contains(mCurrentPoint.x, mCurrentPoint.y)){
				//结束点在建筑物范围内，以结束点为落脚点
				mDestinationPoint= mCurrentInBuildingPoint = mCurrentPoint;
				mEventType = EventType.NOOP;
				draggingIndoorMapWithOffset(fx,fy);
			}else{//地图反弹至建筑物内部
				mEventType = EventType.ATMOVING;
			}
		}
	}
	
	/**
	 * Stores the caller's PointF itself as the glide target; the matrix moves over the following
	 * refreshes.
	 */
	public void aimAtTargetPoint(PointF targetPoint)
	{
		mEventType = EventType.ATMOVING;
		mDestinationPoint = targetPoint;
	}
	
	public void aimAtTargetObj(IndoorRenderObj obj)
	{
		if ( obj == null )
		{
			return;
		}
		mEventType = EventType.ATMOVING;
		float[] pts = obj.getCenterPointInCanvas();
		mDestinationPoint = new PointF(pts[0], pts[1]);
	}
	
	/**
	 * A one-step jump applied at once through refreshMatrix.
	 */
	public void moveToCanvasPoint(PointF targetPoint)
	{
		mDestinationPoint = targetPoint;
		mCurrentInBuildingPoint = mCurrentPoint;
		mEventType = EventType.MOVETO;
		
		refreshMatrix();
	}
		
	/**
	 * Records the gesture's starting angle so rotatingIndoorMap can add only the change.
	 */
	public void rotateIndoorMapBegin(float fRotateAngle)
	{
		mEventType = EventType.DRGGING;
		mRotateAngleFromGesture = fRotateAngle;
	}
	
	public void rotatingIndoorMap(float fRotateAngle)
	{
		mEventType = EventType.ROTATING;
		// Adds the change since the previous gesture value, e.g. 10 then 25 adds 15 degrees.
		mCurrentRotateAngle += (fRotateAngle - mRotateAngleFromGesture);
		mRotateAngleFromGesture = fRotateAngle;
	}
	
	public void rotateIndoorMapEnded(float fRotateAngle)
	{
		mEventType = EventType.NOOP;
		mCurrentRotateAngle += (fRotateAngle - mRotateAngleFromGesture);
		mRotateAngleFromGesture = fRotateAngle;
	}
	
	public void scaleIndoorMapBegin(float fScale)
	{
		mEventType = EventType.ZOOMMING;
	}
	
	/**
	 * Divides the scale by the final gesture factor, e.g. 0.4 / 2 = 0.2.
	 */
	public void scaleIndoorMapEnded(float fScale)
	{
		mEventType = EventType.NOOP;
		mCurrentScale /= fScale;
	}
	
	/**
	 * Rebuilds the transform from scratch so the map bounds fit and centre on screen. Since
	 * mLastRotateAngle ends at 0 and mLastScale at the fit value, a restored angle or scale is
	 * applied as a change by the next refreshMatrix.
	 */
	public void setRenderViewSize(int width, int height, boolean beAngleReset, boolean beScaleReset)
	{
		mViewWidth = width; 
		mViewHeight= height;
		
		float temp_mCurrentRotateAngle = beAngleReset?0:mCurrentRotateAngle;
		float temp_mCurrentScale = beScaleReset?0:mCurrentScale;
		
		mEventType = EventType.NOOP;			//初始化状态为什么都不做
		mOffsetPoint.x = 0;
		mOffsetPoint.y = 0;
		mCurrentRotateAngle = 0;
		mLastRotateAngle = 0;
		mRotateAngleFromGesture = 0;
	
		float fwidth = mIndoorMapMBR.width();													//楼层大地图的以米为单位的宽
		float fheight = mIndoorMapMBR.height() ;												//楼层大地图的以米为单位的高
		
		// Fit scale is the larger of width and height ratios with a 50 dp margin top and bottom;
		// e.g. a 200×100 map in 1000×1000 px with 100 px margins gives max(0.2, 0.125) = 0.2.
		mCurrentScale = Math.max( fwidth/mViewWidth, fheight/(mViewHeight-IndoorUtility.dipTopx(mContext, 50.0f)*2));//比例，让画布完全显示出来，上下各留50dp
		// Zooming out is limited to three times the fit scale, e.g. 0.6 for the example above.
		mMinScale = 3*mCurrentScale;
		mScaleFullView = mCurrentScale;
		mLastScale = 1.0f;
		
		mBoundCenterPoint.x = mIndoorMapMBR.xmin + fwidth * 0.5f;
		mBoundCenterPoint.y = mIndoorMapMBR.ymin + fheight * 0.5f;//楼层大地图的中心点
		// Together with the y flip this maps the map's top-left corner (xmin, ymax) to the screen
		// origin.
		mInitOffsetPoint.x = fwidth*0.5f - mBoundCenterPoint.x;
		mInitOffsetPoint.y = fheight*0.5f + mBoundCenterPoint.y;
		
		mCurrentMatrix = new Matrix();
		mCurrentScaleRatio = (1/mCurrentScale) / mLastScale;
		mCurrentMatrix.preScale(mCurrentScaleRatio, mCurrentScaleRatio);
		mCurrentMatrix.preTranslate(mInitOffsetPoint.x, mInitOffsetPoint.y);//移动到包围盒的中心点
		mLastScale = 1 / mCurrentScale;
		mLastRotateAngle = mCurrentRotateAngle;
		mFinalMatrix = new Matrix(mCurrentMatrix);
		mFinalMatrix.preScale(1.0f, -1.0f);
		
		mFinalMatrix.invert(mInvertMatrix);						//求逆变换阵，得到的是逆变换
		
		mScreenCenterPoint[0] = 0.5f*mViewWidth;
		mScreenCenterPoint[1] = 0.5f*mViewHeight;
		
		float[] ptCanvasedPt = new float[2];
		// Maps the screen centre into map space, then shifts so the bounds centre sits at the
		// screen centre.
		mInvertMatrix.mapPoints(ptCanvasedPt, mScreenCenterPoint);//将屏幕坐标逆转换为地图笛卡尔坐标
		mCurrentMatrix.preTranslate(ptCanvasedPt[0] - mBoundCenterPoint.x,
				mBoundCenterPoint.y - ptCanvasedPt[1]);		//将包围盒中心移到屏幕中心

		if (!beAngleReset)
		{
			mCurrentRotateAngle = temp_mCurrentRotateAngle;//恢复原来的角度
		}
		if (!beScaleReset)
		{
			// When the scale is kept, the view moves back from the bounds centre to the previous
			// centre.
			mCurrentMatrix.preTranslate(mBoundCenterPoint.x - mCurrentPoint.x, mCurrentPoint.y - mBoundCenterPoint.y);//变换中心回到原来的位置
			mCurrentScale = temp_mCurrentScale;//恢复原来的比例
		}
		else
		{
			mCurrentPoint = mBoundCenterPoint;
		}

		refreshViewBoundbyCurrentMatrix();
		mCurrentInBuildingPoint = mCurrentPoint;

	}
	
	/**
	 * The angle is absolute; refreshMatrix rotates by its difference from the last applied angle.
	 */
	public void setRotateAngel(float fRotateAngle)
	{
		mCurrentRotateAngle = fRotateAngle;
		refreshMatrix();						//刷新当前的矩阵
	}
	
	public void setScaleRatio(float fscaleRatio)
	{
		// Zoom relative to the fit view: a ratio of 2 gives half the fit scale, twice as close;
		// the matrix updates at the next render.
		float temp_Scale = mScaleFullView * 1.0f / fscaleRatio;
		if ( temp_Scale < mMaxScale )
		{
			mCurrentScale = mMaxScale;
		}
		else if ( temp_Scale > mMinScale )
		{
			mCurrentScale = mMinScale;
		}
		else
		{
			mCurrentScale = temp_Scale;
		}
	}

	/**
	 * Absolute scale, clamped to the limits and applied at once.
	 */
	public void setScale(float scale)
	{
		if ( scale < mMaxScale )
		{
			mCurrentScale = mMaxScale;
		}
		else if ( scale > mMinScale )
		{
			mCurrentScale = mMinScale;
		}
		else
		{
			mCurrentScale = scale;
		}
		refreshMatrix();//刷新当前的矩阵
	}
	
	//区域在屏幕内且不与已有脏区域相交时，加入脏区域并返回true
	private boolean isInsertDirtyArea(RectF rc)
	{
		if ( rc == null )
		{
			return false;
		}
		
		RectF rcArea = new RectF(0, 0, mViewWidth, mViewHeight);

		if ( !RectF.intersects(rcArea, rc) )
		{
			return false;
		}

		int count = mDirtyRectList.size();
		boolean is = false;
		for ( int i = 0 ; i < count ; i++ )
		{
			is = RectF.intersects(mDirtyRectList.get(i), rc);
			if ( is)
			{
				break;
			}
		}
		if ( !is)
		{
			mDirtyRectList.add(rc);
			return true;
		}
		return false;
	}
	
    /** 主渲染调用
     * @param canvas 绘制的视图
     * @param canvasPaint 绘制的工具
     */

	public void doRender(Canvas canvas, Paint canvasPaint)
	{
		if ( !isInitOk || mRenderPrique == null )
		{
			return;
		}
		
		canvas.save();
		Matrix matrix = refreshMatrix();
		canvas.setMatrix(matrix);
		mVisibleObjCount = refreshVisibleRenderObj();
		
		Paint renderPaint = canvasPaint;
		
		int count = mVisiableQueue.size();
		mMergerCount = 0;	//合并优先级队列的次数，即分批绘制的次数(调试)
		for ( int i = 0 ; i < count ; i++ )
		{
			// Queue 0 holds the building object (render type 0), so its outline is never drawn as
			// a path.
			if ( i == 0 )	//第0个优先级队列不绘制
			{
				continue;
			}
			mMergerCount++;
			ArrayList<BezierCategory> categoryList = mRenderPrique.get(i);
			int catCount = categoryList.size();
			for ( int j = 0 ; j < catCount ; j++ )
			{
				BezierCategory category = categoryList.get(j);
				Object[] keys = category.mPathHashMap.keySet().toArray();
				// Sorted keys make lower style indexes draw first, under higher ones, within a
				// category.
				Arrays.sort(keys);
				for ( Object pkey: keys)
				{
					int key = (Integer)pkey;
					Path path = category.mPathHashMap.get(pkey);
					if ( key >= 0 && path != null )//对象默认style下值是0
					{
						IndoorStyle style = mStylesheet.getIndoorStyle(key);
						if ( style == null )		//取不到分类
						{
							continue;
						}
						//抗锯齿
						if ( EventType.NOOP == mEventType && EventType.ATMOVING != mEventType )
						{
							renderPaint.setAntiAlias(true);
						}
						else
						{
							renderPaint.setAntiAlias(false);
						}
						
						//面赋色
						renderPaint.setStyle(Paint.Style.FILL);
						renderPaint.setColor(style.mSurfaceColor);
						// Only polygons are filled; lines and arrowheads are stroked only.
						if ( 2 == category.mGeoType )
						{
							canvas.drawPath(path, renderPaint);
						}
						// Borders are drawn when idle, for building and floor styles, and for
						// lines and arrows; during a gesture ordinary polygon borders are skipped.
						if ( EventType.NOOP == mEventType 
								|| IndoorStylesheet.TYPE.BUILDING.ordinal() == style.mType
								|| IndoorStylesheet.TYPE.FLOOR.ordinal() == style.mType 
								|| 2 != category.mGeoType )				    
						{
							renderPaint.setAntiAlias(true);				
							renderPaint.setStyle(Paint.Style.STROKE);								
							renderPaint.setColor(style.mSurfaceBorderColor);
							//按几何类型设置线宽
							int type = category.mGeoType;
							if ( 3 == type )
							{
								//箭头在屏幕坐标系下绘制
								canvas.restore();
								canvas.save();
								renderPaint.setStrokeWidth(2);//箭头时默认宽度为2
								canvas.drawPath(path, renderPaint);
								//恢复矩阵
								canvas.setMatrix(matrix);
							}
							else
							{
								if ( 1 == type )
								{
									// Widths are in map units while the canvas scales by 1 /
									// mCurrentScale, so this draws 2 px lines and
									// mBorderWidth-pixel borders at any zoom.
									renderPaint.setStrokeWidth(mCurrentScale*2);//线处理
								}
								else
								{
									renderPaint.setStrokeWidth(style.mBorderWidth*mCurrentScale);
								}
								canvas.drawPath(path, renderPaint);
							}
						}
					} // if
				} // for
			} // for
		} // for
		
		//高亮选中的函数
		if ( mHighlightFucObj != null )
		{
			IndoorStyle style = mStylesheet.getIndoorStyle(IndoorStylesheet.TYPE.CLICK.ordinal());
			renderPaint.setAntiAlias(false);
			renderPaint.setStyle(Paint.Style.FILL);
			renderPaint.setColor(style.mSurfaceColor);
			// Alpha 76 of 255 leaves the click style at about 30 % opacity over the map.
			renderPaint.setAlpha(76);
			canvas.drawPath(mHighlightFucObj.mTheshapePath, renderPaint);
			//描边
			renderPaint.setAntiAlias(true);
			renderPaint.setStyle(Paint.Style.STROKE);
			renderPaint.setStrokeWidth(style.mBorderWidth*mCurrentScale);
			renderPaint.setColor(style.mSurfaceBorderColor);
			renderPaint.setAlpha(76);
			canvas.drawPath(mHighlightFucObj.mTheshapePath, renderPaint);
		}
				
		renderPaint.reset();
		canvas.restore();
		//渲染标注文字
		if ( mVisiableObjList != null && mVisiableObjList.size() > 0 )
		{
			for ( int i = 0 ; i < mVisiableObjList.size() ; i++ )
			{
				IndoorRenderObj obj = mVisiableObjList.get(i);
				if ( obj == null )
				{
					continue;
				}
				// Funcs get an icon or text, pubs an icon and model points a bitmap, all in screen
				// pixels; null, closed, empty and help-type funcs get no label.
				if ( 2 == obj.getIndoorRenderType()
						&& !obj.mIndoorObj.isNullType() && !obj.mIndoorObj.isClosedType()
						&& !obj.mIndoorObj.isEmptyType() && !obj.mIndoorObj.isHelpType() )
				{
				        drawFuncLabel(canvas,  renderPaint, obj);
				}
				else if ( 3 == obj.getIndoorRenderType() )
				{
					//做POI指针的绘制
					drawPubBitmap(canvas,renderPaint,obj);

				}else if( 4 == obj.getIndoorRenderType() 
						 && !obj.mIndoorObj.isHelpType()){
					this.drawTextLabel(canvas, renderPaint, obj);

				} else if(6 == obj.getIndoorRenderType()){			    
				    this.drawModelPoint(canvas, renderPaint, obj);
				}
			}
		}
	}
	
	/**
	 * Like func picking, but it matches the building (render type 0) polygon, shallowest depth
	 * first.
	 */
	public IndoorRenderObj pickupBuildingObjAtScreenPoint(float fx, float fy)
	{
		float[] pt = new float[]{fx, fy};
		float[] ptCanvas = convertScreenPtToCanvasPt(pt);
		for ( int i = 0 ; i < 4 ; i++ )
		{
			int index = locationScreenPoint(pt,mQuadtreeRoot[0],i);
			if ( -1 == index )
			{
				return null;
			}
			ArrayList<IndoorRenderObj> pRenderObjList = mQuadtreeRoot[index].mRenderObjList;
			for ( IndoorRenderObj obj : pRenderObjList )
			{
				if ( 0 != obj.getIndoorRenderType() )	//0: 建筑物
				{
					continue;
				}
				IndoorLonlat ptTouch = new IndoorLonlat(ptCanvas[0], ptCanvas[1]);
				if ( isTouchPointInPolygon(ptTouch, obj.mPointList) )
				{
					return obj;
				}
			}
		}
		return null;
	}
	
	/**
	 * Like func picking, but it matches floor (render type 1) polygons.
	 */
	public IndoorRenderObj pickupFloorObjAtScreenPoint(float fx, float fy)
	{
		float[] pt = new float[] {fx, fy};
		float[] ptCanvas = convertScreenPtToCanvasPt(pt);
		for ( int i = 0 ; i < 4 ; i++ )
		{
			int index = locationScreenPoint(pt, mQuadtreeRoot[0],i);
			if ( -1 == index )
			{
				return null;
			}
			ArrayList<IndoorRenderObj> pRenderObjList = mQuadtreeRoot[index].mRenderObjList;
			for ( IndoorRenderObj obj : pRenderObjList )
			{
				if ( 1 != obj.getIndoorRenderType() )	//1: 楼层
				{
					continue;
				}
				IndoorLonlat ptTouch = new IndoorLonlat(ptCanvas[0], ptCanvas[1]);
				if ( isTouchPointInPolygon(ptTouch, obj.mPointList) )
				{
					return obj;
				}
			}
		}

		return null;
	}
	
	public float[] convertCanvasPtToScreenPt(float[] pt)
	{
		float[] ptScreen = new float[2];
		// Valid once setRenderViewSize has created mFinalMatrix.
		mFinalMatrix.mapPoints(ptScreen, pt);
		return ptScreen;
	}

	public float[] convertScreenPtToCanvasPt(float[] pt)
	{
		float[] ptCanvas = new float[2];
		mInvertMatrix.mapPoints(ptCanvas, pt);
		return ptCanvas;
	}
	
	public double[] convertScreenPtToLonlat(float[] pt)
	{
		IndoorBuilding building = (IndoorBuilding)mBuildingRenderObj.mIndoorObj;
		float[] ptTemp = convertScreenPtToCanvasPt(pt);
		double[] dd = new double[2];
		// Map coordinates are metres from the building's reference point; e.g. 111.19 m east at
		// the equator gives 111.19 / 0.1112 / 1e6 = 0.001 degrees.
		dd[0] = building.mLon + ptTemp[0] / mXmetersPerDeg6 / 1000000.0f;
		dd[1] = building.mLat + ptTemp[1] / mYmetersPerDeg6 / 1000000.0f;
		return dd;
	}
	
	public float[] convertLonlatToScreenPt(double[] loc)
	{
		IndoorBuilding building = (IndoorBuilding)mBuildingRenderObj.mIndoorObj;
		float[] pt = new float[2];
		// Inverse of convertScreenPtToLonlat: degrees become micro-degrees, then metres, then
		// pixels.
		pt[0] = (float) (loc[0] - building.mLon ) * 1000000.0f * mXmetersPerDeg6;
		pt[1] = (float) (loc[1] - building.mLat ) * 1000000.0f * mYmetersPerDeg6;
		return convertCanvasPtToScreenPt(pt);
	}
	
	/**
	 * 判断屏幕上坐标点是否在几何元素上
	 * @param ptTouch 要判断的点
	 * @param list 判断多边形
	 * @return 在多边形内返回true，不在返回false
	 */
	private boolean isTouchPointInPolygon(IndoorLonlat ptTouch,ArrayList<IndoorLonlat> list)
	{
		int n, i;
		boolean bRet = false;
		double xSave;
		n = list.size();
		for (i = 0; i < n; i++)
		{
			IndoorLonlat start = list.get(i);
			IndoorLonlat end = list.get((i+1)%n);
			
			// 点在垂直方向上的边外
			if ( start.mLatitude == end.mLatitude || ptTouch.mLatitude < Math.min(start.mLatitude, end.mLatitude) || ptTouch.mLatitude >= Math.max(start.mLatitude, end.mLatitude) )
			{
				continue;
			}
			//射线法：边与水平线的交点在点的右侧则翻转结果
			xSave = start.mLongitude + (ptTouch.mLatitude - start.mLatitude) * (end.mLongitude - start.mLongitude)/(end.mLatitude - start.mLatitude);
			if (xSave > ptTouch.mLongitude)
			{
				bRet = !bRet;
			}
		}
		return bRet;
	}

	/**生成线段终点处的箭头路径（屏幕坐标）*/
	private Path generateArrowCapWithStartPoint(PointF ptS, PointF ptE, float w, float a) 
	{
		float[] p1 = new float[2];
		float[] p2 = new float[2];
		float[] p11 = new float[2];//箭头的点
		float[] p12 = new float[2];

		// Line points are scaled by the metres per micro-degree before mapping to the screen.
		p1[0] = ptS.x * mXmetersPerDeg6;
		p1[1] = ptS.y * mYmetersPerDeg6;
		p2[0] = ptE.x * mXmetersPerDeg6;
		p2[1] = ptE.y * mYmetersPerDeg6;
		p1 = convertCanvasPtToScreenPt(p1);
		p2 = convertCanvasPtToScreenPt(p2);
		double width = Math.sqrt((p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1]));
		double nWidth =  width* 0.5f;
		float f_w = w;
		// Arm length is capped at half the segment's screen length, e.g. a 20 px segment gives 10
		// px arms.
		if ( w > nWidth )
		{
			f_w = (float)nWidth;
		}
		
		double line_angle = calculateDegreeFromPoint(p1, p2);
		// Arms point backwards at line angle + 180 ± half the opening; sin is subtracted because
		// screen y points down.
		p11[0] = (float) (p2[0] + f_w*Math.cos(Math.PI*(180-0.5*a+line_angle)/180.0));
		p11[1] = (float) (p2[1] - f_w*Math.sin(Math.PI*(180-0.5*a+line_angle)/180.0));
		p12[0] = (float) (p2[0] + f_w*Math.cos(Math.PI*(180+0.5*a+line_angle)/180.0));
		p12[1] = (float) (p2[1] - f_w*Math.sin(Math.PI*(180+0.5*a+line_angle)/180.0));
		
		Path pathArrow = new Path();
		pathArrow.moveTo(p11[0], p11[1]);
		pathArrow.lineTo(p2[0], p2[1]);
		pathArrow.lineTo(p12[0], p12[1]);
		return pathArrow;
	}
	
    /**计算从p1-&gt;p2直线的方向角
     * @param p1 开始点
     * @param p2 结束点
     * @return 两个点的连线的线产生的角度
     */
	private float calculateDegreeFromPoint(float[] p1, float[] p2)
	{
		float fTemp = (float) (Math.atan2(Math.abs(p2[0] - p1[0]), Math.abs(p2[1] - p1[1])) * 180 / Math.PI);
		if ( p2[1] <= p1[1] )
		{
			return p2[0] >= p1[0] ? (90 - fTemp) : (90 + fTemp);
		}
		return p2[0] <= p1[0] ? (270 - fTemp) : (270 + fTemp);
	}

    public void setHighlightFucObj(IndoorRenderObj ObjHigh) {
        mHighlightFucObj = ObjHigh;
    }

	/**
	 * Recycles cached brand and pub bitmaps, empties the tree and queues (swallowing any exception
	 * there) and cancels downloads; isInitOk is left unchanged.
	 */
	public void destroyCurRender() {
        if (mDirtyRectList != null)
            mDirtyRectList.clear();
        if (mVisiableObjList != null)
            mVisiableObjList.clear();
        if(mBrandBitmaps != null){
            Iterator<Bitmap> bitmaps = mBrandBitmaps.values().iterator();
            while(bitmaps.hasNext()){       
                Bitmap b = bitmaps.next();
                b.recycle();
            }
            mBrandBitmaps.clear();
        }
        if(mPubBitmaps != null){
            Iterator<Bitmap> bitmaps = mPubBitmaps.values().iterator();
            while(bitmaps.hasNext()){       
                Bitmap b = bitmaps.next();
                b.recycle();
            }
            mPubBitmaps.clear();
        }
        try {
            if (mQuadtreeRoot != null) {
                for (int i = 0; i < 4; i++) {
                    clearQuadtree(mQuadtreeRoot[i], false);
                }
            }
            clearRenderQueue();
            clearVisiableQueue();
        } catch (Exception e) {
        }
        if(mImageDownload != null){
            mImageDownload.cancelTask();
            mImageDownload = null;
        }
	}
	
	public void setSelectedPubType(String type)
	{
		mPubType = type;
	}

	/**
	 * Same teardown as destroyCurRender, but isInitOk is cleared first so doRender stops drawing.
	 */
	public void clearRenderData() {
		//清理数据，并置初始化为false
		isInitOk = false;
		if (mDirtyRectList != null)
			mDirtyRectList.clear();
		if (mVisiableObjList != null)
			mVisiableObjList.clear();
		if(mBrandBitmaps != null){
			Iterator<Bitmap> bitmaps = mBrandBitmaps.values().iterator();
			while(bitmaps.hasNext()){		
				Bitmap b = bitmaps.next();
				if(b != null){
				    b.recycle();
				}
			}
			mBrandBitmaps.clear();
		}
		if(mPubBitmaps != null){
			Iterator<Bitmap> bitmaps = mPubBitmaps.values().iterator();
			while(bitmaps.hasNext()){		
			    Bitmap b = bitmaps.next();
				if(mPubBitmaps != null){
				    b.recycle();
				}
			}
			mPubBitmaps.clear();
		}
		if (mQuadtreeRoot != null) {
			for (int i = 0; i < 4; i++) {
				clearQuadtree(mQuadtreeRoot[i], false);
			}
		}
		clearRenderQueue();
		clearVisiableQueue();
		
		if(mImageDownload != null){
			mImageDownload.cancelTask();
			mImageDownload = null;
		}
	}

	/**
	 * Drops the old floor but keeps the building. isInitOk is set before loading so
	 * initRenderByObj keeps the current angle and scale. The view is reset when the screen centre
	 * no longer lies over the building bounds.
	 */
	public void switchFloor(IndoorFloor floor)
	{
		//切换楼层，干掉focus的点
		setHighlightFucObj(null);
		clearFloorsRenderData(true);
		isInitOk = true;
		if(mBuildingRenderObj != null){
			RectF rect = new RectF();
			float[] pt = convertScreenPtToCanvasPt(mScreenCenterPoint);
			mBuildingRenderObj.mTheshapePath.computeBounds(rect, true);
			if ( !rect.contains(pt[0], pt[1]) )
			{
				mIndoorView.resetMapToDefault();
			}
		}
		loadFloor(floor);
	}
	
	public void setModelIndex(int nIndex){
	    this.nModelIndex = nIndex;
	}

	//获取地图当前旋转角度
	public float getCurrentMatrixAngle() {
		if(mFinalMatrix == null){
			return 0f;
		}
		float[] floats = new float[9];
		mFinalMatrix.getValues(floats);
		float scalex = (float) Math.sqrt(floats[Matrix.MSCALE_X] * floats[Matrix.MSCALE_X] + floats[Matrix.MSKEW_X]
				* floats[Matrix.MSKEW_X]);
		float angle = (float) (Math.asin(-floats[Matrix.MSKEW_X] / scalex) * 180 / Math.PI);
		if (floats[Matrix.MSCALE_X] < 0) {
			angle = 180 - angle;
		}

		if (angle < 0)
			angle = 360 + angle;
		
		return angle;
	}
	
	// 品牌ICON下载回调
	@Override
	public void onImageLoadingEnded(String imageUrl, Bitmap bitmap) {
		if(bitmap != null){
			if(mImageDownload != null){
				mImageDownload.addBitmapToMemoryCache(imageUrl, bitmap);
				mIndoorView.refreshIndoorMap();
				IndoorCache.saveBrandIconToCache(imageUrl,bitmap);
			}
		}
	}
}
