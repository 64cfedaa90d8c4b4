package com.dorviria.xscan.utils.keepflag;

/** Marks a class whose public members stay as written when the app is shrunk. */
public interface KeepPublicInterface {
}
