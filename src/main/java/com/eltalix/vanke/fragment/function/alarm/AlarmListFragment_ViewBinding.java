/*
 * Binds AlarmListFragment's list, refresh layout, progress bar and no-data text to views found by
 * id in the source view, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.eltalix.vanke.fragment.function.alarm;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.AnimationRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AlarmListFragment_ViewBinding implements Unbinder
{
    public AlarmListFragment target;

    public AlarmListFragment_ViewBinding( AlarmListFragment target, View source )
    {
        this.target = target;

        // The lookup checks the view against AnimationRecyclerView, so the layout must use that
        // class for this id or binding fails.
        target.feetRecyclerView = Utils.findRequiredViewAsType( source, R.id.feetRecyclerView, "field 'feetRecyclerView'", AnimationRecyclerView.class );
        target.smartRefreshLayout = Utils.findRequiredViewAsType( source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class );
        target.progressBar = Utils.findRequiredViewAsType( source, R.id.progressBar, "field 'progressBar'", ProgressBar.class );
        target.noDataTxt = Utils.findRequiredViewAsType( source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class );
    }

    @Override
    public void unbind()
    {
        AlarmListFragment target = this.target;
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.feetRecyclerView = null;
        target.smartRefreshLayout = null;
        target.progressBar = null;
        target.noDataTxt = null;
    }
}
