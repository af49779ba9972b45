/*
 * Resolves any object to a Context by checking known types in turn. When none of them fits, it
 * calls a no-argument getActivity found by reflection.
 */
package com.weldatra.aspect;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Finds the Context behind the object an aspect advises (the join point's "this").
 */
public class ContextUtils {

    private ContextUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * An activity or other Context is returned as it is, a fragment gives its activity and a view
     * its context. Any other object (such as a view delegate of a screen) is asked through its
     * getActivity() method. Returns null when none of these applies.
     */
    public static Context getContext(Object object) {
        if (object instanceof Context) {
            return (Context) object;
        }
        // Fragments are checked before View. A fragment's getActivity() gives null while the
        // fragment is not attached.
        if (object instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) object).getActivity();
        }
        if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        }
        if (object instanceof View) {
            return ((View) object).getContext();
        }
        if (object != null) {
            // Walks from the runtime class up to Object. getDeclaredMethod sees only the class's
            // own methods, private ones included, which is why setAccessible is needed. The first
            // class that declares getActivity() decides the result.
            for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod("getActivity");
                    method.setAccessible(true);
                    Object result = method.invoke(object);
                    // A result that is not a Context, including null, ends the search with null
                    // rather than trying further up.
                    return result instanceof Context ? (Context) result : null;
                } catch (NoSuchMethodException e) {
                    // not declared here, try the superclass
                } catch (Exception e) {
                    // Access or invocation failures, including an exception thrown inside
                    // getActivity(), end the search with null.
                    return null;
                }
            }
        }
        return null;
    }
}
