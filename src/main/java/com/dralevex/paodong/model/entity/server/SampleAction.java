/*
 * Bare server action held as a lazily created singleton through a holder class, with readResolve
 * keeping deserialization from producing a second instance.
 */
package com.dralevex.paodong.model.entity.server;

public class SampleAction extends BaseServerAction {

    private SampleAction(){}

    public static SampleAction getInstance(){
        return SampleActionHolder.INSTANCE;
    }

    // keeps the singleton when deserialized
    private Object readResolve(){
        return getInstance();
    }

    private static class SampleActionHolder{
        static final SampleAction INSTANCE = new SampleAction();
    }

}
