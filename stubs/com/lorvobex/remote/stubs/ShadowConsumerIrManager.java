// Stand-in for the device's IR emitter, which Robolectric lacks: records what it is sent.
package com.lorvobex.remote.stubs;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    public static volatile int frequency;
    public static volatile int[] pattern;

    @Implementation
    protected void __constructor__(Context context) {}

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] onOffPattern) {
        // This records the frequency and a copy of the pattern instead of emitting infrared as the
        // real class does.
        frequency = carrierFrequency;
        pattern = onOffPattern.clone();
    }
}
