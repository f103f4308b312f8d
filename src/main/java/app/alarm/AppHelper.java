/*
 * Gathers unrelated static helpers and an instance that implements many small factory, clock,
 * codec-list and seek interfaces. The static helpers do a binary search over a newline-separated
 * sorted byte list, delete emoji spans around the cursor, re-save filtered alarms behind one
 * shared latch, check subtitle MIME types and match package signatures. Most instance methods
 * forward to platform or library calls, return fixed values or throw
 * UnsupportedOperationException, and only construct() reads kind. fetchHolidays posts a holiday
 * request for three country codes and answers false at once outside the domestic region.
 */
package app.alarm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.Editable;
import android.text.Selection;

import androidx.emoji2.text.EmojiSpan;

import alloc.AllocatorFactory;
import alloc.DefaultAllocator;

import app.core.PreferenceStore;
import app.network.RequestHelper;
import util.DateUtils;

import alarm.sync.CompleteForwarder;
import alarm.sync.LatchCompleteCallback;

import binary.ByteTables;


import codec.CodecListSource;

import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import com.google.gson.internal.ObjectConstructor;

import dynamic.module.ModuleVersionProvider;
import dynamic.module.ModuleVersions;

import executor.ExecutorWrapper;

import extractor.InputSource;
import extractor.OutputTarget;
import extractor.SampleSource;
import extractor.SeekClock;
import extractor.UnsetSeekClock;

import factory.InstanceFactory;

import holiday.HolidayGenerator;
import holiday.HolidayLoadCallback;

import input.BatchEditConnection;

import logging.LogUtils;

import media.PhotoTypeToken;

import provider.ValueProvider;

import seek.StreamSeeker;

import tasks.LatchAwaitTask;

import time.TimeSource;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public final class AppHelper implements InstanceFactory, ValueProvider, TimeSource, ObjectConstructor, CodecListSource, ModuleVersionProvider, AllocatorFactory, StreamSeeker, OutputTarget {

    /**
     * Fixed for each instance; it selects which collection construct() builds.
     */
    public final int kind;
    public static AppHelper sInstance;

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /* JP: 改行区切りのソート済みデータから labels に一致する行を二分探索する */
    public static final String findDomainSuffix(byte[] data, byte[][] labels, int labelIndex) {
        byte[] databaseBytes = new byte[]{42};
        int low = 0;
        int high = data.length;
        while (low < high) {
            int mid = (low + high) / 2;
            // Walks back to the previous separator; if mid reaches -1 the probe is the first
            // entry, so start becomes 0.
            while (mid > -1 && data[mid] != 10) {
                mid--;
            }
            int start = mid + 1;
            int offset = 1;
            int end;
            // Finds end, the offset of the separator that closes this entry, and entryLength
            // leaves that separator out.
            while (true) {
                end = start + offset;
                if (data[end] == 10) {
                    break;
                }
                offset++;
            }
            int entryLength = end - start;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByte = 0;
            int entryByte = 0;
            int compare;
            // Compares the joined labels with the entry byte by byte as unsigned values. It stops
            // at the first difference, at the end of the entry, or after the last byte of the last
            // label.
            while (true) {
                int left;
                // Between two labels, one separator byte is compared before the next label's
                // bytes.
                if (expectDot) {
                    left = 46;
                    expectDot = false;
                } else {
                    byte labelValue = labels[currentLabel][labelByte];
                    byte[] table = ByteTables.table;
                    left = labelValue & 255;
                }
                byte entryValue = data[start + entryByte];
                byte[] entryTable = ByteTables.table;
                compare = left - (entryValue & 255);
                if (compare != 0) {
                    break;
                }
                entryByte++;
                labelByte++;
                if (entryByte == entryLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByte) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                // labelByte becomes -1 so that the shared increments after the separator
                // comparison bring it back to 0 for the new label's first byte.
                labelByte = -1;
            }
            // compare > 0 means the labels sort after this entry, so low moves past its end;
            // compare < 0 means they sort before it, so high drops to mid.
            if (compare >= 0) {
                if (compare > 0) {
                    low = end + 1;
                    continue;
                }
                // Every compared byte matched, so length decides the result. The entry matches
                // only when the bytes left in the labels (separators not counted) equal the bytes
                // left in the entry. Example: labels {ab} against entry ab leaves 0 and 0, which
                // is a match. Against entry abc it leaves 0 versus 1, so the labels are a prefix
                // and sort before the entry, giving high = mid. Against entry a it leaves 1 versus
                // 0, giving low = end + 1.
                int entryRemaining = entryLength - entryByte;
                int labelRemaining = labels[currentLabel].length - labelByte;
                int labelCount = labels.length;
                for (int i = currentLabel + 1; i < labelCount; i++) {
                    labelRemaining += labels[i].length;
                }
                if (labelRemaining >= entryRemaining) {
                    if (labelRemaining <= entryRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(data, start, entryLength, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    /* JP: emoji2 スパン境界判定 + 範囲内の全 EmojiSpan を削除 */
    public static boolean deleteEmojiSpansAtCursor(BatchEditConnection emojiCompat, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                // In code-point mode a surrogate pair counts as one step, so the range edges never
                // split a pair.
                if (inCodePoints) {
                    int max = Math.max(beforeLength, 0);
                    int length = editable.length();
                    backward:
                    {
                        // Walks backward: a low surrogate must be preceded by a high one, and a
                        // high surrogate met alone marks the range invalid (-1). Example: with
                        // text a plus one surrogate pair, the cursor at 3 and beforeLength 1, the
                        // walk reads the low surrogate at 2, then the high one at 1, and stops
                        // with selectionStart 1.
                        if (selectionStart >= 0 && length >= selectionStart && max >= 0) {
                            boolean pendingSurrogate = false;
                            while (true) {
                                if (max == 0) {
                                    break backward;
                                }
                                selectionStart--;
                                // Running off the start clamps the edge to 0, unless half of a
                                // pair is still pending.
                                if (selectionStart < 0) {
                                    if (pendingSurrogate) {
                                        break;
                                    }
                                    selectionStart = 0;
                                    break backward;
                                }
                                char ch = editable.charAt(selectionStart);
                                if (pendingSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        break;
                                    }
                                    max--;
                                    pendingSurrogate = false;
                                } else if (!Character.isSurrogate(ch)) {
                                    max--;
                                } else if (Character.isHighSurrogate(ch)) {
                                    break;
                                } else {
                                    pendingSurrogate = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    int max2 = Math.max(afterLength, 0);
                    length = editable.length();
                    forward:
                    {
                        // Forward mirror of the walk above: a high surrogate must be followed by a
                        // low one, and reaching the end stops the walk unless a pair is only half
                        // read.
                        if (selectionEnd >= 0 && length >= selectionEnd && max2 >= 0) {
                            boolean pendingSurrogate = false;
                            while (true) {
                                if (max2 == 0) {
                                    break forward;
                                }
                                if (selectionEnd >= length) {
                                    if (pendingSurrogate) {
                                        break;
                                    }
                                    break forward;
                                }
                                char ch = editable.charAt(selectionEnd);
                                if (pendingSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        break;
                                    }
                                    max2--;
                                    selectionEnd++;
                                    pendingSurrogate = false;
                                } else if (!Character.isSurrogate(ch)) {
                                    max2--;
                                    selectionEnd++;
                                } else if (Character.isLowSurrogate(ch)) {
                                    break;
                                } else {
                                    selectionEnd++;
                                    pendingSurrogate = true;
                                }
                            }
                        }
                        selectionEnd = -1;
                    }
                    if (selectionStart == -1 || selectionEnd == -1) {
                        return false;
                    }
                } else {
                    // In code-unit mode the range simply widens by the given counts and is clamped
                    // to the text.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Each overlapping span widens the range to its full extent, so an emoji that is
                // only partly covered is removed whole.
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        selectionEnd = Math.max(spanEnd, selectionEnd);
                    }
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(selectionEnd, editable.length());
                    emojiCompat.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    emojiCompat.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /* JP: 祝日チェックが有効なアラームをそれぞれ処理し、全件完了後にコールバックを呼ぶ。 */
    public static void checkHolidayAlarms(ArrayList arrayList, CompleteForwarder onComplete) {
        ArrayList pendingAlarms = new ArrayList();
        for (Alarm alarm : (ArrayList<Alarm>) arrayList) {
            if (alarm.isEnable == 1 && alarm.isDelete == 0 && alarm.isCheckHoliday > 0) {
                pendingAlarms.add(alarm);
            }
        }
        CountDownLatch countDownLatch = new CountDownLatch(pendingAlarms.size());
        Iterator it = pendingAlarms.iterator();
        while (it.hasNext()) {
            Alarm pendingAlarm = (Alarm) it.next();
            AlarmEditor alarmData = new AlarmEditor();
            alarmData.fillFromAlarm(pendingAlarm);
            alarmData.commitAlarm(Boolean.FALSE, new LatchCompleteCallback(countDownLatch, 4));
        }
        new Thread(new LatchAwaitTask(3, countDownLatch, onComplete)).start();
    }

    /**
     * Same flow as checkHolidayAlarms, but it keeps only alarms with isCheckPlan == 1 and passes
     * different kind values to the callback and the await task.
     */
    public static void checkPlanAlarms(ArrayList arrayList, CompleteForwarder onComplete) {
        ArrayList pendingAlarms = new ArrayList();
        for (Alarm alarm : (ArrayList<Alarm>) arrayList) {
            if (alarm.isEnable == 1 && alarm.isDelete == 0 && alarm.isCheckPlan == 1) {
                pendingAlarms.add(alarm);
            }
        }
        CountDownLatch countDownLatch = new CountDownLatch(pendingAlarms.size());
        Iterator it = pendingAlarms.iterator();
        while (it.hasNext()) {
            Alarm pendingAlarm = (Alarm) it.next();
            AlarmEditor alarmData = new AlarmEditor();
            alarmData.fillFromAlarm(pendingAlarm);
            alarmData.commitAlarm(Boolean.FALSE, new LatchCompleteCallback(countDownLatch, 5));
        }
        new Thread(new LatchAwaitTask(4, countDownLatch, onComplete)).start();
    }

    /**
     * True for exactly eight subtitle MIME types; a null mimeType matches none of them, because
     * Objects.equals handles null.
     */
    public static boolean isSubtitleMimeType(PhotoTypeToken format) {
        String mimeType = format.mimeType;
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
    }

    /**
     * Accepts only packages with exactly one signature. Its bytes are wrapped in a
     * PlanSuccessHandler and compared through each candidate's equals, in argument order. Returns
     * the first equal candidate, or null when there are no signatures, several signatures or no
     * match.
     */
    public static final PlanErrorListener findMatchingSignature(PackageInfo packageInfo, PlanErrorListener... candidates) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length != 1) {
            return null;
        }
        PlanSuccessHandler signature = new PlanSuccessHandler(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < candidates.length; i++) {
            if (candidates[i].equals(signature)) {
                return candidates[i];
            }
        }
        return null;
    }

    public static final boolean isTrustedPackageSignature(PackageInfo packageInfo) {
        // Starts true, so any package other than the two named below is checked against all
        // entries.
        boolean checkAllSignatures = true;
        if (packageInfo != null) {
            if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // For the two named packages, all entries are accepted only when applicationInfo
                // has a bit of mask 129 set; otherwise only entries[0] is accepted.
                checkAllSignatures = (applicationInfo == null || (applicationInfo.flags & 129) == 0) ? false : true;
            }
        }
        // A null package info or signature array gives false before any matching; otherwise the
        // result is true only when the single signature equals an accepted entry.
        if (packageInfo == null || packageInfo.signatures == null) {
            return false;
        }
        return (checkAllSignatures ? findMatchingSignature(packageInfo, EmptyListHolder.entries) : findMatchingSignature(packageInfo, EmptyListHolder.entries[0])) != null;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 15: return new LinkedHashSet();
            case 16: return new ConcurrentSkipListMap();
            default: return new LinkedHashMap();
        }
    }

    @Override
    public Object createDefaultAllocator() { return new DefaultAllocator(); }

    @Override
    public MediaCodecInfo getCodecInfo(int index) { return MediaCodecList.getCodecInfoAt(index); }

    @Override
    public long getDurationUs(InputSource input) { return -1L; }

    @Override
    public boolean isSoftwareOnly(String name, MediaCodecInfo.CodecCapabilities codecCapabilities) { return false; }

    @Override
    public SeekClock createUnsetClock() { return new UnsetSeekClock(-9223372036854775807L); }

    @Override
    public void releaseUnsupported() { throw new UnsupportedOperationException(); }

    @Override
    public int getCodecCount() { return MediaCodecList.getCodecCount(); }

    /**
     * Each call wraps a new single-thread executor, so separate calls never share a worker thread.
     */
    @Override
    public Object get() { return new ExecutorWrapper(3, Executors.newSingleThreadExecutor()); }

    @Override
    public long getCurrentTimeMs() { return System.currentTimeMillis(); }

    @Override
    public int getLocalVersion(Context context, String moduleId) { return ModuleVersions.getLocalVersion(context, moduleId); }

    @Override
    public boolean isSecurePlaybackSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) { return "secure-playback".equals(feature) && "video/avc".equals(mimeType); }

    @Override
    public void onTimestamp(long position) {}

    @Override
    public int getRemoteVersion(Context context, String moduleId, boolean allowRemote) { return ModuleVersions.getRemoteVersion(context, moduleId, allowRemote); }

    @Override
    public void setClock(SeekClock clock) { throw new UnsupportedOperationException(); }

    @Override
    public boolean isLoading() { return false; }

    /**
     * Posts one getAllHoliday request when the stored country code is CN, TW or US, carrying the
     * current year, that code and source 0. The HolidayGenerator and HolidayLoadCallback for the
     * request get the matching index 0, 1 or 2. callback is wrapped in a CompleteForwarder and
     * passed along with the request, and the method returns without waiting for it. getCountry2
     * must not return null, since equals is called on its result.
     */
    public void fetchHolidays(CompleteInterface callback) {
        String country2 = PreferenceStore.getInstance().getCountry2();

        if (country2.equals("CN")) {
            HolidayGenerator holidayGenerator = new HolidayGenerator(0); // 0: CHINA
            app.remind.CompleteForwarder listener = new app.remind.CompleteForwarder(2, callback); // CN
            HashMap data = new HashMap();
            int year = DateUtils.getYear(new Date());
            data.put("year", year);
            data.put("countryCode", "CN");
            data.put("source", 0);
            data.toString();
            LogUtils.log("……");
            RequestHelper requestHelper = RequestHelper.getInstance();
            requestHelper.getClass();
            RequestHelper.postRequest("getAllHoliday", data, new HolidayLoadCallback(holidayGenerator, year, listener, 0));
        }

        if (country2.equals("TW")) {
            HolidayGenerator holidayGenerator2 = new HolidayGenerator(1); // 1: TAIWAN
            app.remind.CompleteForwarder listener2 = new app.remind.CompleteForwarder(3, callback); // TW
            HashMap data2 = new HashMap();
            int year2 = DateUtils.getYear(new Date());
            data2.put("year", year2);
            data2.put("countryCode", "TW");
            data2.put("source", 0);
            data2.toString();
            LogUtils.log("……");
            RequestHelper requestHelper2 = RequestHelper.getInstance();
            requestHelper2.getClass();
            RequestHelper.postRequest("getAllHoliday", data2, new HolidayLoadCallback(holidayGenerator2, year2, listener2, 1));
        }

        if (country2.equals("US")) {
            HolidayGenerator holidayGenerator3 = new HolidayGenerator(2); // 2: USA
            app.remind.CompleteForwarder listener3 = new app.remind.CompleteForwarder(4, callback); // US
            HashMap data3 = new HashMap();
            int year3 = DateUtils.getYear(new Date());
            data3.put("year", year3);
            data3.put("countryCode", "US");
            data3.put("source", 0);
            data3.toString();
            LogUtils.log("……");
            RequestHelper requestHelper3 = RequestHelper.getInstance();
            requestHelper3.getClass();
            RequestHelper.postRequest("getAllHoliday", data3, new HolidayLoadCallback(holidayGenerator3, year3, listener3, 2));
        }

        // No holiday data for other countries: nothing is sent, and the caller (the login goes on
        // from here) is told that nothing was loaded.
        if (!PreferenceStore.getInstance().isDomesticRegion()) {
            callback.completeWith(false);
        }
    }

    @Override
    public SampleSource createSampleSource(int id, int type) { throw new UnsupportedOperationException(); }
}
