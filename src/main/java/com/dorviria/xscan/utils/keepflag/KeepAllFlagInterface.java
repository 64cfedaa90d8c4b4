package com.dorviria.xscan.utils.keepflag;

/** Marks a class whose members all stay as written when the app is shrunk. */
public interface KeepAllFlagInterface {
}
