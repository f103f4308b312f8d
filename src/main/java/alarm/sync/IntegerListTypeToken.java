package alarm.sync;

import java.util.LinkedList;

/**
 * Carries LinkedList<Integer> as the type argument for the deserializer registered in onComplete.
 */
class IntegerListTypeToken extends g4.a_2<LinkedList<Integer>>
{
    public IntegerListTypeToken()
    {
    }
}
