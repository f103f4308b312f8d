package format;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import java.util.List;

public class FormatBuilder {
    public String sampleMimeType;
    public String language;
    public int accessibilityChannel;
    public List initializationData;
}
