/*
 * Name and version of a track file type, carried in its header.
 */
package com.dralevex.paodong.core.map.utils;

public class FileType {
    String name;
    Integer version;

    public FileType(String name,Integer version){
        this.name=name;
        this.version=version;
    }
}
