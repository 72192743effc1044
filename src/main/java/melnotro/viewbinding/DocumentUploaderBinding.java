/*
 * Wraps a RelativeLayout root holding a document-upload screen and exposes its 36 looked-up
 * children as final fields. These are four Label photo controls, two Spinners, two Buttons, a
 * nested top-bar binding, and assorted image, text, progress and container views. inflate creates
 * the root from fragment_document_uploader, optionally attaches it to a parent, and then calls
 * bind. bind searches the root for each id in a fixed order and descends one nesting level per
 * success. It builds the binding only after the last lookup. The first missing id exits every
 * nested block and reaches a single NullPointerException naming it. getRoot hands back the root
 * that bind received.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.Label;

/**
 * Every field is final and set once in the constructor, so the binding keeps the views found at
 * bind time. A newly inflated layout needs a new binding from bind or inflate.
 */
public final class DocumentUploaderBinding implements ViewBinding {
    /**
     * The four photo controls are typed as Label rather than Button, so code that uses them must
     * work with the Label widget type.
     */
    public final Label btnFirstDocPhotoFront;
    public final Label btnFirstDocPhotoRear;
    /**
     * The three fields ending in Selected are RelativeLayout containers rather than single
     * widgets; there is no btnFirstDocPhotoFrontSelected field, and layoutFrontScanSelected is
     * also a RelativeLayout.
     */
    public final RelativeLayout btnFirstDocPhotoRearSelected;
    public final Button btnHelp;
    public final Label btnSecondDocPhotoFront;
    public final RelativeLayout btnSecondDocPhotoFrontSelected;
    public final Label btnSecondDocPhotoRear;
    public final RelativeLayout btnSecondDocPhotoRearSelected;
    public final Button btnUpload;
    /**
     * Four delete icons are ImageViews. frontScanSelectedDelete and backScanSelectedDelete come
     * from ids with an imageView_ prefix, while the two second-document delete icons come from
     * second_doc_ ids.
     */
    public final ImageView frontScanSelectedDelete;
    /**
     * info and title are found with ids from com.exponea.sdk.R rather than the app's own R class,
     * so renaming the app's ids leaves these two lookups unaffected.
     */
    public final TextView info;
    public final RelativeLayout layoutFrontScanSelected;
    public final ImageView secondDocPhotoFrontSelectedDelete;
    public final TextView secondDocPhotoFrontSelectedName;
    public final ImageView secondDocPhotoRearSelectedDelete;
    public final TextView secondDocPhotoRearSelectedName;
    public final TextView secondDocTitle;
    /**
     * secondDocType and firstDocType are the binding's only Spinners.
     */
    public final Spinner secondDocType;
    public final TextView subtitle;
    public final TextView textViewFrontScanSelected;
    public final TextView textViewProgress;
    public final TextView textViewRearScanSelected;
    public final TextView title;
    /**
     * This is the view passed to bind, cast to RelativeLayout; unlike every other field, it is not
     * looked up by id.
     */
    public final RelativeLayout rootView;
    public final TextView firstDocTitle;
    public final Spinner firstDocType;
    /**
     * This holds the result of FragmentTopBarBinding.bind applied to the view found under
     * fragment_top_bar, not the raw view.
     */
    public final FragmentTopBarBinding fragmentTopBar;
    public final ImageView icon1;
    public final ImageView iconCheck1;
    public final ImageView iconCheck2;
    public final ImageView iconCheck3;
    public final ImageView iconCheck4;
    public final TextView iconFirstDoc;
    public final TextView iconSecondDoc;
    public final ImageView backScanSelectedDelete;
    /**
     * progressBar and its RelativeLayout container are found by separate ids. textViewProgress is
     * a third, independent view.
     */
    public final ProgressBar progressBar;
    public final RelativeLayout progressBarContainer;

    /**
     * Takes 37 arguments in the order bind finds the views, which differs from the field
     * declaration order. Many arguments share a type: 12 TextViews, 9 ImageViews and 6
     * RelativeLayouts counting the root. A misplaced argument therefore still compiles but
     * silently miswires a field. For example, bind's local relativeLayout3, from
     * btn_second_doc_photo_rear_selected, arrives here as relativeLayout4 and lands in
     * btnSecondDocPhotoRearSelected.
     */
    public DocumentUploaderBinding(RelativeLayout relativeLayout, Label label, Label label2, RelativeLayout relativeLayout2, Button button, Label label3, RelativeLayout relativeLayout3, Label label4, RelativeLayout relativeLayout4, Button button2, TextView textView, Spinner spinner, FragmentTopBarBinding fragmentTopBarBinding, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView2, TextView textView3, ImageView imageView6, ImageView imageView7, TextView textView4, RelativeLayout relativeLayout5, ProgressBar progressBar, RelativeLayout relativeLayout6, ImageView imageView8, TextView textView5, ImageView imageView9, TextView textView6, TextView textView7, Spinner spinner2, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        // The first RelativeLayout slot is the root, so numbered RelativeLayout names here run one
        // ahead of bind's locals. bind's relativeLayout arrives as relativeLayout2 and is stored
        // in btnFirstDocPhotoRearSelected.
        this.rootView = relativeLayout;
        this.btnFirstDocPhotoFront = label;
        this.btnFirstDocPhotoRear = label2;
        this.btnFirstDocPhotoRearSelected = relativeLayout2;
        this.btnHelp = button;
        this.btnSecondDocPhotoFront = label3;
        this.btnSecondDocPhotoFrontSelected = relativeLayout3;
        this.btnSecondDocPhotoRear = label4;
        this.btnSecondDocPhotoRearSelected = relativeLayout4;
        this.btnUpload = button2;
        this.firstDocTitle = textView;
        this.firstDocType = spinner;
        this.fragmentTopBar = fragmentTopBarBinding;
        this.icon1 = imageView;
        this.iconCheck1 = imageView2;
        this.iconCheck2 = imageView3;
        this.iconCheck3 = imageView4;
        this.iconCheck4 = imageView5;
        this.iconFirstDoc = textView2;
        this.iconSecondDoc = textView3;
        this.backScanSelectedDelete = imageView6;
        this.frontScanSelectedDelete = imageView7;
        this.info = textView4;
        this.layoutFrontScanSelected = relativeLayout5;
        this.progressBar = progressBar;
        this.progressBarContainer = relativeLayout6;
        this.secondDocPhotoFrontSelectedDelete = imageView8;
        this.secondDocPhotoFrontSelectedName = textView5;
        this.secondDocPhotoRearSelectedDelete = imageView9;
        this.secondDocPhotoRearSelectedName = textView6;
        this.secondDocTitle = textView7;
        this.secondDocType = spinner2;
        this.subtitle = textView8;
        this.textViewFrontScanSelected = textView9;
        this.textViewProgress = textView10;
        this.textViewRearScanSelected = textView11;
        this.title = textView12;
    }

    public static DocumentUploaderBinding bind(View view) {
        // i tracks the id currently being looked up. When a lookup returns null, control falls out
        // of every enclosing if to the single throw at the end, which reports i. There are 36
        // lookups; a missing second_doc_type, the 31st, means the 30 before it succeeded and the
        // five after it were never attempted.
        int i = R.id.btn_first_doc_photo_front;
        Label label = (Label) ViewBindings.findChildViewById(view, R.id.btn_first_doc_photo_front);
        if (label != null) {
            i = R.id.btn_first_doc_photo_rear;
            Label label2 = (Label) ViewBindings.findChildViewById(view, R.id.btn_first_doc_photo_rear);
            if (label2 != null) {
                i = R.id.btn_first_doc_photo_rear_selected;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_first_doc_photo_rear_selected);
                if (relativeLayout != null) {
                    i = R.id.btn_help;
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_help);
                    if (button != null) {
                        i = R.id.btn_second_doc_photo_front;
                        Label label3 = (Label) ViewBindings.findChildViewById(view, R.id.btn_second_doc_photo_front);
                        if (label3 != null) {
                            i = R.id.btn_second_doc_photo_front_selected;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_second_doc_photo_front_selected);
                            if (relativeLayout2 != null) {
                                i = R.id.btn_second_doc_photo_rear;
                                Label label4 = (Label) ViewBindings.findChildViewById(view, R.id.btn_second_doc_photo_rear);
                                if (label4 != null) {
                                    i = R.id.btn_second_doc_photo_rear_selected;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_second_doc_photo_rear_selected);
                                    if (relativeLayout3 != null) {
                                        i = R.id.btn_upload;
                                        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btn_upload);
                                        if (button2 != null) {
                                            i = R.id.first_doc_title;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.first_doc_title);
                                            if (textView != null) {
                                                i = R.id.first_doc_type;
                                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.first_doc_type);
                                                if (spinner != null) {
                                                    i = R.id.fragment_top_bar;
                                                    // The top bar is fetched as a plain View and handed
                                                    // to FragmentTopBarBinding.bind before the next
                                                    // lookup. Anything that call throws leaves this
                                                    // method unchanged, since nothing here catches it,
                                                    // and the remaining ids are not checked.
                                                    View topBarView = ViewBindings.findChildViewById(view, R.id.fragment_top_bar);
                                                    if (topBarView != null) {
                                                        FragmentTopBarBinding fragmentTopBarBinding = FragmentTopBarBinding.bind(topBarView);
                                                        i = R.id.icon1;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon1);
                                                        if (imageView != null) {
                                                            i = R.id.icon_check1;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_check1);
                                                            if (imageView2 != null) {
                                                                i = R.id.icon_check2;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_check2);
                                                                if (imageView3 != null) {
                                                                    i = R.id.icon_check3;
                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_check3);
                                                                    if (imageView4 != null) {
                                                                        i = R.id.icon_check4;
                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_check4);
                                                                        if (imageView5 != null) {
                                                                            i = R.id.icon_first_doc;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.icon_first_doc);
                                                                            if (textView2 != null) {
                                                                                i = R.id.icon_second_doc;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.icon_second_doc);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.imageView_backScanSelectedDelete;
                                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView_backScanSelectedDelete);
                                                                                    if (imageView6 != null) {
                                                                                        i = R.id.imageView_frontScanSelectedDelete;
                                                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView_frontScanSelectedDelete);
                                                                                        if (imageView7 != null) {
                                                                                            // This id comes from a library's R class instead of
                                                                                            // the app's. A null result is handled like any other
                                                                                            // lookup, and the error then names this id.
                                                                                            i = com.exponea.sdk.R.id.info;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.exponea.sdk.R.id.info);
                                                                                            if (textView4 != null) {
                                                                                                i = R.id.layout_frontScanSelected;
                                                                                                // From here on the numbered RelativeLayout locals
                                                                                                // are one behind the constructor parameters. This
                                                                                                // relativeLayout4 is passed as relativeLayout5 into
                                                                                                // layoutFrontScanSelected, and relativeLayout5 below
                                                                                                // becomes relativeLayout6 in progressBarContainer.
                                                                                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_frontScanSelected);
                                                                                                if (relativeLayout4 != null) {
                                                                                                    i = R.id.progress_bar;
                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                                                                                    if (progressBar != null) {
                                                                                                        i = R.id.progress_bar_container;
                                                                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.progress_bar_container);
                                                                                                        if (relativeLayout5 != null) {
                                                                                                            i = R.id.second_doc_photo_front_selected_delete;
                                                                                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.second_doc_photo_front_selected_delete);
                                                                                                            if (imageView8 != null) {
                                                                                                                i = R.id.second_doc_photo_front_selected_name;
                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.second_doc_photo_front_selected_name);
                                                                                                                if (textView5 != null) {
                                                                                                                    i = R.id.second_doc_photo_rear_selected_delete;
                                                                                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.second_doc_photo_rear_selected_delete);
                                                                                                                    if (imageView9 != null) {
                                                                                                                        i = R.id.second_doc_photo_rear_selected_name;
                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.second_doc_photo_rear_selected_name);
                                                                                                                        if (textView6 != null) {
                                                                                                                            i = R.id.second_doc_title;
                                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.second_doc_title);
                                                                                                                            if (textView7 != null) {
                                                                                                                                i = R.id.second_doc_type;
                                                                                                                                Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(view, R.id.second_doc_type);
                                                                                                                                if (spinner2 != null) {
                                                                                                                                    i = R.id.subtitle;
                                                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                                                                                                                                    if (textView8 != null) {
                                                                                                                                        i = R.id.textView_frontScanSelected;
                                                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.textView_frontScanSelected);
                                                                                                                                        if (textView9 != null) {
                                                                                                                                            i = R.id.textView_progress;
                                                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.textView_progress);
                                                                                                                                            if (textView10 != null) {
                                                                                                                                                i = R.id.textView_rearScanSelected;
                                                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.textView_rearScanSelected);
                                                                                                                                                if (textView11 != null) {
                                                                                                                                                    // title is the last lookup and the second one to use
                                                                                                                                                    // the library's R class; its TextView is passed as
                                                                                                                                                    // the final constructor argument, textView12.
                                                                                                                                                    i = com.exponea.sdk.R.id.title;
                                                                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, com.exponea.sdk.R.id.title);
                                                                                                                                                    if (textView12 != null) {
                                                                                                                                                        // This runs only when all 36 lookups succeed. The
                                                                                                                                                        // root is cast rather than searched, so bind must
                                                                                                                                                        // get the layout's RelativeLayout root; any other
                                                                                                                                                        // root type throws ClassCastException here.
                                                                                                                                                        return new DocumentUploaderBinding((RelativeLayout) view, label, label2, relativeLayout, button, label3, relativeLayout2, label4, relativeLayout3, button2, textView, spinner, fragmentTopBarBinding, imageView, imageView2, imageView3, imageView4, imageView5, textView2, textView3, imageView6, imageView7, textView4, relativeLayout4, progressBar, relativeLayout5, imageView8, textView5, imageView9, textView6, textView7, spinner2, textView8, textView9, textView10, textView11, textView12);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix plus getResourceName(i) in package:type/entry form, so a
        // missing btn_upload produces a message ending in id/btn_upload.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes viewGroup to the inflater so the root gets layout params from that parent, but with
     * attachToRoot false, and then adds the view by hand when z is true. viewGroup may be null
     * only when z is false; with z true and a null parent, the addView call throws
     * NullPointerException.
     */
    public static DocumentUploaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_document_uploader, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing child is reported only after the view has
        // already been added to viewGroup.
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
