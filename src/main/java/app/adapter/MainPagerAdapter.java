/*
 * Supplies the main pager's pages from a list of BaseFragmentArgs, getting each fragment from its
 * args and taking the tab title from the args' string resource id.
 */
package app.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltalix.vanke.model.BaseFragmentArgs;

import java.util.List;

public class MainPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public List<BaseFragmentArgs> items;
    public Context context;

    public MainPagerAdapter(androidx.fragment.app.FragmentManager fm, Context context,
                            List<BaseFragmentArgs> items) {
        super(fm);
        this.items = items;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragmentInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(items.get(position).name);
    }

    // 页面不销毁
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * destroyItem is a no-op, so fragments that leave the screen stay attached and instantiateItem
     * returns the existing fragment instead of rebuilding it. restoreState is also a no-op, so
     * saved pager state is ignored.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    // 不恢复保存的状态
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
