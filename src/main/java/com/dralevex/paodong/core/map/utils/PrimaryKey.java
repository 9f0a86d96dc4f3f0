/*
 * Field that header records are ordered by and its direction, e.g. record_time asc.
 */
package com.dralevex.paodong.core.map.utils;

public class PrimaryKey {
    String name;
    String order;

    public PrimaryKey(String name,String order){
        this.name=name;
        this.order=order;
    }
}
