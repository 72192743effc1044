/*
 * Chainable builder contract for a comment row: set its text and id.
 */
package cz.pelvalin.fortuna.adapters.holders;

public interface CommentItemHolderModelBuilder {
    CommentItemHolderModelBuilder setComment(String comment);

    CommentItemHolderModelBuilder id(CharSequence id);
}
