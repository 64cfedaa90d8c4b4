package com.talvetra.resdownloader.utils;

/**
 * What the engine's model loader is configured with (part of the engine stand-in, because
 * {@code CVCenter.init} takes it): the app id, whether to resolve hosts through the SDK's own DNS
 * and whether models are fetched without being asked for.
 */
public interface SDKConfig {

    String getAppId();

    boolean useDns();

    boolean autoDownload();
}
