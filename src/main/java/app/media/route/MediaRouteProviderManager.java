/*
 * Keeps a list of connections to media route provider services in step with what the package
 * manager reports, and also opens asset streams and dispatches events. The fields are typed Object
 * and each constructor fills them with different kinds, so which methods work depends on the
 * constructor used: refreshServices needs the RouterCore one, while openFileStream and
 * dispatchEvent need the asset one. dispatchEvent hands work to DispatchTask kind 0, which reads
 * callback back from this object on the executor.
 */
package app.media.route;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;

import com.google.common.collect.ImmutableList;

import app.analytics.SwitchingDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Executor;

import player.PlayerOptions;

import playback.DefaultRouteTable;

import util.DefaultConnectionFactory;

import router.MediaRouterHelper;
import router.RouteInfo;
import router.RouteProviderConnection;
import router.RouterCore;
import router.ScanPackagesReceiver;

import tasks.IndexedTask;

public final class MediaRouteProviderManager {
    /**
     * Discovery setup; the no-argument Handler binds to the calling thread's Looper, so this must
     * be built on a thread that has one.
     */
    public MediaRouteProviderManager(Context context, RouterCore callback) {
        this.providers = new ArrayList<>();
        this.routeTable = new ScanPackagesReceiver(5, this);
        this.connectionFactory = new IndexedTask(5, this);
        this.context = context;
        this.callback = callback;
        this.handler = new Handler();
        this.packageManager = context.getPackageManager();
    }
    public Object packageManager;
    public final Object callback;
    public final Object context;
    public Object handler;
    public boolean discovering;
    public Object connectionFactory;
    public final Object providers;
    public final Object routeTable;
    /**
     * Player-options setup: providers is an empty immutable list, and packageManager and handler
     * stay null.
     */
    public MediaRouteProviderManager(Context context, PlayerOptions options) {
        this.context = context.getApplicationContext();
        this.callback = options;
        this.providers = ImmutableList.of();
        this.routeTable = DefaultRouteTable.INSTANCE;
        this.connectionFactory = DefaultConnectionFactory.INSTANCE;
    }
    /**
     * Asset setup: the executor is stored in context, the type string in routeTable, the file in
     * providers, and handler gets a byte table chosen by SDK level.
     */
    public MediaRouteProviderManager(
            AssetManager assetManager,
            Executor executor,
            ProviderCallback callback,
            String type,
            File file
    ){
        this.discovering = false;
        this.context = executor;
        this.callback = callback;
        this.routeTable = type;
        this.providers = file;
        byte[] versionBytes;
        // 31 and up share one table, 28 to 30 another, 24 and 25 another; below 24 handler is
        // null.
        if (Build.VERSION.SDK_INT >= 31) {
            versionBytes = ByteKeyTable.SDK_31;
        } else {
            switch(Build.VERSION.SDK_INT) {
                case 24:
                case 25:
                    versionBytes = ByteKeyTable.SDK_24;
                    break;
                case 26:
                    versionBytes = ByteKeyTable.SDK_26;
                    break;
                case 27:
                    versionBytes = ByteKeyTable.SDK_27;
                    break;
                case 28:
                case 29:
                case 30:
                    versionBytes = ByteKeyTable.SDK_28;
                    break;
                default:
                    versionBytes = null;
            }
        }

        this.handler = versionBytes;
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened as a file descriptor;
     * openFd fails this way for compressed assets, and a message naming that case also triggers
     * onCompressedAssetError.
     */
    public FileInputStream openFileStream(AssetManager assets, String name) throws IOException {
        try {
            return assets.openFd(name).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((ProviderCallback) this.callback).onCompressedAssetError();
            }
            return null;
        }
    }

    /**
     * Ends in callback.onEvent(what, payload); whether that runs now, later or never depends on
     * the stored executor.
     */
    public void dispatchEvent(int what, Serializable payload) {
        ((Executor)this.context).execute(new DispatchTask(what,0,this,payload));
    }

    /**
     * Reconciles providers with installed provider services. Indices below targetIndex hold
     * providers matched in this pass, in order found; the rest is unmatched and torn down after
     * the loop. Example: providers [A, B, C] and services B then D; B swaps from 1 to 0 giving [B,
     * A, C], D is inserted at 1 giving [B, D, A, C], and with targetIndex 2 the cleanup removes C,
     * then A.
     */
    public void refreshServices(){

        RouterCore callback = (RouterCore) this.callback;
        PackageManager packageManager = (PackageManager) this.packageManager;
        ArrayList providers = (ArrayList) this.providers;

        if (!this.discovering) return;

        ArrayList<ServiceInfo> route2Services = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 30) {
            Intent route2Intent = new Intent("android.media.MediaRoute2ProviderService");
            route2Services = new ArrayList<>();
            for (ResolveInfo resolveInfo : packageManager.queryIntentServices(route2Intent, 0)) {
                route2Services.add(resolveInfo.serviceInfo);
            }
        }

        Iterator<ResolveInfo> iterator = packageManager.queryIntentServices(
                new Intent("android.media.MediaRouteProviderService"), 0).iterator();
        int targetIndex = 0;
        services:
        while (iterator.hasNext()) {
            ServiceInfo serviceInfo = iterator.next().serviceInfo;
            if (serviceInfo == null) {
                continue;
            }
            // skip services that are also registered as MediaRoute2 providers
            if ((MediaRouterHelper.instance == null ? false : MediaRouterHelper.getInstance().mediaRoute2Enabled)
                    && !route2Services.isEmpty()) {
                for (ServiceInfo route2Service : route2Services) {
                    if (serviceInfo.packageName.equals(route2Service.packageName)
                            && serviceInfo.name.equals(route2Service.name)) {
                        continue services;
                    }
                }
            }

            String packageName = serviceInfo.packageName;
            String name = serviceInfo.name;
            int size = providers.size();
            int sourceIndex = -1;
            for (int index = 0; index < size; index++) {
                ComponentName componentName = ((RouteProviderConnection) providers.get(index)).componentName;
                if (componentName.getPackageName().equals(packageName) && componentName.getClassName().equals(name)) {
                    sourceIndex = index;
                    break;
                }
            }

            // A newly found service gets a started connection inserted at targetIndex, pushing
            // unmatched entries one step right.
            if (sourceIndex < 0) {
                RouteProviderConnection provider = new RouteProviderConnection((Context) this.context,
                        new ComponentName(serviceInfo.packageName, serviceInfo.name));
                provider.controllerCallback = new SwitchingDelegate(this, 30, provider);
                if (!provider.started) {
                    provider.started = true;
                    provider.updateBinding();
                }
                int nextIndex = targetIndex + 1;
                providers.add(targetIndex, provider);
                callback.addProvider(provider, false);
                targetIndex = nextIndex;
            } else {
                // already moved into the kept range
                if (sourceIndex < targetIndex) {
                    // Reached when the same component is listed twice; the first match already
                    // holds its slot.
                    continue;
                }
                RouteProviderConnection provider = (RouteProviderConnection) providers.get(sourceIndex);
                if (!provider.started) {
                    provider.started = true;
                    provider.updateBinding();
                }
                // A started provider with no live connection is rebound only when it has a
                // discovery request or controllers to serve.
                if (provider.connection == null) {
                    boolean shouldBind = provider.started
                            && (provider.discoveryRequest != null || !provider.controllers.isEmpty());
                    if (shouldBind) {
                        provider.unbind();
                        provider.bind();
                    }
                }
                int nextIndex = targetIndex + 1;
                // The entry that sat at targetIndex moves into the unmatched part, where a later
                // service may still find it.
                Collections.swap(providers, sourceIndex, targetIndex);
                targetIndex = nextIndex;
            }
        }

        // drop providers whose services are gone
        if (targetIndex < providers.size()) {
            // Walking from the end keeps the lower indices still to visit unchanged by each
            // removal.
            for (int index = providers.size() - 1; index >= targetIndex; index--) {
                RouteProviderConnection provider = (RouteProviderConnection) providers.get(index);
                RouteInfo routeInfo = callback.findProvider(provider);
                // Only providers known to the router core are detached: discovery cleared,
                // contents emptied, message 514 posted with the record, then the record removed.
                if (routeInfo != null) {
                    MediaRouterHelper.ensureMainThread();
                    provider.callback = null;
                    provider.setDiscoveryRequest(null);
                    callback.updateProviderContents(routeInfo, null);
                    // announce the removal of this provider
                    callback.callbackHandler.post(514, routeInfo);
                    callback.providerRecords.remove(routeInfo);
                }
                providers.remove(provider);
                provider.controllerCallback = null;
                if (provider.started) {
                    provider.started = false;
                    provider.updateBinding();
                }
            }
        }
    }
}
