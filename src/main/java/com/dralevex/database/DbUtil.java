/*
 * Process-wide singleton that builds record IDs from a nickname's uppercase letters plus a
 * time-based number.
 */
package com.dralevex.database;

import java.io.Serializable;
import java.util.Random;

public class DbUtil implements Serializable {
    private Random random=new Random(  );
    private int lastSuffix = 0;
    DbUtil(){

    }
    /**
     * The holder class delays creating INSTANCE until getInstance() is first called, and JVM class
     * initialization runs that creation once.
     */
    private static class DbUtilHolder {
        static final DbUtil INSTANCE = new DbUtil();
    }
    public static DbUtil getInstance(){
        return DbUtilHolder.INSTANCE;
    }
    /**
     * Deserialization returns the shared instance instead of a new copy.
     */
    private Object readResolve() {
        return getInstance();
    }

    public  String generateId (String nickname ){
        StringBuffer sb=new StringBuffer(  );
        int k= random.nextInt(100);//0-99
        // Avoids reusing the previous suffix: if k equals it, k is bumped by one and that value is
        // stored. A 99 bumped to 100 carries into the millisecond part, since the number is
        // millis*100+k.
        this.lastSuffix = (k == this.lastSuffix) ? ++k : k;

        // With nickname "John Smith", millis 1234 and k 56, this gives "JS123456".
        return sb.append( extractUpperCase(nickname) ).append( String.valueOf(System.currentTimeMillis() * 100  +  k) ).toString();
    }

    /**
     * Keeps only ASCII A to Z. Null, or a name with no capitals, gives an empty string.
     */
    public String extractUpperCase( String nickname ){
        StringBuffer sb=new StringBuffer(  );
        if( nickname!=null ){
            char[] chars = nickname.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] >= 'A' && chars[i] <= 'Z')
                    sb.append(chars[i]);
            }
        }

        return sb.toString();
    }


}
