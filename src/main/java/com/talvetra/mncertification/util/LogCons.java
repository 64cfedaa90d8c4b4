/*
 * Constant codes grouped in nested interfaces: two detection-mode strings, integer codes 1 to 6
 * for head and face actions, and integer codes 1 to 7 for local detection failures.
 */
package com.talvetra.mncertification.util;

public interface LogCons {

    interface DetectType {
        String SILENT = "silent";
        String INTERACTIVE = "interactive";
    }

    interface Interactor {
        int BLINK = 1;
        int OPEN_MOUTH = 2;
        int RIGHT_HEAD = 3;
        int LEFT_HEAD = 4;
        int UP_HEAD = 5;
        int DOWN_HEAD = 6;

    }

    interface Local {
        //超时
        int TIME_OUT = 1;
        //屏幕中有其他脸以及换脸、丢脸
        int NOT_ALIVE = 2;
        //换脸
        int FACE_CHANGE = 3;
        //丢脸
        int FACE_LOSE = 4;
        //失败次数过多
        int FAIL_TOO_MANY = 5;
        //剩余时间不足，将僵或者提前退出
        int NOT_ENOUGH = 6;
        //未知错误
        int UNKNOW = 7;
    }
}
