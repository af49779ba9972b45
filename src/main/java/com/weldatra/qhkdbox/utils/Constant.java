/*
 * Holds shared constants. The web page URLs are built once, when the class is first loaded, from
 * the base_url that readBaseUrl reads.
 */
package com.weldatra.qhkdbox.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 常量
 */
public class Constant {

    /**
     * 两次查询热修复补丁的最小间隔（毫秒）：1 小时
     */
    public static final int MAX_FIND_HOTFIX_PATCH_TIMES = 60 * 60 * 1000;

    /**
     * 网页的服务器地址：classpath 资源 /server.properties 的 base_url，与接口请求同一台服务器
     */
    private static final String WEB_BASE_URL = readBaseUrl();

    /**
     * 关于我们
     */
    public static final String URL_ABOUT = WEB_BASE_URL + "/static/about.html";

    /**
     * 支持区域查询
     */
    public static final String URL_SUPPORT_REGION_QUERY = WEB_BASE_URL + "/static/region.html";

    /**
     * 隐私政策
     */
    public static final String URL_PRIVACY_POLICY = WEB_BASE_URL + "/static/license/privacy.html";

    /**
     * 用户协议
     */
    public static final String URL_USER_AGREEMENT = WEB_BASE_URL + "/static/license/agreement.html";

    /**
     * Called from the static initialiser. WEB_BASE_URL is declared above the URL constants, so it
     * is set before they are concatenated, and that order must be kept.
     */
    private static String readBaseUrl() {
        Properties properties = new Properties();
        try (InputStream in = Constant.class.getResourceAsStream("/server.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A read failure becomes an unchecked exception, so the class fails to initialise on
            // first use.
            throw new IllegalStateException(e);
        }
        // getProperty gives null for a missing key, and string concatenation then writes it as
        // "null".
        return properties.getProperty("base_url");
    }
}
