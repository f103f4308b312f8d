package background;

/* Stand-in for an unidentified library interface that starts a named background thread; only RequestHelper's library role implements it. */
public interface BackgroundStarter {
    StartResult startBackground(String name);
}
