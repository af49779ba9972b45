// Stand-in for OkGo's Progress: bytes done so far, the total (-1 if unknown) and the speed in bytes/s.
package com.lzy.okgo.model;

public class Progress {

    public long totalSize;
    public long currentSize;
    public long speed;
}
