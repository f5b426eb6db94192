package com.jalladex.view.uicomponents.uiblock;

import androidx.annotation.NonNull;

import com.jalladex.studentlifemobileapi.resource.FormBlock;
import com.jalladex.studentlifemobileapi.resource.subresource.FormBlockContent;
import com.jalladex.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/** A form block that asks nothing and only shows its contents. */
public final class UIBFormBlockNoQuestion {

    private UIBFormBlockNoQuestion() {}

    /** The block's content texts, one a line. */
    @NonNull
    public static String formBlockContentsTextsToString(@NonNull FormBlock formBlock) {
        final List<String> texts = new ArrayList<>();
        // One line per content, in list order. For example, texts "A" and "B" give "A", a newline,
        // then "B".
        for (FormBlockContent content : formBlock.form_block_content_list) texts.add(content.text);
        return DataUtils.join(texts, "\n");
    }
}
