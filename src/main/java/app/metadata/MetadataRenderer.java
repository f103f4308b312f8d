/*
 * Reads metadata samples from the renderer's stream, decodes them, flattens entries that wrap
 * metadata of another decodable format, and hands each decoded sample to the playback engine once
 * the playback position reaches its time. render keeps at most one decoded sample in
 * pendingMetadata and dispatches it either directly or through a Handler when a Looper was
 * supplied. onStreamChanged must run before render, since it creates the decoder and sets
 * streamOffsetUs, which toRendererTime requires. Times are held in renderer time, which is stream
 * time minus streamOffsetUs, and pending metadata is rebased whenever the offset changes.
 */
package app.metadata;

import callback.CallbackWrapper;

import common.DialogHelper;

import media.MediaMetadataBuilder;
import media.MediaMetadata;
import media.MetadataEntry;
import media.Metadata;
import media.Format;

import alarm.ui.AlarmTaskCallback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import util.ListenerSet;
import app.util.MathUtils;
import util.TraceUtil;

import playback.BaseRenderer;
import playback.RendererHolder;
import playback.PlaybackEngine;

import app.core.BillingErrorListener;

import decoder.DecoderInputBuffer;

import java.util.ArrayList;
import java.util.List;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
  private static final int MSG_INVOKE_RENDERER = 0;

  public final MetadataDecoderFactory decoderFactory;
  public final RendererHolder rendererHolder;
  /**
   * Null when no Looper was given; dispatchMetadata then runs on the thread calling render instead
   * of on the looper's thread.
   */
  public final Handler handler;
  /**
   * Shared by stream reads and by decodeMetadata, which clears and refills it for each wrapped
   * entry.
   */
  public final DecoderInputBuffer buffer;

  public DialogHelper decoder;
  public boolean inputEnded;
  public boolean outputEnded;
  public long subsampleOffsetUs;
  /**
   * Holds at most one decoded sample, in renderer time; while it is set, render reads no further
   * samples.
   */
  public Metadata pendingMetadata;
  public long streamOffsetUs;

  public MetadataRenderer(
      RendererHolder RendererHolder,
      Looper RendererLooper) {
    super(5);
    this.rendererHolder = RendererHolder;
    this.handler =
        RendererLooper == null ? null : new Handler(RendererLooper, /* callback= */ this);
    this.decoderFactory = MetadataDecoderFactory.DEFAULT;
    buffer = new DecoderInputBuffer(1);
    // Offset not set yet
    streamOffsetUs = -9223372036854775807L;
  }

  @Override
  public final int supportsFormat(Format format) {
    // Unsupported formats get capability value 0; supported ones get 4 only when cryptoType is 0,
    // and 2 otherwise.
    if (decoderFactory.supportsFormat(format)) {
      return BaseRenderer.createCapabilities(
          format.cryptoType == 0 ? 4 : 2, 0, 0, 0);
    } else {
      return BaseRenderer.createCapabilities(0, 0, 0, 0);
    }
  }

  @Override
  public final void render(long positionUs, long elapsedRealtimeUs) {
    boolean isPending = true;
    // Repeats only after a sample was dispatched, so several due samples can go out in one call;
    // the loop stops after any pass that dispatched nothing.
    while (isPending) {
      if (!inputEnded && pendingMetadata == null) {
        buffer.clear();
        BillingErrorListener formatHolder = this.formatHolder;
        formatHolder.clear();
        int result = readSource(formatHolder, buffer, /* readFlags= */ 0);
        if (result == -4) {
          // A sample was read; flag 4 marks the end of the stream
          if (buffer.hasFlag(4)) {
            inputEnded = true;
          } else if (buffer.timeUs
                >= this.lastResetPositionUs) {
            buffer.subsampleOffsetUs = subsampleOffsetUs;

            buffer.flip();

            DialogHelper
                currentDecoder = decoder;
            int unused = MathUtils.SDK_INT;

            Metadata metadata = currentDecoder.decode(buffer);
            if (metadata != null) {
              List<MetadataEntry> entries = new ArrayList<>(metadata.entries.length);
              decodeMetadata(metadata, entries);
              // Metadata whose entries ended up empty after unwrapping is dropped rather than kept
              // as an empty pending sample.
              if (!entries.isEmpty()) {
                pendingMetadata = new Metadata(toRendererTime(buffer.timeUs),
                    entries.toArray(new MetadataEntry[0]));
              }
            }
          }
        } else if (result == -5) {
          // A format was read
          Format format = (Format) formatHolder.format;
          format.getClass();
          subsampleOffsetUs = format.subsampleOffsetUs;
        }
      }

      isPending = false;
      // Due once its time is at or before the position: with streamOffsetUs 1000, metadata at 500
      // is sent when positionUs reaches 1500.
      if (pendingMetadata != null && pendingMetadata.presentationTimeUs <= toRendererTime(positionUs)) {
        isPending = true;
        Metadata metadata = pendingMetadata;
        if (handler != null) {
          handler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
        } else {
          dispatchMetadata(metadata);
        }
        pendingMetadata = null;
      }
      if (inputEnded && pendingMetadata == null) {
        outputEnded = true;
      }
    }
  }

  @Override
  public final boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_INVOKE_RENDERER:
        dispatchMetadata((Metadata) msg.obj);
        return true;
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public final String getName() {
    return "MetadataRenderer";
  }

  @Override
  public final boolean isReady() {
    return true;
  }

  @Override
  public final boolean isEnded() {
    return outputEnded;
  }

  @Override
  public final void onDisabled() {
    pendingMetadata = null;
    decoder = null;
    // Resetting the offset makes toRendererTime fail until the next onStreamChanged sets it again.
    streamOffsetUs = -9223372036854775807L;
  }

  @Override
  public final void onPositionReset(long positionUs, boolean joining) {
    pendingMetadata = null;
    inputEnded = false;
    outputEnded = false;
  }

  @Override
  public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
    decoder = decoderFactory.createDecoder(formats[0]);
    Metadata metadata = pendingMetadata;
    if (metadata != null) {
      // Keeps the same stream time under the new offset: pending metadata at 500 with old offset
      // 1000 and new offset 200 becomes 1300.
      long adjustedTimeUs = metadata.presentationTimeUs + streamOffsetUs - offsetUs;
      metadata =
          metadata.presentationTimeUs == adjustedTimeUs
              ? metadata
              : new Metadata(adjustedTimeUs,  metadata.entries);
      pendingMetadata = metadata;
    }
    streamOffsetUs = offsetUs;
  }

  public final void decodeMetadata(Metadata metadata, List<MetadataEntry> decodedMetadata) {
    for (int i = 0; i < metadata.entries.length; i++) {
      MetadataEntry entry = metadata.entries[i];
      Format wrappedMetadataFormat = entry.getWrappedMetadataFormat();
      // Entries wrapping metadata of a supported format are replaced, recursively, by the entries
      // decoded from their bytes; all other entries are kept as they are, in order.
      if (wrappedMetadataFormat != null && decoderFactory.supportsFormat(wrappedMetadataFormat)) {
        DialogHelper decoder =
            decoderFactory.createDecoder(wrappedMetadataFormat);
        byte[] wrappedMetadataBytes = entry.getWrappedMetadataBytes();
        wrappedMetadataBytes.getClass();
        buffer.clear();
        buffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
        buffer.data.put(wrappedMetadataBytes);
        buffer.flip();

        // A fresh decoder is created for each wrapped entry; if it returns null, that entry
        // contributes nothing.
        Metadata innerMetadata = decoder.decode(buffer);
        if (innerMetadata != null) {
          decodeMetadata(innerMetadata, decodedMetadata);
        }
      } else {
        decodedMetadata.add(entry);
      }
    }
  }

  public final long toRendererTime(long timeUs) {
    // Both the time and the offset must be set, or checkState fails; for example, 1500 with offset
    // 1000 gives 500.
    TraceUtil.checkState(timeUs != -9223372036854775807L);
    TraceUtil.checkState(streamOffsetUs != -9223372036854775807L);
    return timeUs - streamOffsetUs;
  }

  public final void dispatchMetadata(Metadata metadata) {

    RendererHolder rendererHolder = this.rendererHolder;
    PlaybackEngine engine = rendererHolder.engine;
    // Each entry adds its fields onto a copy of the engine's current static and dynamic metadata,
    // which then replaces it.
    MediaMetadataBuilder metadataBuilder = engine.staticAndDynamicMediaMetadata.buildUpon();
    for (int i = 0; i < metadata.entries.length; i++) {
      metadata.entries[i].populateMediaMetadata(metadataBuilder);
    }
    engine.staticAndDynamicMediaMetadata = new MediaMetadata(metadataBuilder);
    MediaMetadata newMediaMetadata = engine.buildUpdatedMediaMetadata();
    // Event 14 is queued only when the combined media metadata actually changed, while event 28
    // with the raw metadata is queued every time.
    boolean mediaMetadataChanged = !newMediaMetadata.equals(engine.mediaMetadata);
    ListenerSet listeners = engine.listeners;
    if (mediaMetadataChanged) {
      engine.mediaMetadata = newMediaMetadata;
      listeners.queueEvent(
          14,
          new CallbackWrapper(9,rendererHolder));
    }
    listeners.queueEvent(28, new AlarmTaskCallback(15, metadata));
    listeners.flushEvents();
  }
}
