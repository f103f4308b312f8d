package alarm.sync;

import java.util.LinkedList;

/**
 * Carries LinkedList<String> as the type argument for the deserializer registered in onComplete.
 */
class StringListTypeToken extends com.google.gson.reflect.TypeToken<LinkedList<String>>
{
    public StringListTypeToken()
    {
    }
}
