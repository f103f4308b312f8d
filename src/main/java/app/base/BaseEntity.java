package app.base;

/**
 * The common super type of the empty app/lifecycle/api *Compat classes; nothing else in the code
 * uses it, so it carries no members.
 */
public class BaseEntity {
}
