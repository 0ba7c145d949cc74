// Stand-in for com.obd.infrared (the AndroidInfraRed library, not served by a registry), written from
// the app's callers: finds the phone's IR hardware with the library's detectors (src/main/java/infrared)
// and sends frames through ConsumerIrManager.
package com.obd.infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.obd.infrared.detection.TransmitCheck;
import com.obd.infrared.detection.Transmitter;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

import infrared.ConsumerIrTransmitter;
import infrared.HtcTransmitter;
import infrared.IrdaTransmitter;
import infrared.LeTransmitter;
import infrared.LgTransmitter;

public class InfraRed {
    private final Context context;
    private TransmitterType type = TransmitterType.Actual;
    private ConsumerIrManager irManager;

    public InfraRed(Context context) {
        this.context = context;
    }

    /** The first detector that finds its hardware names the type; with none, the plain Android API. */
    public TransmitterType detect() {
        TransmitCheck.Request request = new TransmitCheck.Request(context);
        Transmitter[] detectors = {new LgTransmitter(), new HtcTransmitter(), new ConsumerIrTransmitter(),
                new LeTransmitter(), new IrdaTransmitter()};
        for (Transmitter detector : detectors) {
            if (detector.isAvailable(request)) {
                return detector.getType();
            }
        }
        return TransmitterType.Actual;
    }

    public void createTransmitter(TransmitterType type) {
        this.type = type;
        start();
    }

    public void start() {
        if (irManager == null) {
            irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        }
    }

    public void stop() {
        irManager = null;
    }

    public void transmit(TransmitInfo transmitInfo) {
        if (irManager != null && irManager.hasIrEmitter()) {
            irManager.transmit(transmitInfo.frequency, transmitInfo.pattern);
        }
    }
}
