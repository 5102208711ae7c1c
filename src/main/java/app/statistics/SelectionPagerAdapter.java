/*
 * Gives a ViewPager2 its page count from the shared SelectionState. It reads getItems().size() on
 * each getItemCount call, so the count follows the state's current list. The fragment manager and
 * lifecycle go straight to FragmentStateAdapter.
 */
package app.statistics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import selection.SelectionState;

public final class SelectionPagerAdapter extends FragmentStateAdapter {

    private final SelectionState selectionState;

    public SelectionPagerAdapter(SelectionState selectionState, Lifecycle lifecycle, FragmentManager fragmentManager) {
        // Java requires super to run first, so the null checks below run only after
        // FragmentStateAdapter has the arguments.
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(selectionState, "selectionState");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.selectionState = selectionState;
    }

    @Override
    public Fragment createFragment(int position) {
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        return selectionState.getItems().size();
    }
}
