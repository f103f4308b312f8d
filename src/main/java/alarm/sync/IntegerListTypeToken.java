package alarm.sync;

import java.util.LinkedList;

/**
 * Carries LinkedList<Integer> as the type argument for the deserializer registered in onComplete.
 */
class IntegerListTypeToken extends com.google.gson.reflect.TypeToken<LinkedList<Integer>>
{
    public IntegerListTypeToken()
    {
    }
}
