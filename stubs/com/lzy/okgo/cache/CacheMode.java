// Stand-in for OkGo's CacheMode: the global cache policy (only NO_CACHE is used: responses are never cached).
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo also defines other cache modes.
     */
    NO_CACHE
}
