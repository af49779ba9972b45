/*
 * Holds the id returned for an upload, read only through getFileId.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 文件上传结果
 */
public class UploadFileResult {

    private String fileId;//上传后的文件 id

    public String getFileId() {
        return fileId;
    }
}
