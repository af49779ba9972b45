/*
 * Wraps execution of every CheckNet-annotated method. When CheckNetManager's cached flag says
 * there is no connection, it shows a long toast and returns null without running the method.
 * Otherwise it proceeds and returns the method's own result. The decision reads only that flag,
 * which has to be kept current through setNetConnected.
 */
package com.weldatra.aspect.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.weldatra.aspect.Toasts;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 这个方法会在 CheckNet 注解标记的方法执行前校验网络状态是否可用
 */
@Aspect
public class CheckNetAop {

    private static final String POINTCUT = "execution(@com.weldatra.aspect.net.CheckNet * *(..))";

    private static final String ANNOTATION_PATH = "com.weldatra.aspect.net.CheckNet";
    public static final String METHOD = "checkNet()";

    /**
     * 判断设备的网络状态是否可用
     *
     * @param context 上下文
     * @return 网络可用 true, 不可用 false
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            // The network counts as available if any reported NetworkInfo is CONNECTED; a null
            // manager or a null array gives false.
            NetworkInfo[] allNetworkInfo = connMgr.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 先定义一个方法，将 @CheckNet 标记的方法定义为一个切面
     */
    @Pointcut(POINTCUT)
    public void checkNet() {
    }

    @Around(METHOD)
    public Object checkNetEnvironment(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        Method targetMethod = methodSignature.getMethod();
        if (targetMethod != null) {
            CheckNet checkNet = targetMethod.getAnnotation(CheckNet.class);
            // The toast uses the context stored by CheckNetManager.init, so init should run before
            // any call is blocked.
            if (checkNet != null && !CheckNetManager.getInstance().isNetConnected()) {
                //被@CheckNet注解，且手机当前没有连接网络，则不直接执行
                Toasts.show(CheckNetManager.getInstance().getContext(), "当前网络不可用，请检查！", Toast.LENGTH_LONG);
                return null;
            }
        }
        // This is also reached when the Method cannot be resolved, and the target then runs
        // unchecked.
        return joinPoint.proceed();
    }
}
