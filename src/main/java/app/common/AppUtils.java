/*
 * Stateless helpers reached through the INSTANCE singleton, covering text measuring, the install
 * channel, dates, phone numbers, settings screens, throttled clicks and FreeTime labels. Only the
 * FreeTime methods work together: formatWeekendDays splits its list into two groups, has
 * formatPeriods turn each group into text, and puts a day label in front of each non-empty result.
 * The only shared state is EMOJI_PATTERN, which is compiled once when the class loads.
 */
package app.common;

import com.meituan.android.walle.WalleChannelReader;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.account.AppConfig;
import app.model2.FreeTime;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AppUtils {

    /**
     * The pattern text is the same as the one TextUtil.containsEmojiOrSymbol compiles, and it is
     * matched ignoring case. Besides the character classes it also matches a single newline,
     * carriage return or tab.
     */
    public static final kotlin.text.Regex EMOJI_PATTERN;

    static {
        EMOJI_PATTERN = new kotlin.text.Regex("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]|[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\uff01\u00a5\uffe5\u2026\uff08\uff09\u2014\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\u300c\u300d]|\n|\r|\t", kotlin.text.RegexOption.IGNORE_CASE);
    }

    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Adds two for each char above 128 and one for the rest, so "ab" plus one char above 128 gives
     * 4. It counts UTF-16 units, so a surrogate pair adds 4. Char 128 counts as one here but as
     * two in TextUtil.getByteLength.
     */
    public final int getDisplayWidth(String text) {
        int displayWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            displayWidth += text.charAt(i) > 128 ? 2 : 1;
        }
        return displayWidth;
    }

    public final String getAppChannel(Context context) {
        String apc = WalleChannelReader.getChannel(context);
        // "100000" is the default channel when none is set
        if (apc == null)
            return "100000";
        else {
            // An empty channel string gets the same fallback as a missing one.
            if (!(apc.length() > 0))
            return "100000";
        }
        return apc;
    }

    public final kotlin.text.Regex getEmojiPattern() {
        return EMOJI_PATTERN;
    }

    /**
     * Reuses one calendar, first for the stamp and then for the current time, and compares only
     * the year in the default time zone.
     */
    public final boolean isSameYear(long timeStamp) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeStamp);
        // Field 1 is Calendar.YEAR.
        int stampYear = calendar.get(1);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowYear = calendar.get(1);
        return stampYear == nowYear ? true : false;
    }

    /**
     * Returns false without parsing when either string is empty. A number that will not parse,
     * such as "86a", throws inside the try and also yields false. libphonenumber then judges the
     * country code and national number pair.
     */
    public final boolean isValidPhone(String code, String phone) {
        if (!(code.length() == 0) && !(phone.length() == 0)) {
            boolean isPhoneValid = false;
            try {
                Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
                phoneNumber.setCountryCode(Integer.parseInt(code));
                phoneNumber.setNationalNumber(Long.parseLong(phone));
                PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
                isPhoneValid = instance.isValidNumber(phoneNumber);
            } catch (Exception e) {
                // unparsable input counts as invalid
            }
            return isPhoneValid;
        }
        return false;
    }

    /**
     * Each API level gets the extras or data it reads: O and later use the APP_PACKAGE extra, 21
     * to 25 use app_package and app_uid, and older versions use a package URI. Failures from
     * either startActivity call are swallowed, so the method never throws from launching.
     */
    public final void openSetting(ContextWrapper contextWrapper, String action) {
        Intent intent = new Intent(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            intent.putExtra("android.provider.extra.APP_PACKAGE",contextWrapper.getPackageName());
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.putExtra("app_package", contextWrapper.getPackageName());
            intent.putExtra("app_uid", contextWrapper.getApplicationInfo().uid);
        } else
            intent.setData(Uri.fromParts("package", contextWrapper.getPackageName(), null));
        try {
            contextWrapper.startActivity(intent);
        } catch (Exception e) {
            // fall back to the app details screen
            try {
                contextWrapper.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse((new StringBuilder("package:")).append(contextWrapper.getPackageName()).toString())));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Items with dayType 2001 go to the first group and every other type goes to the second,
     * keeping their order. Because the first group holds only 2001, its label is always the
     * workday one. The second group's label depends on its first item. For example, items
     * 2001/3001 and 2002/3004 give the workday label plus morning, then a space, the weekend label
     * and evening. An empty list returns "".
     */
    public final String formatWeekendDays(List<FreeTime> list) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList1 = new ArrayList();
        FreeTime freeTime;
        boolean flag;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            freeTime = (FreeTime) iterator.next();
            int type = freeTime.getDayType();
            if(type == 2001)
                flag = true;
            else
                flag = false;
            if(flag)
                arrayList.add(freeTime);
            else
                arrayList1.add(freeTime);
        }

        String dMonFriStr = formatPeriods((List<FreeTime>) arrayList);
        String dSatSunStr = formatPeriods((List<FreeTime>) arrayList1);
        String resultStr = "";
        // day label: 2002 is the weekend, every other type the workday
        if (dMonFriStr.length() > 0) {
            // formatPeriods returns non-empty text exactly when its list has items, so first()
            // below never sees an empty list.
            StringBuilder sb1 = new StringBuilder();
            FreeTime freeTime1 = (FreeTime) kotlin.collections.CollectionsKt.first(arrayList);
            int type = freeTime1.getDayType();
            StringBuilder sb2;
            switch (type) {
                default: {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    sb2 = sb1.append("\u5de5\u4f5c\u65e5");
                    break;
                }

                case 2002:
                    sb2 = sb1.append("\u5468\u672b");
                    break;

                case 2001:
                    sb2 = sb1.append("\u5de5\u4f5c\u65e5");
                    break;
            }
            resultStr = sb2.append(dMonFriStr).toString();
        }
        if (dSatSunStr.length() > 0) {
            StringBuilder sb = new StringBuilder();
            // The space is added even when resultStr is still "", so a list with no 2001 items
            // yields text with a leading space.
            StringBuilder sb1 = sb.append(resultStr).append(" ");
            FreeTime freeTime2 = (FreeTime) kotlin.collections.CollectionsKt.first(arrayList1);
            StringBuilder sb2;
            int type = freeTime2.getDayType();
            switch (type) {
                default: {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    sb2 = sb1.append("\u5de5\u4f5c\u65e5");
                    break;
                }

                case 2002:
                    sb2 = sb1.append("\u5468\u672b");
                    break;

                case 2001:
                    sb2 = sb1.append("\u5de5\u4f5c\u65e5");
                    break;
            }
            resultStr = sb2.append(dSatSunStr).toString();
        }
        return resultStr;
    }

    public final String formatPeriods(List<FreeTime> list) {
        String s = "";
        // all four periods: one label for the whole day
        if(list.size() == 4) {
            // This takes effect for any four items, whatever their types and even if they repeat.
            s = "\u90fd\u6709\u7a7a";
        } else {
            // 3001 morning, 3002 noon, 3003 afternoon, 3004 evening, anything else morning
            int i = 0;
            // The first item sets the text alone, middle items are joined with U+3001 and the last
            // with U+548C. So 3001, 3003 and 3004 give morning, U+3001, afternoon, U+548C,
            // evening. A single item takes the i == 0 branch only and gets no joiner.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); i++) {
                Object obj = iterator.next();
                FreeTime freeTime = (FreeTime) obj;
                StringBuilder sb;
                if(i == 0) {
                    int type = freeTime.getPeriodType();
                    switch (type) {
                        case 3001:
                            s = "\u4e0a\u5348";
                            break;

                        case 3002:
                            s = "\u4e2d\u5348";
                            break;

                        case 3003:
                            s = "\u4e0b\u5348";
                            break;

                        case 3004:
                            s = "\u665a\u4e0a";
                            break;

                        default: {
                            AppConfig appConfig = AppConfig.INSTANCE;
                            s = "\u4e0a\u5348";
                            break;
                        }
                    }
                } else if (i == list.size() - 1) {
                    // This branch joins the last item with U+548C, so with two items the result is
                    // first, U+548C, second.
                    switch (freeTime.getPeriodType()) {
                        case 3001:
                            sb = (new StringBuilder()).append(s).append('\u548C').append("\u4e0a\u5348");
                            break;

                        case 3002:
                            sb = (new StringBuilder()).append(s).append('\u548C').append("\u4e2d\u5348");
                            break;

                        case 3003:
                            sb = (new StringBuilder()).append(s).append('\u548C').append("\u4e0b\u5348");
                            break;

                        case 3004:
                            sb = (new StringBuilder()).append(s).append('\u548C').append("\u665a\u4e0a");
                            break;

                        default: {
                            AppConfig appConfig = AppConfig.INSTANCE;
                            sb = (new StringBuilder()).append(s).append('\u548C').append("\u4e0a\u5348");
                            break;
                        }
                    }
                    s = sb.toString();
                } else {
                    // Middle items are reached only when the list has three or more items, or more
                    // than four.
                    switch (freeTime.getPeriodType()) {
                        case 3001:
                            sb = (new StringBuilder()).append(s).append('\u3001').append("\u4e0a\u5348");
                            break;

                        case 3002:
                            sb = (new StringBuilder()).append(s).append('\u3001').append("\u4e2d\u5348");
                            break;

                        case 3003:
                            sb = (new StringBuilder()).append(s).append('\u3001').append("\u4e0b\u5348");
                            break;

                        case 3004:
                            sb = (new StringBuilder()).append(s).append('\u3001').append("\u665a\u4e0a");
                            break;

                        default: {
                            AppConfig appConfig = AppConfig.INSTANCE;
                            sb = (new StringBuilder()).append(s).append('\u3001').append("\u4e0a\u5348");
                            break;
                        }
                    }
                    s = sb.toString();
                }
            }
        }
        return s;
    }

    /**
     * throttleFirst runs on RxJava's computation scheduler by default, so observeOn moves the
     * callback back to the main thread. Errors go to ThrottleErrorAction, which keeps the stream
     * from raising an unhandled-error crash. Disposing the returned Disposable stops the
     * listening.
     */
    public final io.reactivex.rxjava3.disposables.Disposable throttleClick(View view, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // only the first click within two seconds reaches the callback
        io.reactivex.rxjava3.disposables.Disposable actionCilck =  (new ViewClickObservable(view)).share().throttleFirst(2L, TimeUnit.SECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ThrottleClickAction<Object>(callback), ThrottleErrorAction.INSTANCE);
        return actionCilck;
    }

    /**
     * Runs the block; an exception it throws is shown as a short toast of its message (when it has
     * one) instead of propagating.
     */
    public final void runOrToast(kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        // Only Exception is caught, so an Error thrown by the block still propagates.
        try {
            block.invoke();
        } catch (Exception e) {
            if (e.getMessage() != null && !e.getMessage().isEmpty()) {
                com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
            }
        }
    }
}
