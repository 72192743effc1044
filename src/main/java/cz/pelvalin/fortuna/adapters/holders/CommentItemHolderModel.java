/*
 * Builds an Epoxy list model for the adapter_comment row that holds a comment string, passing a
 * showIcon flag through to the base class. It implements GeneratedModel without a type argument,
 * so it adds Object-typed handlePreBind and handlePostBind that cast and forward to the
 * CommentViewHolder versions. The bind callbacks, addTo and setComment all hook into Epoxy's check
 * that a model is not changed once added.
 */
package cz.pelvalin.fortuna.adapters.holders;

import android.view.ViewParent;

import cz.pelvalin.fortuna.pl.R;

public class CommentItemHolderModel
    extends CommentAdapterItem
    implements com.airbnb.epoxy.GeneratedModel, CommentItemHolderModelBuilder {

  public CommentItemHolderModel(boolean showIcon) {
    super(showIcon);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Stores the model's hash with the controller, giving the later pre-bind and post-bind checks
    // a baseline to compare against.
    addWithDebugValidation(controller);
  }

  public void unbind(CommentViewHolder object) {
    super.unbind(object);
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CommentViewHolder dataBindingHolder, int position) {
    // Throws if the comment changed between addTo and binding, since any such change alters
    // hashCode. The position only identifies the row in the failure.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handlePostBind(CommentViewHolder dataBindingHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommentViewHolder createNewHolder(ViewParent parent) {
    return new CommentViewHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_comment;
  }

  @Override
  public CommentItemHolderModel setComment(String comment) {
    // onMutation is called before the comment changes, so it sees the previous value.
    onMutation();
    this.comment = comment;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CommentItemHolderModel)) {
      return false;
    }
    if (!super.equals(o)) {return false;}
    CommentItemHolderModel that = (CommentItemHolderModel) o;
    // The comparison is null-safe: it is equal when both comments are null or String.equals
    // matches, so an empty comment and a null one differ.
    if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each zero step just multiplies by 31, so with a base hash of 0 the final result is exactly
    // the comment's String hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommentItemHolderModel_{"
        + "comment=" + comment
        + "}"
        + super.toString();
  }

  // Untyped callbacks forward to the typed holder methods above
  @Override
  public void handlePostBind(Object object, int position) {
    // A holder of any other type passed here throws ClassCastException.
    handlePostBind((CommentViewHolder) object, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    handlePreBind(holder, (CommentViewHolder) object, position);
  }

  @Override
  public CommentItemHolderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommentItemHolderModel id(CharSequence id) {
    super.id(id);
    return this;
  }
}
