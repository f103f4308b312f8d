package app.util;

/**
 * The result type handed to app.lifecycle.api.ResultCallback; nothing else in the code uses it, so it
 * carries no members.
 */
public class ShiftTypeToken {
}
