/*
 * Holds the default user paging values: the page index starts at 0 and each page holds 5 users.
 */
package fortuna.feature.evlaFen.data.search;

public final class SearchUsersRepositoryImplKt {
    public static final int DEFAULT_USERS_PAGE_INDEX = 0;
    public static final int DEFAULT_USERS_PAGE_SIZE = 5;
}
