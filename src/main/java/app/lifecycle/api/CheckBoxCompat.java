/*
 * Final subclass of BaseEntity that declares no members of its own.
 */
package app.lifecycle.api;

import app.base.BaseEntity;

public final class CheckBoxCompat extends BaseEntity {
}
