/*
 * Empty abstract layer over AbsMainActivityFragment that adds no members.
 */
package code.name.monkey.retromusic.fragments.base;

public abstract class AbsRecyclerViewFragment extends AbsMainActivityFragment {
}
