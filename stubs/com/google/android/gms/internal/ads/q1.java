package com.google.android.gms.internal.ads;

/* Stand-in shape of play-services-ads' own copy of media3's VarintReader, which ebml.ScratchBuffer variant 1 builds; not served, no job reaches it. */
public class q1 {
    public final byte[] scratch = new byte[8];
    public final int kind;

    public q1(int kind) {
        this.kind = kind;
    }
}
