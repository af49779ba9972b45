/*
 * One shared instance maps each registered target to a Registration, which holds the loader and
 * the FrameLayout that replaced the target in its parent. register moves the target into the new
 * container, attaches every page above it and may show the default page; unRegister reverses the
 * swap. showViewport and showSuccess only switch visibility, so after either call exactly one of
 * the target and the pages is visible.
 */
package com.weldatra.loader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.loader.viewport.ShowingViewport;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows a target view or one of its state pages. Registering a loader puts the target into a
 * FrameLayout at the target's place in its parent, together with the loader's pages; showing a
 * page hides the target and the other pages, showSuccess shows the target again.
 */
public class LoadingHelper {

    private static final LoadingHelper HELPER = new LoadingHelper();

    /**
     * Weak keys let the entry of a target that nothing else references drop out. The map has no
     * locking, so all calls belong on the UI thread.
     */
    private final Map<View, Registration> mRegistrations = new WeakHashMap<>();

    private LoadingHelper() {
    }

    public static LoadingHelper getHelper() {
        return HELPER;
    }

    private static class Registration {
        final WeakReference<Loader> loader;
        final WeakReference<FrameLayout> container;

        Registration(Loader loader, FrameLayout container) {
            this.loader = new WeakReference<>(loader);
            this.container = new WeakReference<>(container);
            // The container keeps the loader alive for as long as the target stays inside it.
            container.setTag(loader);
        }
    }

    /**
     * Builds the loader's pages around the target, then shows the default page. A target
     * registered again is first unregistered.
     */
    public void register(View target, Loader loader) {
        unRegister(target);
        // The target must already sit in a ViewGroup parent. Its slot and layout params are read
        // before it is removed, so the container takes the same place: for example, index 2 with
        // the target's own weight params.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);

        FrameLayout container = new FrameLayout(target.getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        for (ShowingViewport viewport : loader.getViewports()) {
            // Pages are added after the target, so they draw above it, and attach leaves each one
            // GONE.
            viewport.attach(container);
        }
        parent.addView(container, index, params);
        mRegistrations.put(target, new Registration(loader, container));

        if (loader.getDefaultViewport() != null) {
            showViewport(target, loader.getDefaultViewport());
        }
    }

    /**
     * Puts the target back in its parent in place of the pages.
     */
    public void unRegister(View target) {
        Registration registration = mRegistrations.remove(target);
        if (registration == null) {
            return;
        }
        FrameLayout container = registration.container.get();
        // The target is made visible again even when the container is gone, in case a page was
        // showing.
        target.setVisibility(View.VISIBLE);
        if (container == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) container.getParent();
        // The target leaves the container first, because a view that already has a parent cannot
        // be added to another.
        container.removeView(target);
        if (parent != null) {
            int index = parent.indexOfChild(container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            parent.removeViewAt(index);
            // The target takes the container's index and params, which are the params it had
            // before register. If the container has no parent, the target stays detached.
            parent.addView(target, index, params);
        }
    }

    /**
     * Shows the page of the given class in place of the target. Does nothing when the target is
     * not registered or its loader has no such page.
     */
    public void showViewport(View target, Class<? extends ShowingViewport> viewportClass) {
        Registration registration = mRegistrations.get(target);
        Loader loader = registration == null ? null : registration.loader.get();
        if (loader == null) {
            return;
        }
        ShowingViewport shown = loader.findViewport(viewportClass);
        if (shown == null) {
            return;
        }
        for (ShowingViewport viewport : loader.getViewports()) {
            // Example: with loading and error pages, showing the error class leaves the error page
            // VISIBLE, the loading page GONE and the target GONE.
            viewport.getView().setVisibility(viewport == shown ? View.VISIBLE : View.GONE);
        }
        target.setVisibility(View.GONE);
    }

    /**
     * Hides the pages and shows the target.
     */
    public void showSuccess(View target) {
        Registration registration = mRegistrations.get(target);
        Loader loader = registration == null ? null : registration.loader.get();
        if (loader == null) {
            return;
        }
        for (ShowingViewport viewport : loader.getViewports()) {
            viewport.getView().setVisibility(View.GONE);
        }
        target.setVisibility(View.VISIBLE);
    }
}
