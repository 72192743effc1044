package app.core;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.XMLReader;

public final class ListTagHandler implements Html.TagHandler {
    public String listType;
    public int listIndex;
    public boolean firstItemPending = true;
    private final ArrayList<String> outerTypes = new ArrayList<>();
    private final ArrayList<Integer> outerIndexes = new ArrayList<>();

    public ListTagHandler() {
        this.listIndex = 1;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(xmlReader, "xmlReader");
        if (Intrinsics.areEqual(tag, "ul")) {
            if (opening) {
                enterList("ul");
            } else {
                leaveList();
            }
        } else if (Intrinsics.areEqual(tag, "ol")) {
            if (opening) {
                enterList("ol");
            } else {
                leaveList();
            }
        }

        if (Intrinsics.areEqual(tag, "li")) {
            char endOfPreviousLetter = '\u0000';
            if (output.length() > 0) {
                endOfPreviousLetter = output.charAt(output.length() - 1);
            }

            if (Intrinsics.areEqual(listType, "ul")) {
                if (opening) {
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
                if (opening) {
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

    private void enterList(String type) {
        outerTypes.add(listType);
        outerIndexes.add(listIndex);
        listType = type;
        listIndex = 1;
    }

    private void leaveList() {
        if (!outerTypes.isEmpty()) {
            int last = outerTypes.size() - 1;
            listType = outerTypes.remove(last);
            listIndex = outerIndexes.remove(last);
        }
    }

}
