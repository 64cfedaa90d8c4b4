package com.dorviria.xscan.alivedetec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells from each frame's landmarks and head angles whether the asked action happened, and calls
 * the action's CallBack once when it did. Actions (AliveDetector's step ids):
 * <ul>
 *   <li>4 blink: the eyes seen shut, then open again. An eye's openness is the gap between the
 *       middles of its lids over its width (points 45/49 over 43/47, 53/57 over 51/55); shut below
 *       {@link #EYE_SHUT}, open above {@link #EYE_OPEN}, both eyes averaged.</li>
 *   <li>8 open mouth: the mouth seen shut, then open: the inner lips' gap (82/86) over the mouth's
 *       width (68/74), shut below {@link #MOUTH_SHUT}, open above {@link #MOUTH_OPEN}.</li>
 *   <li>16 turn right / 32 turn left: yaw beyond ±{@link #YAW_TURN} degrees.</li>
 *   <li>64 head up / 128 head down: pitch beyond ∓{@link #PITCH_TURN} degrees.</li>
 * </ul>
 * Landmarks hold the 96 x values, then the 96 y values; angles are pitch (positive down), yaw
 * (positive right), roll.
 */
public class AliveChecker {

    public static final float EYE_SHUT = 0.15f;
    public static final float EYE_OPEN = 0.25f;
    public static final float MOUTH_SHUT = 0.15f;
    public static final float MOUTH_OPEN = 0.35f;
    public static final float YAW_TURN = 20f;
    public static final float PITCH_TURN = 15f;

    public interface CallBack {
        void onBack(int step);
    }

    private final Map<Integer, CallBack> checks = new HashMap<>();
    private boolean eyesSeenShut;
    private boolean mouthSeenShut;

    public synchronized void registerLivingCheckType(int step, CallBack callBack) {
        checks.put(step, callBack);
        if (step == AliveDetector.STEP_CLOSE_EYES) {
            eyesSeenShut = false;
        } else if (step == AliveDetector.STEP_OPEN_MOUTH) {
            mouthSeenShut = false;
        }
    }

    public synchronized void removeLivingCheckType(int step) {
        checks.remove(step);
    }

    public void checkVideoFrameData(float[] landmarks96, float[] eulerAngles, int width, int height) {
        List<Integer> done = new ArrayList<>();
        List<CallBack> callBacks = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Integer, CallBack> check : checks.entrySet()) {
                if (happened(check.getKey(), landmarks96, eulerAngles)) {
                    done.add(check.getKey());
                    callBacks.add(check.getValue());
                }
            }
            for (Integer step : done) {
                checks.remove(step);
            }
        }
        for (int i = 0; i < done.size(); i++) {
            if (callBacks.get(i) != null) {
                callBacks.get(i).onBack(done.get(i));
            }
        }
    }

    public synchronized void release() {
        checks.clear();
    }

    private boolean happened(int step, float[] lm, float[] euler) {
        switch (step) {
            case AliveDetector.STEP_CLOSE_EYES: {
                if (lm == null || lm.length < 192) {
                    return false;
                }
                float openness = (ratio(lm, 45, 49, 43, 47) + ratio(lm, 53, 57, 51, 55)) / 2f;
                if (openness < EYE_SHUT) {
                    eyesSeenShut = true;
                    return false;
                }
                return eyesSeenShut && openness > EYE_OPEN;
            }
            case AliveDetector.STEP_OPEN_MOUTH: {
                if (lm == null || lm.length < 192) {
                    return false;
                }
                float openness = ratio(lm, 82, 86, 68, 74);
                if (openness < MOUTH_SHUT) {
                    mouthSeenShut = true;
                    return false;
                }
                return mouthSeenShut && openness > MOUTH_OPEN;
            }
            case AliveDetector.STEP_RIGHT_FACE:
                return euler != null && euler.length >= 2 && euler[1] > YAW_TURN;
            case AliveDetector.STEP_LEFT_FACE:
                return euler != null && euler.length >= 2 && euler[1] < -YAW_TURN;
            case AliveDetector.STEP_UP_FACE:
                return euler != null && euler.length >= 1 && euler[0] < -PITCH_TURN;
            case AliveDetector.STEP_DOWN_FACE:
                return euler != null && euler.length >= 1 && euler[0] > PITCH_TURN;
            default:
                return false;
        }
    }

    /** Distance between points a and b over the distance between points c and d. */
    private static float ratio(float[] lm, int a, int b, int c, int d) {
        float width = distance(lm, c, d);
        return width <= 0 ? 0 : distance(lm, a, b) / width;
    }

    private static float distance(float[] lm, int i, int j) {
        return (float) Math.hypot(lm[i] - lm[j], lm[96 + i] - lm[96 + j]);
    }
}
