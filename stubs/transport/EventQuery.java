package transport;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class EventQuery {
    public Object type;
    public String source;
    public priority.Priority priority;

    public static final class Builder {
        public Object type;
        public String source;
        public priority.Priority priority;

        public Builder setType(Object type) {
            this.type = type;
            return this;
        }

        public EventQuery build() {
            EventQuery query = new EventQuery();
            query.type = type;
            query.source = source;
            query.priority = priority;
            return query;
        }
    }

    public static Builder create() {
        return new Builder();
    }
}
