package com.dralevex.paodong.model.entity.api.insole;

/**
 * Request body for the daily insole time/step statistics upload.
 */
public class HealthRecordUpload {
    /**
     * These underscored field names, not the getter names, are the keys a field-based serializer
     * such as Gson writes. Renaming a field changes the key sent to the server.
     */
    private String mac_address;
    private String insole_name;
    /**
     * Kept as an opaque String. No date format is parsed or checked here, so the caller must
     * format it the way the server expects.
     */
    private String create_time;
    /**
     * An int count left unset stays 0 and is sent as 0, which cannot be told apart from a real
     * zero.
     */
    private int sit_time;
    private int stand_time;
    private int run_time;
    private int walk_time;
    private int run_step;
    private int walk_step;

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getInsole_name() {
        return insole_name;
    }

    public void setInsole_name(String insole_name) {
        this.insole_name = insole_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getSit_time() {
        return sit_time;
    }

    public void setSit_time(int sit_time) {
        this.sit_time = sit_time;
    }

    public int getStand_time() {
        return stand_time;
    }

    public void setStand_time(int stand_time) {
        this.stand_time = stand_time;
    }

    public int getRun_time() {
        return run_time;
    }

    public void setRun_time(int run_time) {
        this.run_time = run_time;
    }

    public int getWalk_time() {
        return walk_time;
    }

    public void setWalk_time(int walk_time) {
        this.walk_time = walk_time;
    }

    public int getRun_step() {
        return run_step;
    }

    public void setRun_step(int run_step) {
        this.run_step = run_step;
    }

    public int getWalk_step() {
        return walk_step;
    }

    public void setWalk_step(int walk_step) {
        this.walk_step = walk_step;
    }
}
