/*
 * One class plays many unrelated callback roles, each chosen by kind and by the object held in
 * target. The roles include RecyclerView update and holder-offset handling, menu presenter
 * forwarding, caption descriptor parsing, activity and billing results, purchase updates, web view
 * init results for ad signals, insets handling, ending an animator and reporting audio errors.
 * Each method casts target to the type its role needs, so calling it on an instance built for
 * another role fails. The first constructor builds target itself for a few kinds, while the second
 * takes it ready made. getInstance lazily makes one shared kind 0 instance that holds the system
 * vibrator. Among the methods only i switches on kind; the rest rely on the caller having picked
 * the right instance.
 */
package app.core;

import collect.ImmutableList;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.Vibrator;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.activity.result.a_2;
import androidx.fragment.app.C_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.z_2;
import recycler.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.Purchase;
import com.jalnovik.okalarm.MyApplication;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.xw;
import com.google.android.gms.internal.play_billing.o0_2;

import ads.AdsRuntime;
import audio.AudioEventTask;
import audio.AudioEvents;
import audio.AudioRenderer;
import base.BaseActivity;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import compat.CancelListener;
import compat.Handlers;
import config.Flags;
import format.FormatBuilder;
import format.TrackFormat;
import insets.InsetsListener;
import insets.InsetsState;
import lang.Checks;
import listeners.Listener;
import logging.AdLog;
import material.InsetsCallback;
import media.ByteReader;
import media.MediaLog;
import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;
import net.NetUtil;
import recycler.ChangeOp;
import recycler.HolderCache;
import recycler.HolderLayoutParams;
import recycler.RecyclerHolder;
import signals.InitResult;
import signals.SignalGenerator;
import app.billing.BillingManager;
import app.alarm.AppHelper;
import tasks.CleanupTask;
import tasks.TaskScheduler;
import text.Encodings;
import util.DateUtils;
import widget.ActionPresenter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiCallback implements InsetsListener, androidx.activity.result.b_2, xw, CancelListener, MenuCallback, Listener, com.android.billingclient.api.PurchasesUpdatedListener {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile MultiCallback instance;
    public static MultiCallback getInstance() {
        if (instance == null) {
            synchronized (MultiCallback.class) {
                if (instance == null) {
                    // Kind 0 matches no case in the constructor, so target stays null until the
                    // vibrator service is stored, just before the instance is published.
                    MultiCallback created = new MultiCallback(0);
                    created.target = (Vibrator) MyApplication.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                    instance = created;
                }
            }
        }
        return instance;
    }

    /** Selects which of the roles below this instance plays. */
    public final int kind;
    /**
     * Role object that each method casts to its own type; it stays null for kinds the first
     * constructor does not handle, unless something sets it later.
     */
    public Object target;

    public MultiCallback(int kind){
        this.kind = kind;

        // Kinds without a case here, including 0, leave target null. Case 21 breaks instead of
        // returning, which has the same effect because nothing follows the switch.
        switch (kind) {
            case 2: {
                // Connection pool; its field c holds five minutes in nanoseconds.
                TimeUnit unit = TimeUnit.MINUTES;
                TaskScheduler scheduler = TaskScheduler.instance;
                bf pool = new bf();
                pool.c = unit.toNanos(5L);
                pool.a = scheduler.newQueue();
                String name = Checks.join(" ConnectionPool", NetUtil.clientName);
                pool.b = new CleanupTask(pool, name);
                pool.d_2 = new ConcurrentLinkedQueue<>();
                target = pool;
                return;
            }
            case 4:
                target = new LinkedHashSet();
                return;
            case 5:
                target = new ConcurrentHashMap();
                new AtomicInteger(0);
                return;
            case 19:
                this.target = new AppHelper(6);
                 return;
            case 21:
                // Asynchronous main-thread handler; older systems use the hidden constructor when it is available.
                Looper mainLooper = Looper.getMainLooper();
                Handler createAsync;
                // From API 28 the helper creates the asynchronous handler directly; earlier
                // releases take the reflective path below.
                if (Build.VERSION.SDK_INT >= 28) {
                    createAsync = Handlers.createAsync(mainLooper);
                } else {
                    try {
                        Class<Handler> handlerClass = Handler.class;
                        Class[] paramTypes = {Looper.class, Handler.Callback.class, Boolean.TYPE};
                        Boolean async = Boolean.TRUE;
                        // The reflective call targets Handler(Looper, Callback, boolean), passing
                        // a null callback and true for async.
                        createAsync = handlerClass.getDeclaredConstructor(paramTypes).newInstance(mainLooper, null, async);
                    } catch (IllegalAccessException e) {
                        // If the constructor cannot be found, accessed or instantiated, a plain
                        // synchronous handler on the main looper is used instead.
                        createAsync = new Handler(mainLooper);
                    } catch (InstantiationException e) {
                        createAsync = new Handler(mainLooper);
                    } catch (NoSuchMethodException e) {
                        createAsync = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // A failure thrown inside the constructor is unwrapped so the original
                        // runtime exception or error reaches the caller. Checked causes are
                        // wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                }
                target = createAsync;
                break;
        }
    }

    /**
     * Builds an instance for a role whose target object already exists; no kind-specific setup
     * runs.
     */
    public MultiCallback(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }


    /**
     * Forwards an adapter update to the layout manager.
     * @param op the update to apply
     */
    public void dispatchUpdate(ChangeOp op) {
        RecyclerView _this = (RecyclerView) this.target;
        // Commands 1, 2, 4 and 8 go to the matching add, remove, update and move hook, with the
        // op's start and count. Any other command is ignored.
        switch (op.command) {
            case 1:
                _this.x.onItemsAdded(op.positionStart, op.itemCount);
                break;
            case 2:
                _this.x.onItemsRemoved(op.positionStart, op.itemCount);
                break;
            case 4:
                _this.x.onItemsUpdated(op.positionStart, op.itemCount);
                break;
            case 8:
                _this.x.onItemsMoved(op.positionStart, op.itemCount);
                break;
        }
    }

    /**
     * Invoked when the web view is initialized successfully.
     * @param obj the initialization result
     */
    @Override
    public void b(Object obj) {
        InitResult result = (InitResult) obj;
        AdLog.debug("Initialized webview successfully for SDKCore.");
        // With the A7.J9 flag off, success is only logged. No sgs event is sent, and initialized
        // stays false; v reads initialized to stop its retries.
        if (((Boolean) Flags.instance.values.get(A7.J9)).booleanValue()) {
            dl reporter = ((SignalGenerator) this.target).reporter;
            // The sgs event carries the current attempt count as sgi_rn, the same counter that v
            // advances on each retry check.
            DateUtils.report(reporter, "sgs", new Pair[]{new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).attempts.get()))});
            ((SignalGenerator) this.target).initialized.set(true);
        }
    }

    /**
     * Closes the root menu of a sub menu and passes the event on to the presenter's callback.
     * @param menu the closed menu
     * @param closeAll whether all menus are closing
     */
    @Override
    public void onMenuClosed(MenuModel menu, boolean closeAll) {
        // Before the presenter's callback is told, closing a sub menu also closes the root of its
        // parent menu, passing false to close.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        ActionPresenter presenter = (ActionPresenter) target;
        MenuCallback callback = presenter.callback;
        if (callback != null) {
            callback.onMenuClosed(menu, closeAll);
        }
    }

    /**
     * Finds the holder at the given position, preferring one whose view is not hidden.
     * @param position the adapter position
     * @return the holder, or null if there is none or its view is hidden
     */
    public RecyclerHolder findViewHolderForPosition(int position) {
        RecyclerView _this = (RecyclerView) this.target;
        // Walks each child index up to getAllChildCount and checks hiddenViews itself.
        int childCount = _this.m.getAllChildCount();
        RecyclerHolder recyclerHolder = null;
        for (int i = 0; i < childCount; i++) {
            RecyclerHolder holder = RecyclerView.I(_this.m.getAllChildAt(i));
            // Holders that are invalid or at another position are skipped. The first matching
            // holder whose view is not hidden is returned at once.
            if (holder != null && !holder.isInvalid() && holder.position == position) {
                if (!((ArrayList) _this.m.hiddenViews).contains(holder.itemView)) {
                    return holder;
                }
                // A match with a hidden view is only remembered. The check after the loop rejects
                // it, so such a holder still yields null.
                recyclerHolder = holder;
            }
        }
        if (recyclerHolder == null || ((ArrayList) _this.m.hiddenViews).contains(recyclerHolder.itemView)) {
            return null;
        }
        return recyclerHolder;
    }

    /**
     * Reads the closed caption formats from the descriptor data.
     * @param caption holder of the descriptor bytes
     * @return the formats found, or the default formats if there are none
     */
    public List parseCaptions(BillingErrorListener caption) {
        int channel;
        String mimeType;
        List formats = (ImmutableList) this.target;
        // The payload is read as a series of entries, each a tag byte, a length byte and then
        // length bytes of body.
        ByteReader reader = new ByteReader((byte[]) caption.payload);
        while (reader.bytesLeft() > 0) {
            int tag = reader.readUnsignedByte();
            int length = reader.readUnsignedByte();
            // The end of each entry is computed before its body is read. setPosition below
            // therefore jumps to the next entry however much the body parse consumed, and entries
            // with other tags are skipped whole.
            int nextPosition = reader.position + length;
            // Tag 134 lists the caption services.
            if (tag == 134) {
                // A matching entry replaces the default list, and a later matching entry would
                // replace it again, keeping only that entry's services. With no matching entry, or
                // an empty payload, the target list is returned unchanged.
                formats = new ArrayList();
                // Only the low five bits give the service count; for example, a byte of 226 yields
                // 226 & 31 = 2 services.
                int count = reader.readUnsignedByte() & 31;
                for (int i = 0; i < count; i++) {
                    // Each service takes six bytes: a three-byte language code, a flags byte, a
                    // second byte and one skipped byte.
                    String language = reader.readString(3, Encodings.defaultCharset);
                    int flags = reader.readUnsignedByte();
                    // Bit 7 of the flags byte selects CEA-708, and its low six bits are then the
                    // channel; for example, 133 gives 133 & 63 = 5. Otherwise the format is
                    // CEA-608 on channel 1.
                    boolean isCea708 = (flags & 128) != 0;
                    if (isCea708) {
                        channel = flags & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte flagsByte = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1);
                    // CEA-708 services get one byte of initialization data: 1 when bit 6 of the
                    // second byte is set, 0 otherwise. CEA-608 services get none.
                    List singletonList = isCea708 ? Collections.singletonList((flagsByte & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    FormatBuilder builder = new FormatBuilder();
                    builder.sampleMimeType = mimeType;
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = singletonList;
                    formats.add(new TrackFormat(builder));
                }
            }
            reader.setPosition(nextPosition);
        }
        return formats;

    }

    /**
     * Marks the attached and cached holders in the given range as changed.
     * @param positionStart first position of the range
     * @param payload the change payload, or null for a full update
     * @param itemCount number of items in the range
     */
    public void markRangeChanged(int positionStart, Object payload, int itemCount) {
        RecyclerView _this = (RecyclerView) this.target;
        int childCount = _this.m.getAllChildCount();
        // The range is half-open: a start of 3 with a count of 2 touches positions 3 and 4 but not
        // 5.
        int positionEnd = positionStart + itemCount;
        for (int i = 0; i < childCount; i++) {
            View child = _this.m.getAllChildAt(i);
            RecyclerHolder holder = RecyclerView.I(child);
            // Attached holders that should be ignored are skipped here; the cache loop below has
            // no such check.
            if (holder != null && !holder.shouldIgnore()) {
                int holderPosition = holder.position;
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    holder.addFlags(2);
                    // A null payload adds flag 1024. Once that flag is set, later payloads are no
                    // longer collected for the holder.
                    if (payload == null) {
                        holder.addFlags(1024);
                    } else if ((holder.flags & 1024) == 0) {
                        if (holder.payloads == null) {
                            // The payload list is created on first use, together with an
                            // unmodifiable view over the same list.
                            holder.payloads = new ArrayList();
                            holder.unmodifiablePayloads = Collections.unmodifiableList(holder.payloads);
                        }
                        holder.payloads.add(payload);
                    }
                    ((HolderLayoutParams) child.getLayoutParams()).dirty = true;
                }
            }
        }
        HolderCache cache = _this.e_2;
        ArrayList arrayList = cache.cachedHolders;
        int size = arrayList.size();
        // Walks the cache from the end, so that recycleCachedAt dropping entry i would not shift
        // the entries still to visit.
        for (int i = size - 1; i >= 0; i--) {
            RecyclerHolder recyclerHolder = (RecyclerHolder) arrayList.get(i);
            if (recyclerHolder != null) {
                int holderPosition = recyclerHolder.position;
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    recyclerHolder.addFlags(2);
                    cache.recycleCachedAt(i);
                }
            }
        }
        // u0 is set after both loops, whether or not any holder fell in the range.
        _this.u0 = true;

    }

    /**
     * Offsets the holders at or after the given position.
     * @param positionStart first position to offset
     * @param offset amount added to each position
     */
    public void offsetRangeChanged(int positionStart, int offset) {
        RecyclerView _this = (RecyclerView) this.target;
        int childCount = _this.m.getAllChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerHolder holder = RecyclerView.I(_this.m.getAllChildAt(i));
            if (holder != null && !holder.shouldIgnore()) {
                int holderPosition = holder.position;
                // Any holder at or after positionStart moves by offset, which may be negative.
                // With a start of 5 and an offset of 2, positions 5 and 7 become 7 and 9, while 4
                // stays.
                if (holderPosition >= positionStart) {
                    holder.offsetPosition(offset, false);
                    // structureChanged on q0 is set only when an attached holder moves; shifting
                    // cached holders does not set it.
                    _this.q0.structureChanged = true;
                }
            }
        }
        ArrayList arrayList = _this.e_2.cachedHolders;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            RecyclerHolder recyclerHolder = (RecyclerHolder) arrayList.get(i);
            if (recyclerHolder != null) {
                int holderPosition = recyclerHolder.position;
                if (holderPosition >= positionStart) {
                    recyclerHolder.offsetPosition(offset, false);
                }
            }
        }
        // Layout is requested every time, even when no holder was shifted.
        _this.requestLayout();
        _this.t0 = true;
    }


    /**
     * Handles an activity result for the billing proxy or for a fragment.
     * @param obj the activity result
     */
    @Override
    public void i(Object obj) {
        switch (kind) {
            case 3: {
                a_2 result = (a_2) obj;
                ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
                // The billing result is read from the returned intent. The receiver gets its
                // response code with the intent's extras, or null extras when there is no intent.
                BillingResult billingResult = o0_2.c(result.e, "ProxyBillingActivityV2");
                ResultReceiver resultReceiver = activity.w;
                if (resultReceiver != null) {
                    Intent intent = result.e;
                    resultReceiver.send(billingResult.getResponseCode(), intent == null ? null : intent.getExtras());
                }
                if (result.b != -1 || billingResult.getResponseCode() != 0) {
                    Log.isLoggable("ProxyBillingActivityV2", 5);
                }
                // The proxy activity finishes in every case, after the receiver, if any, has been
                // notified.
                activity.finish();
                break;
            }
            default: {
                a_2 result = (a_2) obj;
                C_2 manager = (C_2) this.target;
                // Takes the first queued entry. If the queue is empty, or no fragment is found for
                // its who string, the result is dropped.
                z_2 info = (z_2) manager.w.pollFirst();
                if (info != null) {
                    String who = info.b;
                    n_2 fragment = manager.c.i(who);
                    if (fragment != null) {
                        fragment.l(info.e, result.b, result.e);
                    }
                }
                return;
            }
        }
    }

    /**
     * Offsets the holders affected by moving an item.
     * @param from position the item is moved from
     * @param to position the item is moved to
     */
    public void moveRange(int from, int to) {
        RecyclerView _this = (RecyclerView) this.target;
        int childCount = _this.m.getAllChildCount();
        int cacheOffset = -1;
        int start;
        int end;
        int offset;
        // Moving forward shifts the items in between down by one and moving backward shifts them
        // up, while the moved item jumps by to - from. From 2 to 5, position 2 becomes 5 and 3, 4,
        // 5 become 2, 3, 4. From 5 to 2, position 5 becomes 2 and 2, 3, 4 become 3, 4, 5.
        if (from < to) {
            start = from;
            end = to;
            offset = -1;
        } else {
            end = from;
            start = to;
            offset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            RecyclerHolder holder = RecyclerView.I(_this.m.getAllChildAt(i));
            if (holder != null) {
                int holderPosition = holder.position;
                // Both ends of the range are inclusive here, and unlike the other offset methods
                // this loop does not skip ignored holders.
                if (holderPosition >= start && holderPosition <= end) {
                    if (holderPosition == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(offset, false);
                    }
                    _this.q0.structureChanged = true;
                }
            }
        }
        HolderCache cache = _this.e_2;
        // The cache bounds and offset repeat the same choice: cacheOffset starts at -1 for the
        // forward case and becomes 1 for the backward case.
        int cacheStart;
        int cacheEnd;
        if (from < to) {
            cacheStart = from;
            cacheEnd = to;
        } else {
            cacheEnd = from;
            cacheStart = to;
            cacheOffset = 1;
        }
        ArrayList arrayList = cache.cachedHolders;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            RecyclerHolder recyclerHolder = (RecyclerHolder) arrayList.get(i);
            if (recyclerHolder != null) {
                int holderPosition = recyclerHolder.position;
                if (holderPosition >= cacheStart && holderPosition <= cacheEnd) {
                    if (holderPosition == from) {
                        recyclerHolder.offsetPosition(to - from, false);
                    } else {
                        recyclerHolder.offsetPosition(cacheOffset, false);
                    }
                }
            }
        }
        _this.requestLayout();
        _this.t0 = true;

    }

    /**
     * Ends the wrapped animator.
     */
    @Override
    public void endAnimation() {
        ((Animator) this.target).end();
    }

    /**
     * Logs an audio sink error and posts it to the renderer's event handler.
     * @param exc the error
     */
    public void reportAudioError(Exception exc) {
        MediaLog.error("Audio sink error", exc);
        // If the renderer's dispatcher has no handler, the error is only logged and not delivered.
        AudioEvents events = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = events.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(events, exc, 4));
        }
    }


    /** Kind 11: Play Billing reports new purchases to BillingManager. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        handlePurchases(billingResult, purchases);
    }

    public void handlePurchases(BillingResult billingResult, List purchases) {

        // A non-zero response code or a null list does nothing, so buyCallback is not called in
        // that case.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // Each purchase is handled on its own, so buyCallback can be reached once for each
                // purchase in the list.
                BillingManager _this = (BillingManager) this.target;
                int ordinal = purchase.getPurchaseState();
                // A purchase in state 1 that is not yet acknowledged is acknowledged, with a kind
                // 14 BillingErrorListener holding the manager and the purchase. Purchases already
                // acknowledged go straight to handlePurchase.
                if (ordinal == 1) {
                    if (!purchase.isAcknowledged()) {
                        String token = purchase.getPurchaseToken();
                        if (token != null) {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            _this.billingClient.acknowledgePurchase(params, new BillingErrorListener(14,_this, purchase));
                        } else {
                            // A missing token throws out of the loop, so later purchases in the
                            // same list are not processed.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    } else {
                        _this.handlePurchase(purchase, _this.buyCallback);
                    }
                } else {
                    // Any state other than 1 reports failure to buyCallback.
                    _this.buyCallback.completeWith(false);
                }
            }
        }
    }


    /**
     * Passes a selected sub menu on to the presenter's callback.
     * @param subMenu the selected menu
     * @return whether the callback handled it
     */
    @Override
    public boolean onSubMenuSelected(MenuModel subMenu) {
        ActionPresenter _this = (ActionPresenter) this.target;
        MenuModel menu = _this.menu;
        // Selecting the presenter's own top menu is not forwarded and returns false.
        if (subMenu == menu) {
            return false;
        }
        ((SubMenuModel) subMenu).item.getClass();
        // The cast and the getClass call above throw if the menu is not a SubMenuModel or has no
        // item, before the callback is reached.
        MenuCallback callback = _this.callback;
        if (callback != null) {
            return callback.onSubMenuSelected(subMenu);
        }
        return false;
    }

    /**
     * Replaces the insets callback with one for the new insets.
     * @param v the view receiving the insets
     * @param insets the new insets
     * @return the insets, unchanged
     */
    @Override
    public InsetsState onApplyInsets(View v, InsetsState insets) {
        BaseActivity _this = (BaseActivity)this.target;
        // Removing the previous callback before adding the new one keeps at most one callback from
        // this method in behavior.callbacks across calls.
        final InsetsCallback previous = _this.insetsCallback;
        if (previous!=null) {
            _this.behavior.callbacks.remove(previous);
        }
        InsetsCallback callback = new InsetsCallback(_this.container, insets);
        _this.insetsCallback = callback;
        ArrayList callbacks = _this.behavior.callbacks;
        // The contains check avoids a duplicate if an equal callback is already registered.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // The insets are returned as received; they are used only to build the callback.
        return insets;
    }

    /**
     * Reports a failed web view initialization and retries while attempts remain.
     * @param th the failure
     */
    @Override
    public void v(Throwable th) {
        AdsRuntime.instance.errorTracker.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        // Every failure is reported and logged, whatever the flags say. The sgf event carries the
        // failure message and the attempt count before any increment.
        DateUtils.report(((SignalGenerator) this.target).reporter, "sgf", new Pair[]{new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.target).attempts.get()))});
        AdLog.logFailure();
        if (((Boolean) Flags.instance.values.get(A7.J9)).booleanValue()) {
            SignalGenerator generator = (SignalGenerator) this.target;
            // Retries continue while the A7.K9 limit is greater than the attempt count, which
            // getAndIncrement advances on each check. With a limit of 3, checks that see 0, 1 and
            // 2 retry, and the check that sees 3 stops. Once b sets initialized, the check is
            // skipped and no further retry happens.
            if (!generator.initialized.get() && ((Integer) Flags.instance.values.get(A7.K9)).intValue() > generator.attempts.getAndIncrement()) {
                ((SignalGenerator) this.target).initWebView();
            }
        }
    }
}
