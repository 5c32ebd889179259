package code.name.monkey.retromusic.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import databinding.MainActivityBinding;

public class MainActivity extends FragmentActivity {
    public MainActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new MainActivityBinding(this);
        setContentView(binding.container);
    }
}
