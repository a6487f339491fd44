/*
 * Declares one injection entry point for each fragment that takes a presenter.
 * DaggerFragmentComponent implements each one by running that fragment's members injector on the
 * target, so adding a fragment means adding a method here and a chain there.
 */
package app.di;

import com.eltalix.vanke.fragment.function.alarm.AlarmListFragment;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopCheckListFragment;
import com.eltalix.vanke.fragment.function.closeshop.CloseShopListFragment;
import com.eltalix.vanke.fragment.home.HomePageFragment;

public interface FragmentComponent {

    void injectHomePage(HomePageFragment target);
    void injectAlarmList(AlarmListFragment target);
    void injectCloseShopList(CloseShopListFragment target);
    void injectCloseShopCheckList(CloseShopCheckListFragment target);
}
