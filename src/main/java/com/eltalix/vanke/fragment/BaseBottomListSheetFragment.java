/*
 * Lazy-loading fragment that holds a bottom sheet controller, handed in through setListener, for
 * subclasses to call.
 */
package com.eltalix.vanke.fragment;

import app.ui.BottomSheetController;

public class BaseBottomListSheetFragment extends  BaseLazyFragment{

    public BottomSheetController listener ;

    public void setListener(BottomSheetController listener) {
        this.listener = listener;
    }

}
