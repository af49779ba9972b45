/*
 * Intercepts execution of any method annotated with CheckLogin and runs it only when
 * CheckLoginManager reports a logged-in user. Otherwise the method body is skipped, and the
 * activity named by the annotation's activityName is started instead.
 */
package com.weldatra.aspect.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weldatra.aspect.ContextUtils;
import com.weldatra.aspect.R;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * This aspect can do check user's login status
 */
@Aspect
public class CheckLoginAop {
    /**
     * AspectJ expression matching execution of any method annotated with CheckLogin, whatever its
     * return type or parameters.
     */
    private static final String POINTCUT = "execution(@com.weldatra.aspect.login.CheckLogin * *(..))";

    private static final String ANNOTATION_PATH = "com.weldatra.aspect.login.CheckLogin";
    public static final String METHOD = "checkLogin()";

    @Pointcut(POINTCUT)
    public void checkLogin() {
    }

    @Around(METHOD)
    public void checkLoginImpl(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        CheckLogin anno = method.getAnnotation(CheckLogin.class);
        // The class name is passed to Intent.setClassName with a Context, so the activity is
        // resolved within the calling context's own package.
        String s = anno.activityName();
        // The context comes from the intercepted instance, obtained through ContextUtils.
        Context context = ContextUtils.getContext(joinPoint.getThis());
        if (CheckLoginManager.getInstance().isLogin()) {
            joinPoint.proceed();
        } else {
            goToLogin(context, s);
        }
    }

    public void goToLogin(Context context, String activityName) {
        Intent intent = new Intent();
        intent.setClassName(context, activityName);
        context.startActivity(intent);
        // The sheet animation is applied only when the context is an Activity; any other context
        // starts the login screen with the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.sheet_bottom_in, R.anim.bottom_sheet_out);
        }
    }
}
