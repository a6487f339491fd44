/*
 * Android service that, each time it is started, fetches the current project's marker labels from
 * the remote API. It then downloads the image for each label through Glide, stores each local file
 * path in that label's text, and saves the list as JSON in shared preferences under
 * "all_project_pic". Binding is not supported. Any failure becomes an empty list, which the
 * subscriber skips, so a failed run leaves the saved value unchanged.
 */
package com.eltalix.vanke.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.eltalix.vanke.app.App;

import app.network.RemoteApi;
import app.prefs.SharedPrefHelper;
import app.map.label.MarkerLabel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.rx.mvp.DialogSubscriber;
import app.rx.mvp.RxUtils;

public class PictureService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void cacheProjectPictures(final Context context) {
        // Returns without making a request unless a login model exists and the cached home project
        // detail has at least one result.
        if (App.getInstance().getLoginModel() == null || App.getInstance().getHomeAllProjectDetail() == null || App.getInstance().getHomeAllProjectDetail().getResult() == null
                || App.getInstance().getHomeAllProjectDetail().getResult().size() == 0) {
            return;
        }
        // Only projectId is sent; the TreeMap keeps parameters ordered by key.
        TreeMap<String, Object> parmas = new TreeMap<>();
        parmas.put("projectId", App.getInstance().getHomeAllProjectDetail().getMyProject().getId());

        Observable<List<MarkerLabel>> observable = RemoteApi.getInstance().getHomeBottomList(parmas)
                .map(new Function<List<MarkerLabel>, List<MarkerLabel>>() {
                    @Override
                    public List<MarkerLabel> apply(List<MarkerLabel> markerLabels) throws Exception {
                        // The downloads run inside map, so the subscriber receives the same list
                        // instance with its paths already filled in.
                        downloadPictures(context, markerLabels);
                        return markerLabels;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<MarkerLabel>>>() {
                    @Override
                    public ObservableSource<? extends List<MarkerLabel>> apply(Throwable throwable) throws Exception {
                        return Observable.just(new ArrayList<MarkerLabel>());
                    }
                });

        DialogSubscriber<List<MarkerLabel>> subscriber = new DialogSubscriber<List<MarkerLabel>>() {
            @Override
            public void onNext(List<MarkerLabel> markerLabels) {
                super.onNext(markerLabels);
                // An empty list is not saved, so whatever was stored before is kept.
                if (markerLabels != null && markerLabels.size() > 0) {
                    Gson gson = new Gson();
                    String str = gson.toJson(markerLabels);
                    SharedPrefHelper.getInstance().putString("all_project_pic", str);
                }
            }
        };
        // Turns off the DialogSubscriber loading display for this call.
        subscriber.setShowLoading(false);
        RxUtils.subscribeTo(observable, subscriber);
    }

    /**
     * Changes and returns the list it is given. A successful fetch that returns no labels gets two
     * labels whose count is 359, so each of those fetches the base URL followed by 359.
     */
    private List<MarkerLabel> downloadPictures(Context context, final List<MarkerLabel> models) {
        List<File> targets = new ArrayList<>();
        if(models.size() == 0){
            MarkerLabel markerLabel = new MarkerLabel();
            markerLabel.setCount(359);
            models.add(markerLabel);
            MarkerLabel markerLabel1 = new MarkerLabel();
            markerLabel1.setCount(359);
            models.add(markerLabel1);
        }
        for (MarkerLabel markerLabel : models) {
            try {
                // The URL is the vanke.file.base system property, or the built-in default, with
                // the label's count appended; for example, count 12 loads that base followed by
                // 12. get() blocks until the file is in Glide's cache.
                FutureTarget<File> futureTarget = Glide.with(context)
                        .load(System.getProperty("vanke.file.base", "https://files.example/api/oss/v1.0/file/") + markerLabel.getCount()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                File cacheFile= futureTarget.get();
                targets.add(cacheFile);
            } catch (Exception e) {
                e.printStackTrace();
                // keeps each downloaded file at its model's position
                targets.add(null);
            }
        }

        // The indexes of targets match models because each loop pass adds exactly one entry; a
        // failed download leaves that label's text unchanged.
        for (int i = 0; i < targets.size(); i++) {
            if (targets.get(i) != null) {
                models.get(i).setText(targets.get(i).getAbsolutePath());
            }
        }
        return models;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command runs the caching again; the return value is the Service default.
        cacheProjectPictures(this);
        return super.onStartCommand(intent, flags, startId);
    }
}
