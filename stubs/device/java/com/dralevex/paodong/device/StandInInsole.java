/*
 * Stand-in for the smart insole (see README and StandInDevice): it advertises the Nordic UART service that
 * com.ixreno.bus.BleBus uses, sends the pressure frames of what the host has it feel (sitting, standing, walking,
 * running: a header byte and five samples of three sensors, 20 ms each) and counts the day from the frames it sent.
 * It answers the commands of the app's own command table (com.wellevo.insolekit.manager.InsoleManager; the real
 * insole's command bytes are not in the tree) from its own state: its name, version, batch and battery, the sit and
 * stand values of the calibration, the day's times and steps, the sitting periods and the steps taken away from the
 * phone; the balance test, at the timeout it is sent, with the steps felt within it. Its sensor dump reports the
 * temperature, humidity and hands-up values the host sets on it (sense), as the host sets what the insole feels.
 * In update (DFU) mode it advertises the Nordic DFU service but does not speak the DFU protocol.
 */
package com.dralevex.paodong.device;

import static com.wellevo.insolekit.manager.InsoleManager.*;

import android.bluetooth.BluetoothGattService;

import com.dralevex.paodong.core.ble.BleUuids;
import com.ixreno.bus.BleBus;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class StandInInsole extends StandInDevice {
    public static final int SIT = 1, STAND = 2, WALK = 3, RUN = 4;   // the states of the day status
    private static final int FRAME_MS = 100;                         // five samples of 20 ms
    private static final long LONG_SIT_MS = 45 * 60 * 1000L;         // the insole reminds of a sit this long
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final BluetoothGattService uart = service(BleBus.serviceUuid, BleBus.txCharUuid, BleBus.rxCharUuid);
    private final BluetoothGattService dfuService = service(BleUuids.DFU_SERVICE, BleUuids.DFU_NOTIFY, BleUuids.DFU_WRITE);

    private final String version = "1.2.3";
    private final String protocolStack = "S310";
    private final String batch = "WL1612A";
    /**
     * The battery is fixed and never falls as the insole works, unlike a real one. DUMP_VOLTAGE
     * follows from it: 3300 + 87 * 9 = 4083 mV.
     */
    private final int battery = 87;
    private boolean dfu;
    private int sitForce, standForce;             // the calibration the app wrote
    private long clock = System.currentTimeMillis();
    private int offsetMinutes = TimeZone.getDefault().getOffset(clock) / 60000;
    private final long[][] hours = new long[24][6];   // each hour: ms sitting, standing, walking, running; walk, run steps
    private int state;
    private final int[] lastSample = new int[3];
    private long sitStart;
    private boolean sitReminded;
    private final List<long[]> sittings = new ArrayList<>();   // start, ms
    private long allSteps, switchSteps;
    private long[] offline;                                  // start, ms, steps taken while no phone was connected
    private int stepFrequency;
    private boolean dayStatus, logging;
    private int reboots;                                     // the restarts the app had it make
    private int temperature, humidity, handsUp;              // what its sensors read, as the host sets them

    public StandInInsole(String address, String name) {
        super(address, name, -55);
    }

    /* What the host has the insole feel: each sends its frames (to the app while it listens) and is counted */

    public void sit(int seconds) {
        hold(SIT, seconds, 20, 20, 60);
    }

    public void stand(int seconds) {
        hold(STAND, seconds, 110, 110, 130);
    }

    /**
     * Steps at 109 a minute: the insole feels one foot, so a stride (55 samples) is two steps. The foot stands on
     * the ground for 60% of the stride, longer than a step: no flight.
     */
    public void walk(int steps) {
        stride(WALK, steps, 55, 60);
    }

    /** Steps at 171 a minute (strides of 35 samples), on the ground for 28% of the stride: a flight follows. */
    public void run(int steps) {
        stride(RUN, steps, 35, 28);
    }

    /** What the insole's sensors read (its sensor dump): temperature, humidity, hands up. */
    public void sense(int temperature, int humidity, int handsUp) {
        this.temperature = temperature;
        this.humidity = humidity;
        this.handsUp = handsUp;
    }

    public int getSitForce() {
        return sitForce;
    }

    public int getStandForce() {
        return standForce;
    }

    /** The steps taken while no phone was connected, not yet handed to the app. */
    public int getOfflineSteps() {
        return offline == null ? 0 : (int) offline[2];
    }

    public int getReboots() {
        return reboots;
    }

    public boolean isInDfuMode() {
        return dfu;
    }

    private void hold(int posture, int seconds, int fore, int outside, int heel) {
        for (int f = 0; f < seconds * 1000 / FRAME_MS; f++) {
            byte[] frame = new byte[16];
            for (int i = 0; i < 5; i++) {
                sample(frame, i, fore, outside, heel);
            }
            count(posture, frame, 0);
        }
        activityDone(posture, 0, seconds * 1000L);
    }

    private void stride(int posture, int steps, int strideSamples, int contact) {
        // Whole strides only: walk(5) feels two strides of 55 samples, which is four steps, and
        // the odd step is never felt.
        int samples = steps / 2 * strideSamples;
        byte[] frame = new byte[16];
        int frameSteps = 0;
        for (int s = 0; s < samples; s++) {
            int phase = s % strideSamples * 100 / strideSamples;
            if (phase == 0) {
                frameSteps += 2;
            }
            int heel = phase < contact * 7 / 12 ? 200 : 10;   // the heel lands, the forefoot takes over and pushes off
            int fore = phase >= contact / 4 && phase < contact ? 200 : 10;
            sample(frame, s % 5, fore, fore, heel);
            if (s % 5 == 4) {
                count(posture, frame, frameSteps);
                frame = new byte[16];
                frameSteps = 0;
            }
        }
        activityDone(posture, steps / 2 * 2, samples * 20L);
    }

    private void sample(byte[] frame, int i, int fore, int outside, int heel) {
        frame[1 + i * 3] = (byte) fore;
        frame[2 + i * 3] = (byte) outside;
        frame[3 + i * 3] = (byte) heel;
        lastSample[0] = fore;
        lastSample[1] = outside;
        lastSample[2] = heel;
    }

    // counts one frame for the day, then sends it
    private void count(int posture, byte[] frame, int steps) {
        if (posture != state) {
            if (state == SIT) {
                sittings.add(new long[]{sitStart, clock - sitStart});
            }
            if (posture == SIT) {
                sitStart = clock;
                sitReminded = false;
            }
            state = posture;
        }
        long[] hour = hours[hourOfDay(clock)];
        hour[posture - 1] += FRAME_MS;
        hour[posture == WALK ? 4 : 5] += steps;
        allSteps += steps;
        switchSteps += steps;
        if (!isConnected() && (steps > 0 || offline != null)) {   // the record's time: each frame from its first step
            if (offline == null) {
                offline = new long[]{clock, 0, 0};
            }
            offline[1] += FRAME_MS;
            offline[2] += steps;
        }
        // The insole's clock moves only with the frames it feels, 100 ms each. Between the host's
        // activities it stands still, where a real clock would run on.
        clock += FRAME_MS;
        frame[0] = PRESSURE;
        notifyApp(BleBus.txCharUuid, frame);
        if (state == SIT && !sitReminded && clock - sitStart >= LONG_SIT_MS && isNotifying(BleBus.txCharUuid)) {
            sitReminded = true;
            answer(ByteBuffer.allocate(9).put(SITTING_LONG).putInt((int) (sitStart / 1000))
                    .putInt((int) ((clock - sitStart) / 1000)).array());
        }
    }

    private void activityDone(int posture, int steps, long ms) {
        if ((posture == WALK || posture == RUN) && ms > 0) {
            stepFrequency = (int) (steps * 60000L / ms);
        }
        if (dayStatus) {
            answer(dayStatus(START_DAY_STATUS));
        }
    }

    private int hourOfDay(long time) {
        return (int) ((time / 1000 + offsetMinutes * 60L) % 86400 / 3600);
    }

    private void answer(byte[] frame) {
        notifyApp(BleBus.txCharUuid, frame);
    }

    private byte[] dayStatus(byte header) {
        long[] day = new long[6];
        for (long[] hour : hours) {
            for (int k = 0; k < 6; k++) {
                day[k] += hour[k];
            }
        }
        return ByteBuffer.allocate(29).put(header).put((byte) state)
                .putInt((int) day[4]).putInt((int) day[5])
                .putInt((int) (day[2] / 1000)).putInt((int) (day[3] / 1000))
                .putInt((int) (day[0] / 1000)).putInt((int) (day[1] / 1000))
                .put((byte) lastSample[0]).put((byte) lastSample[1]).put((byte) lastSample[2]).array();
    }

    private static byte[] text(byte header, String text) {
        byte[] bytes = text.getBytes(UTF8);
        return ByteBuffer.allocate(1 + bytes.length).put(header).put(bytes).array();
    }

    @Override
    protected BluetoothGattService service() {
        return dfu ? dfuService : uart;
    }

    @Override
    protected UUID advertisedService() {
        return dfu ? BleUuids.DFU_SERVICE : BleBus.serviceUuid;
    }

    @Override
    protected void onConnected() {
        switchSteps = 0;
    }

    @Override
    protected void received(UUID characteristic, byte[] value) {
        if (!BleBus.rxCharUuid.equals(characteristic) || value.length == 0) {
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(value, 1, value.length - 1);
        switch (value[0]) {
            case TEST_BALANCE:
                long stepsBefore = allSteps;
                later(() -> {   // at the timeout: the steps felt within it, and all the insole counted
                    int felt = (int) Math.min(allSteps - stepsBefore, 127);
                    answer(new byte[]{TEST_BALANCE, (byte) (felt > 0 ? 1 : 0), (byte) felt, (byte) Math.min(allSteps, 127)});
                }, in.get() * 1000L);
                break;
            case CORRECT_SIT_FORCE:
                sitForce = in.getInt();
                standForce = in.getInt();
                break;
            case MODIFY_NAME:
                setName(new String(value, 1, value.length - 1, UTF8));
                break;
            case SYNC_OFFLINE_DAY_DATA:
                answer(dayStatus(SYNC_OFFLINE_DAY_DATA));
                break;
            case WRITE_TIME:
                clock = in.getInt() * 1000L;
                offsetMinutes = in.getShort();
                break;
            case READ_SWITCH_STEP:
                answer(ByteBuffer.allocate(5).put(READ_SWITCH_STEP).putInt((int) switchSteps).array());
                break;
            case READ_ALL_STEP:
                answer(ByteBuffer.allocate(5).put(READ_ALL_STEP).putInt((int) allSteps).array());
                break;
            case DUMP_DAY_DATA:
                for (int h = 0; h < 24; h++) {
                    long[] hour = hours[h];
                    if (hour[0] + hour[1] + hour[2] + hour[3] > 0) {
                        answer(ByteBuffer.allocate(26).put(DUMP_DAY_DATA).put((byte) h)
                                .putInt((int) (hour[0] / 1000)).putInt((int) (hour[1] / 1000))
                                .putInt((int) (hour[2] / 1000)).putInt((int) (hour[3] / 1000))
                                .putInt((int) hour[4]).putInt((int) hour[5]).array());
                    }
                }
                answer(new byte[]{DUMP_DAY_DATA, (byte) 0xFF});
                break;
            case ENTER_DFU:
                dropConnection();
                dfu = true;
                setName("DfuTarg");
                break;
            case DUMP_CRASH:
                answer(text(DUMP_CRASH, "no crash recorded"));
                break;
            case START_BATTERY_CHECK:
            case DUMP_BATTERY:
                answer(new byte[]{value[0], (byte) battery});
                break;
            case DUMP_VOLTAGE:
                answer(ByteBuffer.allocate(3).put(DUMP_VOLTAGE).putShort((short) (3300 + battery * 9)).array());
                break;
            case DUMP_OFFLINE:
                ByteBuffer records = ByteBuffer.allocate(14).put(DUMP_OFFLINE).put((byte) (offline == null ? 0 : 1));
                if (offline != null) {
                    records.putInt((int) (offline[0] / 1000)).putInt((int) (offline[1] / 1000)).putInt((int) offline[2]);
                    offline = null;
                }
                answer(records.array());
                break;
            case READ_OFFLINE:
                answer(new byte[]{READ_OFFLINE, 0});   // the insole keeps no sport of its own to continue
                break;
            case READ_VERSION:
                String[] v = version.split("\\.");
                byte[] stack = protocolStack.getBytes(UTF8);
                answer(ByteBuffer.allocate(4 + stack.length).put(READ_VERSION).put(Byte.parseByte(v[0]))
                        .put(Byte.parseByte(v[1])).put(Byte.parseByte(v[2])).put(stack).array());
                break;
            case READ_BATCH:
                answer(text(READ_BATCH, batch));
                break;
            case REBOOT_FOOT:
                state = 0;
                break;
            case START_DAY_STATUS:
                dayStatus = true;
                answer(dayStatus(START_DAY_STATUS));
                break;
            case STOP_DAY_STATUS:
                dayStatus = false;
                break;
            case RESET:
                for (long[] hour : hours) {
                    java.util.Arrays.fill(hour, 0);
                }
                sittings.clear();
                offline = null;
                allSteps = 0;
                break;
            case READ_OFFLINE_STEPFREQ:
                answer(ByteBuffer.allocate(3).put(READ_OFFLINE_STEPFREQ).putShort((short) stepFrequency).array());
                break;
            case REBOOT:
                reboots++;
                dropConnection();
                break;
            case DUMP_SENSOR:
                answer(new byte[]{DUMP_SENSOR, (byte) temperature, (byte) humidity, (byte) handsUp});
                break;
            case DUMP_SITTING:
                List<long[]> periods = new ArrayList<>(sittings);
                if (state == SIT) {
                    periods.add(new long[]{sitStart, clock - sitStart});
                }
                ByteBuffer out = ByteBuffer.allocate(2 + 8 * periods.size()).put(DUMP_SITTING).put((byte) periods.size());
                for (long[] period : periods) {
                    out.putInt((int) ((period[0] / 1000 + offsetMinutes * 60L) % 86400)).putInt((int) (period[1] / 1000));
                }
                answer(out.array());
                break;
            case START_LOG:
                logging = true;
                break;
            case STOP_LOG:
                logging = false;
                break;
            default:
                break;
        }
        if (logging) {
            answer(text(START_LOG, "command " + value[0] + " done"));
        }
    }
}
