/*
 * Base for forum list entries; each subclass supplies a string id.
 */
package app.forum;

public abstract class ForumState2 {

  public abstract String getId();

}
