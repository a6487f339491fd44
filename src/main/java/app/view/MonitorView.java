/*
 * Declares the calls through which the camera monitor presenter hands loaded data back to its
 * screen; it adds these methods to MvpView and nothing else.
 */
package app.view;

import app.di.MvpView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;
import com.eltalix.vanke.model.arithmetic.ArithmeticValueModel;
import com.eltalix.vanke.model.camera.CameraControlRecordModel;
import com.eltalix.vanke.model.camera.CameraDetailModel;
import com.eltalix.vanke.model.camera.HistoryPictureListModel;
import com.eltalix.vanke.model.shop.ShopDetailModel;

import java.util.List;

/**
 * The camera monitor screen as CameraMonitorPresenter's view.
 */
public interface MonitorView extends MvpView {

    void showCameraDetail(CameraDetailModel model);

    /**
     * Takes the feed rows, the shop detail, the arithmetic subject catalogue and a picture history
     * together in one call.
     */
    void onDataLoaded(List<MultiItemEntity> feedItemList, ShopDetailModel shopDetailModel,
                      List<ArithmeticListSubjectCatalogModel> dataList, HistoryPictureListModel model);

    void applyArithmeticValues(List<ArithmeticValueModel> models);

    /** The arithmetic values couldn't be read: the screen keeps polling for them. */
    void startArithmeticPolling();

    /**
     * Receives a single guide record to add, not a whole list.
     */
    void addGuideRecord(CameraControlRecordModel addRecord);

    /**
     * Delivers a picture history on its own, apart from the one passed with onDataLoaded.
     */
    void onHistoryLoaded(HistoryPictureListModel model);
}
