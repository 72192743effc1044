/*
 * Contract for a paged data source. observe exposes a Flow of results, requestFirstPage starts
 * paging from caller-supplied parameters, and requestNextPage continues from there. The
 * Continuation arguments follow Kotlin's suspend-function calling convention. PagingData pairs a
 * page's results with PagingInfo metadata. PagingState has four variants, each wrapping one
 * possibly null data value.
 */
package melnotro.paging2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public interface PagingRepository<DataState, Parameters> {
    /**
     * The returned Flow is raw, so the compiler does not tie its elements to DataState.
     */
    kotlinx.coroutines.flow.Flow observe();

    /**
     * Per the coroutine convention, the Object result is either the value or a marker that the
     * call suspended and will resume through continuation.
     */
    Object requestFirstPage(Parameters parameters, Continuation continuation);

    /**
     * Takes only a continuation, so which page comes next is decided by the implementation's own
     * state rather than by the caller.
     */
    Object requestNextPage(Continuation continuation);

    /**
     * pagingInfo is required, but results may be null, and equals, hashCode and toString all
     * accept that.
     */
    public static final class PagingData<T> {
        public final PagingInfo pagingInfo;
        public final T results;

        public PagingData(PagingInfo pagingInfo, T results) {
            Intrinsics.checkNotNullParameter(pagingInfo, "pagingInfo");
            this.pagingInfo = pagingInfo;
            this.results = results;
        }

        public final PagingInfo getPagingInfo() {
            return this.pagingInfo;
        }

        public final T getResults() {
            return this.results;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PagingData)) {
                return false;
            }
            PagingData pagingData = (PagingData) obj;
            if (!Intrinsics.areEqual(this.pagingInfo, pagingData.pagingInfo)) {
                return false;
            }
            return Intrinsics.areEqual(this.results, pagingData.results);
        }

        public int hashCode() {
            // Null results contribute 0, so such a PagingData hashes to pagingInfo.hashCode() *
            // 31.
            int result = this.pagingInfo.hashCode() * 31;
            T results = this.results;
            return result + (results == null ? 0 : results.hashCode());
        }

        public String toString() {
            return "PagingData(pagingInfo=" + this.pagingInfo + ", results=" + this.results + ")";
        }
    }

    /**
     * Constructor order is firstRequestTime, hasPrevious, hasNext; swapping the two booleans still
     * compiles, so check call sites. firstRequestTime may be null and is not checked.
     */
    public static final class PagingInfo {
        public final String firstRequestTime;
        public final boolean hasNext;
        public final boolean hasPrevious;

        public PagingInfo(String firstRequestTime, boolean hasPrevious, boolean hasNext) {
            this.firstRequestTime = firstRequestTime;
            this.hasPrevious = hasPrevious;
            this.hasNext = hasNext;
        }

        public final String getFirstRequestTime() {
            return this.firstRequestTime;
        }

        public final boolean isHasNext() {
            return this.hasNext;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PagingInfo)) {
                return false;
            }
            PagingInfo pagingInfo = (PagingInfo) obj;
            if (!Intrinsics.areEqual(this.firstRequestTime, pagingInfo.firstRequestTime)) {
                return false;
            }
            if (this.hasPrevious != pagingInfo.hasPrevious) {
                return false;
            }
            return this.hasNext == pagingInfo.hasNext;
        }

        public int hashCode() {
            String firstRequestTime = this.firstRequestTime;
            // E.g. null time, hasPrevious false and hasNext true give (0 * 31 + 0) * 31 + 1 = 1.
            int result = (firstRequestTime == null ? 0 : firstRequestTime.hashCode()) * 31;
            int previous = this.hasPrevious ? 1 : 0;
            result = (result + previous) * 31;
            int next = this.hasNext ? 1 : 0;
            return result + next;
        }

        public String toString() {
            return "PagingInfo(firstRequestTime=" + this.firstRequestTime + ", hasPrevious=" + this.hasPrevious + ", hasNext=" + this.hasNext + ")";
        }
    }

    /**
     * Each variant wraps one possibly null data value behind getData, so the same data can be
     * carried through loading, loaded and failed states.
     */
    public interface PagingState<T> {
        T getData();

        public static final class Failure<T> implements PagingState<T> {
            public final T data;

            public Failure(T data) {
                this.data = data;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Equality needs the same variant: Loaded(x) never equals Failure(x). hashCode is
                // the data's hash in every variant, so such pairs collide in hash tables yet stay
                // unequal.
                if (!(obj instanceof Failure)) {
                    return false;
                }
                return Intrinsics.areEqual(this.data, ((Failure) obj).data);
            }

            @Override // melnotro.paging2.PagingRepository.PagingState
            public T getData() {
                return this.data;
            }

            public int hashCode() {
                T data = this.data;
                // Null data hashes to 0.
                if (data == null) {
                    return 0;
                }
                return data.hashCode();
            }

            public String toString() {
                return "Failure(data=" + this.data + ")";
            }
        }

        public static final class Loaded<T> implements PagingState<T> {
            public final T data;

            public Loaded(T data) {
                this.data = data;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Loaded)) {
                    return false;
                }
                return Intrinsics.areEqual(this.data, ((Loaded) obj).data);
            }

            @Override // melnotro.paging2.PagingRepository.PagingState
            public T getData() {
                return this.data;
            }

            public int hashCode() {
                T data = this.data;
                if (data == null) {
                    return 0;
                }
                return data.hashCode();
            }

            public String toString() {
                return "Loaded(data=" + this.data + ")";
            }
        }

        public static final class LoadingFirstPage<T> implements PagingState<T> {
            public final T data;

            public LoadingFirstPage(T data) {
                this.data = data;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LoadingFirstPage)) {
                    return false;
                }
                return Intrinsics.areEqual(this.data, ((LoadingFirstPage) obj).data);
            }

            @Override // melnotro.paging2.PagingRepository.PagingState
            public T getData() {
                return this.data;
            }

            public int hashCode() {
                T data = this.data;
                if (data == null) {
                    return 0;
                }
                return data.hashCode();
            }

            public String toString() {
                return "LoadingFirstPage(data=" + this.data + ")";
            }
        }

        /**
         * Like the other variants, it differs from them only in its class; the class itself
         * carries the state.
         */
        public static final class LoadingNextPage<T> implements PagingState<T> {
            public final T data;

            public LoadingNextPage(T data) {
                this.data = data;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LoadingNextPage)) {
                    return false;
                }
                return Intrinsics.areEqual(this.data, ((LoadingNextPage) obj).data);
            }

            @Override // melnotro.paging2.PagingRepository.PagingState
            public T getData() {
                return this.data;
            }

            public int hashCode() {
                T data = this.data;
                if (data == null) {
                    return 0;
                }
                return data.hashCode();
            }

            public String toString() {
                return "LoadingNextPage(data=" + this.data + ")";
            }
        }
    }
}
