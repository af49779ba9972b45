/*
 * Runs AppHost as a JUnit test class, prints the stack trace of each failure to standard error and
 * exits with 0 when every test passed, 1 otherwise.
 */
package com.weldatra.qhkdbox.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: boots the app under Robolectric (its host here) through JUnitCore and lets a person
 * drive it from stdin (see AppHost and the README).
 */
public final class HostMain {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppHost.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
