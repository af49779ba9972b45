/*
 * Collects optional thread settings and turns them into a ThreadFactory that wraps a base factory
 * and adjusts each thread it makes. a(String) checks and stores a name format, and a() copies the
 * current settings into a new factory, so later builder changes do not reach factories already
 * built. A setting left null keeps whatever the base factory chose.
 */
package com.google.common.util.concurrent;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.CheckReturnValue;

@CanIgnoreReturnValue
@GwtIncompatible
public final class a {
    private ThreadFactory e;
    private Boolean b;
    private String a_3;
    private Integer c;
    private Thread.UncaughtExceptionHandler d;

    public a() {
        this.a_3 = null;
        this.b = null;
        this.c = null;
        this.d = null;
        this.e = null;
    }

    /**
     * Copies the settings into final locals that the anonymous factory captures. The base factory
     * falls back to Executors.defaultThreadFactory() when none is set.
     */
    private static ThreadFactory a(a builder) {
        String nameFormat = builder.a_3;
        Boolean daemon = builder.b;
        Integer priority = builder.c;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.d;
        ThreadFactory defaultThreadFactory = builder.e != null ? builder.e : Executors.defaultThreadFactory();
        // Each built factory gets its own counter. AtomicLong keeps the numbers distinct when
        // threads are created concurrently.
        AtomicLong atomicLong = nameFormat != null ? new AtomicLong(0) : null;
        final String format = nameFormat;
        final Boolean isDaemon = daemon;
        final Integer threadPriority = priority;
        final Thread.UncaughtExceptionHandler handler = uncaughtExceptionHandler;
        final ThreadFactory threadFactory = defaultThreadFactory;
        final AtomicLong counter = atomicLong;
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread newThread = threadFactory.newThread(runnable);
                if (format != null) {
                    // With the format "worker-%d" the first thread is named worker-0, the next
                    // worker-1, and so on.
                    newThread.setName(a.b(format, Long.valueOf(counter.getAndIncrement())));
                }
                if (isDaemon != null) {
                    newThread.setDaemon(isDaemon.booleanValue());
                }
                if (threadPriority != null) {
                    newThread.setPriority(threadPriority.intValue());
                }
                if (handler != null) {
                    newThread.setUncaughtExceptionHandler(handler);
                }
                return newThread;
            }
        };
    }

    private static String b(String format, Object... args) {
        // Locale.ROOT keeps the number formatting independent of the default locale.
        return String.format(Locale.ROOT, format, args);
    }

    public a a(String format) {
        // Formats once with 0 so that a bad format throws IllegalFormatException here rather than
        // on the first newThread call.
        b(format, Integer.valueOf(0));
        this.a_3 = format;
        return this;
    }

    @CheckReturnValue
    public ThreadFactory a() {
        return a(this);
    }
}
