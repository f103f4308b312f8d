package repeat;

import java.util.function.Predicate;

/** Matches the weekday value of one repeat row. */
public final class ValuePredicate implements Predicate<Integer> {
    public final RepeatItem item;

    public ValuePredicate(RepeatItem item) {
        this.item = item;
    }

    @Override
    public boolean test(Integer value) {
        return value != null && value == item.value;
    }
}
