package code.name.monkey.retromusic;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.di.KoinModules;
import app.emoji.EmojiInitializer;
import app.emoji.EmojiManager;
import app.emoji.TracedInitRunnable;

import java.util.ArrayList;
import java.util.List;

import modules.DefinitionModule;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

/** The app's start: loads the DI modules and starts the emoji initialisation. */
public class App extends Application {
    public Koin koin;

    @Override
    public void onCreate() {
        super.onCreate();
        List<Module> modules = new ArrayList<>();
        for (Object module : KoinModules.modules) modules.add(((DefinitionModule) module).module);
        koin = KoinApplication.Companion.init().modules(modules).getKoin();
        EmojiManager.instance = new EmojiManager(new EmojiInitializer(this));
        new Handler(Looper.getMainLooper()).post(new TracedInitRunnable());
    }
}
