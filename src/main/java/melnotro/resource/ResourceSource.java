/*
 * Contract for fetching a resource's text by its string id.
 */
package melnotro.resource;

public interface ResourceSource {
    String loadResource(String resourceId);
}
