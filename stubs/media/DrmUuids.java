package media;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class DrmUuids {
    public static final java.util.UUID CLEARKEY_UUID = new java.util.UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
    public static final java.util.UUID WIDEVINE_UUID = new java.util.UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final java.util.UUID PLAYREADY_UUID = new java.util.UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
}
