package navigation;

import androidx.fragment.app.FragmentActivity;

import code.name.monkey.retromusic.R;

import com.bumptech.glide.d_2;

/** The two screens the player controls link to. */
public final class PlayerNavigation {
    public static void openPrimary(FragmentActivity activity) {
        d_2.o(activity).navigate(R.id.playerPrimaryScreen, null, null, null);
    }

    public static void openSecondary(FragmentActivity activity) {
        d_2.o(activity).navigate(R.id.playerSecondaryScreen, null, null, null);
    }
}
