/*
 * Holds one running record from DownloadRunningAction's reply in a package-visible field, read and
 * written through a plain getter and setter.
 */
package com.dralevex.paodong.model.entity.server;

public class SpecialEntity {
    DownloadRunningAction.ReceiveData.RunningsEntity running;

    public DownloadRunningAction.ReceiveData.RunningsEntity getRunning() {
        return running;
    }

    public void setRunning(DownloadRunningAction.ReceiveData.RunningsEntity running) {
        this.running = running;
    }



}
