/*
 * Shows an indoor map on a SurfaceView: a background thread draws frames, touch gestures are
 * passed on to IndoorRenderer, and building and floor data are loaded from the network or from the
 * local cache. requestIndoorData records the poi id, floor and cached version on the shared
 * IndoorDataManager singleton and starts an IndoorDataRequest 50 ms later. The request answers
 * through the IndoorDataCallBack methods below: onReadyParseData, onFinishParseBuild,
 * onFinishParseFloor, or onRetErrorCode, which can fall back to fromCacheLoadData. Drawing is
 * driven by mSemaphore: refreshIndoorMap releases a permit, and RenderThread waits for one
 * whenever it is idle. setIndoorCallBack must be called before any touch or load, because
 * mIndoorCallBack is used without null checks.
 */
package com.autonavi.indoor2d.sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.autonavi.indoor2d.sdk.IndoorDataManager;
import com.autonavi.indoor2d.sdk.model.IndoorBuilding;
import com.autonavi.indoor2d.sdk.model.IndoorFloor;
import com.autonavi.indoor2d.sdk.model.IndoorFunc;
import com.autonavi.indoor2d.sdk.model.IndoorModelPoint;
import com.autonavi.indoor2d.sdk.model.IndoorObject;
import com.autonavi.indoor2d.sdk.model.IndoorPub;
import com.autonavi.indoor2d.sdk.model.IndoorSearchResult;
import com.autonavi.indoor2d.sdk.model.TIndoorObject;
import com.autonavi.indoor2d.sdk.render.IndoorRenderObj;
import com.autonavi.indoor2d.sdk.render.IndoorRenderer;
import com.autonavi.indoor2d.sdk.rendergeodef.Point2dFloat;
import com.autonavi.indoor2d.sdk.request.IndoorDataCallBack;
import com.autonavi.indoor2d.sdk.request.IndoorDataRequest;
import com.autonavi.indoor2d.sdk.request.ThreadPoolUtils;
import com.autonavi.indoor2d.sdk.util.AsFolders;
import com.autonavi.indoor2d.sdk.util.AssetsManager;
import com.autonavi.indoor2d.sdk.util.ComputerHelp;
import com.autonavi.indoor2d.sdk.util.IndoorUtility;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

/**
 * 室内图绘制
 */

public class IndoorMapView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener,
		GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener,
		IndoorDataCallBack {

	public SurfaceHolder mHolder;
	/**
	 * Assigned by the render thread for every frame. drawScaleView and drawDirectionView draw on
	 * whatever canvas that thread last locked.
	 */
	public Canvas mCanvas;
	public RenderThread mRenderThread;

	public Context mContext;

	public Paint mPaint;
	public GestureDetector mGestureListener;
	public ScaleGestureDetector mScaleGestureListener;
	public Bitmap mDirectionBmp;

	// 地图数据管理器
	public IndoorDataManager mDataManager;
	// 室内图渲染器
	public IndoorRenderer mIndoorRenderer;

	public IndoorCallBack mIndoorCallBack;

	// 指南针瓦片
	public IndoorCompassWidget mCompassWidget;
	// 比例尺瓦片
	public IndoorScaleWidget mScaleWidget;

	// 设置的要搜索的POI 的id
	public String mSearchPoiId;
	// 用来存放要搜索的目标
	public TIndoorObject mSearchPoiObj;
	//存储点击的poi对象
	public TIndoorObject mClickedPoiObj;
	//覆盖在indoormapview上的tile
	public List<IndoorOverLayerImp> mOverLayerImpList;
	
	
	/**
	 * Zero until the first surfaceChanged. These values feed initIndoorRenderer and
	 * setRenderViewSize.
	 */
	public int mViewWidth, mViewHeight;
	/**
	 * Holds only the most recent onScroll delta, not the total drag. ACTION_UP hands it to
	 * dragIndoorMapEndedWithOffset and then sets it back to zero.
	 */
	public float mLastScrollx = 0, mLastScrolly = 0;

	// 方向罗盘
	public RectF mDirectionRectF = new RectF();

	// 指南针的上边距
	public int mDirectionTop = 0;
	// 比例尺
	public String mStrScale = "";
	/**
	 * mCurrentScaleValue is the number of metres labelled on the scale bar. drawScaleView keeps it
	 * between calls and doubles or halves it, so it stays at 10 times a power of two.
	 */
	public float mCurrentScaleWidth = 10.0f, mCurrentScaleValue = 10.0f;

	// 控制渲染线程的刷新
	public Semaphore mSemaphore = new Semaphore(1);

	/**
	 * isRunning keeps RenderThread looping. While isCurFirst is true, the thread draws its next
	 * frame without waiting for a permit.
	 */
	public volatile boolean isRunning = false;
	public volatile boolean isCurFirst = true;

	/**
	 * While route planning is on, single taps are ignored and the compass is drawn higher.
	 */
	public volatile boolean isRoutePlanState = false;
	public volatile boolean isInLocationFloor = false;
	public volatile boolean isRotateMapModel = false;

	/**
	 * isScreenChanged is set by onConfigurationChanged and consumed once by the next
	 * surfaceChanged. isExistCacheData is written by getCacheVersion and read by onRetErrorCode.
	 */
	public boolean isScreenChanged = false;
	public boolean isExistCacheData = false;

	/**
	 * Default base address for data requests. setServerURL replaces it, and a request uses the
	 * value held when loadingIndoorData runs.
	 */
	public String mUrl = "http://203.0.113.12:80/";
	public String mExtraParams = "";
	public String mSource = "indoor_test";

	/**
	 * Finger-line angles from ComputerHelp.computerAngle for two-finger rotation.
	 * mStartRotateAngle is moved forward after each applied step.
	 */
	public float mStartRotateAngle = 0;
	public float mRotatingAngle = 0;
	public float mEndRotateAngle = 0;

	/**
	 * Set to PINCH from a second finger touching down until a finger lifts. ACTION_MOVE rotates
	 * the map only while it is PINCH.
	 */
	public IndoorRenderer.EventType mEventType;

	/**
	 * Single-finger events reach the GestureDetector only while this is true. A scale or a finger
	 * lift clears it, and only the final ACTION_UP sets it again, so the last finger of a pinch
	 * does not drag the map.
	 */
	public volatile boolean isNeedDrggingMap = true;

	public IndoorMapView(Context context) {
		super(context);
		initIndoorView(context);
	}

	public IndoorMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initIndoorView(context);
	}

	/**
	 * The paint must exist before the renderer is built, because the renderer receives mPaint.
	 * Registering the holder callback is what later lets surfaceCreated start the render thread.
	 */
	private void initIndoorView(Context context) {
		mContext = context;

		// 设置覆盖根上 这样就可以在室内图上覆盖View 了
		this.setZOrderMediaOverlay(true);
		initPaint();
		// The same singleton instance is shared with every other user of
		// IndoorDataManager.getInstance().
		mDataManager = IndoorDataManager.getInstance();
		mIndoorRenderer = new IndoorRenderer(this, mPaint);

		mHolder = getHolder();
		mHolder.addCallback(this);

		initGesture(context);
	}

	private void initPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(1);
	}

	private void initGesture(Context context) {
		// Touches come to this view's own onTouch, which decides which detector gets each event.
		this.setOnTouchListener(this);

		mGestureListener = new GestureDetector(context, this);
		mScaleGestureListener = new ScaleGestureDetector(context, this);
	}

	public void setIndoorCallBack(IndoorCallBack iCallBack) {
		this.mIndoorCallBack = iCallBack;
	}

	/**
	 * One pointer goes to the GestureDetector (scroll, taps, double taps) when dragging is
	 * allowed. Two or more pointers are first handled for rotation and then passed to the scale
	 * detector. Every event ends with a redraw request.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mIndoorRenderer == null) {
			return true;
		}

		final int actionId = event.getAction();

		if (event.getPointerCount() == 1) {
			if (isNeedDrggingMap) {
				mGestureListener.onTouchEvent(event);
			}
		} else {
			switch (actionId & MotionEvent.ACTION_MASK) {

			// 当两指触碰屏幕
			case MotionEvent.ACTION_POINTER_DOWN:
				// 按下手指事件
				mEventType = IndoorRenderer.EventType.PINCH;
				// Rotation starts from the angle of the line through the touching fingers.
				mStartRotateAngle = ComputerHelp.computerAngle(event);
				mIndoorRenderer.rotateIndoorMapBegin(mStartRotateAngle);
				break;
				// 松开手指
			case MotionEvent.ACTION_POINTER_UP:
				// Dragging stays off until the last finger lifts, so the remaining finger cannot
				// pan the map.
				isNeedDrggingMap = false;
				mEventType = IndoorRenderer.EventType.NOOP;
				mEndRotateAngle = ComputerHelp.computerAngle(event);
				mIndoorRenderer.rotateIndoorMapEnded(mEndRotateAngle);
				break;
			case MotionEvent.ACTION_MOVE:
				if (mEventType == IndoorRenderer.EventType.PINCH) {
					mRotatingAngle = ComputerHelp.computerAngle(event);

					float tmpValue = mStartRotateAngle - mRotatingAngle;
					// Small jitter is ignored. For example, with a start of 30 and a current angle
					// of 30.6 nothing happens; at 31.2 the map rotates to 31.2 and that becomes
					// the new start.
					if (Math.abs(tmpValue) >= 1) {
						mIndoorRenderer.rotatingIndoorMap(mRotatingAngle);
						mStartRotateAngle = mRotatingAngle;
					}
				}
				break;
			}
			// The scale detector sees every multi-pointer event, so one pinch can scale and rotate
			// at the same time.
			mScaleGestureListener.onTouchEvent(event);

		}

		// Compares the raw action value. ACTION_UP is sent only when the last pointer lifts, so
		// this block ends a whole gesture.
		if (actionId == MotionEvent.ACTION_UP) {

			mEventType = IndoorRenderer.EventType.NOOP;
			isCurFirst = false;
			isNeedDrggingMap = true;

			mIndoorRenderer.dragIndoorMapEndedWithOffset(mLastScrollx, mLastScrolly);

			mLastScrollx = 0;
			mLastScrolly = 0;
		}

		// Every touch event asks for a frame, so the map follows the finger even when no detector
		// callback fired.
		refreshIndoorMap();

		return true;
	}

	/**
	 * 呈现室内图
	 */
	public void refreshIndoorMap() {
		// Setting isCurFirst makes the render thread skip its next wait. The Semaphore has no
		// upper limit, so releases made while the thread is not waiting build up and let later
		// waits return at once.
		if (mSemaphore != null) {
			isCurFirst = true;
			mSemaphore.release();
		}
	}

	/**
	 * 当室内图 的surface 创建成功时
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// surfaceDestroyed nulls mRenderThread, so a recreated surface starts a new thread. A
		// second surfaceCreated with a live thread starts nothing.
		if (mRenderThread == null) {
			isRunning = true;
			mRenderThread = new RenderThread();
			mRenderThread.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		// Only the size is stored here. The renderer is resized only through resetMapToDefault,
		// and only after a configuration change.
		mViewWidth = width;
		mViewHeight = height;

		if (isScreenChanged) {
			this.resetMapToDefault();
			isScreenChanged = false;
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The order matters: clear the loop flag, release a permit so a thread blocked in acquire
		// wakes up, then join. This way no lockCanvas happens after the surface is gone. An
		// interrupt while joining restores the thread's interrupt flag.
		if (isRunning) {
			isRunning = false;
			RenderThread renderThread = mRenderThread;
			mRenderThread = null;

			if (mSemaphore != null) {
				mSemaphore.release();
			}

			if (renderThread != null) {
				try {
					renderThread.join();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		isScreenChanged = true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * GestureDetector reports distance as old position minus new, so both values are negated to
	 * get the map's movement. Each scroll event calls both the begin and the dragging method of
	 * the renderer.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		mIndoorRenderer.dragIndoormapBeginWithOffset(-distanceX, -distanceY);
		mIndoorRenderer.draggingIndoorMapWithOffset(-distanceX, -distanceY);

		mLastScrollx = -distanceX;
		mLastScrolly = -distanceY;

		mIndoorCallBack.onActionUpEvent(e1);

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	/**
	 * Returns true when route planning is on, when nothing is hit, or when the hit object has a
	 * name; any other hit returns false. Both selections are cleared before the hit test, and an
	 * exception from the hit test counts as no hit.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		float x = e.getX();
		float y = e.getY();

		// 在规划路线 下 单击地图无效
		if (isRoutePlanState) {
			return true;
		}

		if (null != mIndoorRenderer) {
			mSearchPoiObj = null;
			mClickedPoiObj = null;
			
			IndoorRenderObj indoorObj = null;
			try{
				indoorObj = mIndoorRenderer.singleClickIndoorMap(x, y);
			} catch (Exception ex) {
			}

			if (null == indoorObj) {
				mClickedPoiObj = null;
				mIndoorCallBack.onSingleClickTap(e);
				return true;
			} else {
				// Only objects whose converted form has a name are reported as a tap. Otherwise
				// mClickedPoiObj still keeps the unnamed object.
				IndoorObject indoorObject = indoorObj.mIndoorObj;
				if (null != indoorObject) {

					TIndoorObject tClickObj = getClickObject(indoorObject);
					mClickedPoiObj = tClickObj;
					if (null != mClickedPoiObj) {
						if (null != mClickedPoiObj.mName) {
							mIndoorCallBack.onSingleClickTap(e);
							return true;
						}
					}

				}
			}
		}
		return false;
	}

	/**
	 * The tap position in view pixels goes straight to the renderer.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		mIndoorRenderer.doubleClickIndoorMap(x, y);
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	/**
	 * Every scale step turns off one-finger dragging until the final ACTION_UP.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		mIndoorRenderer.beingScaleIndoorMap(detector.getScaleFactor());
		isNeedDrggingMap = false;
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		mIndoorRenderer.scaleIndoorMapBegin(detector.getScaleFactor());
		isNeedDrggingMap = false;
		return true;
	}

	/**
	 * Compares floats exactly against the renderer's limits. The first flag is true only at
	 * mMaxScale, the second only at mMinScale.
	 */
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		mIndoorRenderer.scaleIndoorMapEnded(detector.getScaleFactor());
		isNeedDrggingMap = false;

		if (mIndoorRenderer.mCurrentScale == mIndoorRenderer.mMaxScale) {

			mIndoorCallBack.onChangedZoomState(true, false);
		} else if (mIndoorRenderer.mCurrentScale == mIndoorRenderer.mMinScale) {

			mIndoorCallBack.onChangedZoomState(false, true);
		} else {
			mIndoorCallBack.onChangedZoomState(false, false);

		}
	}

	/**
	 * Frame loop that shares mSemaphore, isCurFirst and isRunning with the view. start releases a
	 * permit right after starting, so the first frame does not wait.
	 */
	public class RenderThread extends Thread {

		@Override
		synchronized public void start() {
			super.start();
			refreshIndoorMap();
		}

		@Override
		public void run() {
			// Waits for a permit only when the first frame is done and the renderer's mEventType
			// is NOOP. During an ongoing renderer event it draws continuously. Each frame holds
			// the mHolder monitor.
			while (isRunning) {

				synchronized (mHolder) {
					try {
						if (!isCurFirst && IndoorRenderer.EventType.NOOP == mIndoorRenderer.mEventType) {
							mSemaphore.acquire();
						}

						// lockCanvas can return null, for example before the surface is ready. In
						// that case nothing is drawn and the loop goes round again.
						mCanvas = mHolder.lockCanvas();

						if (mCanvas != null) {
							// 重置画布
							mCanvas.drawColor(Color.WHITE);

							// 渲染
							if (null != mIndoorRenderer && mIndoorRenderer.isInitOk) {
								// Draw order is map, then overlays, then the compass and scale
								// widgets, so overlays appear above the map.
								mIndoorRenderer.doRender(mCanvas, mPaint);
								//绘制Tile
								drawIndoorOverLayer(mCanvas);
								
								if (mCompassWidget != null) {
									mCompassWidget.validateIndoorCompass();
								}

								if (mScaleWidget != null) {
									mScaleWidget.validateIndoorScale();
								}
							}

							try {
								mHolder.unlockCanvasAndPost(mCanvas);
								// isCurFirst is cleared only after a successful post. If posting
								// fails, the next iteration draws again without waiting.
								isCurFirst = false;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (mCanvas != null) {
							try {
								mHolder.unlockCanvasAndPost(mCanvas);
								isCurFirst = false;
							} catch (Exception e1) {
							}

						}
					}

				}
			}

		}
	}

	/**
	 * 通过 poiId 和对应的楼层来异步请求数据
	 * 
	 * @param poiId
	 *            建筑的poiid
	 * @param floorId
	 *            要加载的楼层
	 */
	public void requestIndoorData(Context context, final String poiId, final int floorId) {
		// Runs on the calling thread. new Handler() binds to that thread's Looper, so the caller
		// needs one, as the UI thread has. The cached version is looked up before loadingStart is
		// reported.
		AssetsManager.setContext(context);

		mDataManager.setBuildingPoiId(poiId);
		mDataManager.setFloorId(floorId);
		mDataManager.setVersion(getCacheVersion(poiId));

		mIndoorCallBack.loadingStart();

		Handler mHandle = new Handler();
		mHandle.postDelayed(new Runnable() {

			@Override
			public void run() {

				loadingIndoorData(poiId, floorId);
			}

		}, 50);
	}

	/**
	 * 异步请求数据
	 * 
	 * @param poiId
	 * @param floor
	 */
	private void loadingIndoorData(String poiId, int floor) {

		// 开启异步任务
		IndoorDataRequest indoorDataRequest = new IndoorDataRequest(mUrl);
		// Results come back through this view's IndoorDataCallBack methods. Settings are read
		// after the 50 ms delay, so setters called in that window still apply.
		indoorDataRequest.setIndoorDataCallBack(this);
		indoorDataRequest.setRequestSource(mSource);
		indoorDataRequest.setRequestParams(poiId, floor);
		indoorDataRequest.setExtraParams(mExtraParams);
		indoorDataRequest.setParamCompress(true);
		indoorDataRequest.startRequestTask();
	}

	/**
	 * Loads the building and floor from the local cache at the current view size. Floor 0 or 1 is
	 * replaced by the building's default floor. Any exception clears the cache, reports 600 and
	 * stops. On success the search POI is resolved, a frame is requested, and loadingEnd is posted
	 * to the UI thread.
	 */
	private void fromCacheLoadData() {
		mIndoorRenderer.initIndoorRenderer(mViewWidth, mViewHeight);

		try {

			mIndoorRenderer.loadBuilding(mDataManager.getBuildingFromCache(mDataManager.getBuildingPoiId()));
			if (mDataManager.getFloorId() == 1 || mDataManager.getFloorId() == 0) {
				mDataManager.setFloorId(mDataManager.getCurrentBuilding().mDefaultFloor);
			}
			mIndoorRenderer.loadFloor(mDataManager.getFloorFromCache(mDataManager.getFloorId()));
		} catch (Exception e) {
			e.printStackTrace();
			mDataManager.clearCurrentCache();
			mIndoorCallBack.onRetErrorTips(600);
			return;
		}

		findSearchPoiObj();

		this.refreshIndoorMap();

		post(new Runnable() {

			@Override
			public void run() {

				mIndoorCallBack.loadingEnd(true);
			}
		});
	}

	/**
	 * Looks only among the current floor's func objects. A miss sets mSearchPoiObj to null but
	 * leaves mClickedPoiObj unchanged.
	 */
	private void findSearchPoiObj() {
		if (mSearchPoiId != null) {
			IndoorObject searchObj = IndoorDataManager.getInstance().getCurrentFloor().getFuncByPoiId(mSearchPoiId);
			mSearchPoiObj = getClickObject(searchObj);
			if (mSearchPoiObj != null) {
				mClickedPoiObj = mSearchPoiObj;
			}
		}
	}

	/**
	 * Picks the last name in sorted order among cache files starting with the poi id and splits it
	 * on "," or "_". Exactly three fields are accepted, e.g. "B01_12_800" gives version "12" and
	 * render version 800. Two fields, other counts, or a render version below 723 clear the cache
	 * and give "0". A non-numeric third field throws, is caught and gives "0". isExistCacheData is
	 * true only when a usable cache version is returned.
	 */
	private String getCacheVersion(final String buildingPoiId) {
		// Reset first, so every early return leaves it false.
		isExistCacheData = false;
		if (buildingPoiId == null) {
			return "0";
		}

		String fileName = null;
		try {
			File file = new File(AsFolders.getPublicCacheFolder());
			String[] childs = file.list(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String filename) {
					return filename.startsWith(buildingPoiId);
				}

			});

			// A null list (for example, a missing folder) or no matching files ends at the final
			// "0".
			if (childs != null && childs.length >= 1) {
				Arrays.sort(childs);
				fileName = childs[childs.length - 1];

				String[] params = null;

				// Commas are checked first, so a name that has both commas and underscores is
				// split on commas.
				if (fileName.contains(",")) {
					params = fileName.split(",");
				} else if (fileName.contains("_")) {

					params = fileName.split("_");
				} else {
					return "0";
				}

				if (params.length == 2) {
					mDataManager.clearCurrentCache();
					isExistCacheData = false;
					return "0";
				} else if (params.length == 3) {
					int renderVersion = Integer.parseInt(params[2]);
					if (723 > renderVersion) {
						mDataManager.clearCurrentCache();
						isExistCacheData = false;
						return "0";
					} else {

						isExistCacheData = true;
						return params[1];
					}
				} else {
					mDataManager.clearCurrentCache();
					isExistCacheData = false;
					return "0";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "0";
	}

	/**
	 * 切换楼层
	 * 
	 * @param floorId
	 */
	public void switchFloor(int floorId) {
		// Does nothing if there is no current floor or the requested floor is already shown. The
		// floor comes from the cache only; no request is made.
		if (null != mDataManager && null != mDataManager.getCurrentFloor() && null != mIndoorRenderer
				&& mDataManager.getCurrentFloor().mFloorNo != floorId) {

			// Any selection belongs to the old floor, so both are dropped before the load.
			mSearchPoiObj = null;
			mClickedPoiObj = null;
			// The floor id is stored before the load and restored if the load throws; in that case
			// switchFloorEnd and the overlays are told the previous floor.
			final int lastFloorId = mDataManager.getFloorId();
			mDataManager.setFloorId(floorId);

			try {
				mIndoorRenderer.switchFloor(mDataManager.getFloorFromCache(floorId));
				refreshIndoorMap();

				// switchFloorEnd and the overlay notices run on the UI thread through post, after
				// the frame has been requested.
				post(new Runnable() {

					@Override
					public void run() {
						mIndoorCallBack.switchFloorEnd(floorId);
						switchFloorEndForOverlayer();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				mDataManager.setFloorId(lastFloorId);
				post(new Runnable() {

					@Override
					public void run() {
						mIndoorCallBack.switchFloorEnd(lastFloorId);
						switchFloorEndForOverlayer();
					}
				});
			}
		}
	}

	/**
	 * 室内图方法的回调
	 */
	@Override
	public void onFinishParseFloor(final ArrayList<IndoorFloor> finishFloorList) {
		// Needs onFinishParseBuild to have run first, because the floor 0 or 1 substitution reads
		// the current building. Every parsed floor is cached, but only the floor matching
		// getFloorId is loaded; if none matches, loadingEnd is never sent from here.
		if (null != mDataManager && null != mIndoorRenderer) {

			if (mDataManager.getFloorId() == 1 || mDataManager.getFloorId() == 0) {
				mDataManager.setFloorId(mDataManager.getCurrentBuilding().mDefaultFloor);
			}

			// 异步解析的楼层数据
			mDataManager.setFloorList(finishFloorList);

			int size = finishFloorList.size();
			for (int i = 0; i < size; i++) {
				IndoorFloor iFloor = finishFloorList.get(i);
				mDataManager.saveFloorToCache(iFloor);

				if (mDataManager.getFloorId() == iFloor.mFloorNo) {

					mDataManager.setCurrentFloor(iFloor);

					mIndoorRenderer.loadFloor(iFloor);

					findSearchPoiObj();

					this.refreshIndoorMap();

					this.post(new Runnable() {

						@Override
						public void run() {

							mIndoorCallBack.loadingEnd(true);
						}
					});

				}

			}

		}
	}

	/**
	 * 大building 数据
	 */
	@Override
	public void onFinishParseBuild(IndoorBuilding building) {
		// Saves the building to the cache and makes it current before the renderer is initialised
		// at the current view size and given the building.
		if (null != mDataManager && null != mIndoorRenderer) {

			mDataManager.saveBuildingToCache(building);

			mDataManager.setCurrentBuilding(building);
			mIndoorRenderer.initIndoorRenderer(mViewWidth, mViewHeight);
			mIndoorRenderer.loadBuilding(building);
		}
	}

	@Override
	public void onReadyParseData() {
		// Clears cached data before newly parsed data replaces it.
		if (mDataManager != null) {
			mDataManager.clearCurrentCache();
		}
	}

	/**
	 * 获取错误码
	 */

	@Override
	public void onRetErrorCode(final int errorCode) {
		// When a usable cache exists, any error code falls back to the cache. Without one, only
		// 500 tries the cache; every other code is posted to the UI thread as an error tip.
		if (!isExistCacheData) {

			if (errorCode != 500) {

				this.post(new Runnable() {

					@Override
					public void run() {

						mIndoorCallBack.onRetErrorTips(errorCode);
					}
				});

			} else {
				fromCacheLoadData();
			}

		} else {
			fromCacheLoadData();
		}
	}

	public void setSearchPoiId(String poiId) {
		mSearchPoiId = poiId;
	}

	public void setIndoorScaleWidget(IndoorScaleWidget indoorScaleWidget) {
		mScaleWidget = indoorScaleWidget;
	}

	public void setIndoorCompassWidget(IndoorCompassWidget indoorCompassWidget) {
		mCompassWidget = indoorCompassWidget;
	}

	/**
	 * 重置地图的方向
	 */
	public void resetMapOrientation() {
		// Both resets call setRenderViewSize with true; they differ in the fourth argument. Only
		// resetMapToDefault also reports the zoom state as neither limit.
		if (null != mIndoorRenderer && mIndoorRenderer.isInitOk) {
			mIndoorRenderer.setRenderViewSize(mViewWidth, mViewHeight, true, false);
			this.refreshIndoorMap();
		}
	}

	/**
	 * 重置地图为初始状态
	 */
	public void resetMapToDefault() {
		if (null != mIndoorRenderer && mIndoorRenderer.isInitOk) {
			mIndoorRenderer.setRenderViewSize(mViewWidth, mViewHeight, true, true);
			mIndoorCallBack.onChangedZoomState(false, false);

			this.refreshIndoorMap();
		}
	}

	/**
	 * 地图比例尺放大
	 */
	public void mapZoomIn() {
		// A smaller mCurrentScale means closer in: each step multiplies by 0.75, with mMaxScale as
		// the lower bound. Example: 4.0 becomes 3.0; with mMaxScale 2.5, 3.0 would give 2.25,
		// which is clamped to 2.5 and reported as at the limit.
		if (null != mIndoorRenderer) {
			float radio = 0.75f;
			float nextScale = mIndoorRenderer.mCurrentScale * radio;
			nextScale = nextScale < mIndoorRenderer.mMaxScale ? mIndoorRenderer.mMaxScale : nextScale;
			mIndoorRenderer.mCurrentScale = nextScale;
			refreshIndoorMap();

			if (mIndoorRenderer.mCurrentScale == mIndoorRenderer.mMaxScale) {
				mIndoorCallBack.onChangedZoomState(true, false);
			} else {
				mIndoorCallBack.onChangedZoomState(false, false);
			}
		}
	}

	/**
	 * 地图比例尺缩小
	 */
	public void mapZoomOut() {
		// Each step multiplies by 1.25, with mMinScale as the upper bound. Example: 8 becomes 10;
		// with mMinScale 9, the result is clamped to 9 and reported as at that limit.
		if (null != mIndoorRenderer) {
			float radio = 1.25f;
			float nextScale = mIndoorRenderer.mCurrentScale * radio;
			nextScale = nextScale > mIndoorRenderer.mMinScale ? mIndoorRenderer.mMinScale : nextScale;
			mIndoorRenderer.mCurrentScale = nextScale;
			refreshIndoorMap();
			if (mIndoorRenderer.mCurrentScale == mIndoorRenderer.mMinScale) {
				mIndoorCallBack.onChangedZoomState(false, true);
			} else {
				mIndoorCallBack.onChangedZoomState(false, false);
			}
		}
	}

	/**
	 * 根据缩放比例画比例尺
	 * 
	 * @param matrixScale
	 */
	public void drawScaleView(float matrixScale) {
		// dipHeight is the bar's distance from the bottom edge: 35 dp with no selection, and 150
		// dp or 100 dp with a selection, depending on isCanRouting.
		float dipHeight;
		if (mSearchPoiObj == null && mClickedPoiObj == null) {
			dipHeight = IndoorUtility.dipTopx(mContext, 35);
		} else {
			// 选中POI时 根据是否可导航调整高度
			if (mDataManager.getCurrentBuilding().isCanRouting) {
				dipHeight = IndoorUtility.dipTopx(mContext, 150);
			} else {
				dipHeight = IndoorUtility.dipTopx(mContext, 100);
			}
		}

		// 比例尺宽度 比例尺对应的值
		while (mCurrentScaleValue / matrixScale < 100) {
			mCurrentScaleValue *= 2;
		}

		while (mCurrentScaleValue / matrixScale > 200) {
			mCurrentScaleValue *= 0.5;
		}

		// Checks only the first decimal digit. 12.5 gives 125 minus 120, which is not zero, so the
		// label is "12.50米". 20 gives "20米". 12.05 gives 120 minus 120, so it shows as "12米".
		float tempValue = mCurrentScaleValue * 10;
		if ((int) (tempValue) - (int) (mCurrentScaleValue) * 10 != 0) {

			mStrScale = String.format("%.2f米", mCurrentScaleValue);
		} else {
			mStrScale = String.format("%d米", (int) (mCurrentScaleValue));
		}

		mCurrentScaleWidth = mCurrentScaleValue / matrixScale;

		if (mCurrentScaleValue != 0 && mStrScale.length() >= 1) {
			// Three segments of four floats each: left tick, baseline 5 px up, right tick. Ticks
			// are 10 px tall; the right tick sits mCurrentScaleWidth to the right of the left one.
			float rightX = IndoorUtility.dipTopx(mContext, 20) + mCurrentScaleWidth;
			float lines[] = { IndoorUtility.dipTopx(mContext, 20), mViewHeight - dipHeight - 10,
					IndoorUtility.dipTopx(mContext, 20), mViewHeight - dipHeight,
					IndoorUtility.dipTopx(mContext, 20), mViewHeight - dipHeight - 5,
					rightX, mViewHeight - dipHeight - 5, rightX, mViewHeight - dipHeight - 10,
					rightX, mViewHeight - dipHeight };

			mCanvas.save();

			// mPaint is shared with the renderer, so this reset also clears its earlier settings,
			// such as the stroke width set in initPaint, for later draws.
			mPaint.reset();
			mPaint.setAntiAlias(true);
			mPaint.setColor(Color.BLACK);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setTextSize(IndoorUtility.dipTopx(mContext, 8));

			mCanvas.drawText(mStrScale, IndoorUtility.dipTopx(mContext, 25),
					mViewHeight - dipHeight - IndoorUtility.dipTopx(mContext, 5), mPaint);
			mCanvas.drawLines(lines, mPaint);

			mCanvas.restore();
		}
	}

	/**
	 * 画指南针
	 * 
	 * @param rotationAngle
	 */
	public void drawDirectionView(float rotationAngle) {
		// The top margin is recomputed on every call (10 dp in route planning, otherwise 43 dp),
		// so a value from setDirectionTopMargin is overwritten here. The bitmap is rotated about
		// its own centre.
		if (mDirectionBmp != null && (!mDirectionBmp.isRecycled())) {
			if (isRoutePlanState) {
				mDirectionTop = IndoorUtility.dipTopx(mContext, 10);
			} else {
				mDirectionTop = IndoorUtility.dipTopx(mContext, 43);
			}

			mDirectionRectF.left = IndoorUtility.dipTopx(mContext, 8);
			mDirectionRectF.top = mDirectionTop;
			mDirectionRectF.right = IndoorUtility.dipTopx(mContext, 8) + mDirectionBmp.getWidth();
			mDirectionRectF.bottom = mDirectionTop + mDirectionBmp.getHeight();

			mCanvas.save();

			mPaint.setAntiAlias(true);
			mCanvas.rotate(rotationAngle, mDirectionRectF.left + mDirectionBmp.getWidth() / 2,
					mDirectionRectF.top + mDirectionBmp.getHeight() / 2);
			mCanvas.drawBitmap(mDirectionBmp, mDirectionRectF.left, mDirectionRectF.top, mPaint);

			mCanvas.restore();
		}

	}

	/**
	 * Builds a fresh TIndoorObject on each call. Longitude and latitude are the building origin
	 * plus the object's centre offset divided by 1,000,000; for example, an x offset of 1,500,000
	 * adds 1.5 to mLon. It needs the renderer's building object to be loaded already.
	 */
	public TIndoorObject getClickObject(IndoorObject object) {
		if (object == null) {
			return null;
		}

		TIndoorObject iPoint = new TIndoorObject();
		iPoint.mStrID = object.mStrSourceID;
		iPoint.mStrFID = object.mStrFindID;
		iPoint.mName = object.mStrNameZn;
		iPoint.mName_en = object.mStrNameEn;
		iPoint.mAddress = object.mAddressInfo;
		iPoint.mType = object.mTypeCode;
		iPoint.mNaviID = object.mStrSourceID;

		Point2dFloat point2dFloat = object.getGeoCenter();

		IndoorBuilding building = (IndoorBuilding) mIndoorRenderer.mBuildingRenderObj.mIndoorObj;
		iPoint.mLongitude = (float) (point2dFloat.x / 1000000.0f + building.mLon);
		iPoint.mLatitude = (float) (point2dFloat.y / 1000000.0f + building.mLat);

		// 根据类型判断: 2 功能区, 3 公共设施, 6 模型点
		int tryedType = object.mRenderType;
		if (2 == tryedType) {
			IndoorFunc funcUnit = (IndoorFunc) object;
			iPoint.mNumber = funcUnit.mStrSourceID;
			iPoint.isFunc = true;

			iPoint.mArea = funcUnit.mArea;
			iPoint.mLegendType = funcUnit.mStyleType;

			iPoint.mCid = funcUnit.mStrAutonaviPID;
			iPoint.mIndoorCenter = new PointF(funcUnit.mLabelCenter.x, funcUnit.mLabelCenter.y);

			// When several render modes exist, the last one in the list is copied.
			if (funcUnit.mRenderModeList.size() > 0) {
				//获取用于绘制的RenderMode
				iPoint.mRenderMode = funcUnit.mRenderModeList.get(funcUnit.mRenderModeList.size() - 1);
			}
		} else if (3 == tryedType) {

			IndoorPub pubUnit = (IndoorPub) object;

			iPoint.isFunc = false;
			iPoint.mCid = pubUnit.mStrAutonaviPID;
			// The centre is the object's geometric centre multiplied by the renderer's
			// mXmetersPerDeg6 and mYmetersPerDeg6 factors.
			iPoint.mIndoorCenter = new PointF(point2dFloat.x * mIndoorRenderer.mXmetersPerDeg6, point2dFloat.y
					* mIndoorRenderer.mYmetersPerDeg6);
		} else if (6 == tryedType) {
			IndoorModelPoint indoorModelPoint = (IndoorModelPoint) object;
			iPoint.isModelPoint = true;
			iPoint.mToFloorId = indoorModelPoint.mToFloor;

		}

		return iPoint;
	}

	/**
	 * 屏幕坐标转换至 室内图坐标系 单位米
	 */
	public float[] convertScreenPtToCanvasPt(float[] screenPt) {
		// The four coordinate conversions below only pass through to the renderer, which must not
		// have been nulled by destroyIndoorResource.
		return mIndoorRenderer.convertScreenPtToCanvasPt(screenPt);
	}

	/**
	 * 室内图坐标系坐标转换成屏幕坐标系
	 * 
	 * @param floatArray
	 * @return
	 */
	public float[] convertCanvasPtToScreenPt(float[] floatArray) {

		return mIndoorRenderer.convertCanvasPtToScreenPt(floatArray);
	}

	/**
	 * 经纬度转换为屏幕坐标点
	 * 
	 * @param lonLats
	 * @return
	 */
	public float[] convertLonlatToScreenPt(double[] lonLats) {
		return mIndoorRenderer.convertLonlatToScreenPt(lonLats);
	}

	/**
	 * 将屏幕坐标转换为经纬度
	 * 
	 * @param screenpyPt
	 * @return
	 */
	public double[] convertScreenPtToLonlat(float[] screenpyPt) {
		return mIndoorRenderer.convertScreenPtToLonlat(screenpyPt);
	}

	/**
	 * 将指定点移动到视图中心
	 * 
	 * @param point
	 * @param isAimTargetPoint
	 */
	public void movePointToViewCenter(PointF point, boolean isAimTargetPoint) {

		// Either aims at the point or moves to it through the renderer, then asks for a frame
		// either way.
		if (isAimTargetPoint) {
			mIndoorRenderer.aimAtTargetPoint(point);
		} else {
			mIndoorRenderer.moveToCanvasPoint(point);
		}

		refreshIndoorMap();
	}
	
	/**
	 * 得到室内图中的所有楼层
	 */
	public List<Integer> getAllFloorIds() {
		// destroyIndoorResource nulls mDataManager, so these getters fetch the singleton again
		// when needed.
		if (mDataManager == null) {
			mDataManager = IndoorDataManager.getInstance();
		}
		return mDataManager.getAllFloorIds();
	}

	/**
	 * 获取当前室内图的数据包
	 */
	public IndoorBuilding getCurrentBuilding() {
		if (mDataManager == null) {
			mDataManager = IndoorDataManager.getInstance();
		}
		return mDataManager.getCurrentBuilding();
	}

	/**
	 * 获取当前楼层的id
	 */
	public int getCurrentFloorId() {
		if (mDataManager == null) {
			mDataManager = IndoorDataManager.getInstance();
		}
		// Dereferences the current floor, so before a floor is loaded this needs a non-null
		// getCurrentFloor.
		return mDataManager.getCurrentFloor().mFloorNo;
	}
	
	/**
	 * 获取当前室内图中的楼层对象
	 * @return
	 */
	public IndoorFloor getCurrentFloor() {
		if(mDataManager == null) {
			mDataManager = IndoorDataManager.getInstance();
		}
		return mDataManager.getCurrentFloor();
	}

	/**
	 * 获取大building 的poiid
	 */
	public String getBuildingPoiid() {
		if (mDataManager == null) {
			mDataManager = IndoorDataManager.getInstance();
		}
		return mDataManager.getBuildingPoiId();
	}

	/**
	 * 获取楼层别名
	 */
	public List<String> getFloorsAlias() {
		if (mDataManager == null) {
			mDataManager = IndoorDataManager.getInstance();
		}
		return mDataManager.getAllFloorNames();
	}
	
	/**
	 * 销毁方法
	 */
	public void destroyIndoorResource() {

		// Stops the frame loop and releases every resource the view holds. Unlike
		// surfaceDestroyed, it does not join the render thread. After this, mSemaphore and
		// mIndoorRenderer are null, so refreshIndoorMap does nothing and methods that use the
		// renderer directly cannot be used.
		mSearchPoiId = null;
		mSearchPoiObj = null;
		mClickedPoiObj = null;

		if (isRunning) {
			isRunning = false;
			mRenderThread = null;
		}

		if (mSemaphore != null) {
			mSemaphore.release();
			mSemaphore = null;
		}

		if (mIndoorRenderer != null) {
			mIndoorRenderer.clearRenderData();
			mIndoorRenderer = null;
		}

		if (mDataManager != null) {
			mDataManager.setCurrentBuilding(null);
			mDataManager.setCurrentFloor(null);
			mDataManager.setBuildingPoiId(null);
			mDataManager.setFloorList(null);
			mDataManager = null;
			// Resets the singleton, so the next getInstance call is not tied to the old building.
			IndoorDataManager.setNullDataManager();
		}
		
		if (null != mOverLayerImpList) {
			mOverLayerImpList.clear();
			mOverLayerImpList = null;
		}
		
		ThreadPoolUtils.showdown();
	}

	/**
	 * 销毁
	 */
	public void destroyResource() {
		// A lighter teardown: it forgets the poi id and asks the renderer to drop its current
		// render, but keeps the thread, semaphore and renderer.
		if (null != mDataManager) {
			mDataManager.setBuildingPoiId(null);
		}

		if (null != mIndoorRenderer) {
			mIndoorRenderer.destroyCurRender();
		}
	}

	/**
	 * 获取当前地图的缩放等级
	 * 
	 * @return
	 */
	public float getCurrentScaleAngle() {
		// Returns the renderer's scale value, not an angle.
		return mIndoorRenderer.mCurrentScale;
	}

	/**
	 * 获取当前地图的角度
	 */
	public float getCurrentRotateAngle() {
		return mIndoorRenderer.mCurrentRotateAngle;
	}

	/**
	 * 获取点击的poi对象
	 */

	public TIndoorObject getClickedPoiObj() {
		return mClickedPoiObj;
	}
	
	/**
	 * 获取多层楼下附近离用户最近的楼层Id
	 * @return
	 */
	public int getNearestFloorId(List<IndoorSearchResult> result) {
		if (mDataManager == null) {
			mDataManager = IndoorDataManager.getInstance();
		}		
		return mDataManager.getNearestFloorId(result);
	}
	
	/**
	 * Expects at least three "_"-separated parts: poi id, floor number and type, where 1 means
	 * func and 2 means pub. For example, "A12_3_1" finds func A12 on floor 3. Other types give
	 * null; fewer parts or a non-numeric field throws. The floor is looked up in the cache only.
	 */
	public TIndoorObject getObjectByFindId(String findId) {
		TIndoorObject result = null;
		String[] iarr = findId.split("_");
		String poiId = iarr[0];
		int floorId = Integer.valueOf(iarr[1]);
		int poiType = Integer.valueOf(iarr[2]);
		
		IndoorFloor floor = IndoorDataManager.getInstance().getFloorFromCache(floorId);
		if (floor == null) 
			return null;
		
		IndoorObject indoorObj = null;
		if(poiType == 1) {
			indoorObj = floor.getFuncById(poiId);
		} else if(poiType == 2) {
			indoorObj = floor.getPubById(poiId);
		}
		
		result = this.getClickObject(indoorObj);
		
		return result;
	}
	
	public IndoorRenderer getIndoorRenderer(){
		return mIndoorRenderer;
	}
	
	public void setServerURL(String mServerURL) {
		this.mUrl = mServerURL;
	}

	/**
	 * setMapRotateAngle requests a frame itself; setMapScale does not, so the change shows only on
	 * the next refresh.
	 */
	public void setMapRotateAngle(float angle) {
		mIndoorRenderer.setRotateAngel(angle);
		refreshIndoorMap();
	}

	public void setMapScale(float scale) {
		mIndoorRenderer.setScale(scale);
	}

	public String getSearchPoiId() {
		return mSearchPoiId;
	}

	public void setSearchPoiObj(TIndoorObject mSearchPoiObj) {
		this.mSearchPoiObj = mSearchPoiObj;
	}

	public TIndoorObject getSearchPoiObj() {
		return mSearchPoiObj;
	}

	public void setClickedPoiObj(TIndoorObject mPoi) {
		this.mClickedPoiObj = mPoi;
	}
	
	public void setDirectionBmp(Bitmap bmp) {
		this.mDirectionBmp = bmp;
	}

	public void setModelIndex(int floor) {
		mIndoorRenderer.setModelIndex(floor);
	}

	public void setDirectionTopMargin(int topMargin) {
		this.mDirectionTop = topMargin;
	}

	/**
	 * 获取当前室内图的矩阵角度
	 */
	public float getCurrentMatrixAngle() {
		// Returns 0 when the renderer is missing or the renderer's call throws.
		float value = 0.0f;
		try{
			if (mIndoorRenderer != null) {
				value = mIndoorRenderer.getCurrentMatrixAngle();
			}	
		}catch (Exception e) {
			value = 0.0f;
		}
		
		return value;
	}
	
	public void setRequestSource(String source) {
		this.mSource = source;
	}

	/**
	 * 设置额外参数
	 */
	public void setRequestExtraParams(String params) {
		this.mExtraParams = params;
	}
	
	//+++++++++++++++++++++++     overlayerImp  Start +++++++++++++++++++++++++++++//
	/**
	 * 覆盖到室内图上的tile
	 * @param iOlImp
	 * @param isRefresh
	 */
	public void addOverLayerImp(IndoorOverLayerImp iOlImp, boolean isRefresh) {
		
		// CopyOnWriteArrayList lets the render thread iterate a snapshot while overlays are added
		// or removed. Adding an existing overlay again moves it to the end, so it is drawn last
		// and appears on top.
		if (null == mOverLayerImpList) {
			mOverLayerImpList = new CopyOnWriteArrayList<IndoorOverLayerImp>();
		}
		
		if (null != mOverLayerImpList && iOlImp != null) {
			if (mOverLayerImpList.contains(iOlImp)) {
				mOverLayerImpList.remove(iOlImp);
			}
			mOverLayerImpList.add(iOlImp);
			if (isRefresh) {
				refreshIndoorMap();
			}
		}
	}
	
	public void removeAllOverLayer() {
		// A frame is requested only when something was actually removed.
		if (null != mOverLayerImpList && mOverLayerImpList.size() > 0) {
			mOverLayerImpList.clear();
			refreshIndoorMap();
		}
	}
	
	public void removeOverLayerImp(IndoorOverLayerImp iOlImp, boolean isRefresh) {

		if (null != iOlImp && null != mOverLayerImpList) {
			if (mOverLayerImpList.contains(iOlImp)) {
				mOverLayerImpList.remove(iOlImp);
				if (isRefresh) {
					refreshIndoorMap();
				}
			}
		}
	}
	
	private void drawIndoorOverLayer(Canvas cav) {
		// The local copy keeps the loop working if destroyIndoorResource nulls the field during a
		// frame.
		List<IndoorOverLayerImp> overLayerList = mOverLayerImpList;
		
		if (null == overLayerList || overLayerList.size() == 0) {
			return;
		}
		
		for (IndoorOverLayerImp iOlImp : overLayerList) {
			if (null != iOlImp) {
				iOlImp.drawOverLayer(cav);
			}
		}
	}
	
	/**
	 * Passes mDataManager.getFloorId(). After a failed switch, that is the restored previous
	 * floor.
	 */
	private void switchFloorEndForOverlayer() {

		if (null == mOverLayerImpList || mOverLayerImpList.size() == 0) {
			return;
		}
		
		for (int i = 0; i < mOverLayerImpList.size(); i++) {
			IndoorOverLayerImp iOlImp = mOverLayerImpList.get(i);
			if (null != iOlImp) {
				iOlImp.switchFloorEnd(mDataManager.getFloorId());
			}
		}
	}
	
	//+++++++++++++++++++++++     overlayerImp  End +++++++++++++++++++++++++++++ //
	
}
