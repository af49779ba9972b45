/*
 * Holds a target view, its state pages and the class of the page to show first, all fixed once
 * built. Builder collects the pages in order, and build copies them into an unmodifiable list, so
 * pages added to the builder afterwards never reach a built loader. The getters and findViewport
 * are package-private.
 */
package com.weldatra.loader;

import android.view.View;

import com.weldatra.loader.viewport.ShowingViewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state pages of one target view and the page shown first; built with {@link Builder} and
 * put to work with LoadingHelper.register.
 */
public class Loader {

    private final View mTarget;
    private final List<ShowingViewport> mViewports;
    private final Class<? extends ShowingViewport> mDefaultViewport;

    private Loader(Builder builder) {
        mTarget = builder.mTarget;
        // Copied, then wrapped, so neither the builder nor callers of getViewports can change it.
        mViewports = Collections.unmodifiableList(new ArrayList<>(builder.mViewports));
        mDefaultViewport = builder.mDefaultViewport;
    }

    View getTarget() {
        return mTarget;
    }

    List<ShowingViewport> getViewports() {
        return mViewports;
    }

    Class<? extends ShowingViewport> getDefaultViewport() {
        return mDefaultViewport;
    }

    /**
     * The page of the given class, or null when none was added.
     */
    ShowingViewport findViewport(Class<? extends ShowingViewport> viewportClass) {
        for (ShowingViewport viewport : mViewports) {
            // Exact class match: a subclass page does not match its parent class, and when two
            // pages share a class the first one added wins.
            if (viewport.getClass() == viewportClass) {
                return viewport;
            }
        }
        return null;
    }

    public static class Builder {
        private final View mTarget;
        private final List<ShowingViewport> mViewports = new ArrayList<>();
        private Class<? extends ShowingViewport> mDefaultViewport;

        public Builder(View target) {
            mTarget = target;
        }

        public Builder addViewport(ShowingViewport viewport) {
            mViewports.add(viewport);
            return this;
        }

        /**
         * The page shown as soon as the loader is registered; without one the target shows.
         */
        public Builder setDefaultViewport(Class<? extends ShowingViewport> viewportClass) {
            mDefaultViewport = viewportClass;
            return this;
        }

        public Loader build() {
            return new Loader(this);
        }
    }
}
