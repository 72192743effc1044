/*
 * Base type for forum posts, exposing an id and a root, with one shared DiffUtil callback for list
 * diffing. The callback treats two posts as the same row when their ids are equal, and as
 * unchanged only when the whole objects are equal. As a result, the subclasses' equals decides
 * whether a row is rebound.
 */
package cz.pelvalin.fortuna.model.forum;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseForumPost {
    public static final Companion Companion = new Companion(null);
    /**
     * Single instance, handed out through Companion.getDIFF_CALLBACK.
     */
    private static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Each untyped override casts and delegates to its typed overload, so an item that is
            // not a BaseForumPost throws ClassCastException.
            return areContentsTheSame((BaseForumPost) oldItem, (BaseForumPost) newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((BaseForumPost) oldItem, (BaseForumPost) newItem);
        }

        public boolean areContentsTheSame(BaseForumPost oldItem, BaseForumPost newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean areItemsTheSame(BaseForumPost oldItem, BaseForumPost newItem) {
            // Intrinsics.areEqual is null-safe, so two null ids count as the same item.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    };
    public static final int $stable = 0;

    public abstract String getId();

    public abstract String getRoot();

    /**
     * Constructor with a marker argument that simply delegates to the private no-argument
     * constructor.
     */
    public /* synthetic */ BaseForumPost(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private BaseForumPost() {
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DiffUtil.ItemCallback getDIFF_CALLBACK() {
            return BaseForumPost.DIFF_CALLBACK;
        }

        private Companion() {
        }
    }
}
