package com.google.android.gms.internal.ads;

/* Stand-in shape of play-services-ads' own copy of media3's ExtractorInput (z = readFully), which ebml.ScratchBuffer reads; not served, no job reaches it. */
public interface U_2 {
    boolean z(byte[] target, int offset, int length, boolean allowEndOfInput);
}
