package com.talvetra.cvcenter.interfaces;

import java.util.Map;

/** Callbacks of the engine's detector centre. */
public interface DetectorListener {

    interface OnDetectorPreparedListener {
        /** Detector type → whether its model is ready. */
        void onPrepared(Map<Integer, Boolean> ready);
    }
}
