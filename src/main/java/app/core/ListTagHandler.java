package app.core;

import android.text.Editable;
import android.text.Html;

import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.XMLReader;

public final class ListTagHandler implements Html.TagHandler {
    public String listType;
    public int listIndex;
    public boolean firstItemPending = true;

    public ListTagHandler() {
        this.listIndex = 1;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(xmlReader, "xmlReader");
        if (Intrinsics.areEqual(tag, "ul")) {
            listType = "ul";
            listIndex = 1;
        } else if (Intrinsics.areEqual(tag, "ol")) {
            listType = "ol";
            listIndex = 1;
        }

        if (Intrinsics.areEqual(tag, "li")) {
            char endOfPreviousLetter = '\u0000';
            if (output.length() > 0) {
                endOfPreviousLetter = output.charAt(output.length() - 1);
            }

            if (Intrinsics.areEqual(listType, "ul")) {
                if (firstItemPending) {
                    if (endOfPreviousLetter == '\n') {
                        output.append("\t•  ");
                    } else {
                        output.append("\n\t•  ");
                    }

                    firstItemPending = false;
                } else {
                    firstItemPending = true;
                }
            } else {
                if (firstItemPending) {
                    if (endOfPreviousLetter == '\n') {
                        output.append("\t" + listIndex + ". ");
                    } else {
                        output.append("\n\t" + listIndex + ". ");
                    }

                    firstItemPending = false;
                    ++listIndex;
                } else {
                    firstItemPending = true;
                }
            }
        }
    }

}
