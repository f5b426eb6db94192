/*
 * Stand-in for the web API client library's form block resource, which can't be had here.
 */
package com.jalladex.studentlifemobileapi.resource;

import com.jalladex.studentlifemobileapi.resource.subresource.FormBlockContent;

import java.util.ArrayList;
import java.util.List;

/** One block of a form: its question text, type and contents. */
public class FormBlock extends AbstractResource {

    public int form_id;
    public int block_type;
    public String text;
    public List<FormBlockContent> form_block_content_list = new ArrayList<>();
}
