/*
 * Narrows PagingRepository to Object items while leaving the parameters type generic.
 */
package melnotro.paging;

import melnotro.paging2.PagingRepository;

public interface PagedRepository<Parameters> extends PagingRepository<Object, Parameters> {
}
