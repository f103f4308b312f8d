package alarm.sync;

import java.util.LinkedList;

/**
 * Carries LinkedList<String> as the type argument for the deserializer registered in onComplete.
 */
class StringListTypeToken extends g4.a_2<LinkedList<String>>
{
    public StringListTypeToken()
    {
    }
}
