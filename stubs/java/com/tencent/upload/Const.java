/*
 * Stand-in for Tencent's COS upload SDK (com.tencent.upload, Tencent cloud storage, which no registry serves):
 * see README. Const: the SDK's constants, only the file type the app names.
 */
package com.tencent.upload;

public final class Const {

    public enum FileType {
        File
    }
}
