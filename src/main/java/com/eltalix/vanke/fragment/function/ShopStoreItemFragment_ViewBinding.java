/*
 * Wires a ShopStoreItemFragment to its inflated layout. The constructor looks up the required
 * recyclerview view and stores it in the fragment's field. unbind clears that field and the held
 * target, and works only once.
 */
package com.eltalix.vanke.fragment.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ShopStoreItemFragment_ViewBinding implements Unbinder
{
    public ShopStoreItemFragment target;

    public ShopStoreItemFragment_ViewBinding( ShopStoreItemFragment target, View source )
    {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType( source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class );
    }

    @Override
    public void unbind()
    {
        ShopStoreItemFragment target = this.target;
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.recyclerview = null;
    }
}
