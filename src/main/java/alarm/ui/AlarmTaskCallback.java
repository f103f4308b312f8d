/*
 * One callback type whose behaviour is picked by the kind code set at construction. It rebuilds
 * text cues from bundles, creates analytics collectors, sends fixed analytics events and runs
 * alarm completion hooks. Several constructors fix kind from their signature alone (9, 10, 13, 18)
 * and keep none of their arguments. fromBundle fills any absent key with an unset marker. invoke
 * and complete switch on kind and do nothing for codes without a branch.
 */
package alarm.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import app.util.ClockSource;
import app.util.EventInvoker;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;
import com.jalnovik.okalarm.alarmshow.AlarmShowService;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;

import dynamic.module.AlarmNotifications;

import media.analytics.AnalyticsCollector;
import media.analytics.AnalyticsEventDispatch;
import media.common.BundleCreator;
import media.common.BundleStorable;
import media.common.MediaDescriptor;
import media.text.TextCue;

import util.function.ShiftGridHolder;
import util.toast.ToastUtils;

public final class AlarmTaskCallback implements CompleteWithNoParamsInterface, RequestTool$RequestCompleteBlock, BundleCreator, CompleteInterface, ShiftGridHolder, EventInvoker, OneParamInterface {
    /**
     * Kinds made through the one-int constructor with codes such as 21, 22, 25 or 26 reach only
     * the default branches of invoke and complete.
     */
    public final int kind;

    /**
     * A float argument always gives kind 9.
     */
    public AlarmTaskCallback(float value) {
        this.kind = 9;
    }

    public AlarmTaskCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Two int arguments always give kind 10.
     */
    public AlarmTaskCallback(int first, int second) {
        this.kind = 10;
    }

    /**
     * Only kind is kept; the source object is not stored.
     */
    public AlarmTaskCallback(int kind, Object source) {
        this.kind = kind;
    }

    /**
     * A descriptor and index always give kind 13.
     */
    public AlarmTaskCallback(MediaDescriptor descriptor, int index) {
        this.kind = 13;
    }

    /**
     * A boolean argument always gives kind 18.
     */
    public AlarmTaskCallback(boolean flag) {
        this.kind = 18;
    }

    private void noOp() {
    }

    @Override
    public BundleStorable fromBundle(Bundle bundle) {
        // The text, alignments and bitmap are read as they are, and Bundle returns null for a
        // missing key, so each stays null when absent.
        CharSequence charSequence = bundle.getCharSequence(TextCue.KEY_TEXT);
        CharSequence text = charSequence != null ? charSequence : null;
        Layout.Alignment storedAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.KEY_TEXT_ALIGNMENT);
        Layout.Alignment textAlignment = storedAlignment != null ? storedAlignment : null;
        Layout.Alignment storedRowAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT);
        Layout.Alignment rowAlignment = storedRowAlignment != null ? storedRowAlignment : null;
        Bitmap storedBitmap = (Bitmap) bundle.getParcelable(TextCue.KEY_BITMAP);
        Bitmap bitmap = storedBitmap != null ? storedBitmap : null;
        // -3.4028235E38F and Integer.MIN_VALUE mark unset values
        String lineKey = TextCue.KEY_LINE;
        float line;
        int lineType;
        // Line and line type are taken only as a pair. If either key is missing, both fall back to
        // the markers: a bundle with KEY_LINE 0.5 but no KEY_LINE_TYPE yields line -3.4028235E38
        // and type Integer.MIN_VALUE.
        if (bundle.containsKey(lineKey)) {
            String lineTypeKey = TextCue.KEY_LINE_TYPE;
            if (bundle.containsKey(lineTypeKey)) {
                line = bundle.getFloat(lineKey);
                lineType = bundle.getInt(lineTypeKey);
            } else {
                line = -3.4028235E38F;
                lineType = Integer.MIN_VALUE;
            }
        } else {
            line = -3.4028235E38F;
            lineType = Integer.MIN_VALUE;
        }
        String lineAnchorKey = TextCue.KEY_LINE_ANCHOR;
        // The anchors and position are independent single keys, each with its own marker default.
        int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
        String positionKey = TextCue.KEY_POSITION;
        float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38F;
        String positionAnchorKey = TextCue.KEY_POSITION_ANCHOR;
        int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
        String textSizeKey = TextCue.KEY_TEXT_SIZE;
        int textSizeType;
        float textSize;
        // Text size and its type follow the same pairing rule as line and line type.
        if (bundle.containsKey(textSizeKey)) {
            String textSizeTypeKey = TextCue.KEY_TEXT_SIZE_TYPE;
            if (bundle.containsKey(textSizeTypeKey)) {
                textSize = bundle.getFloat(textSizeKey);
                textSizeType = bundle.getInt(textSizeTypeKey);
            } else {
                textSize = -3.4028235E38F;
                textSizeType = Integer.MIN_VALUE;
            }
        } else {
            textSize = -3.4028235E38F;
            textSizeType = Integer.MIN_VALUE;
        }
        String sizeKey = TextCue.KEY_SIZE;
        float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38F;
        String bitmapHeightKey = TextCue.KEY_BITMAP_HEIGHT;
        float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38F;
        String windowColorKey = TextCue.KEY_WINDOW_COLOR;
        boolean hasWindowColor;
        int windowColor;
        if (bundle.containsKey(windowColorKey)) {
            windowColor = bundle.getInt(windowColorKey);
            hasWindowColor = true;
        } else {
            windowColor = -16777216;
            hasWindowColor = false;
        }
        // windowColorSet is true only when the set flag is true and a color key exists. A flag of
        // true with no color key gives false and the default color.
        boolean windowColorSet = !bundle.getBoolean(TextCue.KEY_WINDOW_COLOR_SET, false) ? false : hasWindowColor;
        String verticalTypeKey = TextCue.KEY_VERTICAL_TYPE;
        int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;
        String shearKey = TextCue.KEY_SHEAR_DEGREES;
        // Shear falls back to 0 degrees, not to the unset marker.
        float shearDegrees = bundle.containsKey(shearKey) ? bundle.getFloat(shearKey) : 0.0F;
        // Arguments are positional and must follow the TextCue constructor order, where
        // textSizeType comes before textSize.
        return new TextCue(text, textAlignment, rowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees);
    }

    @Override
    public Object apply(Object obj) {
        // Factory use: wraps the given clock source in a new collector.
        return new AnalyticsCollector((ClockSource) obj);
    }

    @Override
    public void invoke(Object obj) {
        // Each handled kind sends one fixed event code and a dispatch object built from another
        // code. Kinds 8, 11, 13, 14, 15 and 16 stamp the event with the playing event time; kinds
        // 9, 10, 12 and 18 use the reading event time.
        switch (this.kind) {
            case 8: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.playingEventTime(), 14, new AnalyticsEventDispatch(26));
                return;
            }
            case 9: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.readingEventTime(), 22, new AlarmTaskCallback(22));
                return;
            }
            case 10: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.readingEventTime(), 24, new AnalyticsEventDispatch(18));
                return;
            }
            case 11: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.playingEventTime(), 8, new AnalyticsEventDispatch(14));
                return;
            }
            case 12: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.readingEventTime(), 20, new AlarmTaskCallback(25));
                return;
            }
            case 13: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.playingEventTime(), 1, new AlarmTaskCallback(21));
                return;
            }
            case 14: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.playingEventTime(), 27, new AnalyticsEventDispatch(19));
                return;
            }
            case 15: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.playingEventTime(), 28, new AlarmTaskCallback(26));
                return;
            }
            case 16: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.playingEventTime(), 27, new AnalyticsEventDispatch(6));
                return;
            }
            case 18: {
                AnalyticsCollector collector = (AnalyticsCollector) obj;
                collector.sendEvent(collector.readingEventTime(), 23, new AnalyticsEventDispatch(25));
                return;
            }
            default:
                // the remaining kinds are listener callbacks with nothing to do
                return;
        }
    }

    @Override
    public void complete() {
        // Kinds 0 and 2 refresh alarm notifications; kind 0 is the completion the snooze handler
        // passes to its database update.
        switch (this.kind) {
            case 0:
                int state = AlarmShowActivity.SHOW_STATE;
                AlarmNotifications.refreshAll();
                return;
            case 1:
                Alarm alarm = AlarmShowService.currentAlarm;
                return;
            case 2:
                AlarmNotifications.refreshAll();
                return;
            default:
                return;
        }
    }

    @Override
    public void completeWith(boolean succeeded) {
        // Only a successful change shows the confirmation toast; failure shows nothing.
        if (succeeded) {
            ToastUtils.show(MyApplication.appContext.getString(R.string.changeSuccess));
        }
    }

    @Override
    public void onComplete(com.google.gson.JsonElement json, String message) {
    }

    @Override
    public void valueChange(Object obj) {
        Boolean value = (Boolean) obj;
    }
}
