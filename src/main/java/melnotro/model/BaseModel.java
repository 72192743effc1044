/*
 * Empty abstract root for model classes; it declares no members.
 */
package melnotro.model;

public abstract class BaseModel {
}
