/*
 * Required by the fragment component builder; the constructor keeps nothing from the fragment.
 */
package app.di;

import androidx.fragment.app.Fragment;

public class FragmentModule {

    public FragmentModule(Fragment fragment) {
    }
}
