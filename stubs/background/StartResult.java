package background;

/* Stand-in for an unidentified library's start result (not served here); only RequestHelper's library role names it. */
public enum StartResult {
    SUCCESS
}
