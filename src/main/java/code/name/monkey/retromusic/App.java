/*
 * Builds process-wide state in onCreate in a fixed order: the Koin container, playback settings,
 * the runtime platform, the emoji manager and its deferred init, the profile writer, then a Glide
 * transcoder from Bitmap to PaletteBitmap.
 */
package code.name.monkey.retromusic;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.di.KoinModules;
import app.emoji.EmojiInitializer;
import app.emoji.EmojiManager;
import app.emoji.TracedInitRunnable;
import app.media.route.LogProviderCallback;
import app.media.route.MediaRouteProviderManager;
import app.media.route.ThreadModeExecutor;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import modules.DefinitionModule;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

import palette.PaletteBitmap;
import palette.PaletteBitmapTranscoder;

/** The app's start: loads the DI modules, starts the emoji initialisation and the profile writer. */
public class App extends Application {
    public Koin koin;

    @Override
    public void onCreate() {
        super.onCreate();
        List<Module> modules = new ArrayList<>();
        // Every entry of KoinModules.modules must be a DefinitionModule, or the cast throws and
        // start-up fails.
        for (Object module : KoinModules.modules) modules.add(((DefinitionModule) module).module);
        koin = KoinApplication.Companion.init().modules(modules).getKoin();
        settings.PlaybackSettings.init(this);
        platform.RuntimePlatform.current = new platform.AndroidRuntime(this);
        // EmojiManager.get throws until this assignment, so it must come before any code that
        // calls get.
        EmojiManager.instance = new EmojiManager(new EmojiInitializer(this));
        // Posted to the main looper, so it runs after onCreate returns, not during it.
        new Handler(Looper.getMainLooper()).post(new TracedInitRunnable());
        // The profile writer reports to the app's own callback.
        try {
            // The asset path goes both to the constructor and to openFileStream, and the output is
            // a file named profile in the code cache dir; an IOException is swallowed so start-up
            // goes on.
            new MediaRouteProviderManager(getAssets(), new ThreadModeExecutor(2), new LogProviderCallback(),
                    "dexopt/baseline.prof", new File(getCodeCacheDir(), "profile")).openFileStream(getAssets(), "dexopt/baseline.prof");
        } catch (IOException ignored) {
        }
        // Lets Glide loads produce a PaletteBitmap by transcoding the decoded Bitmap.
        Glide.get(this).getRegistry().register(Bitmap.class, PaletteBitmap.class, new PaletteBitmapTranscoder());
    }
}
