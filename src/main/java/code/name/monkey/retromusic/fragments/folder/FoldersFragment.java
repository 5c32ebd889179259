/*
 * Folder browsing state. It holds a filter and an ordering for directory listings, plus the active
 * crumb. setCrumb records the crumb, starts a FolderFilesLoader created once per fragment, and
 * returns the loader's callback LiveData.
 */
package code.name.monkey.retromusic.fragments.folder;

import androidx.lifecycle.LiveData;
import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;
import code.name.monkey.retromusic.views.BreadCrumbLayout;
import folders.FolderFilesLoader;
import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;

public class FoldersFragment extends AbsMainActivityFragment {
    /**
     * Keeps directories and audio files by extension, skipping hidden entries. The name is
     * lowercased first, so "Song.MP3" passes, while "notes.txt" and a hidden directory don't.
     */
    public static final FileFilter FILE_FILTER = f -> !f.isHidden()
            && (f.isDirectory() || f.getName().toLowerCase().matches(".*\\.(mp3|flac|m4a|aac|ogg|opus|wav|wma|mid|amr)"));
    /**
     * Directories come first, then entries sort by name ignoring case. Example: [b.mp3, a.mp3,
     * Music/] becomes [Music/, a.mp3, b.mp3].
     */
    public final Comparator<File> fileComparator = (a, b) -> a.isDirectory() != b.isDirectory()
            ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());
    private BreadCrumbLayout.Crumb activeCrumb;
    private FolderFilesLoader loader;

    public BreadCrumbLayout.Crumb getActiveCrumb() {
        return activeCrumb;
    }

    public LiveData<Object> setCrumb(BreadCrumbLayout.Crumb crumb) {
        // The crumb is stored before the loader starts, so getActiveCrumb already returns it.
        activeCrumb = crumb;
        // The loader is created lazily and reused on later crumbs. Creating it needs an attached
        // activity.
        if (loader == null) loader = new FolderFilesLoader(requireActivity(), this);
        loader.start(0);
        return loader.callback;
    }
}
