/*
 * Connects Glide's startup to the app's GlideUtil module. Glide builds this class with a Context
 * and forwards option setup, component registration and the manifest-parsing decision to one
 * GlideUtil instance. It also asks this class for its request-manager factory. The class sits in
 * Glide's own package because getRequestManagerFactory is package-private there.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.glide.ImageRequestManager;

import com.bumptech.glide.manager.RequestManagerRetriever;

import it.welvania.android.subscribercount.common.utils.GlideUtil;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for the app's AppGlideModule (GlideUtil), written by
 * hand beside the hand-written generated API (app.image.glide.ImageLoader and the rest): Glide finds it by
 * name and builds every request manager as an ImageRequestManager, as ImageLoader.with expects.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideUtil appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideUtil();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so none of the modules found through manifest parsing is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A constructor reference matching RequestManagerFactory.build, so every request manager
        // Glide creates, for the application, an activity or a fragment, is an
        // ImageRequestManager.
        return ImageRequestManager::new;
    }
}
