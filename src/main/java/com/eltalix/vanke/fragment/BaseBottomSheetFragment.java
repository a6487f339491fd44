/*
 * Fragment that takes its HomeAllDataDetailModel from the serial_key argument during onCreate;
 * arguments must be present or reading them fails.
 */
package com.eltalix.vanke.fragment;

import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

public class BaseBottomSheetFragment extends BaseFragment {

    public HomeAllDataDetailModel detailModel;

    @Override
    public void readArguments() {
        super.readArguments();
        detailModel = (HomeAllDataDetailModel) getArguments().getSerializable("serial_key");
    }
}
