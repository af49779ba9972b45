/*
 * Wraps each advised method in a permission check. The annotation is read from the executing
 * method, the advised object is resolved to a Context, and each listed permission is checked
 * against that Context. If none is missing, the call proceeds synchronously. Otherwise the missing
 * ones go to PermissionRequestFragment, and the call waits in a callback that either proceeds or
 * refuses. Outside a FragmentActivity nothing can be asked, so the call is refused at once.
 */
package com.weldatra.aspect.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.weldatra.aspect.ContextUtils;
import com.weldatra.aspect.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Runs a method marked with CheckPermission only when its permissions are granted: the missing
 * ones are asked for first and the call goes on once they are all granted; when one is refused
 * the annotation's message is shown and, with finish = true, the activity is closed.
 */
@Aspect
public class CheckPermissionAop {

    /**
     * Five methods carry their woven code in the source already (they call checkPermission
     * through their own closures), so they are left out here to be checked only once.
     */
    private static final String POINTCUT = "within(com.weldatra..*)"
            + " && execution(@com.weldatra.aspect.permission.CheckPermission * *(..))"
            + " && !execution(* com.weldatra.qhkdbox.app.blelist.BleListActivity.loadLockList())"
            + " && !execution(* com.weldatra.qhkdbox.app.collect.SendProListActivity.startQrCode())"
            + " && !execution(* com.weldatra.qhkdbox.app.receive.BatchReceiveActivity.startQrCode(int))"
            + " && !execution(* com.weldatra.qhkdbox.app.warehouse.OutWareHouseActivity.startQrCode())"
            + " && !execution(* com.weldatra.qhkdbox.app.warehouse.OrderOutWareHouseActivity.startQrCode())";

    public static final String METHOD = "checkPermissionMethod()";

    private static final CheckPermissionAop INSTANCE = new CheckPermissionAop();

    /**
     * Declared here so that the hand-woven callers compile with javac; ajc sees it and adds no
     * aspectOf of its own, and its woven calls use this one as well.
     */
    public static CheckPermissionAop aspectOf() {
        return INSTANCE;
    }

    /**
     * The body stays empty; the annotation carries the whole expression.
     */
    @Pointcut(POINTCUT)
    public void checkPermissionMethod() {
    }

    /**
     * Returns the method's result when it runs at once; when the permissions have to be asked
     * for first it returns null and the method runs later, from the permission result.
     */
    @Around(METHOD)
    public Object checkPermission(final ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // Read from the executing method, so the pointcut's execution(@CheckPermission ...) clause
        // ensures it is present.
        final CheckPermission anno = signature.getMethod().getAnnotation(CheckPermission.class);
        final Context context = ContextUtils.getContext(joinPoint.getThis());

        List<String> missing = new ArrayList<>();
        for (String permission : anno.permissions()) {
            // Only permissions not yet granted are collected. With permissions {A, B} where A is
            // granted, just {B} is requested.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return joinPoint.proceed();
        }
        // Any other Context cannot host the support fragment, so the call counts as refused
        // without a dialog.
        if (!(context instanceof FragmentActivity)) {
            refuse(context, anno);
            return null;
        }
        PermissionRequestFragment.request((FragmentActivity) context, missing.toArray(new String[0]),
                new PermissionRequestFragment.Callback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            proceed(joinPoint);
                        } else {
                            refuse(context, anno);
                        }
                    }
                });
        // Returning before the answer means the caller never receives the value that the deferred
        // proceed produces.
        return null;
    }

    /**
     * Runs the deferred call from the permission result, where checked exceptions cannot be
     * thrown. Runtime exceptions and errors pass through unchanged, and anything else is wrapped
     * in a RuntimeException.
     */
    private static void proceed(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private static void refuse(Context context, CheckPermission anno) {
        Toasts.show(context, anno.message());
        // Finishing happens only when the resolved Context is an Activity; the message is shown in
        // every case.
        if (anno.finish() && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
