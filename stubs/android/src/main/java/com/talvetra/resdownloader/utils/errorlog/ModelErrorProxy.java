package com.talvetra.resdownloader.utils.errorlog;

/**
 * Receives the engine's model-loading errors (part of the engine stand-in, because
 * {@code CVCenter.registerErrorLogProxy} takes it).
 */
public interface ModelErrorProxy {

    void onLog(String type, int errCode, String errMsg);
}
