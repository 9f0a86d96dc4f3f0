/*
 * Stand-in for Tencent's COS upload SDK (com.tencent.upload, Tencent cloud storage, which no registry serves):
 * see README. FileInfo: the result of a finished upload.
 */
package com.tencent.upload.task.data;

public class FileInfo {

    public String url;
}
