/*
 * Serializable holder for a single int voice mode, which is 0 until set.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;

public class MafVoiceModeSetting implements Serializable {

    private int mafVoiceMode;

    public int getMafVoiceMode() {
        return mafVoiceMode;
    }

    public void setMafVoiceMode(int mafVoiceMode) {
        this.mafVoiceMode = mafVoiceMode;
    }
}
