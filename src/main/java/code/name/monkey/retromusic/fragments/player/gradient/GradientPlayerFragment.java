package code.name.monkey.retromusic.fragments.player.gradient;

import android.os.Bundle;
import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import app.analytics.SwitchingDelegate;

public class GradientPlayerFragment extends Fragment {
    public int bottomInset;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new SwitchingDelegate(0, this));
    }
}
